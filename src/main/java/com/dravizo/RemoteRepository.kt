package com.dravizo

/**
 * Holds only the data source; it exposes no members of its own.
 */
internal class RemoteRepository(
    private val remoteDataSource: RemoteDataSource,
)
