/*
 * View binding for the player's controls layout. It holds a constraint layout root plus references
 * to a cast icon, a media route button, a frame, an inner controls layout and a divider.
 */
package com.dravizo;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.viewbinding.ViewBinding;

public final class PlayerControlsBinding implements ViewBinding {
    public final ImageView castIcon;
    public final ConstraintLayout controls;
    public final FrameLayout frame;
    public final View divider;
    public final MediaRouteButton mediaRouteButton;
    public final ConstraintLayout root;

    /**
     * Argument order differs from field order: mediaRouteButton comes third, after castIcon, and
     * the divider comes last.
     */
    public PlayerControlsBinding(ConstraintLayout root, ImageView castIcon, MediaRouteButton mediaRouteButton, FrameLayout frame, ConstraintLayout controls, View divider) {
        this.root = root;
        this.castIcon = castIcon;
        this.mediaRouteButton = mediaRouteButton;
        this.frame = frame;
        this.controls = controls;
        this.divider = divider;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
