package com.dravizo;

import com.dravizo.sdk.android.core.player.entities.DravizoPlayerEvent;
import com.theoplayer.android.api.event.EventListener;
import com.theoplayer.android.api.event.player.PauseEvent;

/**
 * Forwards the player's pause event to the listener as Pause, and clears the host's isPlaying
 * flag first so listeners see the cleared state.
 */
public final class PauseEventListener implements EventListener<PauseEvent> {
    public final CastPlayerController host;
    public final PlayerEventListener listener;

    public PauseEventListener(CastPlayerController host, PlayerEventListener listener) {
        this.host = host;
        this.listener = listener;
    }

    @Override
    public final void handleEvent(PauseEvent event) {
        this.host.isPlaying = false;
        listener.onEvent(DravizoPlayerEvent.Pause.INSTANCE);
    }
}
