package com.dravizo

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.savedstate.SavedStateRegistryOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner

/**
 * Moves the player into a FullScreenDialog, or back into the player view, and tells the full-screen listener.
 */
class FullscreenToggle internal constructor(
    private val host: CastPlayerController,
    private val context: Context,
    private val isFullScreen: Boolean,
) {
    operator fun invoke() {
        val view = host.composeView
        if (isFullScreen) {
            host.fullScreenDialog?.let { dialog ->
                (view.parent as? ViewGroup)?.removeView(view)
                dialog.dismiss()
                host.inlineParent?.addView(view, 0, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            }
            host.fullScreenDialog = null
        } else {
            val activity = context as Activity
            // The dialog's window has no lifecycle owner of its own, so the player keeps the activity's.
            (activity as? LifecycleOwner)?.let { view.setViewTreeLifecycleOwner(it) }
            (activity as? SavedStateRegistryOwner)?.let { view.setViewTreeSavedStateRegistryOwner(it) }
            host.inlineParent = view.parent as? ViewGroup
            host.inlineParent?.removeView(view)
            host.fullScreenDialog = FullScreenDialog(activity).apply {
                setContentView(view)
                show()
            }
        }
        host.viewModel.state.value = PlayerViewState(!isFullScreen)
        if (isFullScreen) host.owner?.fullScreenListener?.onExitFullScreen() else host.owner?.fullScreenListener?.onEnterFullScreen()
    }
}
