/*
 * Wraps a FullscreenToggle as a plain no-argument function that calls it.
 */
package com.dravizo

internal class ActionLambda(private val onClick: FullscreenToggle) : () -> Unit {

  override fun invoke() {
    onClick()
  }
}
