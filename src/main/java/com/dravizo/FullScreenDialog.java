package com.dravizo;

import android.app.Activity;
import android.app.Dialog;

public final class FullScreenDialog extends Dialog {

    public FullScreenDialog(Activity _activity) {

        // The numeric theme id is passed to Dialog as is.
        super(_activity, 16973834);
    }
}
