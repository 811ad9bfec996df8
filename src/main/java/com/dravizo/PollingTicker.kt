package com.dravizo

import kotlinx.coroutines.MainScope

/**
 * Live polling: fetches the status on the main thread, then polls again after POLL_INTERVAL_MS.
 */
internal class PollingTicker(private val controller: PlayerController) : Runnable {
    override fun run() {
        val id = controller.contentId ?: return
        RestartFetchStatusCoroutine(controller, id).launchIn(MainScope())
        controller.mainHandler.removeCallbacks(this)
        controller.mainHandler.postDelayed(this, POLL_INTERVAL_MS)
    }

    companion object {
        const val POLL_INTERVAL_MS = 10_000L
    }
}
