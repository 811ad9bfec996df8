/*
 * Extends the Cast framework's expanded controller screen so that its options menu is inflated
 * from the SDK's expanded_controller menu and media_route_menu_item becomes a Cast route button.
 */
package com.dravizo.sdk.android.core.player

import android.view.Menu

import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.gms.cast.framework.media.widget.ExpandedControllerActivity
import com.dravizo.sdk.android.R

@Suppress("unused")
class ExpandedControlsActivity : ExpandedControllerActivity() {
  override fun onCreateOptionsMenu(menu: Menu): Boolean {
    super.onCreateOptionsMenu(menu)

    menuInflater.inflate(R.menu.expanded_controller, menu)
    CastButtonFactory.setUpMediaRouteButton(this, menu, R.id.media_route_menu_item)

    return true
  }
}
