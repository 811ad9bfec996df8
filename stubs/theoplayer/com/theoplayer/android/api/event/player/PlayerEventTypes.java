// Stand-in for the THEOplayer Android SDK (no registry serves it): only what this project calls.
package com.theoplayer.android.api.event.player;

import com.theoplayer.android.api.event.EventType;

/**
 * EventType constants, one per player event name; the private constructor blocks instances.
 */
public final class PlayerEventTypes {
    public static final EventType<PlayEvent> PLAY = new EventType<>("play");
    public static final EventType<PauseEvent> PAUSE = new EventType<>("pause");
    public static final EventType<PlayingEvent> PLAYING = new EventType<>("playing");
    public static final EventType<WaitingEvent> WAITING = new EventType<>("waiting");
    public static final EventType<EndedEvent> ENDED = new EventType<>("ended");
    public static final EventType<DurationChangeEvent> DURATIONCHANGE = new EventType<>("durationchange");
    public static final EventType<TimeUpdateEvent> TIMEUPDATE = new EventType<>("timeupdate");
    public static final EventType<ErrorEvent> ERROR = new EventType<>("error");

    private PlayerEventTypes() {
    }
}
