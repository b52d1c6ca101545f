package bbc.mobile.news.v3.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import bbc.mobile.news.v3.common.util.GsonUtils;

/**
 * The stream the in-app player is given: the media selector's answer, parsed as MediaService
 * parses it, picks the highest bitrate and, within it, the valid connection with the lowest
 * priority number, or a connection by its weight (dpw) when weights are given.
 */
public class MediaSelectorResultsModelTest {

    private static MediaSelectorResultsModel parse(String json) {
        return GsonUtils.getGsonBuilder().create().fromJson(json, MediaSelectorResultsModel.class);
    }

    @Test
    public void highestBitrateThenLowestValidPriorityWins() {
        MediaSelectorResultsModel results = parse("{\"media\":["
                + "{\"bitrate\":\"96\",\"connection\":[{\"protocol\":\"http\",\"href\":\"http://h/audio\",\"priority\":\"1\"}]},"
                + "{\"bitrate\":\"1500\",\"connection\":["
                + "{\"protocol\":\"http\",\"href\":\"http://h/second\",\"priority\":\"20\"},"
                + "{\"protocol\":\"https\",\"href\":\"http://h/first\",\"priority\":\"10\"},"
                + "{\"protocol\":\"http\",\"href\":\"http://h/none\"},"
                + "{\"protocol\":\"http\",\"href\":\"http://h/out-of-range\",\"priority\":\"255\"}]}]}");

        assertEquals("http://h/first", results.getBestConnection().getHref());
    }

    @Test
    public void aConnectionWithTheWholeWeightIsAlwaysChosen() {
        String json = "{\"media\":[{\"bitrate\":\"800\",\"connection\":["
                + "{\"href\":\"http://h/unweighted\",\"priority\":\"1\"},"
                + "{\"href\":\"http://h/weighted\",\"priority\":\"5\",\"dpw\":\"100\"}]}]}";

        // Each answer is asked once, with a random draw from 1 to 100.
        for (int i = 0; i < 20; i++) {
            assertEquals("http://h/weighted", parse(json).getBestConnection().getHref());
        }
    }

    @Test
    public void aWeightOnAnInvalidConnectionTakesNothingFromTheValidOnes() {
        String json = "{\"media\":[{\"bitrate\":\"800\",\"connection\":["
                + "{\"href\":\"http://h/invalid\",\"priority\":\"0\",\"dpw\":\"100\"},"
                + "{\"href\":\"http://h/valid\",\"priority\":\"1\"}]}]}";

        assertEquals("http://h/valid", parse(json).getBestConnection().getHref());
    }

    @Test
    public void noMediaOrNoValidConnectionGivesNothingToPlay() {
        assertNull(parse("{\"media\":[]}").getBestConnection());
        assertNull(parse("{\"media\":[{\"bitrate\":\"800\",\"connection\":[{\"href\":\"http://h/x\",\"priority\":\"0\"}]}]}")
                .getBestConnection());
    }
}
