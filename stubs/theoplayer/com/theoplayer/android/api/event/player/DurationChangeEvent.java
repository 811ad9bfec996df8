// Stand-in for the THEOplayer Android SDK (no registry serves it): only what this project calls.
package com.theoplayer.android.api.event.player;

public final class DurationChangeEvent extends PlayerEvent {
    private final Double duration;

    public DurationChangeEvent(Double duration) {
        super(PlayerEventTypes.DURATIONCHANGE);
        this.duration = duration;
    }

    public Double getDuration() {
        return duration;
    }
}
