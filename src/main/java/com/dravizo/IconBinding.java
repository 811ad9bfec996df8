/*
 * View binding that pairs an icon image with a badge image. The icon view itself is returned as
 * root, while the badge is reached only through its field.
 */
package com.dravizo;

import android.view.View;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

public final class IconBinding implements ViewBinding {
    public final ImageView badge;
    public final ImageView icon;

    public IconBinding(ImageView icon, ImageView badge) {
        this.icon = icon;
        this.badge = badge;
    }

    @Override
    public final View getRoot() {
        return icon;
    }
}
