// Stand-in for the THEOplayer Android SDK player: keeps state and fires events to listeners.
package com.theoplayer.android.api.player;

import com.theoplayer.android.api.cast.Integration;
import com.theoplayer.android.api.error.THEOplayerException;
import com.theoplayer.android.api.event.Event;
import com.theoplayer.android.api.event.EventListener;
import com.theoplayer.android.api.event.EventType;
import com.theoplayer.android.api.event.player.ErrorEvent;
import com.theoplayer.android.api.event.player.PauseEvent;
import com.theoplayer.android.api.event.player.PlayEvent;
import com.theoplayer.android.api.event.player.PlayingEvent;
import com.theoplayer.android.api.event.player.TimeUpdateEvent;
import com.theoplayer.android.api.source.SourceDescription;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps playback state in fields and calls the listeners registered for an event type
 * synchronously, on the caller's thread, over a copy of their list. setSource resets position,
 * pause state and error, then plays if autoplay is on. play() dispatches an ErrorEvent unless the
 * first source is an http or https URL.
 */
public class Player {
    private final Map<EventType<?>, List<EventListener<?>>> listeners = new HashMap<>();
    private final List<Integration> integrations = new ArrayList<>();
    private SourceDescription source;
    private THEOplayerException error;
    private boolean paused = true;
    private boolean autoplay;
    private boolean muted;
    private double currentTime;

    public SourceDescription getSource() {
        return source;
    }

    public void setSource(SourceDescription source) {
        this.source = source;
        paused = true;
        currentTime = 0;
        error = null;
        if (autoplay) {
            play();
        }
    }

    public boolean isPaused() {
        return paused;
    }

    public void play() {
        if (source == null) {
            return;
        }
        String src = source.getSources().isEmpty() ? null : source.getSources().get(0).getSrc();
        if (src == null || !(src.startsWith("http://") || src.startsWith("https://"))) {
            error = new THEOplayerException("Invalid source: " + src);
            dispatch(new ErrorEvent(error));
            return;
        }
        if (paused) {
            paused = false;
            dispatch(new PlayEvent());
            dispatch(new PlayingEvent());
        }
    }

    public void pause() {
        if (!paused) {
            paused = true;
            dispatch(new PauseEvent());
        }
    }

    public void stop() {
        pause();
        source = null;
        currentTime = 0;
        error = null;
    }

    public boolean isAutoplay() {
        return autoplay;
    }

    public void setAutoplay(boolean autoplay) {
        this.autoplay = autoplay;
    }

    public double getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(double currentTime) {
        // Without media, an infinite time (the live edge) leaves the position where it is.
        this.currentTime = Double.isInfinite(currentTime) ? this.currentTime : currentTime;
        dispatch(new TimeUpdateEvent(this.currentTime));
    }

    public double getDuration() {
        // Always NaN here, unlike the SDK, which reports the loaded media's duration.
        return Double.NaN;
    }

    public boolean isMuted() {
        return muted;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public THEOplayerException getError() {
        return error;
    }

    public void addIntegration(Integration integration) {
        integrations.add(integration);
    }

    public <E extends Event> void addEventListener(EventType<E> type, EventListener<? super E> listener) {
        List<EventListener<?>> list = listeners.get(type);
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(type, list);
        }
        list.add(listener);
    }

    public <E extends Event> void removeEventListener(EventType<E> type, EventListener<? super E> listener) {
        List<EventListener<?>> list = listeners.get(type);
        if (list != null) {
            list.remove(listener);
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void dispatch(Event event) {
        List<EventListener<?>> list = listeners.get(event.getType());
        if (list == null) {
            return;
        }
        for (EventListener listener : new ArrayList<>(list)) {
            listener.handleEvent(event);
        }
    }
}
