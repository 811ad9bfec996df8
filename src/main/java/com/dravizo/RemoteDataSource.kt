/*
 * Posts analytics events through AnalyticsApi and returns true whenever that call completes
 * without throwing.
 */
package com.dravizo

import com.dravizo.sdk.android.domain.entities.DravizoAnalyticsEvents

internal class RemoteDataSource(private val apiInterface: AnalyticsApi) {
  suspend fun sendAnalytics(apiKey: String?, events: DravizoAnalyticsEvents): Boolean {
    apiInterface.postEvents(apiKey, events)
    return true
  }
}
