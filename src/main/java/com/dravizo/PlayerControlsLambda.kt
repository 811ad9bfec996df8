/*
 * Captures the modifier, padding, content and overlay slots, fullscreen flag and toggle when
 * constructed. When invoked as a composable, it passes them unchanged and in the same order to
 * DravizoPlayerUI.CustomFullscreenButton.
 */
package com.dravizo

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.dravizo.DravizoPlayerUI.CustomFullscreenButton

internal class PlayerControlsLambda(
  private val modifier: Modifier,
  private val contentPadding: PaddingValues,
  private val content: @Composable () -> Unit,
  private val overlay: @Composable () -> Unit,
  private val isFullscreen: Boolean,
  private val onClick: FullscreenToggle,
) {
  @Composable
  operator fun invoke() {
    CustomFullscreenButton(
      modifier,
      contentPadding,
      content,
      overlay,
      isFullscreen,
      onClick,
    )
  }
}
