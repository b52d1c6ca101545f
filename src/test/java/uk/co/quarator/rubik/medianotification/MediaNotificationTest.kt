/*
 * Wires the media notification from the Dagger-generated factories around a real SMP. The SMP's
 * media selector points at a loopback HTTP server, and Robolectric's ShadowMediaPlayer plays the
 * media. play() registers a selection and media info for a vpid, loads and plays it, then pumps
 * the main looper until the playing listener fires. screen() creates an SMPViewModel in its own
 * ViewModelStore, and clearing that store releases it. The tests read the started service intent,
 * start MediaNotificationService from it to get its foreground notification, send the
 * notification's actions, and check which services were started and stopped.
 */
package uk.co.quarator.rubik.medianotification

import android.app.Application
import android.app.Notification
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import com.sun.net.httpserver.HttpServer
import dagger.internal.DoubleCheck
import dagger.internal.InstanceFactory
import dagger.internal.Provider
import java.lang.reflect.Proxy
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import uk.co.quarator.android.media.player.MediaPlayerOptions
import uk.co.quarator.httpclient.useragent.UserAgent
import uk.co.quarator.mediaselector.MediaSelectorClient
import uk.co.quarator.rubik.medianotification.di.MediaNotificationModule_ProvideBinderFactory
import uk.co.quarator.rubik.medianotification.di.MediaNotificationModule_ProvideBroadcastFactory
import uk.co.quarator.rubik.medianotification.di.MediaNotificationModule_ProvideBroadcastObserverFactory
import uk.co.quarator.rubik.medianotification.di.MediaNotificationModule_ProvideInteractionObserverFactory
import uk.co.quarator.rubik.medianotification.service.MediaNotificationService
import uk.co.quarator.rubik.medianotification.service.MediaNotificationServiceController_Factory
import uk.co.quarator.rubik.medianotification.service.MediaNotificationServiceLauncher_Factory
import uk.co.quarator.rubik.medianotification.smp.SMPStateObserver_Factory
import uk.co.quarator.rubik.mediaplayer.RubikMediaSelectorConfigurationProvider
import uk.co.quarator.rubik.mediaplayer.SMPViewModel
import uk.co.quarator.rubik.mediaplayer.SmpAgentConfig
import uk.co.quarator.rubik.plugin.util.ImageTransformer_Factory
import uk.co.quarator.smpan.SMP
import uk.co.quarator.smpan.SMPBuilder
import uk.co.quarator.smpan.SMPObservable
import uk.co.quarator.smpan.SecureMediaSelectorBaseUrl
import uk.co.quarator.smpan.media.PlayRequest
import uk.co.quarator.smpan.media.model.MediaContentVpid
import uk.co.quarator.smpan.media.model.MediaMetadata
import uk.co.quarator.smpan.stats.av.AVStatisticsProvider
import uk.co.quarator.smpan.stats.ui.UserInteractionStatisticsProvider

/**
 * The media notification of the app's player, joined as the core component joins it, with the
 * player asking a media selector on this machine and playing through the device's media player.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MediaNotificationTest {
    private lateinit var server: HttpServer
    /**
     * Selection bodies keyed by vpid. play() adds an entry before loading, and the handler looks
     * one up on each request.
     */
    private val selections = mutableMapOf<String, String>()
    private val app: Application = RuntimeEnvironment.getApplication()
    private lateinit var smp: SMP
    private lateinit var mediaNotification: MediaNotification
    /**
     * Set and cleared by the SMP's playing listener, and polled by runUntil.
     */
    private var playing = false

    @Before
    fun setUp() {
        server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/") { exchange ->
            val body = selections[exchange.requestURI.path.replace(Regex(".*/vpid/([^/]+)/.*"), "$1")]
            val bytes = (body ?: "").toByteArray()
            // A 404 for unknown vpids. An empty body is sent with length -1, meaning no body;
            // otherwise the exact byte count is sent.
            exchange.sendResponseHeaders(if (body == null) 404 else 200, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
        // Points the media selector at the loopback server. It is set before the client below is
        // configured and cleared in tearDown.
        System.setProperty("smp.mediaselector.url", "${base()}/mediaselector")
        val agent = SmpAgentConfig(UserAgent("test", "1"))
        smp = SMPBuilder.create(app, agent.userAgent, Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AVStatisticsProvider::class.java)) { _, _, _ -> null } as AVStatisticsProvider, UserInteractionStatisticsProvider { _, _ -> })
            .withMediaSelectorClient(MediaSelectorClient.MediaSelectorClientBuilder().withConfig(RubikMediaSelectorConfigurationProvider(SecureMediaSelectorBaseUrl(), agent).get()).build())
            .build()
        // The only playback state that the tests observe.
        smp.addPlayingListener(object : SMPObservable.PlayerState.Playing {
            override fun playing() {
                playing = true
            }

            override fun leavingPlaying() {
                playing = false
            }
        })
        // InstanceFactory wraps fixed instances as providers so the generated factories can take
        // them.
        val context = InstanceFactory.create<Context>(app)
        val smpProvider = InstanceFactory.create(smp)
        // The controller combines the service launcher, the broadcast, and a broadcast observer
        // built on the interaction observer that acts on the SMP.
        val controller = MediaNotificationServiceController_Factory.create(
            MediaNotificationServiceLauncher_Factory.create(context),
            MediaNotificationModule_ProvideBroadcastFactory.create(context),
            MediaNotificationModule_ProvideBroadcastObserverFactory.create(MediaNotificationModule_ProvideInteractionObserverFactory.create(smpProvider)),
        )
        val observer = SMPStateObserver_Factory.create(controller, ImageTransformer_Factory.create(context))
        val binder: Provider<MediaNotificationBinder> = MediaNotificationBinder_Factory.create(smpProvider, observer)
        // DoubleCheck makes every get() on the binder provider return one shared instance, which
        // the module exposes as the MediaNotification.
        mediaNotification = MediaNotificationModule_ProvideBinderFactory.create(DoubleCheck.provider<MediaNotificationBinder>(binder)).get()
    }

    @After
    fun tearDown() {
        server.stop(0)
        System.clearProperty("smp.mediaselector.url")
        // Clears the media info registered on ShadowMediaPlayer, so no test sees media from
        // another.
        ShadowMediaPlayer.resetStaticState()
    }

    private fun base() = "http://127.0.0.1:${server.address.port}"

    private fun play(vpid: String, avType: MediaMetadata.MediaAvType) {
        val href = "${base()}/media/$vpid.mp4"
        // ShadowMediaPlayer is told this URL has a 10000 ms duration and a 200 ms preparation
        // delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(href), ShadowMediaPlayer.MediaInfo(10000, 200))
        // A single audio connection pointing at href. The server returns it for requests whose
        // path names this vpid.
        selections[vpid] = """{"media":[{"kind":"audio","bitrate":128,"connection":[{"href":"$href","supplier":"a","transferFormat":"plain","priority":1}]}]}"""
        smp.load(PlayRequest.create(MediaContentVpid(vpid), MediaMetadata.MediaType.ON_DEMAND, avType).withTitle("World News").withSubtitle("The headlines").build())
        smp.play()
        // Returns only once playback has started, and fails after the 5 s deadline.
        runUntil { playing }
    }

    private fun runUntil(condition: () -> Boolean) {
        // A real-time deadline of 5000 ms. Each round advances the paused main looper by 10 ms and
        // sleeps 5 ms, so the background HTTP work can make progress.
        val deadline = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.MILLISECONDS)
            Thread.sleep(5)
        }
        // Checks the condition once more, so a timeout fails the test.
        assertTrue(condition())
    }

    /** A screen keeping the player, as the core component's view model factory makes it. */
    private fun screen(): ViewModelStore = ViewModelStore().also { store ->
        ViewModelProvider(store, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : androidx.lifecycle.ViewModel> create(modelClass: Class<T>): T =
                SMPViewModel(app, smp, mediaNotification, MediaPlayerOptions()) as T
        })[SMPViewModel::class.java]
    }

    /** The notification that the service shows when started as the launcher started it. */
    private fun shownNotification(): Notification {
        // nextStartedService removes the intent it returns, so each call reads the next recorded
        // start.
        val started: Intent = shadowOf(app).nextStartedService
        assertEquals(MediaNotificationService::class.java.name, started.component?.className)
        // Runs onCreate and then onStartCommand with flags 0 and startId 1.
        val service = Robolectric.buildService(MediaNotificationService::class.java, started).create().startCommand(0, 1).get()
        return shadowOf(service).lastForegroundNotification
    }

    /**
     * Also removes what it returns, so null means no stop was recorded since the last read.
     */
    private fun stoppedService(): String? = shadowOf(app).nextStoppedService?.component?.className

    @Test
    fun playingAudioIsShownWithPauseThenPlayAndGoesWhenStoppedFromTheNotification() {
        screen()
        play("p200", MediaMetadata.MediaAvType.AUDIO)
        val whilePlaying = shownNotification()
        assertEquals("World News", whilePlaying.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("The headlines", whilePlaying.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        assertEquals(listOf("Pause", "Stop"), whilePlaying.actions.map { it.title.toString() })

        // Action 0 is Pause while playing. Sending its PendingIntent pauses the SMP, which the
        // wait for playing to be false confirms.
        whilePlaying.actions[0].actionIntent.send()
        runUntil { !playing }
        // The pause leads to a new service start, whose notification now offers Play.
        val whilePaused = shownNotification()
        assertEquals(listOf("Play", "Stop"), whilePaused.actions.map { it.title.toString() })

        whilePaused.actions[0].actionIntent.send()
        runUntil { playing }
        assertEquals("Pause", shownNotification().actions[0].title.toString())

        assertNull(stoppedService())
        // Sent from the earlier paused notification, whose action 1 is still Stop.
        whilePaused.actions[1].actionIntent.send()
        // Runs the pending main-looper work so the stop is carried out and recorded.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(MediaNotificationService::class.java.name, stoppedService())
        assertFalse(playing)
    }

    @Test
    fun videoGetsNoNotification() {
        screen()
        // Video plays to the playing state, yet no service start is recorded.
        play("p201", MediaMetadata.MediaAvType.VIDEO)
        assertNull(shadowOf(app).nextStartedService)
    }

    @Test
    fun theNotificationFollowsThePlayerUntilTheLastScreenKeepingItGoes() {
        val first = screen()
        val second = screen()
        // The second store still keeps a view model, so the notification appears when playback
        // starts.
        first.clear()
        play("p202", MediaMetadata.MediaAvType.AUDIO)
        assertEquals("World News", shownNotification().extras.getCharSequence(Notification.EXTRA_TITLE).toString())

        // Clearing the last store that keeps the player stops the service.
        second.clear()
        assertEquals(MediaNotificationService::class.java.name, stoppedService())
        // After that, a change of player state starts no service, so the notification no longer
        // follows the player.
        smp.pause()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(app).nextStartedService)
    }
}
