/*
 * View binding holding a title and a subtitle text view, with the title view itself returned as
 * root.
 */
package com.dravizo;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class TitleBinding implements ViewBinding {
    public final TextView subtitle;
    public final TextView title;

    public TitleBinding(TextView title, TextView subtitle) {
        this.title = title;
        this.subtitle = subtitle;
    }

    @Override
    public final View getRoot() {
        return title;
    }
}
