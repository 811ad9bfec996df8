/*
 * Dialog tied to an activity that uses the platform's black full-screen theme with no title bar.
 */
package com.dravizo;

import android.app.Activity;
import android.app.Dialog;

public final class FullScreenDialog extends Dialog {

    public FullScreenDialog(Activity activity) {
        super(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }
}
