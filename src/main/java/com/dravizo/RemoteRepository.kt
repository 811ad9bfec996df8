/*
 * Forwards analytics posts to RemoteDataSource, passing the session id in its apiKey parameter.
 */
package com.dravizo

import com.dravizo.sdk.android.domain.entities.DravizoAnalyticsEvents

internal class RemoteRepository(
    private val analytics: RemoteDataSource,
) {
    suspend fun postAnalytics(sessionId: String?, body: DravizoAnalyticsEvents): Boolean =
        analytics.sendAnalytics(sessionId, body)
}
