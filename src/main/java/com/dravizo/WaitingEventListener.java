/*
 * Reports the player's waiting state to the listener as a Waiting event and keeps the cast
 * controller's isPlaying flag false while it lasts.
 */
package com.dravizo;

import com.dravizo.sdk.android.core.player.entities.DravizoPlayerEvent;
import com.theoplayer.android.api.event.EventListener;
import com.theoplayer.android.api.event.player.WaitingEvent;

/**
 * Forwards the player's waiting event as Waiting, clearing the host's isPlaying flag beforehand.
 */
public final class WaitingEventListener implements EventListener<WaitingEvent> {
    public final CastPlayerController host;
    public final PlayerEventListener listener;

    public WaitingEventListener(CastPlayerController host, PlayerEventListener listener) {
        this.host = host;
        this.listener = listener;
    }

    @Override
    public final void handleEvent(WaitingEvent event) {
        // isPlaying stays false until PlayingEventListener handles the next Playing event.
        this.host.isPlaying = false;
        listener.onEvent(DravizoPlayerEvent.Waiting.INSTANCE);
    }
}
