/*
 * Drives MediaSelectorProvider against canned networking: the test sets a body or an HTTP status
 * for the reply. The provider builds the URL from the request and parses the reply. It then calls
 * back into an Outcome, which keeps either the response or the error. JUnit makes a new instance
 * for each test, so the URL list and the canned reply start empty. The second test reuses one
 * provider and changes the reply between requests.
 */
package uk.co.quarator.mediaselector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import uk.co.quarator.mediaselector.models.BBCMediaItem;
import uk.co.quarator.mediaselector.models.BBCMediaItemConnection;
import uk.co.quarator.mediaselector.networking.errors.MediaSelectorError;
import uk.co.quarator.mediaselector.networking.errors.MediaSelectorMalformedError;
import uk.co.quarator.mediaselector.networking.errors.MediaSelectorNetworkError;
import uk.co.quarator.mediaselector.networking.errors.MediaSelectorNoItemFoundError;
import uk.co.quarator.mediaselector.request.MediaSelectorRequest;
import uk.co.quarator.mediaselector.request.MediaSelectorRequestParameters;

@RunWith(RobolectricTestRunner.class)
public class MediaSelectorProviderTest {

    /**
     * Two video items and one captions item. The 400 item has one connection. The 1500 item lists
     * priority 20 before 10, so the expected first-then-second order only comes out if the
     * connections are sorted by priority.
     */
    private static final String RESPONSE = "{\"media\":["
            + "{\"kind\":\"video\",\"bitrate\":\"400\",\"connection\":[{\"href\":\"http://low/a.mp4\",\"supplier\":\"s\",\"transferFormat\":\"plain\",\"priority\":\"1\"}]},"
            + "{\"kind\":\"video\",\"bitrate\":\"1500\",\"connection\":["
            + "{\"href\":\"http://second/b.mp4\",\"supplier\":\"two\",\"transferFormat\":\"plain\",\"priority\":\"20\"},"
            + "{\"href\":\"http://first/b.mp4\",\"supplier\":\"one\",\"transferFormat\":\"plain\",\"priority\":\"10\"}]},"
            + "{\"kind\":\"captions\",\"connection\":[{\"href\":\"http://captions/b.xml\",\"priority\":\"10\"}]}]}";

    /** Answers every request with what the test gives it, remembering the URL asked for. */
    static class CannedNetworking implements MediaSelectorNetworking {
        final List<String> urls = new ArrayList<>();
        String body;
        int httpCode;

        @Override
        public void sendRequest(MediaSelectorRequest request, MediaSelectorNetworkCallback callback) {
            urls.add(request.getUrl());
            // A non-null body wins over httpCode, so once the second test sets a body, the earlier
            // 503 no longer counts.
            if (body != null) {
                callback.onSuccess(body);
            } else {
                callback.onHttpError(httpCode);
            }
        }
    }

    /**
     * Keeps whichever callback arrived; both fields stay null if neither was called.
     */
    static class Outcome implements MediaSelectorResponseCallback {
        MediaSelectorResponse response;
        MediaSelectorError error;

        @Override
        public void onSuccess(MediaSelectorResponse response) {
            this.response = response;
        }

        @Override
        public void onError(MediaSelectorError error) {
            this.error = error;
        }
    }

    private final CannedNetworking networking = new CannedNetworking();
    /**
     * The last two arguments are a message sink that drops everything and a function of a bound
     * that always returns 0.
     */
    private final MediaSelectorProvider provider = new MediaSelectorProvider(networking, message -> { }, bound -> 0);

    private Outcome request() {
        Outcome outcome = new Outcome();
        provider.requestMediaSelection(new MediaSelectorRequest("http://selector/select", "mobile-set", "p0123",
                new MediaSelectorRequestParameters().addParameter("transferformat", "plain")), outcome);
        return outcome;
    }

    @Test
    public void theHighestBitrateIsPlayedFromItsConnectionsInPriorityOrderWithTheCaptionsBeside() {
        networking.body = RESPONSE;
        Outcome outcome = request();

        // The path is the base URL, then mediaset/{set}, vpid/{id}, and each parameter as
        // name/value.
        assertEquals("http://selector/select/mediaset/mobile-set/vpid/p0123/transferformat/plain", networking.urls.get(0));
        assertNull(outcome.error);
        List<String> hrefs = new ArrayList<>();
        BBCMediaItem.ConnectionCallback collect = new BBCMediaItem.ConnectionCallback() {
            @Override
            public void onConnection(BBCMediaItemConnection connection) {
                hrefs.add(connection.getHref());
            }

            @Override
            public void onNoConnection() {
                hrefs.add("none");
            }
        };
        // The item played is the 1500 one, not the 400.
        BBCMediaItem item = outcome.response.getMediaItem();
        item.currentConnection(collect);
        // The first failover moves to the priority 20 connection. The second finds none left and
        // calls onNoConnection.
        item.nextFailoverConnection(collect);
        item.nextFailoverConnection(collect);
        assertEquals(java.util.Arrays.asList("http://first/b.mp4", "http://second/b.mp4", "none"), hrefs);
        assertEquals("http://captions/b.xml", outcome.response.getSubtitleConnections().get(0).getHref());
    }

    @Test
    public void failuresAreToldApartByStatusAndBody() {
        networking.httpCode = 404;
        // A 404 is reported as no item found; another status, such as 503, as a network error.
        assertTrue(request().error instanceof MediaSelectorNoItemFoundError);

        networking.httpCode = 503;
        assertTrue(request().error instanceof MediaSelectorNetworkError);

        networking.body = "{\"result\":\"selectionunavailable\"}";
        // A body that parses as JSON but holds no media is malformed, and so is one that is not
        // JSON at all.
        assertTrue(request().error instanceof MediaSelectorMalformedError);

        networking.body = "not json";
        assertTrue(request().error instanceof MediaSelectorMalformedError);
    }
}
