package com.dravizo;

import com.dravizo.sdk.android.core.player.entities.DravizoPlayerEvent;
import com.theoplayer.android.api.event.Event;
import com.theoplayer.android.api.event.EventListener;
import com.theoplayer.android.api.event.player.TimeUpdateEvent;

/**
 * Forwards each time update with the player's current time; it holds no host, so it never touches
 * wasFullscreen.
 */
public final class TimeUpdateEventListener implements EventListener {
    public final PlayerEventListener listener;

    public TimeUpdateEventListener(PlayerEventListener listener) {
        this.listener = listener;
    }


    public final void handleEvent(Event event) {
        // A non-TimeUpdateEvent passed here throws ClassCastException before the listener is
        // called.
        listener.onEvent(new DravizoPlayerEvent.TimeUpdate(((TimeUpdateEvent) event).getCurrentTime()));
    }
}
