/*
 * Single callback that receives the new PictureInPictureParams whenever they are changed.
 */
package com.dravizo.sdk.android.core.player.listeners;

import android.app.PictureInPictureParams;

import org.jetbrains.annotations.NotNull;

public interface DravizoPictureInPictureParamsListener {

    void onPictureParamsChanged(@NotNull PictureInPictureParams params);

}
