// Stand-in for the THEOplayer Android SDK (no registry serves it): only what this project calls.
package com.theoplayer.android.api.event.player;

public final class PlayEvent extends PlayerEvent {
    public PlayEvent() {
        super(PlayerEventTypes.PLAY);
    }
}
