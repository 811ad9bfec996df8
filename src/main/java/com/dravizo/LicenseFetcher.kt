package com.dravizo

import com.dravizo.sdk.android.core.exceptions.DravizoNotInitializedException
import com.dravizo.sdk.android.domain.entities.DravizoLicense

class LicenseFetcher(private val repository: LicenseRepository) {
    // Fetches the license for the stored API key; returns null on any failure
    suspend fun fetchLicense(): DravizoLicense? {
        // Every exception, including a missing API key, is swallowed here, so callers see null and
        // cannot tell failures apart.
        return try {
            val apiKey = repository.apiKey
                ?: throw DravizoNotInitializedException()

            repository.fetchLicense(apiKey)
        } catch (e: Exception) {
            null // Handle errors gracefully
        }
    }
}
