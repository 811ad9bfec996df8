/*
 * ViewHolder implementation that keeps no state; the constructor discards the view passed to it.
 */
package com.dravizo;

import com.dravizo.sdk.android.core.player.view.DravizoPlayerView;

public final class PlayerViewHolder implements ViewHolder {

    public PlayerViewHolder(DravizoPlayerView viewHolder) {
    }
}
