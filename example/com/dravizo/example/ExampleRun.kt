package com.dravizo.example

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.dravizo.CastPlayerController
import com.dravizo.sdk.android.R
import com.dravizo.sdk.android.core.player.fullscreen.FullScreenPlayerActivity
import com.dravizo.sdk.android.core.player.view.DravizoPlayerView
import com.dravizo.startApi
import com.theoplayer.android.api.source.metadata.ChromecastMetadataDescription
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Runs the example app under Robolectric against the API stand-in and prints what its screen shows.
 * Properties: example.data, example.key, example.content, example.live, example.fullscreen (see README).
 */
@RunWith(RobolectricTestRunner::class)
class ExampleRun {
    @Test
    fun run() {
        val server = startApi(data = System.getProperty("example.data", "stubs/data/api.json"))
        val intent = Intent(RuntimeEnvironment.getApplication(), ExampleActivity::class.java)
            .putExtra("key", System.getProperty("example.key", "demo-key"))
            .putExtra("content", System.getProperty("example.content", "vod-1"))
            .putExtra("live", System.getProperty("example.live", "false").toBoolean())
            .putExtra("fullscreen", System.getProperty("example.fullscreen", "false").toBoolean())
        val app = Robolectric.buildActivity(ExampleActivity::class.java, intent).setup().get()
        // Robolectric starts no activity by itself: the host opens the one the app asked for.
        val view = app.playerView ?: shadowOf(app).nextStartedActivity.let {
            Robolectric.buildActivity(FullScreenPlayerActivity::class.java, it).setup().get().playerView
        }
        // Let status polls, loads and an analytics tick happen (the clock of the looper is simulated).
        repeat(3) {
            repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        }
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
        print(view, app.events.map { it.toString() }, server.posts())
        server.stop()
    }

    private fun print(view: DravizoPlayerView, events: List<String>, posts: List<apistub.ApiStubServer.Post>) {
        fun shown(id: Int) = if (view.findViewById<View>(id)!!.visibility == View.VISIBLE) "shown" else "hidden"
        fun text(id: Int) = "\"${view.findViewById<TextView>(id)!!.text}\""
        val state = view.adapter.viewState
        val source = (view.adapter.castPlayer as CastPlayerController?)?.player?.source
        println("== example screen ==")
        println("loading: ${shown(R.id.loading_view)}")
        println("error: ${shown(R.id.error_view)}" + if (shown(R.id.error_view) == "shown") " ${text(R.id.error_title)}, retry ${shown(R.id.error_retry)}" else "")
        println("background image: ${shown(R.id.background_view)} ${state.imageUrl ?: ""}")
        println("countdown: ${shown(R.id.count_down_view)} ${text(R.id.count_down_label)}")
        println("casting: ${shown(R.id.casting_view)} ${text(R.id.casting_view)}")
        println("player source: ${source?.sources?.get(0)?.src}")
        println("player title: ${(source?.metadata as ChromecastMetadataDescription?)?.title}")
        println("events heard: $events")
        println("analytics posts recorded: ${posts.size}")
        posts.forEach { post ->
            val data = post.body().getAsJsonArray("eventos")[0].asJsonObject.getAsJsonObject("dados")
            println("  #${data["sequencia"]} ssid=${post.sessionId()} device=${data["usuario_id"]} paused=${data["player_pausado"]} src=${data["video_src"]}")
        }
    }
}
