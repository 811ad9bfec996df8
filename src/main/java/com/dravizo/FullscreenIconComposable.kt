/*
 * Holds one shared composable lambda that draws the rounded enter-fullscreen icon with an
 * accessibility description.
 */
package com.dravizo

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Fullscreen
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

internal object FullscreenIconComposable {
  val instance: @Composable () -> Unit = {
    Icon(
      imageVector = Icons.Rounded.Fullscreen,
      contentDescription = "Enter fullscreen",
    )
  }
}
