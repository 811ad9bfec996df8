package com.dravizo

import android.os.Build
import com.dravizo.sdk.android.domain.entities.DravizoAnalyticsData
import com.dravizo.sdk.android.domain.entities.DravizoAnalyticsEvent
import com.dravizo.sdk.android.domain.entities.DravizoAnalyticsEvents

/**
 * Posts one periodic player event with the device id and, as x-dravizo-ssid, the session id.
 */
internal class AnalyticsTracker(
  private val repository: LicenseRepository,
  private val analytics: RemoteRepository,
) {
  suspend fun sendAnalyticsEvent(
    videoName: String,
    sequence: Int,
    rebuffer: Boolean,
    bufferSize: Double,
    playerFullscreen: Boolean,
    playerAutoplay: Boolean,
    playerPaused: Boolean,
    videoSrc: String,
    videoHeight: Int,
    videoWidth: Int,
    playerVersion: String,
    currentTime: Double,
    host: String,
  ): Boolean {
    val data = DravizoAnalyticsData(
      EVENT, videoName, sequence, repository.uuid, rebuffer, bufferSize, playerFullscreen, playerAutoplay,
      playerPaused, videoSrc, videoHeight, videoWidth, playerVersion, currentTime, host,
      "${Build.MANUFACTURER} ${Build.MODEL}",
    )
    val events = DravizoAnalyticsEvents(arrayOf(DravizoAnalyticsEvent(EVENT, videoName, data)))
    return analytics.postAnalytics(repository.sessionId, events)
  }

  private companion object {
    const val EVENT = "player"
  }
}
