// Stand-in for the THEOplayer Android SDK (no registry serves it): only what this project calls.
package com.theoplayer.android.api.fullscreen;

public class FullScreenManager {
    private boolean orientationCoupled = true;
    private boolean fullScreen;

    public void setFullScreenOrientationCoupled(boolean coupled) {
        orientationCoupled = coupled;
    }

    public boolean isFullScreenOrientationCoupled() {
        return orientationCoupled;
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    public void requestFullScreen() {
        fullScreen = true;
    }

    public void exitFullScreen() {
        fullScreen = false;
    }
}
