/*
 * Two argument-free callbacks that signal entering and leaving full-screen mode.
 */
package com.dravizo.sdk.android.core.player.listeners;

public interface DravizoPlayerFullScreenListener {

    void onEnterFullScreen();

    void onExitFullScreen();

}
