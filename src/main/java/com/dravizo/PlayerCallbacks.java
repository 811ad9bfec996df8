package com.dravizo;

import android.view.View;

import com.dravizo.sdk.android.core.player.entities.DravizoPlayerViewState;

/**
 * Hears the player surface being created and every view-state change.
 */
public interface PlayerCallbacks {
    void onViewCreated(View view);

    void onViewStateChanged(DravizoPlayerViewState dravizoPlayerViewState);
}
