package com.dravizo.sdk.android.core.player.fullscreen

import android.app.PictureInPictureParams
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageButton
import androidx.activity.ComponentActivity
import com.dravizo.BackPressedCallback
import com.dravizo.sdk.android.R
import com.dravizo.sdk.android.core.player.view.DravizoPlayerView

/**
 * Plays one content full screen, as [DravizoFullScreenPlayerActivity.show] configures it.
 */
class FullScreenPlayerActivity : ComponentActivity() {
    lateinit var playerView: DravizoPlayerView
        private set

    @JvmField
    var exitedPictureInPicture = false

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A present colour or drawable key may hold null: no custom value.
        playerView = DravizoPlayerView(
            this,
            thumbColorResId = intent.getSerializableExtra("thumb_color_key") as Int?,
            activeTrackColorResId = intent.getSerializableExtra("active_track_color_key") as Int?,
            inactiveTrackColorResId = intent.getSerializableExtra("inactive_track_color_key") as Int?,
            isFullScreen = true,
        )
        val backButton = ImageButton(this).apply {
            setImageResource(intent.getSerializableExtra("back_button_key") as Int? ?: R.drawable.ic_back)
            setBackgroundColor(Color.TRANSPARENT)
            setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        }
        setContentView(FrameLayout(this).apply {
            addView(playerView)
            addView(backButton, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.START or Gravity.TOP))
        })
        onBackPressedDispatcher.addCallback(this, BackPressedCallback(this))
        playerView.load(
            intent.getStringExtra("content_id_key") ?: "",
            intent.getBooleanExtra("live_content_key", false),
            intent.getBooleanExtra("auto_play_key", false),
        )
    }

    // Leaving the app keeps the content playing in picture-in-picture.
    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        enterPictureInPictureMode(PictureInPictureParams.Builder().build())
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        playerView.onPictureInPictureModeChanged(this, isInPictureInPictureMode)
        if (!isInPictureInPictureMode) exitedPictureInPicture = true
    }

    override fun onResume() {
        super.onResume()
        playerView.onResume()
    }

    override fun onPause() {
        super.onPause()
        playerView.onPause()
    }

    override fun onDestroy() {
        playerView.onDestroy()
        super.onDestroy()
    }
}
