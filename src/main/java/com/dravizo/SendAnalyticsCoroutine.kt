/*
 * Collects the current playback figures from the controller, host and settings and sends them as
 * one analytics event. Any exception is logged rather than thrown, so a failed send does not reach
 * the launching coroutine.
 */
package com.dravizo

import android.util.Log
import com.dravizo.sdk.android.domain.entities.DravizoSettings

internal class SendAnalyticsCoroutine(
    private val contentId: String,
    private val controller: PlayerController,
    private val host: PlayerHost,
    private val settings: DravizoSettings
) {
    suspend fun run() {
        try {
            val analytics = ServiceLocator.postDravizoAnalytics
            val fullscreen = (host as CastPlayerController).theoPlayerView.getFullScreenManager().isFullScreen()
            val sequence = controller.eventIndex
            val playing = controller.isPlaying
            // A count of 250 gives 2.5.
            val waitSec = controller.waitingCount.toDouble() / 100.0
            // The paused flag is the negation of the host's isPlaying.
            val paused = !host.isPlaying
            val hlsUrl = settings.assets.hls
            // Stream host taken from the HLS URL
            val serverHost = settings.assets.hls.substringAfter("https://").substringBefore("/live")
            analytics.sendAnalyticsEvent(contentId, sequence, playing, waitSec, fullscreen, controller.autoPlay, paused, hlsUrl, controller.videoHeight, controller.videoWidth, host.theoPlayerView.getVersion(), controller.currentTimeSec, serverHost)
        } catch (e: Exception) {
            Log.e("DravizoPlayerViewAdapter", e.toString())
        }
    }
}
