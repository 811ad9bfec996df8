/*
 * Holds a final reference to one DravizoPlayerView and is typed as a PlayerCallbacks
 * implementation.
 */
package com.dravizo;

import com.dravizo.sdk.android.core.player.view.DravizoPlayerView;

public final class PlayerViewRef implements PlayerCallbacks {
    public final DravizoPlayerView playerView;

    public PlayerViewRef(DravizoPlayerView playerView) {
        this.playerView = playerView;
    }

}
