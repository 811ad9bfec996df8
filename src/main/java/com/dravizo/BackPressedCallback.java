/*
 * Ends the full-screen player activity on a back press. When the activity had left
 * picture-in-picture, it also asks TaskHelper to restore the task after finishing.
 */
package com.dravizo;

import androidx.activity.OnBackPressedCallback;

import com.dravizo.sdk.android.core.player.fullscreen.FullScreenPlayerActivity;
import com.dravizo.sdk.android.core.utils.TaskHelper;

public final class BackPressedCallback extends OnBackPressedCallback {
    public final FullScreenPlayerActivity activity;

    public BackPressedCallback(FullScreenPlayerActivity fullScreenPlayerActivity) {
        // Passing true registers the callback as enabled, so it takes back presses at once.
        super(true);
        this.activity = fullScreenPlayerActivity;
    }

    @Override
    public final void handleOnBackPressed() {
        if (activity.exitedPictureInPicture) {
            activity.finish();
            TaskHelper.INSTANCE.restoreTask(activity);
        } else {
            activity.finish();
        }
    }
}
