package com.dravizo

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/**
 * Sends an analytics event every INTERVAL_MS while content is loaded, each with the next sequence number.
 */
internal class ProgressTicker(private val controller: PlayerController) : Runnable {
    override fun run() {
        val id = controller.contentId
        val host = controller.castPlayer
        val settings = controller.settings
        if (id != null && host != null && settings != null) {
            LaunchAnalyticsCoroutine(id, controller, host, settings).launchIn(CoroutineScope(Dispatchers.IO))
                .invokeOnCompletion { controller.eventIndex++ }
        }
        controller.mainHandler.removeCallbacks(this)
        controller.mainHandler.postDelayed(this, INTERVAL_MS)
    }

    companion object {
        const val INTERVAL_MS = 10_000L
    }
}
