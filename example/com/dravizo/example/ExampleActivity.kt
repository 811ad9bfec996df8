package com.dravizo.example

import android.os.Bundle
import androidx.activity.ComponentActivity
import com.dravizo.PlayerEventListener
import com.dravizo.sdk.android.core.DravizoSDK
import com.dravizo.sdk.android.core.player.entities.DravizoPlayerEvent
import com.dravizo.sdk.android.core.player.fullscreen.DravizoFullScreenPlayerActivity
import com.dravizo.sdk.android.core.player.view.DravizoPlayerView

/**
 * The example app's screen: starts the SDK with a key, then plays one content in its layout or full screen.
 */
class ExampleActivity : ComponentActivity() {
    var playerView: DravizoPlayerView? = null
    val events = mutableListOf<DravizoPlayerEvent>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DravizoSDK.initialize(this, intent.getStringExtra("key")!!)
        val id = intent.getStringExtra("content")!!
        val live = intent.getBooleanExtra("live", false)
        if (intent.getBooleanExtra("fullscreen", false)) {
            DravizoFullScreenPlayerActivity.Builder(id, live, true).build().show(this)
        } else {
            val view = DravizoPlayerView(this)
            setContentView(view)
            view.registerPlayerListener(PlayerEventListener { events.add(it) })
            view.load(id, live, true)
            playerView = view
        }
    }

    override fun onDestroy() {
        playerView?.onDestroy()
        super.onDestroy()
    }
}
