/*
 * Starts one analytics send in the given scope on the IO dispatcher. launchIn returns the launched
 * Job, which runs SendAnalyticsCoroutine with the values captured when this object was built.
 */
package com.dravizo

import com.dravizo.sdk.android.domain.entities.DravizoSettings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class LaunchAnalyticsCoroutine(
    private val contentId: String,
    private val controller: PlayerController,
    private val host: PlayerHost,
    private val settings: DravizoSettings
) {
    fun launchIn(scope: CoroutineScope) = scope.launch(Dispatchers.IO) {
        SendAnalyticsCoroutine(contentId, controller,
            host, settings).run()
    }
}
