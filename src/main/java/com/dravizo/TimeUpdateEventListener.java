package com.dravizo;

import com.dravizo.sdk.android.core.player.entities.DravizoPlayerEvent;
import com.theoplayer.android.api.event.EventListener;
import com.theoplayer.android.api.event.player.TimeUpdateEvent;

/**
 * Forwards each time update with the player's current time; it holds no host, so it never touches
 * isPlaying.
 */
public final class TimeUpdateEventListener implements EventListener<TimeUpdateEvent> {
    public final PlayerEventListener listener;

    public TimeUpdateEventListener(PlayerEventListener listener) {
        this.listener = listener;
    }

    @Override
    public final void handleEvent(TimeUpdateEvent event) {
        listener.onEvent(new DravizoPlayerEvent.TimeUpdate(event.getCurrentTime()));
    }
}
