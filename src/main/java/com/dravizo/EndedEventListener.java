package com.dravizo;

import com.dravizo.sdk.android.core.player.entities.DravizoPlayerEvent;
import com.theoplayer.android.api.event.EventListener;
import com.theoplayer.android.api.event.player.EndedEvent;

/**
 * Forwards the player's ended event as Ended and clears the host's isPlaying flag before
 * notifying the listener.
 */
public final class EndedEventListener implements EventListener<EndedEvent> {
    public final CastPlayerController host;
    public final PlayerEventListener listener;

    public EndedEventListener(CastPlayerController host, PlayerEventListener listener) {
        this.host = host;
        this.listener = listener;
    }

    @Override
    public final void handleEvent(EndedEvent event) {
        this.host.isPlaying = false;
        listener.onEvent(DravizoPlayerEvent.Ended.INSTANCE);
    }
}
