/*
 * Builds an SMP on an activity and registers the exit-full-screen and resume-at-last-position
 * plugins from the generated module factories. A loopback server answers every request with the
 * same audio selection. ShadowMediaPlayer gives that media a 10000 ms duration, so advancing the
 * paused main looper moves playback forward. Listeners copy the latest progress position and the
 * playing state into fields, which playFullScreen polls and the test asserts on.
 */
package uk.co.quarator.rubik.mediaplayer

import android.app.Activity
import android.app.Application
import android.os.Looper
import com.sun.net.httpserver.HttpServer
import java.lang.reflect.Proxy
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertFalse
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
import uk.co.quarator.httpclient.useragent.UserAgent
import uk.co.quarator.mediaselector.MediaSelectorClient
import uk.co.quarator.smpan.SMP
import uk.co.quarator.smpan.SMPBuilder
import uk.co.quarator.smpan.SMPFacade
import uk.co.quarator.smpan.SMPObservable
import uk.co.quarator.smpan.SecureMediaSelectorBaseUrl
import uk.co.quarator.smpan.media.PlayRequest
import uk.co.quarator.smpan.media.model.MediaContentVpid
import uk.co.quarator.smpan.media.model.MediaMetadata
import uk.co.quarator.smpan.stats.av.AVStatisticsProvider
import uk.co.quarator.smpan.stats.ui.UserInteractionStatisticsProvider

/**
 * The plugins of the app's player, in its full-screen playout window, with the player asking a
 * media selector on this machine and playing through the device's media player.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SMPPluginModuleTest {
    private lateinit var server: HttpServer
    private lateinit var smp: SMP
    private var playing = false
    private var position = 0L

    @Before
    fun setUp() {
        server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        // The port is readable before start(), because create() with an address already binds the
        // socket.
        val href = "http://127.0.0.1:${server.address.port}/media/p300.mp4"
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(href), ShadowMediaPlayer.MediaInfo(10000, 200))
        val selection = """{"media":[{"kind":"audio","bitrate":128,"connection":[{"href":"$href","supplier":"a","transferFormat":"plain","priority":1}]}]}""".toByteArray()
        // Every path gets the same selection, so the requested vpid does not matter.
        server.createContext("/") { exchange ->
            exchange.sendResponseHeaders(200, selection.size.toLong())
            exchange.responseBody.use { it.write(selection) }
        }
        server.start()
        System.setProperty("smp.mediaselector.url", "http://127.0.0.1:${server.address.port}/mediaselector")
        val agent = SmpAgentConfig(UserAgent("test", "1"))
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        smp = SMPBuilder.create(activity, agent.userAgent, Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AVStatisticsProvider::class.java)) { _, _, _ -> null } as AVStatisticsProvider, UserInteractionStatisticsProvider { _, _ -> })
            .withMediaSelectorClient(MediaSelectorClient.MediaSelectorClientBuilder().withConfig(RubikMediaSelectorConfigurationProvider(SecureMediaSelectorBaseUrl(), agent).get()).build())
            .build()
        (smp as SMPFacade).registerPlugin(SMPPluginModule_AddExitFullScreenPluginFactory.create().get())
        (smp as SMPFacade).registerPlugin(SMPPluginModule_AddResumeAtLastPositionPluginFactory.create().get())
        // Holds the last reported position in milliseconds, overwritten by each progress event.
        smp.addProgressListener { position = it.positionInMilliseconds() }
        smp.addPlayingListener(object : SMPObservable.PlayerState.Playing {
            override fun playing() {
                playing = true
            }

            override fun leavingPlaying() {
                playing = false
            }
        })
    }

    @After
    fun tearDown() {
        server.stop(0)
        System.clearProperty("smp.mediaselector.url")
        ShadowMediaPlayer.resetStaticState()
    }

    /**
     * thenFor is the number of milliseconds of looper time to advance once playing has started.
     */
    private fun playFullScreen(thenFor: Long) {
        smp.loadFullScreen(PlayRequest.create(MediaContentVpid("p300"), MediaMetadata.MediaType.ON_DEMAND, MediaMetadata.MediaAvType.AUDIO).build())
        val deadline = System.currentTimeMillis() + 5000
        while (!playing && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.MILLISECONDS)
            Thread.sleep(5)
        }
        assertTrue(playing)
        // Only looper time is advanced, and playback position moves with it.
        shadowOf(Looper.getMainLooper()).idleFor(thenFor, TimeUnit.MILLISECONDS)
    }

    @Test
    fun mediaPlayedAgainResumesWhereItWasLeftUntilPlayedToItsEndWhichLeavesFullScreen() {
        // Plays for 3000 ms, stops, then plays again for 1000 ms. Resuming from about 3000 gives
        // at least 3500, while restarting from 0 would give about 1000.
        playFullScreen(3000)
        smp.stop()
        playFullScreen(1000)
        assertTrue("position $position", position >= 3500)

        assertTrue(smp.fullScreenNavigationController().isFullScreen)
        // Ten seconds of looper time passes the 10000 ms duration, so playback ends and the plugin
        // leaves full screen.
        shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.SECONDS)
        assertFalse(smp.fullScreenNavigationController().isFullScreen)

        // Once the media has played to its end, the next play starts from the beginning, so after
        // 1000 ms the position is below 2000.
        playFullScreen(1000)
        assertTrue("position $position", position < 2000)
    }
}
