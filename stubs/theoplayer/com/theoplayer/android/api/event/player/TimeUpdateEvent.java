// Stand-in for the THEOplayer Android SDK (no registry serves it): only what this project calls.
package com.theoplayer.android.api.event.player;

public final class TimeUpdateEvent extends PlayerEvent {
    private final double currentTime;

    public TimeUpdateEvent(double currentTime) {
        super(PlayerEventTypes.TIMEUPDATE);
        this.currentTime = currentTime;
    }

    public double getCurrentTime() {
        return currentTime;
    }
}
