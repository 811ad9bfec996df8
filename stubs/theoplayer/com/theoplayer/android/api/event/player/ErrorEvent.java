// Stand-in for the THEOplayer Android SDK (no registry serves it): only what this project calls.
package com.theoplayer.android.api.event.player;

import com.theoplayer.android.api.error.THEOplayerException;

public final class ErrorEvent extends PlayerEvent {
    private final THEOplayerException error;

    public ErrorEvent(THEOplayerException error) {
        super(PlayerEventTypes.ERROR);
        this.error = error;
    }

    public THEOplayerException getErrorObject() {
        return error;
    }
}
