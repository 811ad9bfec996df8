/*
 * Drives one embedded player for a content id and connects it to listeners, casting and
 * picture-in-picture. load records the content, cancels the earlier polling, fetch and countdown,
 * then calls reset, which either posts the live polling ticker or runs the VOD load job. The
 * companion's loadContent builds the host, its player view and its compose UI on first use and
 * sets the HLS source; when a cast session is connected it sends the content to that device
 * instead of playing locally. Player events come back through onEvent, which updates playback
 * counters and forwards every event to playerEventListener, while view state changes only through
 * updateState.
 */
package com.dravizo

import android.app.Activity
import android.app.PendingIntent
import android.app.PictureInPictureParams
import android.app.RemoteAction
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.Icon
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.CastState
import com.dravizo.sdk.android.R
import com.dravizo.sdk.android.core.player.entities.DravizoPlayerEvent
import com.dravizo.sdk.android.core.player.entities.DravizoPlayerViewState
import com.dravizo.sdk.android.domain.entities.DravizoLicense
import com.dravizo.sdk.android.domain.entities.DravizoSettings
import com.theoplayer.android.api.THEOplayerConfig
import com.theoplayer.android.api.THEOplayerView
import com.theoplayer.android.api.cast.CastConfiguration
import com.theoplayer.android.api.cast.CastIntegrationFactory
import com.theoplayer.android.api.cast.CastStrategy
import com.theoplayer.android.api.event.player.PlayerEventTypes
import com.theoplayer.android.api.source.SourceDescription
import com.theoplayer.android.api.source.SourceType
import com.theoplayer.android.api.source.TypedSource
import com.theoplayer.android.api.source.metadata.ChromecastMetadataDescription
import java.util.Calendar
import java.util.TimeZone
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking

internal class PlayerController(
    val context: Context
) : PlayerEventListener {
    /**
     * Stays null until the companion's loadContent first builds a host. That null also tells
     * loadContent to create the view and register the player listeners.
     */
    var castPlayer: PlayerHost? = null
    var license: DravizoLicense? = null

    /**
     * Replaced only through updateState, so viewListener sees every change.
     */
    var viewState = DravizoPlayerViewState()
        private set

    var primaryColorRes: Int? = null
    var secondaryColorRes: Int? = null
    var tertiaryColorRes: Int? = null
    var isFullScreen = false
    var isFullScreenOrientationCoupled = true
    var loop: Boolean = false
    var keepScreenOn: Boolean = false

    var viewListener: PlayerCallbacks? = null
    var castListener: ViewHolder? = null
    var fullScreenListener: PlaybackCallbacks? = null
    var playerEventListener: PlayerEventListener? = null

    var contentId: String? = null
    var isLive = false
    var autoPlay = false
    var hasStarted = false
    var settings: DravizoSettings? = null
    /**
     * Cancelled in onDestroy together with fetchJob.
     */
    var pendingJob: Job? = null
    /**
     * Holds at most one status fetch: RestartFetchStatusCoroutine cancels the old job before
     * storing a new one, and load and onDestroy cancel it.
     */
    var fetchJob: Job? = null

    @JvmField var videoHeight = 0
    @JvmField var videoWidth = 0

    /**
     * Read by SendAnalyticsCoroutine as the event sequence number.
     */
    var eventIndex = 1
    var isPlaying = false
    /**
     * Reset to 0 on each Waiting event. SendAnalyticsCoroutine divides it by 100, so a count of
     * 250 is reported as 2.5.
     */
    @JvmField var waitingCount = 0
    var durationSec = 0.0
    var currentTimeSec = 0.0

    /**
     * Mirrors the last picture-in-picture mode reported. It gates registering and unregistering
     * the receiver, so the receiver is registered at most once.
     */
    var pipEnabled: Boolean = false
    private var pipActivity: Activity? = null

    /**
     * All three handlers use the main looper, so their runnables run on the main thread.
     */
    val mainHandler = Handler(Looper.getMainLooper())
    val backgroundHandler = Handler(Looper.getMainLooper())
    @JvmField val waitingHandler = Handler(Looper.getMainLooper())
    /**
     * Only one timer runs at a time; startCountdown, load and onDestroy cancel the current one.
     */
    var countdownTimer: PlaybackCountdownTimer? = null

    val pollingTicker = PollingTicker(this)
    val progressTicker = ProgressTicker(this)
    val pollingRunnable = PollingRunnable(this)
    val mediaControlReceiver = MediaControlReceiver(this)


    companion object {
        // Returns without doing anything when contentId is null. Host creation runs only when
        // castPlayer is null; later calls reuse the host and only swap the source and cast
        // routing.
        fun loadContent(controller: PlayerController, settings: DravizoSettings) {
            val cid = controller.contentId ?: return
            val host = controller.castPlayer ?: CastPlayerController().also { newHost ->
                newHost.owner = controller
                val context = controller.context
                val licenceKey = controller.license?.licenceKey ?: ""
                val primaryColorRes = controller.primaryColorRes
                val secondaryColorRes = controller.secondaryColorRes
                val tertiaryColorRes = controller.tertiaryColorRes
                val loop = controller.loop
                val keepScreenOn = controller.keepScreenOn
                val config = THEOplayerConfig.Builder().apply { license(licenceKey) }.build()
                val view = THEOplayerView(context, config)
                // The player's cast integration is added with the strategy disabled. Sending to a
                // device happens only through castMedia below.
                val castConfiguration = CastConfiguration.Builder().apply { castStrategy(CastStrategy.DISABLED) }.build()
                view.player.addIntegration(CastIntegrationFactory.createCastIntegration(view, castConfiguration))
                newHost.theoPlayerView = view
                view.fullScreenManager.setFullScreenOrientationCoupled(false)
                // A UI controller is built only when the host has none yet.
                if (newHost.uiController == null) {
                    newHost.uiController = PlayerContainer(context, loop, keepScreenOn, newHost)
                }
                val composeView = ComposeView(context)
                newHost.composeView = composeView
                // Disposes the composition when the view tree's lifecycle is destroyed.
                composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                composeView.setContent {
                    PlayerViewContent(newHost, loop, primaryColorRes, secondaryColorRes, tertiaryColorRes, context)()
                }
                // The listener receives the compose view so it can place it in its layout.
                controller.viewListener?.onViewCreated(newHost.composeView)
            }
            val hls = settings.assets.hls
            val isLive = controller.isLive
            val title = settings.title
            val thumbnail = settings.assets.thumbnail
            val autoPlay = controller.autoPlay
            // The controller hears the player's events and forwards each to playerEventListener.
            val listener: PlayerEventListener = controller
            // castPlayer must hold a CastPlayerController here, because the cast throws for any
            // other PlayerHost.
            val castHost = host as CastPlayerController

            castHost.contentId = cid
            castHost.isLive = isLive
            castHost.hlsUrl = hls
            castHost.title = title
            castHost.thumbnail = thumbnail
            // New content starts as not playing on the host.
            castHost.isPlaying = false
            val typedSource = TypedSource.Builder(hls).type(SourceType.HLS)
            val metadata = ChromecastMetadataDescription.Builder().title(title).images(thumbnail ?: "")
            val source = typedSource.build()
            val description = SourceDescription.Builder(source)
                .poster(thumbnail ?: "")
                .metadata(metadata.build())
                .build()
            // Only a new host gets the listeners, so repeated loads never register them twice.
            if (controller.castPlayer == null) {
                castHost.player.addEventListener(PlayerEventTypes.PLAY, PlayEventListener(castHost, listener))
                castHost.player.addEventListener(PlayerEventTypes.PAUSE, PauseEventListener(castHost, listener))
                castHost.player.addEventListener(PlayerEventTypes.PLAYING, PlayingEventListener(castHost, listener))
                castHost.player.addEventListener(PlayerEventTypes.WAITING, WaitingEventListener(castHost, listener))
                castHost.player.addEventListener(PlayerEventTypes.ENDED, EndedEventListener(castHost, listener))
                castHost.player.addEventListener(PlayerEventTypes.DURATIONCHANGE, DurationChangeEventListener(listener))
                castHost.player.addEventListener(PlayerEventTypes.TIMEUPDATE, TimeUpdateEventListener(listener))
                castHost.player.addEventListener(PlayerEventTypes.ERROR, ErrorEventListener(castHost, listener))
            }

            // Player autoplay stays off, and the branches below decide whether to start playback.
            castHost.player.setAutoplay(false)
            castHost.player.source = description
            // Removing the session listener before adding it keeps a single registration across
            // repeated loads.
            CastContextHelper.getSharedCastContext()?.sessionManager?.removeSessionManagerListener(castHost.sessionListener, CastSession::class.java)
            CastContextHelper.getSharedCastContext()?.sessionManager?.addSessionManagerListener(castHost.sessionListener, CastSession::class.java)
            if (CastContextHelper.getSharedCastContext()?.castState == CastState.CONNECTED) {
                // Send the content to the cast device unless it already plays it
                if (!CastPlayerController.isSameContent(
                        CastContextHelper.getSharedCastContext()?.sessionManager?.currentCastSession,
                        cid,
                    )
                ) {
                    // Casting starts at position 0, and autoPlay decides whether the device starts
                    // playing.
                    castHost.castMedia(
                        cid,
                        hls,
                        title,
                        thumbnail,
                        autoPlay,
                        0L
                    )
                }
            } else {
                // VOD starts at 0. Live is set to positive infinity, which asks for the furthest
                // position the stream allows.
                val initialTime = if (!isLive) 0.0 else Double.POSITIVE_INFINITY
                castHost.player.currentTime = initialTime
                if (autoPlay) {
                    castHost.player.play()
                }
            }
            // Same remove-then-add pattern as the session listener, so the host is registered
            // once.
            CastContextHelper.getSharedCastContext()?.removeCastStateListener(castHost)
            CastContextHelper.getSharedCastContext()?.addCastStateListener(castHost)
            // Stored only at the end, so the castPlayer == null check above still saw null while
            // building a new host.
            controller.castPlayer = host
        }

        // startTimeSec is an epoch time in seconds. A start 90 seconds from now gives diff = 90000
        // ms, and the timer then ticks about 90 times.
        fun startCountdown(startTimeSec: Long, controller: PlayerController) {
            // Cancelling the previous timer first keeps two countdowns from both writing
            // countDownMessage.
            controller.countdownTimer?.cancel()

            val currentCalendar = Calendar.getInstance().apply {
                timeZone = TimeZone.getTimeZone("GMT-03:00")
            }

            val endCalendar = Calendar.getInstance().apply {
                timeZone = TimeZone.getTimeZone("GMT-03:00")
                timeInMillis = startTimeSec * 1000
            }
            val currentTime = currentCalendar.timeInMillis
            val endTime = endCalendar.timeInMillis
            val diff = endTime - currentTime

            // If the start has already passed, diff is zero or negative, and CountDownTimer.start
            // calls onFinish right away, which clears the message.
            controller.countdownTimer = PlaybackCountdownTimer(diff, controller)
            controller.countdownTimer?.start()
        }
    }

    /**
     * Starts from a fresh view state with only isLoading set, which drops earlier errors and
     * countdown messages.
     */
    fun reset() {
        updateState(DravizoPlayerViewState().copy(isLoading = true))

        if (isLive) {
            mainHandler.post(pollingTicker)
        } else {
            val id = contentId ?: return
            // runBlocking holds the calling thread until the load job's run returns. For VOD with
            // a null contentId, only the state reset happens.
            runBlocking {
                LaunchLoadJobCoroutine(this@PlayerController, id).run()
            }
        }
    }

    /**
     * Must be the only writer of viewState, so the stored state and what viewListener received
     * stay the same.
     */
    internal fun updateState(state: DravizoPlayerViewState) {
        viewState = state
        viewListener?.onViewStateChanged(state)
    }

    /**
     * Updates internal playback fields first and then always forwards the event, so
     * playerEventListener sees the updated duration and time values.
     */
    override fun onEvent(event: DravizoPlayerEvent) {
        Log.d("DravizoPlayerViewAdapter", event.toString())
        when (event) {
            is DravizoPlayerEvent.Waiting -> {
                isPlaying = false
                // Restarting the wait count and removing any pending pollingRunnable before
                // posting keeps exactly one runnable queued per wait.
                waitingCount = 0
                waitingHandler.removeCallbacks(pollingRunnable)
                waitingHandler.post(pollingRunnable)
            }
            is DravizoPlayerEvent.Playing -> {
                // RemoteAction and PictureInPictureParams need API 26, hence the version check.
                // While playing, the window offers a pause action.
                if (pipEnabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    sendPipAction(isPlaying = true)
                }
                isPlaying = true
            }
            is DravizoPlayerEvent.Pause -> {
                // After a pause, the window switches back to a play action.
                if (pipEnabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    sendPipAction(isPlaying = false)
                }
            }
            is DravizoPlayerEvent.DurationUpdate -> durationSec = event.duration
            is DravizoPlayerEvent.TimeUpdate -> currentTimeSec = event.currentTime
            is DravizoPlayerEvent.Error -> {
                // An error ends loading and exposes the message and whether retry is offered.
                updateState(viewState.copy(
                    errorMessage = event.message,
                    retryAvailable = event.retryAvailable,
                    isLoading = false
                ))
            }
            else -> {}
        }
        playerEventListener?.onEvent(event)
    }

    /**
     * isPlaying true yields request code 2, control type 2, the pause icon and the label "Pause";
     * false yields 1, 1, the play icon and "Play". The different request codes keep the two
     * PendingIntents separate. Nothing is applied when no PiP activity has been recorded.
     */
    fun sendPipAction(isPlaying: Boolean) {
        val actions = mutableListOf<RemoteAction>()
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            if (isPlaying) 2
            else 1,
            Intent("media_control").putExtra(
                "control_type",
                if (isPlaying) 2
                else 1
            ),
            PendingIntent.FLAG_IMMUTABLE,
        )
        val icon = if (isPlaying) {
            Icon.createWithResource(context, R.drawable.ic_pause)
        } else Icon.createWithResource(context, R.drawable.ic_play)
        val actionName = if (isPlaying) "Pause" else "Play"
        actions.add(RemoteAction(icon, actionName, actionName, pendingIntent))
        PictureInPictureParams.Builder()
            .setActions(actions)
            .build()
            .let { pipActivity?.setPictureInPictureParams(it) }
    }


    /**
     * Null until content has been loaded, so play, pause, stop, mute, seek and lifecycle calls do
     * nothing before then.
     */
    private val host get() = castPlayer as CastPlayerController?

    fun registerPlayerListener(listener: PlayerEventListener) {
        // Keeps a single listener; a new registration replaces the previous one.
        playerEventListener = listener
    }

    fun registerFullScreenListener(listener: PlaybackCallbacks) {
        fullScreenListener = listener
    }

    // Loads VOD or polls live status; analytics run while content is loaded.
    fun load(id: String, isLiveContent: Boolean, autoPlay: Boolean) {
        contentId = id
        isLive = isLiveContent
        this.autoPlay = autoPlay
        // Clears the earlier content's settings.
        settings = null
        // The earlier content's live polling and countdown stop; reset polls again for live content.
        mainHandler.removeCallbacks(pollingTicker)
        fetchJob?.cancel()
        countdownTimer?.cancel()
        // reset runs after the cancellations, so its fresh pollingTicker post for live content is
        // not removed.
        reset()
        // Removing before posting keeps a single progressTicker queued across repeated loads.
        mainHandler.removeCallbacks(progressTicker)
        mainHandler.post(progressTicker)
    }

    // Retry: loads the current content again.
    fun loadContent() = reset()

    fun play() {
        host?.player?.play()
    }

    fun pause() {
        host?.player?.pause()
    }

    fun stop() {
        host?.player?.stop()
    }

    fun setMuted(muted: Boolean) {
        host?.player?.isMuted = muted
    }

    /**
     * The JVM name avoids a clash with the setter generated for the autoPlay property.
     */
    @JvmName("changeAutoPlay")
    fun setAutoPlay(autoPlay: Boolean) {
        this.autoPlay = autoPlay
    }

    fun seekTo(position: Double) {
        host?.player?.currentTime = position
    }

    /**
     * Holds the last DurationUpdate value, or 0.0 before any arrives.
     */
    val duration: Double
        get() = durationSec

    val currentTime: Double
        get() = currentTimeSec

    fun onResume() {
        host?.theoPlayerView?.onResume()
    }

    fun onPause() {
        host?.theoPlayerView?.onPause()
    }

    /**
     * Stops all scheduled work and jobs before destroying the player view. castPlayer stays set,
     * so isDestroyed then reports the view's own state.
     */
    fun onDestroy() {
        mainHandler.removeCallbacks(pollingTicker)
        mainHandler.removeCallbacks(progressTicker)
        waitingHandler.removeCallbacks(pollingRunnable)
        countdownTimer?.cancel()
        fetchJob?.cancel()
        pendingJob?.cancel()
        host?.uiController?.disable()
        host?.theoPlayerView?.onDestroy()
    }

    // In picture-in-picture the window gets a play or pause action, whose broadcasts the receiver hears.
    fun onPictureInPictureModeChanged(activity: Activity, isInPictureInPictureMode: Boolean) {
        if (isInPictureInPictureMode && !pipEnabled) {
            // The receiver is not exported, so only broadcasts from this app reach it.
            ContextCompat.registerReceiver(activity, mediaControlReceiver, IntentFilter("media_control"), ContextCompat.RECEIVER_NOT_EXPORTED)
        } else if (!isInPictureInPictureMode && pipEnabled) {
            activity.unregisterReceiver(mediaControlReceiver)
        }
        pipEnabled = isInPictureInPictureMode
        pipActivity = activity
        // A host that is not paused gets the pause action. A paused host or a missing one gets the
        // play action.
        if (isInPictureInPictureMode) sendPipAction(isPlaying = host?.player?.isPaused == false)
    }

    fun isDestroyed(): Boolean {
        // Reports destroyed when no host has ever been built.
        val host = castPlayer ?: return true
        return (host as CastPlayerController).theoPlayerView.isDestroyed
    }
}
