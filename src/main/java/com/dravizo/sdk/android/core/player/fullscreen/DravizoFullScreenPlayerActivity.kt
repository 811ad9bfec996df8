package com.dravizo.sdk.android.core.player.fullscreen

import android.app.Activity
import android.content.Context
import android.content.Intent

/**
 * A convenience launcher for [FullScreenPlayerActivity].
 *
 * Use [DravizoFullScreenPlayerActivity.Builder] to configure optional UI customizations (such as thumb color and back button icon),
 * then call [show] to start the activity.
 */
class DravizoFullScreenPlayerActivity(
    private val contentId: String,
    private val isLiveContent: Boolean,
    private val autoPlay: Boolean,
    private val thumbColorResId: Int?,
    private val activeTrackColorResId: Int?,
    private val inactiveTrackColorResId: Int?,
    private val backButtonDrawable: Int?,
) {

    /**
     * This copies the builder's current values. Changing the builder after build() does not affect
     * an instance that was already built.
     */
    private constructor(builder: Builder) : this(
        builder.contentId,
        builder.isLiveContent,
        builder.autoPlay,
        builder.thumbColorResId,
        builder.activeTrackColorResId,
        builder.inactiveTrackColorResId,
        builder.backButtonDrawable,
    )


    /**
     * Builder to construct a [DravizoFullScreenPlayerActivity].
     *
     * @property contentId Identifier of the content to play.
     * @property isLiveContent Indicates whether the content is live or VOD.
     * @property autoPlay If true, playback starts automatically when the activity opens.
     */
    class Builder(
        val contentId: String,
        val isLiveContent: Boolean,
        val autoPlay: Boolean,
    ) {

        // Null means no custom color is passed, and it is sent as a null extra.
        var thumbColorResId: Int? = null
        var activeTrackColorResId: Int? = null
        var inactiveTrackColorResId: Int? = null

        var backButtonDrawable: Int? = null

        /**
         * Sets the thumb and track colors of the timeline.
         */
        fun thumbStyle(thumbColorResId: Int?, activeTrackColorResId: Int?, inactiveTrackColorResId: Int?) = apply {
            // Each argument overwrites its field, even when null, so passing null clears a color
            // set earlier.
            this.thumbColorResId = thumbColorResId
            this.activeTrackColorResId = activeTrackColorResId
            this.inactiveTrackColorResId = inactiveTrackColorResId
        }


        /**
         * Sets the icon used for the back button inside the full-screen player.
         *
         * @param backButtonDrawable Drawable resource ID for the icon to display on the back button.
         */
        fun backButtonDrawable(backButtonDrawable: Int) = apply {
            this.backButtonDrawable = backButtonDrawable
        }

        /**
         * Builds the configured [DravizoFullScreenPlayerActivity].
         *
         * @return A configured [DravizoFullScreenPlayerActivity] instance.
         */
        fun build() = DravizoFullScreenPlayerActivity(this)

    }

    /**
     * Launches the [FullScreenPlayerActivity] with the configured options.
     */
    fun show(context: Context) {
        val intent = Intent(context, FullScreenPlayerActivity::class.java).apply {
            // These key strings must match the ones FullScreenPlayerActivity reads. Renaming one
            // on a single side silently drops that option.
            putExtra("content_id_key", contentId)
            putExtra("live_content_key", isLiveContent)
            putExtra("auto_play_key", autoPlay)

            // These values are Int?, so Kotlin resolves putExtra to the Serializable overload; a
            // null is stored as a null extra, not left out. The reader therefore has to handle a
            // present key with no value.
            putExtra("thumb_color_key", thumbColorResId)
            putExtra("active_track_color_key", activeTrackColorResId)
            putExtra("inactive_track_color_key", inactiveTrackColorResId)

            putExtra("back_button_key", backButtonDrawable)
        }
        // If the context is not an Activity, Android requires FLAG_ACTIVITY_NEW_TASK, and
        // startActivity throws without it.
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

}
