/*
 * Holds one shared composable lambda that draws the rounded exit-fullscreen icon with an
 * accessibility description.
 */
package com.dravizo

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.FullscreenExit
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

internal object FullscreenExitIconComposable {
  val instance: @Composable () -> Unit = {
    Icon(
      imageVector = Icons.Rounded.FullscreenExit,
      contentDescription = "Exit fullscreen",
    )
  }
}
