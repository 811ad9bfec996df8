package com.dravizo

import android.content.Context
import android.view.OrientationEventListener

/**
 * Enters full screen in landscape and leaves it in portrait, while the player's orientation coupling is on.
 */
open class RotationListener(context: Context) : OrientationEventListener(context) {
    override fun onOrientationChanged(orientation: Int) {
        val container = this as? PlayerContainer ?: return
        val host = container.host
        if (orientation == ORIENTATION_UNKNOWN || host.owner?.isFullScreenOrientationCoupled != true) return
        val landscape = orientation in 60..120 || orientation in 240..300
        val fullScreen = host.viewModel.state.value.fullScreen
        if (landscape != fullScreen) FullscreenToggle(host, container.context, fullScreen)()
    }
}
