// Stand-in for the THEOplayer Android SDK (no registry serves it): only what this project calls.
package com.theoplayer.android.api.event.player;

public final class PlayingEvent extends PlayerEvent {
    public PlayingEvent() {
        super(PlayerEventTypes.PLAYING);
    }
}
