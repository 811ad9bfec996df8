package com.dravizo

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal object DravizoPlayerUI {
    /**
     * The control bar's fullscreen button: the enter icon outside full screen, the exit icon in it.
     */
    @Composable
    fun CustomFullscreenButton(
        modifier: Modifier?,
        contentPadding: PaddingValues?,
        content: (@Composable () -> Unit)?,
        overlay: (@Composable () -> Unit)?,
        isFullscreen: Boolean,
        onClick: FullscreenToggle?,
    ) {
        IconButton(onClick = onClick?.let { ActionLambda(it) } ?: {}, modifier = modifier ?: Modifier) {
            Box(Modifier.padding(contentPadding ?: PaddingValues())) {
                if (content != null) {
                    content()
                } else {
                    FullscreenButtonContent(isFullscreen, FullscreenIconComposable.instance, FullscreenExitIconComposable.instance)()
                }
                overlay?.invoke()
            }
        }
    }
}
