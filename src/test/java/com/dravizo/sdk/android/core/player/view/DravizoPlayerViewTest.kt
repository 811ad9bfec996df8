/*
 * Exercises DravizoPlayerView inside a PipActivity against an ApiStubServer. setUp starts the
 * server, initializes the SDK with a new activity, makes the view that activity's content and
 * records every event the listener receives; tearDown destroys the view and then stops the server.
 * Each test loads content ids whose server data picks a case: VOD, the live states, or an error.
 * It then checks the player behind adapter.castPlayer, the visibility of child views and the
 * recorded events. Asynchronous work is awaited with idleUntil or by advancing the main Looper's
 * clock, so timers fire without real waiting.
 */
package com.dravizo.sdk.android.core.player.view

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import apistub.ApiStubServer
import com.dravizo.CastPlayerController
import com.dravizo.PipActivity
import com.dravizo.PlayerEventListener
import com.dravizo.ServiceLocator
import com.dravizo.ViewHolder
import com.dravizo.idleUntil
import com.dravizo.sdk.android.R
import com.dravizo.sdk.android.core.DravizoSDK
import com.dravizo.sdk.android.core.player.entities.DravizoPlayerEvent
import com.dravizo.startApi
import com.google.android.gms.cast.CastDevice
import com.google.android.gms.cast.MediaLoadRequestData
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.theoplayer.android.api.source.metadata.ChromecastMetadataDescription
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.mockito.ArgumentCaptor
import org.mockito.Mockito.mock
import org.mockito.Mockito.verify
import org.mockito.Mockito.`when`
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DravizoPlayerViewTest {
    private lateinit var server: ApiStubServer
    private lateinit var activity: PipActivity
    private lateinit var view: DravizoPlayerView
    /**
     * JUnit creates a new instance of the class for each test, so every test starts with an empty
     * list.
     */
    private val events = mutableListOf<DravizoPlayerEvent>()

    /**
     * A getter, not a stored value, because castPlayer can still be null until a live stream
     * starts, as the live test waits for.
     */
    private val host get() = view.adapter.castPlayer as CastPlayerController
    /**
     * Both helpers throw if the id is missing from the view's hierarchy, so a renamed layout id
     * fails loudly.
     */
    private fun text(id: Int) = view.findViewById<TextView>(id)!!
    private fun shown(id: Int) = view.findViewById<View>(id)!!.visibility == View.VISIBLE

    @Before
    fun setUp() {
        server = startApi()
        // activity() both builds the PipActivity and stores it in the field, so the view below is
        // created in the same activity the SDK was initialized with.
        DravizoSDK.initialize(activity(), "demo-key")
        view = DravizoPlayerView(activity)
        activity.setContentView(view)
        view.registerPlayerListener(PlayerEventListener { events.add(it) })
    }

    private fun activity() = Robolectric.buildActivity(PipActivity::class.java).setup().get().also { activity = it }

    @After
    fun tearDown() {
        view.onDestroy()
        server.stop()
    }

    @Test
    fun viewFromXmlTakesTrackColoursAndConstructorOverridesThem() {
        // Only the thumb and inactive-track attributes are set; nothing feeds the secondary
        // colour, which stays -1.
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.playerThumbColor, "@android:color/white")
            .addAttribute(R.attr.playerInactiveTrackColor, "@android:color/black")
            .build()
        val fromXml = DravizoPlayerView(activity, attrs)
        assertEquals(android.R.color.white, fromXml.adapter.primaryColorRes)
        assertEquals(-1, fromXml.adapter.secondaryColorRes)
        assertEquals(android.R.color.black, fromXml.adapter.tertiaryColorRes)
        // The colour passed as the fourth constructor argument wins over the XML thumb colour:
        // darker_gray replaces white.
        assertEquals(android.R.color.darker_gray, DravizoPlayerView(activity, attrs, 0, android.R.color.darker_gray).adapter.primaryColorRes)
    }

    @Test
    fun vodLoadSetsSourceAndPlaysWithEvents() {
        // In these tests the second argument is false for VOD ids and true for live ones, and the
        // third argument decides whether playback starts.
        view.load("vod-1", false, true)
        val source = host.player.source
        assertEquals("https://media.streamkit.example/vod/vod-1/master.m3u8", source.sources[0].src)
        assertEquals("Demo VOD", (source.metadata as ChromecastMetadataDescription).title)
        assertEquals("https://media.streamkit.example/vod/vod-1/poster.jpg", source.poster)
        assertFalse(shown(R.id.loading_view))
        view.pause()
        // TimeUpdate events are dropped because their number depends on timing; the rest must
        // arrive as Play, Playing, Pause in that order.
        assertEquals(listOf(DravizoPlayerEvent.Play, DravizoPlayerEvent.Playing, DravizoPlayerEvent.Pause), events.filter { it !is DravizoPlayerEvent.TimeUpdate })
    }

    @Test
    fun controlsActOnThePlayer() {
        view.load("vod-1", false, false)
        assertTrue(host.player.isPaused)
        view.play()
        assertFalse(host.player.isPaused)
        view.seekTo(12.0)
        assertEquals(12.0, view.currentTime, 0.0)
        view.setMuted(true)
        assertTrue(host.player.isMuted)
        view.stop()
        assertNull(host.player.source)
        assertFalse(view.isDestroyed())
        view.onDestroy()
        assertTrue(view.isDestroyed())
    }

    @Test
    fun liveStatusesShowTheirScreensAndLivePlaysOnTheCdn() {
        view.load("soon-1", true, false)
        // The status arrives asynchronously, so idleUntil waits until the countdown message is
        // set.
        idleUntil { view.adapter.viewState.countDownMessage != null }
        assertEquals("https://media.streamkit.example/img/soon-1-soon.png", view.adapter.viewState.imageUrl)
        assertTrue(shown(R.id.background_view))
        // The server sets eventDate to its current time plus eventInSeconds and adds serverTime,
        // so the label reflects that gap; for example 3900 seconds reads as 1 hour and 5 minutes.
        assertEquals("in 1 hour and 5 minutes", text(R.id.count_down_label).text.toString())
        // Loading other content stops the countdown
        view.load("vod-1", false, false)
        // Two seconds on the main Looper's clock give a still-running countdown a chance to tick
        // and show its view again; the view must stay hidden.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertFalse(shown(R.id.count_down_view))

        view.load("ended-1", true, false)
        // Each status picks its own image, so the URL changing to the ended image shows that the
        // new status was applied.
        idleUntil { view.adapter.viewState.imageUrl == "https://media.streamkit.example/img/ended-1-end.png" }
        view.load("paused-1", true, false)
        idleUntil { view.adapter.viewState.imageUrl == "https://media.streamkit.example/img/paused-1-pause.png" }
        assertTrue(shown(R.id.background_view))

        view.load("live-1", true, true)
        // castPlayer is checked for null first because it can be absent until the live status has
        // been handled.
        idleUntil { view.adapter.castPlayer != null && !host.player.isPaused }
        assertFalse(shown(R.id.background_view))
        // Under Robolectric, delayed tasks run only when the Looper clock advances. Ten seconds
        // lets the scheduled reload switch the source to the CDN named in the live status.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        idleUntil { host.player.source?.sources?.get(0)?.src == "https://cdn2.streamkit.example/live/live-1/index.m3u8" }
        // The reload on the CDN plays again, and each event reaches the listener once
        idleUntil { !host.player.isPaused }
        // Two Playing events are expected, one for the first start and one after the reload; a
        // listener registered twice would raise the count.
        assertEquals(2, events.count { it == DravizoPlayerEvent.Playing })
    }

    @Test
    fun errorsShowTheirMessageAndRetryLoadsAgain() {
        // A geo-blocked id shows the reason from the server's 403 body as the title, with the
        // retry button hidden.
        view.load("blocked-1", false, false)
        assertEquals("Not available in your country", text(R.id.error_title).text.toString())
        assertFalse(shown(R.id.error_retry))

        view.load("missing", false, false)
        // A 404 from the server shows the generic data error and offers a retry.
        assertEquals(activity.getString(R.string.dravizo_data_error), text(R.id.error_title).text.toString())
        assertTrue(shown(R.id.error_retry))
        // Clicking the error view loads the content again, and the load fails again with the same
        // 404.
        view.findViewById<View>(R.id.error_view)!!.performClick()
        // Three errors are counted: one for blocked-1, one for missing and one for the retried
        // missing.
        assertEquals(3, events.count { it is DravizoPlayerEvent.Error })

        view.load("bad-source", false, true)
        // The player's own error text is shown as it is, and this error can be retried.
        assertEquals("Invalid source: not-a-url", text(R.id.error_title).text.toString())
        assertTrue(shown(R.id.error_retry))
        // An Error event with an empty message falls back to the generic player error string.
        view.adapter.onEvent(DravizoPlayerEvent.Error("", true))
        assertEquals(activity.getString(R.string.dravizo_generic_player_error), text(R.id.error_title).text.toString())
    }

    @Test
    fun pictureInPictureActionsPauseAndPlay() {
        view.load("vod-1", false, true)
        // Entering picture-in-picture makes the view set params on the activity; while the player
        // is playing, the first action is Pause.
        view.onPictureInPictureModeChanged(activity, true)
        assertEquals("Pause", activity.params!!.actions[0].title)
        // control_type 2 pauses and 1 plays, as the checks after each broadcast show, and the
        // action title flips to match the new state.
        activity.sendBroadcast(Intent("media_control").putExtra("control_type", 2))
        idleUntil { host.player.isPaused }
        assertEquals("Play", activity.params!!.actions[0].title)
        activity.sendBroadcast(Intent("media_control").putExtra("control_type", 1))
        idleUntil { !host.player.isPaused }
        // After leaving picture-in-picture the broadcast must no longer act: idling the Looper
        // delivers it, and the player keeps playing.
        view.onPictureInPictureModeChanged(activity, false)
        activity.sendBroadcast(Intent("media_control").putExtra("control_type", 2))
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(host.player.isPaused)
    }

    @Test
    fun analyticsEventsReachTheServerInSequence() {
        view.load("vod-1", false, true)
        idleUntil { server.posts().isNotEmpty() }
        // Ten seconds on the Looper clock are expected to trigger the second analytics post, and
        // idleUntil then waits for it to arrive over HTTP.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        idleUntil { server.posts().size == 2 }
        val data = server.posts().map { it.body().getAsJsonArray("eventos")[0].asJsonObject.getAsJsonObject("dados") }
        // sequencia numbers the posts from 1, so the two posts carry 1 and 2.
        assertEquals(listOf(1, 2), data.map { it["sequencia"].asInt })
        assertEquals(ServiceLocator.dravizoRepository.uuid, data[0]["usuario_id"].asString)
        assertEquals("vod-1", data[0]["video_nome"].asString)
    }

    @Test
    fun castSessionShowsDeviceAndSendsTheContent() {
        val heard = mutableListOf<String?>()
        // The listener hears the device name when casting starts and null when the session ends.
        view.registerCastListener(object : ViewHolder {
            override fun onDravizoPlayerMediaCastChanged(isCasting: Boolean, castName: String?) { heard.add(castName) }
        })
        view.load("vod-1", false, false)
        // The mocked session returns the device and the remote client, so the view reads the
        // device name from one and sends the media through the other.
        val device = mock(CastDevice::class.java)
        `when`(device.friendlyName).thenReturn("Living Room")
        val client = mock(RemoteMediaClient::class.java)
        val session = mock(CastSession::class.java)
        `when`(session.castDevice).thenReturn(device)
        `when`(session.remoteMediaClient).thenReturn(client)

        // Calling the controller's session listener directly acts as if the Cast framework had
        // started a session.
        host.sessionListener.onSessionStarted(session, "session-1")
        assertEquals("Playing in Living Room", text(R.id.casting_view).text.toString())
        assertTrue(shown(R.id.casting_view))
        val request = ArgumentCaptor.forClass(MediaLoadRequestData::class.java)
        // The captured load request must carry the VOD's master playlist URL as contentId, so the
        // same content moves to the receiver.
        verify(client).load(request.capture())
        assertEquals("https://media.streamkit.example/vod/vod-1/master.m3u8", request.value.mediaInfo!!.contentId)

        host.sessionListener.onSessionEnded(session, 0)
        assertFalse(shown(R.id.casting_view))
        // One callback arrives on start with the device name and one on end with null.
        assertEquals(listOf("Living Room", null), heard)
    }
}
