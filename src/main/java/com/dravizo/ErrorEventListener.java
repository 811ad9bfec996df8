/*
 * Reports player errors to the listener as Error events. It is one of several listeners that keep
 * the cast controller's isPlaying flag current.
 */
package com.dravizo;

import com.dravizo.sdk.android.core.player.entities.DravizoPlayerEvent;
import com.theoplayer.android.api.event.EventListener;
import com.theoplayer.android.api.event.player.ErrorEvent;

/**
 * Turns a player error into an Error event flagged true, clearing the host's isPlaying flag
 * first.
 */
public final class ErrorEventListener implements EventListener<ErrorEvent> {
    public final CastPlayerController host;
    public final PlayerEventListener listener;

    public ErrorEventListener(CastPlayerController host, PlayerEventListener listener) {
        this.host = host;
        this.listener = listener;
    }

    @Override
    public final void handleEvent(ErrorEvent event) {
        this.host.isPlaying = false;
        // The error's message may be null; it is replaced by an empty string, so the Error event
        // gets non-null text.
        String message = event.getErrorObject().getMessage();
        listener.onEvent(new DravizoPlayerEvent.Error(message == null ? "" : message, true));
    }
}
