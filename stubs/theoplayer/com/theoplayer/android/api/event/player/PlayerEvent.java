// Stand-in for the THEOplayer Android SDK (no registry serves it): only what this project calls.
package com.theoplayer.android.api.event.player;

import com.theoplayer.android.api.event.Event;
import com.theoplayer.android.api.event.EventType;

public abstract class PlayerEvent implements Event {
    private final EventType<?> type;

    protected PlayerEvent(EventType<?> type) {
        this.type = type;
    }

    @Override
    public EventType<?> getType() {
        return type;
    }
}
