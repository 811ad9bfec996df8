/*
 * Restarts the live status fetch in a scope, keeping at most one fetch job on the controller.
 */
package com.dravizo

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class RestartFetchStatusCoroutine(
    private val controller: PlayerController,
    private val contentId: String
) {
    fun launchIn(scope: CoroutineScope) {
        controller.fetchJob?.cancel()
        controller.fetchJob = scope.launch {
            fetchStatus(controller, contentId)
        }
    }
}
