package com.dravizo

import com.dravizo.sdk.android.R
import com.dravizo.sdk.android.core.DravizoSDK
import com.dravizo.sdk.android.core.exceptions.DravizoException
import com.dravizo.sdk.android.core.exceptions.DravizoGeoBlockingException
import com.dravizo.sdk.android.core.player.entities.DravizoPlayerEvent

/**
 * Loads the content (VOD, or live once it is on air): the license when none is held, then the settings,
 * then the player; a geo-block or any other failure becomes an Error event.
 */
internal class LaunchLoadJobCoroutine(
    private val controller: PlayerController,
    private val contentId: String
) {
    suspend fun run() {
        try {
            if (controller.license == null) {
                controller.license = DravizoSDK.getLicense()
            }
            val settings = DravizoSDK.getSettings(contentId) ?: throw DravizoException()
            controller.settings = settings
            PlayerController.loadContent(controller, settings)
            controller.updateState(controller.viewState.copy(isLoading = false, showImage = false))
        } catch (e: DravizoGeoBlockingException) {
            controller.onEvent(
                DravizoPlayerEvent.Error(
                    e.blockReason ?: controller.context.getString(R.string.dravizo_geo_blocking_error),
                    false
                )
            )
        } catch (e: Exception) {
            controller.onEvent(DravizoPlayerEvent.Error(controller.context.getString(R.string.dravizo_data_error), true))
        }
    }
}
