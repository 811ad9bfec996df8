/*
 * Reports the player's play event to the listener as Play and sets isPlaying to false.
 */
package com.dravizo;

import com.dravizo.sdk.android.core.player.entities.DravizoPlayerEvent;
import com.theoplayer.android.api.event.EventListener;
import com.theoplayer.android.api.event.player.PlayEvent;

/**
 * Forwards the player's play event as Play, clearing isPlaying first.
 */
public final class PlayEventListener implements EventListener<PlayEvent> {
    public final CastPlayerController host;
    public final PlayerEventListener listener;

    public PlayEventListener(CastPlayerController host, PlayerEventListener listener) {
        this.host = host;
        this.listener = listener;
    }

    @Override
    public final void handleEvent(PlayEvent event) {
        // After this line, isPlaying stays false until PlayingEventListener handles a Playing
        // event, the only place shown that sets it to true.
        this.host.isPlaying = false;
        listener.onEvent(DravizoPlayerEvent.Play.INSTANCE);
    }
}
