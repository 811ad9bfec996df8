/*
 * Controller-scope composable that draws a white LoadingSpinner only while the player's firstPlay
 * flag is true, and otherwise draws nothing.
 */
package com.dravizo

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.theoplayer.android.ui.LoadingSpinner
import com.theoplayer.android.ui.Player
import com.theoplayer.android.ui.UIControllerScope

internal class LoadingSpinnerLambda(
  private val player: Player,
) {
  @Composable
  operator fun UIControllerScope.invoke() {
    if (player.firstPlay) {
      LoadingSpinner(color = Color.White)
    }
  }
}
