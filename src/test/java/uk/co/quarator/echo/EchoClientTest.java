/*
 * Builds an echo client as the app does and reads what it sent from ComScoreService's event list.
 * That list is shared across tests, so each test records its size first and looks only past that
 * index. Events are processed on the client's executor, and waiting for an empty task there lets
 * earlier queued events finish first.
 */
package uk.co.quarator.echo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import comscore.ComScoreService;
import uk.co.quarator.echo.enumerations.ApplicationType;
import uk.co.quarator.echo.enumerations.EchoCacheMode;

/**
 * The client as the app builds it (default config, comScore site set): events reach the comScore
 * service through its delegate, held back in the offline cache mode until the cache is flushed.
 */
@RunWith(RobolectricTestRunner.class)
public class EchoClientTest {

    private EchoClient newClient() {
        // A copy of the default config, so adding the site leaves the map from getDefaultConfig
        // untouched.
        HashMap<String, String> config = new HashMap<>(EchoClient.getDefaultConfig());
        config.put("comscore.site", "news-test");
        return new EchoClient("news", ApplicationType.MOBILE_APP, "news.appstart.page",
                RuntimeEnvironment.getApplication(), config, null);
    }

    private static void awaitQueuedEvents() throws Exception {
        // Submits an empty task and blocks until it runs. With tasks run in order, every event
        // queued before it has been handled by then.
        EchoClient.executor.submit(() -> { }).get();
    }

    private static List<Map<String, String>> sentSince(int count) {
        List<Map<String, String>> events = ComScoreService.getEvents();
        // A view of the list from index count onward; for example, with 4 events before and 2 sent
        // since, it holds indices 4 and 5.
        return events.subList(count, events.size());
    }

    @Test
    public void offlineEventsAreSentWhenTheCacheIsFlushedThenEachOneAsItHappens() throws Exception {
        int before = ComScoreService.getEvents().size();
        EchoClient client = newClient();
        client.addLabel("b_ap_edition", "Russian Edition");
        HashMap<String, String> labels = new HashMap<>();
        labels.put("page_type", "index");
        client.viewEvent("news.front page", labels);
        awaitQueuedEvents();
        // Nothing has reached the service yet: in the cache mode the client starts in, the view is
        // held back.
        assertEquals(0, sentSince(before).size());

        // The list is read right after the flush with no wait, so the flush sends synchronously.
        client.flushCache();
        List<Map<String, String>> flushed = sentSince(before);
        // the first start makes the device id and reports it, then the page view follows
        assertEquals(2, flushed.size());
        assertEquals("echo_device_id", flushed.get(0).get("action_type"));
        Map<String, String> view = flushed.get(1);
        assertEquals("view", view.get("event"));
        // The space in the event name becomes a hyphen: "news.front page" is sent as
        // "news.front-page".
        assertEquals("news.front-page", view.get("name"));
        assertEquals("index", view.get("page_type"));
        // A label set on the client is merged into the event beside the event's own labels.
        assertEquals("Russian Edition", view.get("b_ap_edition"));
        assertEquals("news-test", view.get("ns_site"));
        assertEquals(client.getDeviceId(), view.get("device_id"));

        // In ALL mode each event goes out once the executor has run it.
        client.setCacheMode(EchoCacheMode.ALL);
        client.userActionEvent("click", "share", new HashMap<>());
        awaitQueuedEvents();
        // before + 2 skips the device id and view events sent by the flush.
        Map<String, String> action = sentSince(before + 2).get(0);
        assertEquals("share", action.get("action_name"));
        // The action carries the name of the last page viewed.
        assertEquals("news.front-page", action.get("name"));
    }

    @Test
    public void signingInMakesANewDeviceIdAndMarksTheEventsOfTheUser() throws Exception {
        EchoClient client = newClient();
        // In this mode the sign-in event is already in the list when read below, with no wait.
        client.setCacheMode(EchoCacheMode.ALL);
        String signedOutId = client.getDeviceId();
        assertNotNull(signedOutId);
        int before = ComScoreService.getEvents().size();

        client.setBBCUser(new BBCUser(true, "token", "hashed-7", null, null));

        // Signing in replaces the device id the client had while signed out.
        assertNotEquals(signedOutId, client.getDeviceId());
        Map<String, String> change = sentSince(before).get(0);
        assertEquals("user_state_change", change.get("action_type"));
        assertEquals("SIGN_IN", change.get("action_name"));
        assertEquals("1", change.get("device_id_reset"));
        assertEquals("1", change.get("signed_in"));
        assertEquals("hashed-7", change.get("hashed_id"));
    }
}
