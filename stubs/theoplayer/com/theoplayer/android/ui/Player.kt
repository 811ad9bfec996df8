// Stand-in for the THEOplayer Open Video UI player state: Compose state kept in sync with the stand-in SDK player's events.
package com.theoplayer.android.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableDoubleStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import com.theoplayer.android.api.THEOplayerView
import com.theoplayer.android.api.error.THEOplayerException
import com.theoplayer.android.api.event.Event
import com.theoplayer.android.api.event.EventListener
import com.theoplayer.android.api.event.EventType
import com.theoplayer.android.api.event.player.ErrorEvent
import com.theoplayer.android.api.event.player.PauseEvent
import com.theoplayer.android.api.event.player.PlayerEventTypes
import com.theoplayer.android.api.event.player.PlayingEvent
import com.theoplayer.android.api.event.player.WaitingEvent
import com.theoplayer.android.api.source.SourceDescription
import com.theoplayer.android.api.player.Player as TheoPlayer

/**
 * Mirrors the SDK player into Compose state: rememberPlayer keeps one PlayerImpl per view and,
 * while composed, registers one listener on seven event types, removing it on dispose. Each event,
 * and each setMuted call, runs update, which resets firstPlay and loading on a new source object,
 * sets them by event kind, then re-reads the other values. streamType is Live only for an infinite
 * duration, else Vod.
 */
enum class StreamType { Vod, Live, Dvr }

interface Player {
    val theoplayerView: THEOplayerView
    val player: TheoPlayer?
    val firstPlay: Boolean
    val streamType: StreamType
    val paused: Boolean
    val loading: Boolean
    val currentTime: Double
    val duration: Double
    val muted: Boolean
    val error: THEOplayerException?
    fun play()
    fun pause()
    fun seek(time: Double)
    fun setMuted(muted: Boolean)
}

@Composable
fun rememberPlayer(theoplayerView: THEOplayerView): Player {
    val player = remember(theoplayerView) { PlayerImpl(theoplayerView) }
    DisposableEffect(player) {
        player.listen(true)
        onDispose { player.listen(false) }
    }
    return player
}

private class PlayerImpl(override val theoplayerView: THEOplayerView) : Player {
    override val player: TheoPlayer = theoplayerView.player
    private var source: SourceDescription? = player.source
    private val listener = EventListener<Event> { update(it) }
    override var firstPlay by mutableStateOf(!player.isPaused)
        private set
    override var paused by mutableStateOf(player.isPaused)
        private set
    override var loading by mutableStateOf(false)
        private set
    override var currentTime by mutableDoubleStateOf(player.currentTime)
        private set
    override var duration by mutableDoubleStateOf(player.duration)
        private set
    private var mutedState by mutableStateOf(player.isMuted)
    override var error by mutableStateOf<THEOplayerException?>(player.error)
        private set
    override val muted get() = mutedState
    override val streamType get() = if (duration.isInfinite()) StreamType.Live else StreamType.Vod

    override fun play() = player.play()

    override fun pause() = player.pause()

    override fun seek(time: Double) {
        player.currentTime = time
    }

    override fun setMuted(muted: Boolean) {
        player.isMuted = muted
        update(null)
    }

    fun listen(add: Boolean) {
        toggle(PlayerEventTypes.PLAY, add)
        toggle(PlayerEventTypes.PAUSE, add)
        toggle(PlayerEventTypes.PLAYING, add)
        toggle(PlayerEventTypes.WAITING, add)
        toggle(PlayerEventTypes.TIMEUPDATE, add)
        toggle(PlayerEventTypes.DURATIONCHANGE, add)
        toggle(PlayerEventTypes.ERROR, add)
        if (add) update(null)
    }

    private fun <E : Event> toggle(type: EventType<E>, add: Boolean) {
        if (add) player.addEventListener(type, listener) else player.removeEventListener(type, listener)
    }

    private fun update(event: Event?) {
        if (player.source !== source) {
            source = player.source
            firstPlay = false
            loading = false
        }
        when (event) {
            is PlayingEvent -> {
                firstPlay = true
                loading = false
            }
            is WaitingEvent -> loading = true
            is PauseEvent, is ErrorEvent -> loading = false
        }
        paused = player.isPaused
        currentTime = player.currentTime
        duration = player.duration
        mutedState = player.isMuted
        error = player.error
    }
}
