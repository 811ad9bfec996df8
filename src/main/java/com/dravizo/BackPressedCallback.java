package com.dravizo;

import androidx.activity.OnBackPressedCallback;

import com.dravizo.sdk.android.core.player.fullscreen.FullScreenPlayerActivity;
import com.dravizo.sdk.android.core.utils.TaskHelper;

/**
 * Back handler that is enabled from construction and always finishes the fullscreen activity.
 */
public final class BackPressedCallback extends OnBackPressedCallback {
    public final FullScreenPlayerActivity activity;

    public BackPressedCallback(FullScreenPlayerActivity fullScreenPlayerActivity) {
        super(true);
        this.activity = fullScreenPlayerActivity;
    }

    @Override // androidx.activity.OnBackPressedCallback
    public final void handleOnBackPressed() {
        FullScreenPlayerActivity fullScreenPlayerActivity = this.activity;
        // After leaving picture-in-picture, the task is restored after finishing; the order is
        // finish first, then restoreTask.
        if (fullScreenPlayerActivity.exitedPictureInPicture) {
            fullScreenPlayerActivity.finish();
            TaskHelper.INSTANCE.restoreTask(fullScreenPlayerActivity);
        } else {
            fullScreenPlayerActivity.finish();
        }
    }
}
