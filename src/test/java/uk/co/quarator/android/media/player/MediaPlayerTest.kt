/*
 * Runs the media player factory against a local HttpServer that answers media-selector lookups,
 * and against Robolectric's ShadowMediaPlayer. An Echo proxy records every call made to it. setUp
 * starts the server on a free loopback port and points the smp.mediaselector.url system property
 * at it. serve registers a vpid's JSON answer and the shadow's media info for its file, and
 * runUntil advances the main looper until a condition holds. tearDown stops the server and clears
 * both the property and the shadow's static state, so the next test starts empty.
 */
package uk.co.quarator.android.media.player

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.widget.FrameLayout
import com.sun.net.httpserver.HttpServer
import java.lang.reflect.Proxy
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import uk.co.quarator.appcore.renderer.shared.mediaplayer.MediaPlayer
import uk.co.quarator.appcore.renderer.shared.mediaplayer.PlayerState
import uk.co.quarator.echo.Media
import uk.co.quarator.echo.enumerations.MediaAvType
import uk.co.quarator.echo.interfaces.Echo
import uk.co.quarator.httpclient.useragent.UserAgent

/**
 * The media players AppCore content plays in, made by the factory over SMP, asking a media
 * selector on this machine for the media and reporting the playback to Echo.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MediaPlayerTest {
    private lateinit var server: HttpServer
    private val selections = mutableMapOf<String, String>()
    private val reported = mutableListOf<Media>()
    private val events = mutableListOf<String>()
    /**
     * Dynamic proxy over every Echo method: each call's name is recorded, setMedia's argument is
     * kept, and null is returned.
     */
    private val echo = Proxy.newProxyInstance(Echo::class.java.classLoader, arrayOf(Echo::class.java)) { _, method, args ->
        if (method.name == "setMedia") reported += args[0] as Media
        events += method.name
        null
    } as Echo

    @Before
    fun setUp() {
        // Port 0 lets the system pick a free port, which base() reads back; binding to loopback
        // keeps the server local.
        server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/") { exchange ->
            val body = selections[exchange.requestURI.path.replace(Regex(".*/vpid/([^/]+)/.*"), "$1")]
            val bytes = (body ?: "").toByteArray()
            // An unknown vpid gets a 404 with no body; a length of -1 tells HttpServer that no
            // body follows.
            exchange.sendResponseHeaders(if (body == null) 404 else 200, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            // use closes the response stream, which ends the exchange.
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
        // Set after the server starts so that the property carries the bound port.
        System.setProperty("smp.mediaselector.url", "${base()}/mediaselector")
    }

    @After
    fun tearDown() {
        server.stop(0)
        System.clearProperty("smp.mediaselector.url")
        // Media info added by serve is held statically in the shadow, so it is cleared for the
        // next test.
        ShadowMediaPlayer.resetStaticState()
    }

    private fun base() = "http://127.0.0.1:${server.address.port}"

    private fun serve(vpid: String) {
        val href = "${base()}/media/$vpid.mp4"
        // Gives the file URL a 4000 ms duration and a 200 ms preparation delay in the shadow
        // player.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(href), ShadowMediaPlayer.MediaInfo(4000, 200))
        // A single audio connection whose href is the same URL the shadow knows, so the selection
        // resolves to a playable source.
        selections[vpid] = """{"media":[{"kind":"audio","bitrate":128,"connection":[{"href":"$href","supplier":"a","transferFormat":"plain","priority":1}]}]}"""
    }

    private fun runUntil(condition: () -> Boolean) {
        // Five-second wall-clock limit; each pass advances the looper 10 ms and sleeps 5 ms so the
        // server's threads can answer.
        val deadline = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.MILLISECONDS)
            Thread.sleep(5)
        }
        // Checks again after the loop, so a timeout fails the test instead of returning quietly.
        assertTrue(condition())
    }

    /**
     * Creates a new factory for each player, sharing the recording Echo; the trailing lambda
     * appends each error message to the given list.
     */
    private fun player(activity: Activity, vpid: String, errors: MutableList<String>): MediaPlayer =
        MediaPlayerFactoryImpl(SMPAgentConfiguration(UserAgent("test", "1")), echo).createMediaPlayer(
            activity,
            MediaItem(vpid, MediaItem.MediaType.Audio, null, "News", "Headlines"),
            MediaPlayerOptions(),
        ) { errors += it }

    @Test
    fun loadedMediaPlaysUntilStoppedAndIsReportedAsTheItem() {
        serve("p100")
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val container = FrameLayout(activity).also { activity.setContentView(it) }
        val errors = mutableListOf<String>()
        var stops = 0
        val player = player(activity, "p100", errors)

        player.load(container) { stops++ }
        // load adds the player's view to the container; unload below removes it again.
        assertEquals(1, container.childCount)
        player.play()
        // setMedia arrives only after the selector round trip, so it is polled for.
        runUntil { reported.isNotEmpty() }
        assertEquals(MediaAvType.AUDIO, reported[0].avType)
        assertEquals("p100", reported[0].versionId)
        assertEquals("News", reported[0].producer)
        assertEquals("Headlines", reported[0].name)

        // Stopping by the caller's hand does not count as the playback stopping by itself.
        player.stop()
        assertEquals(0, stops)
        player.unload()
        assertEquals(0, container.childCount)
        // No error was raised anywhere along the path.
        assertEquals(listOf<String>(), errors)
    }

    @Test
    fun thePlayerReportsPlayingOnceTheLoadedMediaPlays() {
        serve("p102")
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val container = FrameLayout(activity).also { activity.setContentView(it) }
        val player = player(activity, "p102", mutableListOf())
        player.load(container) {}
        player.play()
        // The state changes only after the selector answers and the shadow's 200 ms preparation
        // passes, hence the polling.
        runUntil { player.playerState == PlayerState.Playing }
    }

    @Test
    fun mediaEndingCallsBackAndFailuresReachOnError() {
        serve("p101")
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val container = FrameLayout(activity).also { activity.setContentView(it) }
        val errors = mutableListOf<String>()
        var stops = 0
        val player = player(activity, "p101", errors)
        player.load(container) { stops++ }
        player.play()
        // Waits until Echo receives the play event, so playback is under way before time is
        // advanced.
        runUntil { "avPlayEvent" in events }
        // Advancing the looper 5 s passes the 4000 ms duration, so the media completes and the
        // stop callback runs.
        shadowOf(Looper.getMainLooper()).idleFor(5, TimeUnit.SECONDS)
        assertTrue(stops > 0)

        // No selection is served for this vpid, so the server answers 404 and the failure must
        // reach the error callback.
        val missing = player(activity, "unknown", errors)
        missing.load(FrameLayout(activity)) {}
        missing.play()
        runUntil { errors.isNotEmpty() }
    }
}
