/*
 * Holds one shared controller-scope composable that centers the player UI ErrorDisplay inside a
 * Box.
 */
package com.dravizo

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import com.theoplayer.android.ui.ErrorDisplay
import com.theoplayer.android.ui.UIControllerScope

internal object FullscreenSingletonLambda {
  val instance: @Composable UIControllerScope.() -> Unit = {
    Box(contentAlignment = Alignment.Center) {
      ErrorDisplay()
    }
  }
}
