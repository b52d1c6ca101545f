/*
 * Runs SyncEventService through Robolectric's intent-service controller, using intents built by
 * the service's own factory methods. The first test opens the top-level screen so a view event is
 * kept but not sent, then a flush intent must send it to the ComScore event list. The second test
 * subscribes itself to the event bus and collects each SyncStatus it is handed, in order.
 */
package bbc.mobile.news.v3.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import bbc.mobile.news.v3.app.TopLevelActivity;
import bbc.mobile.news.v3.common.util.EventBus;
import bbc.mobile.news.v3.testing.Program;
import comscore.ComScoreService;
import uk.co.quarator.echo.EchoClient;

/**
 * The service the sync and the app's alarms start: it sends out the analytics the app has kept
 * while offline, and hands the sync status to the app's event bus. (Its widget update is in the
 * widget tests.)
 */
@RunWith(RobolectricTestRunner.class)
public class SyncEventServiceTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Filled by onSyncStatus as the event bus delivers each status.
     */
    private final List<Boolean> statuses = new ArrayList<>();

    @Test
    public void theAnalyticsKeptSinceTheStartGoOutWhenTheCacheIsFlushed() throws Exception {
        // Events recorded by earlier work are counted here so that only the events added after
        // this point are examined.
        int before = ComScoreService.getEvents().size();
        Activity screen = Program.launch(TopLevelActivity.class, TopLevelActivity.createIntent(context)).get();
        Program.settle(() -> Program.screenText(screen).contains("Harbour cities agree shared storm barrier plan"), 20000);
        // Showing the screen alone sends nothing; the kept events wait for a flush.
        assertEquals(before, ComScoreService.getEvents().size());

        // Waits for an empty task on the Echo client's executor before flushing, so work the
        // screen queued there can run first.
        EchoClient.executor.submit(() -> { }).get();
        handle(SyncEventService.createFlushCacheIntent(context));
        Program.settle(() -> ComScoreService.getEvents().size() > before, 5000);
        List<String> sent = new ArrayList<>();
        // Only the events added since before are read.
        for (Map<String, String> event : ComScoreService.getEvents().subList(before, ComScoreService.getEvents().size())) {
            sent.add(event.get("event"));
        }
        assertTrue(sent.toString(), sent.contains("view"));
    }

    @Test
    public void theSyncStatusGoesToTheEventBus() {
        // Subscribing registers this instance's EventMethod handlers. Unsubscribing below stops
        // later deliveries from reaching the list.
        EventBus.get().subscribe(this);
        handle(SyncEventService.createSyncUpdateIntent(context, new SyncEventService.SyncStatus(true)));
        handle(SyncEventService.createSyncUpdateIntent(context, new SyncEventService.SyncStatus(false)));
        // Delivery is awaited for up to two seconds, until both statuses have arrived.
        Program.settle(() -> statuses.size() == 2, 2000);
        EventBus.get().unsubscribe(this);
        // Statuses must arrive in the order the intents were handled: true, then false.
        assertEquals(Arrays.asList(true, false), statuses);
    }

    @EventBus.EventMethod
    public void onSyncStatus(SyncEventService.SyncStatus status) {
        statuses.add(status.isSyncing);
    }

    private static void handle(android.content.Intent intent) {
        // Each intent gets its own service instance, handled on the calling thread and then
        // destroyed.
        Robolectric.buildIntentService(SyncEventService.class, intent).create().handleIntent().destroy();
    }
}
