/*
 * Checks the SDK's public entry points under Robolectric against an ApiStubServer that is started
 * before each test and stopped after it. The areas covered are initialization and its stored
 * device id, the session id, the settings, status and license calls with their failure results,
 * the analytics post and the Cast options. callsBeforeInitializeThrow empties the SDK's state by
 * reflection, so each test that calls DravizoSDK runs initialize first rather than relying on an
 * earlier test.
 */
package com.dravizo.sdk.android.core

import apistub.ApiStubServer
import com.dravizo.ServiceLocator
import com.dravizo.sdk.android.core.exceptions.DravizoGeoBlockingException
import com.dravizo.sdk.android.core.exceptions.DravizoNotInitializedException
import com.dravizo.sdk.android.core.player.ExpandedControlsActivity
import com.dravizo.sdk.android.core.player.cast.CastOptionsProvider
import com.dravizo.startApi
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DravizoSDKTest {
    /**
     * The Robolectric application is the Context used for initialize, for the SharedPreferences
     * checks and for the Cast options.
     */
    private val context = RuntimeEnvironment.getApplication()
    /**
     * castOptionsFollowCastIdMetaData reassigns this, so tearDown stops whichever server is
     * current at the end.
     */
    private lateinit var server: ApiStubServer

    @Before
    fun setUp() {
        server = startApi()
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun callsBeforeInitializeThrow() {
        // Sets the private dependencies field of the DravizoSDK object to null, so the three calls
        // below must throw DravizoNotInitializedException; renaming that field breaks this test.
        DravizoSDK::class.java.getDeclaredField("dependencies").apply { isAccessible = true }.set(DravizoSDK, null)
        assertThrows(DravizoNotInitializedException::class.java) { DravizoSDK.getSessionId() }
        assertThrows(DravizoNotInitializedException::class.java) { DravizoSDK.setSessionId("s") }
        assertThrows(DravizoNotInitializedException::class.java) { runBlocking { DravizoSDK.getStatus("live-1") } }
    }

    @Test
    fun initializeKeepsKeyAndReusesStoredDeviceId() {
        // Mode 0 is MODE_PRIVATE. The file name "dravizo_sdk" and the key "uuidKey" must match
        // what the SDK writes, or these checks read a different store.
        val prefs = context.getSharedPreferences("dravizo_sdk", 0)
        // Clearing first makes the first initialize create a new id instead of finding one left by
        // another test.
        prefs.edit().clear().commit()
        DravizoSDK.initialize(context, "demo-key")
        val first = prefs.getString("uuidKey", null)
        assertNotEquals(null, first)
        // Initializing again must reuse the id just stored, which the uuid check below confirms.
        DravizoSDK.initialize(context, "demo-key")
        assertEquals("demo-key", ServiceLocator.dravizoRepository.apiKey)
        assertEquals(first, ServiceLocator.dravizoRepository.uuid)

        // A value written from outside is picked up too, so the test expects initialize to read
        // the preference on every call, not only the first.
        prefs.edit().putString("uuidKey", "kept-device").commit()
        DravizoSDK.initialize(context, "demo-key")
        assertEquals("kept-device", ServiceLocator.dravizoRepository.uuid)
    }

    @Test
    fun sessionIdRoundTrips() {
        DravizoSDK.initialize(context, "demo-key")
        DravizoSDK.setSessionId("session-7")
        assertEquals("session-7", DravizoSDK.getSessionId())
    }

    @Test
    fun apiCallsReturnWhatTheServerHolds() = runBlocking {
        DravizoSDK.initialize(context, "demo-key")
        // ApiStubServer selects its data by the Authorization header and then by the id in the
        // path, so these expected values depend on its data file for "demo-key".
        assertEquals("Demo VOD", DravizoSDK.getSettings("vod-1")?.title)
        assertEquals("Second VOD", DravizoSDK.getSettings("vod-2")?.title)
        assertEquals("https://cdn2.streamkit.example", DravizoSDK.getStatus("live-1")?.cdn?.cdn)
        assertEquals(true, DravizoSDK.getStatus("paused-1")?.isPaused)
        // The license endpoint refuses; an unknown id is a failure that yields null
        assertNull(DravizoSDK.getLicense())
        // The server answers 404 for an id absent from its settings table, and the SDK is expected
        // to turn that into null rather than throw.
        assertNull(DravizoSDK.getSettings("missing"))
        // A geoBlocked entry makes the server answer 403 with the body {"reason": ...}; the SDK
        // raises DravizoGeoBlockingException carrying that text as blockReason.
        val e = assertThrows(DravizoGeoBlockingException::class.java) { runBlocking { DravizoSDK.getSettings("blocked-1") } }
        assertEquals("Not available in your country", e.blockReason)
    }

    @Test
    fun unknownKeyFailsStatus() {
        DravizoSDK.initialize(context, "other-key")
        // The server answers 401 when the key has no entry in its data, and getStatus lets that
        // reach the caller as Retrofit's HttpException instead of returning null.
        assertThrows(retrofit2.HttpException::class.java) { runBlocking { DravizoSDK.getStatus("live-1") } }
    }

    @Test
    fun analyticsPostReachesServerWithSessionHeader() = runBlocking {
        DravizoSDK.initialize(context, "demo-key")
        DravizoSDK.setSessionId("session-9")
        // The positional arguments land in the fields checked below; for example 3 becomes
        // sequencia, 720 becomes video_altura and 1280 becomes video_largura. The post must
        // already be recorded when this call returns, because posts() is read right away.
        ServiceLocator.postDravizoAnalytics.sendAnalyticsEvent(
            "vod-1", 3, false, 1.5, true, false, true, "https://h/x.m3u8", 720, 1280, "v1", 12.0, "h",
        )
        // single() fails unless this test's server recorded exactly one post.
        val post = server.posts().single()
        // The server stores the x-dravizo-ssid header as sessionId, so this ties setSessionId to
        // that header.
        assertEquals("session-9", post.sessionId())
        val data = post.body().getAsJsonArray("eventos")[0].asJsonObject.getAsJsonObject("dados")
        assertEquals(3, data["sequencia"].asInt)
        // usuario_id must carry the device id that initialize stored.
        assertEquals(ServiceLocator.dravizoRepository.uuid, data["usuario_id"].asString)
        assertEquals(1280, data["video_largura"].asInt)
        assertEquals(720, data["video_altura"].asInt)
    }

    @Test
    fun castOptionsFollowCastIdMetaData() {
        // The server from setUp was started without a CAST_ID entry, so the receiver id is empty
        // and the expanded controller is some class other than ExpandedControlsActivity.
        val plain = CastOptionsProvider().getCastOptions(context)
        assertEquals("", plain.receiverApplicationId)
        assertNotEquals(ExpandedControlsActivity::class.java.name, plain.castMediaOptions.expandedControllerActivityClassName)

        // The first server is stopped before a second one starts with the com.dravizo.sdk.CAST_ID
        // entry. A new provider then has to report that id and route both the expanded controller
        // and the notification to ExpandedControlsActivity.
        server.stop()
        server = startApi("com.dravizo.sdk.CAST_ID" to "A1B2C3D4")
        val options = CastOptionsProvider().getCastOptions(context)
        assertEquals("A1B2C3D4", options.receiverApplicationId)
        assertEquals(ExpandedControlsActivity::class.java.name, options.castMediaOptions.expandedControllerActivityClassName)
        assertEquals(ExpandedControlsActivity::class.java.name, options.castMediaOptions.notificationOptions?.targetActivityClassName)
    }
}
