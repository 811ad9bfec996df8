/*
 * View binding that holds a linear layout with title and subtitle text views, and hands back the
 * layout as its root.
 */
package com.dravizo;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class DetailsBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView subtitleView;
    public final TextView titleView;

    /**
     * Argument order is title then subtitle, unlike the field order.
     */
    public DetailsBinding(LinearLayout root, TextView titleView, TextView subtitleView) {
        this.root = root;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
