/*
 * Copies a player view's measured width and height into its adapter after the first layout pass.
 */
package com.dravizo;

import android.view.ViewTreeObserver;

import com.dravizo.sdk.android.core.player.view.DravizoPlayerView;

public final class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final DravizoPlayerView view;

    public GlobalLayoutListener(DravizoPlayerView view) {
        this.view = view;
    }


    // Records the laid-out size once, then stops listening
    public final void onGlobalLayout() {
        // Removing itself first makes later layout passes skip this listener, so the size is taken
        // only once.
        this.view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        this.view.adapter.videoWidth = this.view.getWidth();
        this.view.adapter.videoHeight = this.view.getHeight();
    }
}
