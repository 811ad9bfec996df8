/*
 * Single callback through which the player event listeners deliver DravizoPlayerEvent values.
 */
package com.dravizo;

import com.dravizo.sdk.android.core.player.entities.DravizoPlayerEvent;

public interface PlayerEventListener {
    void onEvent(DravizoPlayerEvent event);
}
