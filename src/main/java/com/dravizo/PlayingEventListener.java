package com.dravizo;

import com.dravizo.sdk.android.core.player.entities.DravizoPlayerEvent;
import com.theoplayer.android.api.event.EventListener;
import com.theoplayer.android.api.event.player.PlayingEvent;

/**
 * Forwards the player's playing event as Playing; this is the only listener here that sets the
 * host's isPlaying flag to true.
 */
public final class PlayingEventListener implements EventListener<PlayingEvent> {
    public final CastPlayerController host;
    public final PlayerEventListener listener;

    public PlayingEventListener(CastPlayerController host, PlayerEventListener listener) {
        this.host = host;
        this.listener = listener;
    }

    @Override
    public final void handleEvent(PlayingEvent event) {
        this.host.isPlaying = true;
        listener.onEvent(DravizoPlayerEvent.Playing.INSTANCE);
    }
}
