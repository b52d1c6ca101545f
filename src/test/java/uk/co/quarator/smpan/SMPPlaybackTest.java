/*
 * Builds the SMP player the way the app does and drives it under Robolectric. A loopback HTTP
 * server plays the media selector, answering each vpid with the JSON that select() registered for
 * it. connection() registers every media address with ShadowMediaPlayer, so the device player
 * prepares it in 500 ms and plays it for 10 s without fetching anything. Listeners write state
 * names, statistics, errors and the latest progress into fields that the tests compare. The
 * selector answers on the server's thread while playback runs on the main looper, so tests move
 * the looper forward by hand, through runUntil or idleFor.
 */
package uk.co.quarator.smpan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.view.Surface;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.exoplayer.ExoPlayer;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import uk.co.quarator.avp_droid.R;
import uk.co.quarator.httpclient.useragent.UserAgent;
import uk.co.quarator.mediaselector.MediaSelectorClient;
import uk.co.quarator.mediaselector.MediaSet;
import uk.co.quarator.mediaselector.request.MediaSelectorRequestParameters;
import uk.co.quarator.smpan.media.PlayRequest;
import uk.co.quarator.smpan.media.errors.PlayableContentNotAvailableError;
import uk.co.quarator.smpan.media.errors.SMPError;
import uk.co.quarator.smpan.media.model.MediaContentEpisodePid;
import uk.co.quarator.smpan.media.model.MediaContentIdentifier;
import uk.co.quarator.smpan.media.model.MediaContentVpid;
import uk.co.quarator.smpan.media.model.MediaMetadata;
import uk.co.quarator.smpan.media.model.ResolvedContentUrl;
import uk.co.quarator.smpan.monitoring.SystemClock;
import uk.co.quarator.smpan.playback.exo.ExoDecoder;
import uk.co.quarator.smpan.playback.exo.TrackRendererBuilderFactory;
import uk.co.quarator.smpan.playercontroller.media.MediaPosition;
import uk.co.quarator.smpan.playercontroller.media.MediaProgress;
import uk.co.quarator.smpan.stats.av.AVStatisticsProvider;
import uk.co.quarator.smpan.ui.EmbeddedWindowPresentation;
import uk.co.quarator.smpan.ui.subtitle.exo.ExoSubtitlesViewFactory;

/**
 * The player built as the app builds it, asking a media selector on this machine for the media,
 * and playing it through the device's media player.
 */
@RunWith(RobolectricTestRunner.class)
public class SMPPlaybackTest {

    /**
     * Ten seconds of media: the window shows it as "0:10", and idling this long after resuming is
     * enough to reach the end.
     */
    private static final int DURATION = 10000;
    /**
     * Milliseconds that ShadowMediaPlayer takes to prepare each registered media address.
     */
    private static final int PREPARATION = 500;

    private HttpServer server;
    private String base;
    /**
     * Maps a vpid to the selector's JSON body. Tests fill it and the server thread reads it; a
     * vpid with no entry gets a 404.
     */
    private final Map<String, String> selections = new HashMap<>();
    /**
     * State names in the order the listeners heard them. Tests compare the whole list as a string.
     */
    private final List<String> events = new ArrayList<>();
    private final List<String> statistics = new ArrayList<>();
    private final List<SMPError> errors = new ArrayList<>();
    private MediaProgress lastProgress;
    private SMP smp;

    @Before
    public void setUp() throws IOException {
        // Port 0 lets the system pick a free port, and backlog 0 uses the system default. The real
        // port is read back on the next lines.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
                // Keeps only the segment after /vpid/, so ".../vpid/p01/..." gives "p01". A path
                // without that segment is left whole, finds no selection and gets a 404.
                String vpid = path.replaceAll(".*/vpid/([^/]+)/.*", "$1");
            String body = selections.get(vpid);
            byte[] bytes = (body == null ? "" : body).getBytes(StandardCharsets.UTF_8);
            // Length -1 tells HttpServer that no body follows; 0 would mean a chunked body of
            // unknown length.
            exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        // Points the selector requests at the local server's /mediaselector path. tearDown clears
        // it so it does not reach other tests.
        System.setProperty("smp.mediaselector.url", base + "/mediaselector");
        smp = buildPlayer(RuntimeEnvironment.getApplication());
        // Only entering loading or playing is recorded; leaving them is ignored, so each state
        // appears once in the list.
        smp.addLoadingListener(new SMPObservable.PlayerState.Loading() {
            @Override
            public void loading() {
                events.add("loading");
            }

            @Override
            public void leavingLoading() {
            }
        });
        smp.addPlayingListener(new SMPObservable.PlayerState.Playing() {
            @Override
            public void playing() {
                events.add("playing");
            }

            @Override
            public void leavingPlaying() {
            }
        });
        smp.addPausedListener(() -> events.add("paused"));
        smp.addEndedListener(() -> events.add("ended"));
        smp.addStoppingListener(() -> events.add("stopped"));
        smp.addUnpreparedListener(() -> events.add("unprepared"));
        smp.addErrorListener(errors::add);
        smp.addProgressListener(progress -> lastProgress = progress);
        // Drops whatever the listeners recorded while they were being registered, so tests see
        // only what their own calls cause.
        events.clear();
    }

    @After
    public void tearDown() {
        server.stop(0);
        System.clearProperty("smp.mediaselector.url");
        // Forgets the media info and exceptions that tests registered for data sources, so one
        // test's addresses do not affect the next.
        ShadowMediaPlayer.resetStaticState();
    }

    /**
     * Built as the app's wrapper builds it: the media selector configuration asks for progressive
     * ("plain") media from the mobile media set.
     */
    private SMP buildPlayer(Context context) {
        // Every selector request asks for the "plain" transfer format from the
        // journalism-http-mobile media set. A connection offering another format gives no playable
        // media (see errorsReachTheErrorListeners).
        MediaSelectorClient client = new MediaSelectorClient.MediaSelectorClientBuilder()
                .withConfig(new SMPMediaSelectorConfiguration(new MediaSelectorBaseUrl(), new SecureMediaSelectorBaseUrl(), "test") {
                    @Override
                    public MediaSelectorRequestParameters getDefaultParameters() {
                        return new MediaSelectorRequestParameters().addParameter("transferformat", "plain");
                    }

                    @Override
                    public MediaSet getMediaSet() {
                        return MediaSet.fromString("journalism-http-mobile");
                    }
                }).build();
        // RecordingStatistics and the action lambda both append to the one statistics list.
        return SMPBuilder.create(context, new UserAgent("test", "1"), new RecordingStatistics(),
                        (action, parameters) -> statistics.add(action.getActionName()))
                .withMediaSelectorClient(client)
                .build();
    }

    /**
     * Returns one selector connection as JSON. For ("cdn-a", "plain", 1) this is
     * {"href":"<base>/media/cdn-a.mp4","supplier":"cdn-a","transferFormat":"plain","priority":1}.
     * The address is also registered with the shadow media player, so it plays for DURATION
     * without being fetched from the server.
     */
    private String connection(String name, String transferFormat, int priority) {
        String href = base + "/media/" + name + ".mp4";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(href), new ShadowMediaPlayer.MediaInfo(DURATION, PREPARATION));
        return "{\"href\":\"" + href + "\",\"supplier\":\"" + name + "\",\"transferFormat\":\"" + transferFormat
                + "\",\"priority\":" + priority + "}";
    }

    /**
     * Registers one video media item at bitrate 800, offering the given connections in the order
     * given.
     */
    private void select(String vpid, String... connections) {
        selections.put(vpid, "{\"media\":[{\"kind\":\"video\",\"bitrate\":800,\"connection\":["
                + String.join(",", connections) + "]}]}");
    }

    private static PlayRequest request(String vpid) {
        return PlayRequest.create(new MediaContentVpid(vpid), MediaMetadata.MediaType.ON_DEMAND, MediaMetadata.MediaAvType.VIDEO).build();
    }

    /**
     * Runs the main thread, its clock moving on 10 ms at a time, until the condition holds, while
     * the media selector answers on its own thread.
     */
    private void runUntil(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // The deadline is 5 s of wall time. Each round moves the looper's clock 10 ms and sleeps 5
        // ms, giving the server thread time to answer. That is at most about 1000 rounds, or about
        // 10 s of simulated time.
        long deadline = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.MILLISECONDS);
            Thread.sleep(5);
        }
        // The failure message carries the events heard so far, showing where playback stopped.
        assertTrue("timed out; events " + events, condition.getAsBoolean());
    }

    @Test
    public void loadedMediaPlaysPausesResumesAndEnds() throws InterruptedException {
        select("p01", connection("cdn-a", "plain", 1));
        smp.load(request("p01"));
        smp.play();
        runUntil(() -> events.contains("playing"));
        assertEquals("[loading, playing]", events.toString());

        // Two seconds of looper time pass while playing, so the paused position should be past 1 s
        // and before the end.
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        smp.pause();
        assertEquals("paused", events.get(events.size() - 1));
        long pausedAt = lastProgress.positionInMilliseconds();
        // The check takes a range rather than exactly 2 s, because lastProgress is whatever the
        // progress listener last received.
        assertTrue("progress " + pausedAt, pausedAt >= 1000 && pausedAt < DURATION);
        assertEquals(DURATION, lastProgress.durationInMilliseconds());

        smp.play();
        // Idling a full DURATION from about 2 s in covers the remaining 8 s, so playback
        // completes.
        shadowOf(Looper.getMainLooper()).idleFor(DURATION, TimeUnit.MILLISECONDS);
        assertEquals("[loading, playing, paused, playing, ended]", events.toString());
        // These are the statistics calls in order, with "initialise" showing the vpid that was
        // loaded.
        assertEquals("[initialise p01, loading, prepared, playStarted, paused, resumed, ended]", statisticsOfPlayback());
    }

    @Test
    public void stopInAnyStateReturnsToUnprepared() throws InterruptedException {
        select("p02", connection("cdn-a", "plain", 1));
        smp.load(request("p02"));
        smp.play();
        runUntil(() -> events.contains("playing"));
        smp.stop();
        // stop reports stopped and then unprepared, with nothing in between.
        assertEquals("[loading, playing, stopped, unprepared]", events.toString());

        // Play after a stop does nothing until media is loaded again.
        smp.play();
        // idle() runs only the tasks already due, without moving the clock, which is enough to
        // show that play queued nothing.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("unprepared", events.get(events.size() - 1));
    }

    /**
     * Play pressed while the media is still preparing starts it once prepared; pause pressed then
     * stops the load.
     */
    @Test
    public void commandsWhilePreparing() throws InterruptedException {
        select("p03", connection("cdn-a", "plain", 1));
        PlayRequest request = request("p03");
        // With autoplay off, the load ends paused once the media is prepared instead of playing.
        request.setAutoplay(false);
        smp.load(request);
        runUntil(() -> events.contains("paused"));
        assertEquals("[loading, paused]", events.toString());

        events.clear();
        smp.load(request);
        // Waiting for loading makes sure the following play or pause arrives while the media is
        // still preparing.
        runUntil(() -> events.contains("loading"));
        smp.play();
        runUntil(() -> events.contains("playing"));
        assertEquals("[loading, playing]", events.toString());

        events.clear();
        smp.load(request);
        runUntil(() -> events.contains("loading"));
        smp.pause();
        // Pause during preparation abandons the load: it reports stopped and unprepared, and never
        // paused.
        assertEquals("[loading, stopped, unprepared]", events.toString());
    }

    /**
     * Play given as soon as media is loaded, before the media selector has answered, starts it once
     * prepared even when the request does not play by itself.
     */
    @Test
    public void playRightAfterLoadStartsTheMediaOnceItIsResolved() throws InterruptedException {
        select("p08", connection("cdn-a", "plain", 1));
        PlayRequest request = request("p08");
        request.setAutoplay(false);
        smp.load(request);
        // play comes straight after load with no looper run in between, so the selector cannot
        // have answered yet.
        smp.play();
        runUntil(() -> events.contains("playing"));
        assertEquals("[loading, playing]", events.toString());
    }

    @Test
    public void aFailingConnectionFailsOverToTheNextOne() throws InterruptedException {
        String failing = connection("cdn-a", "plain", 1);
        // The shadow player throws this IOException for cdn-a's address. The player then has to
        // move on to cdn-b, which has priority 2.
        ShadowMediaPlayer.addException(DataSource.toDataSource(base + "/media/cdn-a.mp4"), new IOException("unreachable"));
        select("p04", failing, connection("cdn-b", "plain", 2));
        smp.load(request("p04"));
        smp.play();
        runUntil(() -> events.contains("playing"));
        // No error reaches the listeners when a later connection plays.
        assertEquals("[]", errors.toString());
    }

    @Test
    public void errorsReachTheErrorListeners() throws InterruptedException {
        // A connection whose transfer format is not the requested "plain" leaves nothing playable.
        select("p05", connection("cdn-a", "dash-only", 1));
        smp.load(request("p05"));
        runUntil(() -> !errors.isEmpty());
        assertTrue(errors.get(0) instanceof PlayableContentNotAvailableError);

        errors.clear();
        // "unknown" has no selection, so the server answers 404. Only the arrival of some error is
        // checked.
        smp.load(request("unknown"));
        runUntil(() -> !errors.isEmpty());

        errors.clear();
        // The only connection fails, so the IOException's message reaches the listeners unchanged.
        ShadowMediaPlayer.addException(DataSource.toDataSource(base + "/media/cdn-z.mp4"), new IOException("unreachable"));
        select("p06", connection("cdn-z", "plain", 1));
        smp.load(request("p06"));
        runUntil(() -> !errors.isEmpty());
        assertEquals("unreachable", errors.get(0).getMessage());
    }

    /**
     * Trying again after the next media failed to resolve starts that media from its own start,
     * not from where the media before it had got to.
     */
    @Test
    public void tryingAgainStartsTheNextMediaFromItsOwnStart() throws InterruptedException {
        select("p09", connection("cdn-a", "plain", 1));
        smp.load(request("p09"));
        smp.play();
        runUntil(() -> events.contains("playing"));
        // p09 is about 3 s in when the next media is loaded.
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);

        // p10 has no selection yet, so this load fails with a 404.
        smp.load(request("p10"));
        runUntil(() -> !errors.isEmpty());
        select("p10", connection("cdn-b", "plain", 1));
        events.clear();
        // The selection was registered after the failure, so this play resolves p10 on its second
        // attempt.
        smp.play();
        runUntil(() -> events.contains("playing"));
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        long position = lastProgress.positionInMilliseconds();
        // If p09's position had been carried over, this would be at least 3000 ms plus the second
        // just idled.
        assertTrue("progress " + position, position < 2000);
    }

    /**
     * The placeholder embedded in a page starts the media in the player's window with its play
     * button; the window's controls then pause and resume it.
     */
    @Test
    public void theEmbeddedWindowPlaysAndItsControlsPause() throws InterruptedException {
        select("p07", connection("cdn-a", "plain", 1));
        // A real activity window gives the embedded views a parent to attach to and inflate in.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout page = new FrameLayout(activity);
        activity.setContentView(page);
        smp.embeddedPlayoutWindow(request("p07"), new EmbeddedWindowPresentation(false, 16f / 9f)).attach(page);
        View playButton = page.findViewById(R.id.smp_play_button);
        assertEquals(View.VISIBLE, playButton.getVisibility());

        playButton.performClick();
        runUntil(() -> events.contains("playing"));
        View window = page.findViewById(R.id.smp_transport_controls);
        assertEquals(View.VISIBLE, window.findViewById(R.id.smp_pause_button).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
        // Position and duration are shown as minutes:seconds.
        assertEquals("0:03", ((TextView) window.findViewById(R.id.smp_position)).getText().toString());
        assertEquals("0:10", ((TextView) window.findViewById(R.id.smp_duration)).getText().toString());

        window.findViewById(R.id.smp_pause_button).performClick();
        assertEquals("paused", events.get(events.size() - 1));
        assertEquals(View.VISIBLE, window.findViewById(R.id.smp_play_button).getVisibility());
        window.findViewById(R.id.smp_play_button).performClick();
        assertEquals("playing", events.get(events.size() - 1));

        // a live stream's window (no length) embedded on another page while this plays offers its play button and no length
        FrameLayout next = new FrameLayout(activity);
        smp.embeddedPlayoutWindow(PlayRequest.create(new MediaContentVpid("p08"), MediaMetadata.MediaType.SIMULCAST, MediaMetadata.MediaAvType.VIDEO).build(),
                new EmbeddedWindowPresentation(false, 16f / 9f)).attach(next);
        assertEquals(View.VISIBLE, next.findViewById(R.id.smp_play_button).getVisibility());
        // A simulcast has no length, so its duration view is GONE rather than showing a time.
        assertEquals(View.GONE, next.findViewById(R.id.smp_duration).getVisibility());
    }

    /**
     * The window's surface is handed to a decoder as soon as it is prepared, also when no renderer
     * builder takes its media, and taken back when the window goes.
     */
    @Test
    public void aDecoderWhoseMediaCouldNotBeBuiltTakesAndDropsTheSurface() {
        // The test passes if prepare, setSurface and detach run without throwing. An .m3u8 address
        // with "hls" is used; the test's description says no renderer builder takes this media.
        ExoDecoder decoder = new ExoDecoder(ExoPlayer.Factory.newInstance(3), new TrackRendererBuilderFactory(), new SystemClock(),
                Configuration.DEFAULT, new ExoSubtitlesViewFactory());
        decoder.prepare(new ResolvedContentUrl(base + "/media/cdn-a.m3u8", null, "hls"));
        decoder.setSurface(new Surface(new SurfaceTexture(0)));
        decoder.detach();
    }

    private String statisticsOfPlayback() {
        return statistics.toString();
    }

    /**
     * Notes the playback statistics the player reports.
     */
    private class RecordingStatistics implements AVStatisticsProvider {
        @Override
        public void initialise(String playerName, String playerVersion, MediaContentIdentifier identifier, MediaContentEpisodePid pid) {
            // The expected "initialise p01" shows that the identifier's string form is the vpid.
            statistics.add("initialise " + identifier);
        }

        @Override
        public void trackLoading() {
            statistics.add("loading");
        }

        @Override
        public void trackProgress(MediaProgress mediaProgress) {
        }

        @Override
        public void trackPrepared() {
            statistics.add("prepared");
        }

        @Override
        public void trackPlayStarted() {
            statistics.add("playStarted");
        }

        @Override
        public void trackBuffering(MediaProgress mediaProgress) {
            statistics.add("buffering");
        }

        @Override
        public void trackPaused(MediaProgress mediaProgress) {
            statistics.add("paused");
        }

        @Override
        public void trackResumed(MediaProgress mediaProgress) {
            statistics.add("resumed");
        }

        @Override
        public void trackSeek(MediaPosition fromPosition, MediaPosition toPosition, Map<String, String> customParameters) {
            statistics.add("seek");
        }

        @Override
        public void trackEnded(MediaProgress mediaProgress, Map<String, String> customParameters) {
            statistics.add("ended");
        }

        @Override
        public void trackError(MediaProgress mediaProgress) {
            statistics.add("error");
        }
    }
}
