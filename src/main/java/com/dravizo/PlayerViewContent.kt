/*
 * Renders the themed player UI for a CastPlayerController in Compose: each call reads the
 * controller's current view state and player view, turns the optional color resource ids into
 * colors and passes them, with the title and fullscreen state, to ThemedPlayerContent.
 */
package com.dravizo

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import com.theoplayer.android.ui.rememberPlayer

internal class PlayerViewContent(
    private val playerImpl: CastPlayerController,
    private val hideControls: Boolean,
    private val primaryColorRes: Int?,
    private val secondaryColorRes: Int?,
    private val tertiaryColorRes: Int?,
    private val context: Context,
) {
    @Composable operator fun invoke() {
        // The view state is read once per composition; the fullScreen values below come from this
        // snapshot.
        val state = playerImpl.viewModel.state.value
        val theoPlayerView = playerImpl.theoPlayerView
        val player = rememberPlayer(theoPlayerView)

        // A resource id of -1 means "no custom color"
        val primaryColor: Color? = primaryColorRes
            ?.takeIf { it != -1 }
            ?.let { colorResource(it) }
        val secondaryColor: Color? = secondaryColorRes
            ?.takeIf { it != -1 }
            ?.let { colorResource(it) }
        val tertiaryColor: Color? = tertiaryColorRes
            ?.takeIf { it != -1 }
            ?.let { colorResource(it) }

        ThemedPlayerContent(
            modifier = Modifier,
            player = player,
            title = playerImpl.title,
            thumbColor = primaryColor,
            activeTrackColor = secondaryColor,
            inactiveTrackColor = tertiaryColor,
            showFullscreenButton = !hideControls,
            isFullscreen = state.fullScreen,
            onFullscreenClick = FullscreenToggle(playerImpl, context, state.fullScreen)
        )
    }
}
