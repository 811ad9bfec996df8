/*
 * View binding for a linear layout holding one label text view; the layout is the root returned by
 * getRoot.
 */
package com.dravizo;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class LabelBinding implements ViewBinding {
    public final TextView label;
    public final LinearLayout root;

    public LabelBinding(LinearLayout root, TextView label) {
        this.root = root;
        this.label = label;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
