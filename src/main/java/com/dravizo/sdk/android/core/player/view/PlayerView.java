/*
 * Contract for an embeddable player. getView builds an Android View for a content id, with an
 * optional poster and flags for watermark and background audio. The register methods attach
 * player, cast and full-screen listeners, and setup supplies the source. The remaining methods
 * control playback, report its state, and follow the host's lifecycle through onResume, onPause
 * and onDestroy.
 */
package com.dravizo.sdk.android.core.player.view;

import android.content.Context;
import android.view.View;

import com.dravizo.sdk.android.core.player.listeners.DravizoPlayerCastListener;
import com.dravizo.sdk.android.core.player.listeners.DravizoPlayerFullScreenListener;
import com.dravizo.sdk.android.core.player.listeners.DravizoPlayerListener;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PlayerView {

    @NotNull
    View getView(@NotNull Context context, @NotNull String id, @Nullable String poster, boolean watermarkEnabled, boolean backgroundAudioEnabled);

    void registerPlayerListener(@NotNull DravizoPlayerListener listener);

    void registerCastListener(@NotNull DravizoPlayerCastListener listener);

    void registerFullScreenListener(@NotNull DravizoPlayerFullScreenListener listener);

    /**
     * The iss string here is the same kind of value the repositories send as the Authorization
     * header.
     */
    void setup(@NotNull String iss, boolean proxy, @NotNull String type, @NotNull String source, @Nullable String title, boolean subtitles);

    @NotNull
    String getVersion();

    void play();

    void pause();

    void stop();

    boolean isPaused();

    boolean isFullScreen();

    boolean isCasting(@Nullable String id);

    boolean hasSource();

    void onResume();

    void onPause();

    void onDestroy();

    boolean isDestroyed();

    void setMuted(boolean muted);

    /**
     * The position is given in seconds as a double, so fractions of a second can be passed.
     */
    void seekTo(double seconds);

    void setAutoPlay(boolean value);

}
