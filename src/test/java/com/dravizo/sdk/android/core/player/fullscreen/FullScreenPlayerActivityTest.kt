/*
 * Follows the full-screen player from its builder to the running activity. show() must start
 * FullScreenPlayerActivity, which Robolectric then builds from the recorded intent. Its player
 * view must carry the builder's thumb colours, be in full-screen mode and be playing vod-1. Back
 * must finish the activity, and showing from an application context must set
 * FLAG_ACTIVITY_NEW_TASK.
 */
package com.dravizo.sdk.android.core.player.fullscreen

import android.content.Intent
import androidx.activity.ComponentActivity
import com.dravizo.CastPlayerController
import com.dravizo.sdk.android.R
import com.dravizo.sdk.android.core.DravizoSDK
import com.dravizo.startApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FullScreenPlayerActivityTest {
    @Test
    fun showStartsThePlayerActivityWhichPlaysAndGoesBack() {
        val server = startApi()
        val app = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        DravizoSDK.initialize(app, "demo-key")
        // The third argument true is what leaves the player playing below; in
        // DravizoPlayerViewTest, a load with false starts paused.
        DravizoFullScreenPlayerActivity.Builder("vod-1", false, true)
            .thumbStyle(android.R.color.white, null, android.R.color.black)
            .backButtonDrawable(R.drawable.ic_play)
            .build()
            .show(app)
        // Robolectric records the start request instead of launching it, so the activity has to be
        // built from this intent by hand.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(FullScreenPlayerActivity::class.java.name, intent.component!!.className)

        // Building the activity from the recorded intent is what passes the builder's options to
        // it.
        val controller = Robolectric.buildActivity(FullScreenPlayerActivity::class.java, intent).setup()
        val activity = controller.get()
        val adapter = activity.playerView.adapter
        assertEquals(android.R.color.white, adapter.primaryColorRes)
        assertEquals(-1, adapter.secondaryColorRes)
        assertEquals(android.R.color.black, adapter.tertiaryColorRes)
        assertTrue(adapter.isFullScreen)
        val host = adapter.castPlayer as CastPlayerController
        assertEquals("https://media.streamkit.example/vod/vod-1/master.m3u8", host.player.source.sources[0].src)
        assertFalse(host.player.isPaused)

        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)

        // From a context that is not an activity it opens in a new task
        DravizoFullScreenPlayerActivity.Builder("vod-1", false, true).build().show(app.applicationContext)
        val fromApp = shadowOf(app.application).nextStartedActivity
        // Only the NEW_TASK bit is compared, so other flags on the intent do not affect the
        // result.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, fromApp.flags and Intent.FLAG_ACTIVITY_NEW_TASK)
        server.stop()
    }
}
