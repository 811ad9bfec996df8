package com.dravizo;

/**
 * Hears the player entering and leaving full screen.
 */
public interface PlaybackCallbacks {
    void onEnterFullScreen();

    void onExitFullScreen();
}
