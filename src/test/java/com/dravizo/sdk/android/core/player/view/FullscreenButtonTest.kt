/*
 * Checks the Compose fullscreen button of DravizoPlayerView. Clicking the node labelled "Enter
 * fullscreen" must show the controller's full-screen dialog. Clicking "Exit fullscreen" must clear
 * fullScreenDialog and put the Compose view back in player_container. The registered
 * PlaybackCallbacks must hear enter and then exit, once each.
 */
package com.dravizo.sdk.android.core.player.view

import android.view.View
import androidx.activity.ComponentActivity
import com.dravizo.CastPlayerController
import com.dravizo.PlaybackCallbacks
import com.dravizo.clickComposeNode
import com.dravizo.sdk.android.R
import com.dravizo.sdk.android.core.DravizoSDK
import com.dravizo.startApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

// Its own class: Compose under Robolectric recomposes only in a JVM's first test, and each class gets a JVM.
@RunWith(RobolectricTestRunner::class)
class FullscreenButtonTest {
    @Test
    fun fullscreenButtonEntersAndLeavesFullScreen() {
        val server = startApi()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        DravizoSDK.initialize(activity, "demo-key")
        val view = DravizoPlayerView(activity)
        activity.setContentView(view)
        val heard = mutableListOf<String>()
        view.registerFullScreenListener(object : PlaybackCallbacks {
            override fun onEnterFullScreen() { heard.add("enter") }
            override fun onExitFullScreen() { heard.add("exit") }
        })
        view.load("vod-1", false, true)
        val host = view.adapter.castPlayer as CastPlayerController
        // The node is found by its label text, so changing that label breaks this test.
        clickComposeNode(host.composeView, "Enter fullscreen")
        assertTrue(host.fullScreenDialog!!.isShowing)
        clickComposeNode(host.composeView, "Exit fullscreen")
        assertNull(host.fullScreenDialog)
        // The Compose view that moved into the dialog must be reattached to the inline
        // player_container.
        assertEquals(view.findViewById<View>(R.id.player_container), host.composeView.parent)
        assertEquals(listOf("enter", "exit"), heard)
        server.stop()
    }
}
