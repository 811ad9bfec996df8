/*
 * A FrameLayout that hosts a media player: it inflates its own loading, error, background, casting
 * and countdown overlays and forwards every playback and lifecycle call to the PlayerController
 * held in `adapter`. The controller reports back through two anonymous callbacks set in init. The
 * first hands over the player's rendering view and each new view state, which repaints the
 * overlays. The second reports casting changes, which update the casting overlay and are then
 * relayed to a listener the host may register. The host activity is expected to forward onResume,
 * onPause, onDestroy and picture-in-picture changes here.
 */
package com.dravizo.sdk.android.core.player.view

import android.app.Activity
import android.content.Context
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.dravizo.ControlsListener
import com.dravizo.GlobalLayoutListener
import com.dravizo.PlaybackCallbacks
import com.dravizo.PlayerCallbacks
import com.dravizo.PlayerController
import com.dravizo.PlayerEventListener
import com.dravizo.DravizoPlayerViewBinding
import com.dravizo.ViewHolder
import com.dravizo.sdk.android.R
import com.dravizo.sdk.android.core.player.entities.DravizoPlayerViewState
import com.squareup.picasso.Picasso

class DravizoPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    thumbColorResId: Int? = null,
    activeTrackColorResId: Int? = null,
    inactiveTrackColorResId: Int? = null,
    isFullScreen: Boolean = false,
    isFullScreenOrientationCoupled: Boolean = true
) : FrameLayout(context, attrs, defStyleAttr) {

    private lateinit var binding: DravizoPlayerViewBinding

    /**
     * All public commands below delegate to this controller, and it drives the view through the
     * listeners assigned in init.
     */
    @JvmField internal val adapter = PlayerController(context)

    // Lifecycle listeners

    private var playerView: View? = null

    /**
     * Bridges controller callbacks to this view's own handlers so the overlay logic lives in one
     * place.
     */
    private val dravizoPlayerViewListener = object : PlayerCallbacks {

        override fun onViewCreated(view: View) {
            this@DravizoPlayerView.onViewCreated(view)
        }

        override fun onViewStateChanged(
            dravizoPlayerViewState: DravizoPlayerViewState
        ) {
            this@DravizoPlayerView.onViewStateChanged(dravizoPlayerViewState)
        }
    }

    private var externalCastListener: ViewHolder? = null

    /**
     * Updates the casting overlay first, then relays the same values to the host's listener, if
     * one is registered.
     */
    private val dravizoPlayerCastListener: ViewHolder = object : ViewHolder {

        override fun onDravizoPlayerMediaCastChanged(
            isCasting: Boolean,
            castName: String?
        ) {
            this@DravizoPlayerView.onMediaCastChanged(
                isCasting,
                castName
            )
            externalCastListener?.onDravizoPlayerMediaCastChanged(
                isCasting,
                castName
            )
        }
    }

    private var dravizoPictureInPictureParamsListener: ControlsListener? = null

    // Lifecycle

    init {
        // Inflated with attachToRoot false and then added explicitly, so binding.root becomes this
        // layout's only initial child.
        DravizoPlayerViewBinding.inflate(
            LayoutInflater.from(context),
            this,
            false
        ).also { viewBinding ->
            binding = viewBinding
            addView(binding.root)
        }

        context.obtainStyledAttributes(
            attrs,
            R.styleable.DravizoPlayerView,
        ).also { array ->

            val styledThumbColor = array.getResourceId(
                R.styleable.DravizoPlayerView_playerThumbColor,
                -1
            )
            // A missing attribute yields -1 as the resource id.
            val styledActiveTrackColor = array.getResourceId(
                R.styleable.DravizoPlayerView_playerActiveTrackColor,
                -1
            )
            val styledInactiveTrackColor = array.getResourceId(
                R.styleable.DravizoPlayerView_playerInactiveTrackColor,
                -1
            )

            // Only the ints were copied out, so recycling the array here is done before the values
            // are used.
            array.recycle()

            // The constructor argument wins over XML. If thumbColorResId is null and the attribute
            // is absent, the controller receives -1.
            adapter.primaryColorRes = thumbColorResId ?: styledThumbColor
            adapter.secondaryColorRes = activeTrackColorResId ?: styledActiveTrackColor
            adapter.tertiaryColorRes = inactiveTrackColorResId ?: styledInactiveTrackColor
            adapter.isFullScreen = isFullScreen

            adapter.isFullScreenOrientationCoupled = isFullScreenOrientationCoupled

        }

        // After these assignments the controller can call back into onViewCreated,
        // onViewStateChanged and onMediaCastChanged.
        adapter.viewListener = dravizoPlayerViewListener
        adapter.castListener = dravizoPlayerCastListener

        SpannableString(context.getString(R.string.dravizo_try_again)).apply {
            // The span covers the whole string, from 0 to length, so the entire retry text is
            // underlined.
            setSpan(UnderlineSpan(), 0, length, 0)
        }.also {
            binding.errorView.subtitleView.text = it
        }

        // addOnGlobalLayoutListener throws IllegalStateException on an observer that is no longer
        // alive, hence the isAlive check.
        viewTreeObserver.takeIf { it.isAlive }?.addOnGlobalLayoutListener(
            GlobalLayoutListener(this@DravizoPlayerView)
        )
    }

    // Owned callbacks

    internal fun onViewCreated(view: View) {
        // Only the first reported view is attached. It goes in at index 0, below any other
        // children of the container, and fills it.
        if (playerView == null) {
            playerView = view
            binding.playerContainer.addView(
                view,
                0,
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            )
        }
    }

    /**
     * Each state change refreshes the loading, error, background and countdown overlays in that
     * order, so the overlays always match the latest state.
     */
    internal fun onViewStateChanged(dravizoPlayerViewState: DravizoPlayerViewState) {
        binding.apply {

            updateLoadingView(dravizoPlayerViewState.isLoading)
            updateErrorView(
                dravizoPlayerViewState.errorMessage,
                dravizoPlayerViewState.retryAvailable,
            )
            updateBackgroundImage(
                dravizoPlayerViewState.showImage,
                dravizoPlayerViewState.imageUrl
            )
            updateCountDown(dravizoPlayerViewState.countDownMessage)
        }
    }

    internal fun onMediaCastChanged(
        isCasting: Boolean,
        castName: String?
    ) {
        binding.apply {
            if (isCasting) {
                // With castName null the subtitle becomes the "playing in" text followed by a
                // trailing space.
                castingView.subtitle.text = "%s %s".format(
                    context.getString(R.string.dravizo_playing_in),
                    castName ?: ""
                )
                // Only the title's visibility changes here. The subtitle keeps its last text when
                // casting stops.
                castingView.title.visibility = View.VISIBLE
            } else {
                castingView.title.visibility = View.GONE
            }
        }
    }

    // Public Methods

    fun registerPlayerListener(listener: PlayerEventListener) {
        adapter.registerPlayerListener(listener)
    }

    fun registerFullScreenListener(listener: PlaybackCallbacks) {
        adapter.registerFullScreenListener(listener)
    }

    fun registerCastListener(listener: ViewHolder) {
        // Only one external cast listener is kept, and a second call replaces the first.
        externalCastListener = listener
    }

    // Handler for resume method
    fun onResume() {
        adapter.onResume()
    }

    // Handler for pause method
    fun onPause() {
        adapter.onPause()
    }

    // Handler for destroy method
    fun onDestroy() {
        adapter.onDestroy()
        // Cleared so that a view reported after destruction passes the null check in
        // onViewCreated.
        playerView = null
    }

    fun load(id: String, isLiveContent: Boolean, autoPlay: Boolean) {
        adapter.load(id, isLiveContent, autoPlay)
    }

    fun play() {
        adapter.play()
    }

    fun pause() {
        adapter.pause()
    }

    fun stop() {
        adapter.stop()
    }

    fun isDestroyed(): Boolean = adapter.isDestroyed()

    val duration: Double
        get() = adapter.duration

    val currentTime: Double
        get() = adapter.currentTime

    fun setMuted(muted: Boolean) {
        adapter.setMuted(muted)
    }

    fun setAutoPlay(autoPlay: Boolean) {
        adapter.setAutoPlay(autoPlay)
    }

    fun seekTo(position: Double) {
        adapter.seekTo(position)
    }

    // Handler for picture-in-picture mode changes
    fun onPictureInPictureModeChanged(activity: Activity, isInPictureInPictureMode: Boolean) {
        adapter.onPictureInPictureModeChanged(
            activity,
            isInPictureInPictureMode
        )
    }

    // Loading

    private fun updateLoadingView(visible: Boolean) {
        if (visible) {
            showLoading()
        } else {
            hideLoading()
        }
    }

    private fun showLoading() {
        binding.loadingView.root.apply {
            visibility = View.VISIBLE
        }
    }

    private fun hideLoading() {
        binding.loadingView.root.apply {
            visibility = View.GONE
        }
    }

    // Error

    private fun updateErrorView(error: String?, retryAvailable: Boolean) {
        // Only null hides the error view. An empty message still shows it, with the generic error
        // text as the title.
        if (error != null) {
            showError(error, retryAvailable)
        } else {
            hideError()
        }
    }

    private fun showError(message: String, retryAvailable: Boolean) {
        binding.errorView.titleView.text =
            message.ifEmpty { context.getText(R.string.dravizo_generic_player_error) }

        // The retry subtitle and the click handler are set together, so a tap reloads through
        // adapter.loadContent only when retry is offered.
        if (retryAvailable) {
            binding.errorView.subtitleView.visibility = View.VISIBLE
            binding.errorView.root.setOnClickListener {
                adapter.loadContent()
            }
        } else {
            binding.errorView.subtitleView.visibility = View.GONE
            // Removing the listener stops taps on the error view from triggering a reload left
            // over from an earlier retryable error.
            binding.errorView.root.setOnClickListener(null)
        }

        binding.errorView.root.visibility = View.VISIBLE
    }

    private fun hideError() {
        binding.errorView.root.visibility = View.GONE
    }

    // Background Image

    private fun updateBackgroundImage(show: Boolean, src: String?) {
        // Clearing the bitmap first keeps the previous image from showing while Picasso loads the
        // new source.
        binding.backgroundView.badge.setImageBitmap(null)
        Picasso.get().load(src).into(binding.backgroundView.badge)

        // The flag controls only the icon. The badge image is loaded on every state change
        // regardless.
        binding.backgroundView.icon.visibility = if (show) View.VISIBLE else View.GONE
    }

    // Count Down

    private fun updateCountDown(countDown: String?) {
        binding.countDownView.label.text = countDown ?: ""
        // Both null and empty countdown text hide the countdown view. For example, "" sets the
        // label to empty and the visibility to GONE.
        binding.countDownView.root.visibility =
            if (countDown != null && countDown.isNotEmpty()) View.VISIBLE
            else View.GONE
    }

}
