package com.dravizo

import androidx.compose.runtime.Composable

internal class FullscreenButtonContent(
  private val isFullscreen: Boolean,
  private val fullscreenIcon: @Composable () -> Unit,
  private val exitFullscreenIcon: @Composable () -> Unit,
) {

  @Composable
  operator fun invoke() {
    // Chooses which of the two supplied icon lambdas to draw from isFullscreen at composition
    // time: the exit icon in full screen, the enter icon outside it.
    if (isFullscreen) {
      exitFullscreenIcon()
    } else {
      fullscreenIcon()
    }
  }
}
