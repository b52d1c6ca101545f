/*
 * Loads the bundled XML defaults into the Firebase Remote Config instance and reads them back
 * through FirebaseRemoteConfigRepository and GetAppConfigUseCase. Each AppConfig getter is checked
 * against the value stored under its key. URL templates keep placeholders such as {client_loc}
 * unfilled.
 */
package uk.co.quarator.nswapps.remoteconfig.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import bbc.mobile.news.v3.R;
import uk.co.quarator.chrysalis.core.remoteconfig.model.AppConfig;
import uk.co.quarator.nswapps.remoteconfig.news.repository.FirebaseRemoteConfigRepository;

/**
 * The app config that the newer version's use case reads from remote config, when remote config
 * holds the defaults that App loads from its XML: URLs, flags and numbers each under their key.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RemoteConfigDefaultsTest {

    @Test
    public void appConfigIsReadFromTheBundledDefaults() {
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        // No fetch is made, so the values read afterwards come from the XML defaults.
        remoteConfig.setDefaultsAsync(R.xml.default_remote_config_values);

        AppConfig config = new GetAppConfigUseCase(new FirebaseRemoteConfigRepository(remoteConfig)).getAppConfig();

        // The URL doubles as the assertion message, so a failure shows the value actually read.
        assertTrue(config.getAblHomeFeedUrl(), config.getAblHomeFeedUrl().startsWith("http://localhost:18091/fd/abl?page=chrysalis_discovery&"));
        assertTrue(config.getAblHomeFeedUrl().contains("clientLoc={client_loc}&segmentId={segment_id}&clientNeedsUpdate={client_needs_update}"));
        assertTrue(config.getAblTopicsOverviewUrl().contains("page=topic_menu"));
        assertTrue(config.getAblMediaUrl().contains("page=media_page"));
        assertEquals("http://localhost:18091/fd/search-mobile-bff", config.getNewsSearchIntegrationConfigUrl());
        assertTrue(config.getBottomNavEnabled());
        assertFalse(config.getOptimizelyEnabled());
        // Numbers come back as longs, except the briefing hour, which is an int.
        assertEquals(10L, config.getRefreshTime());
        assertEquals(0L, config.getUpdateVersionCode());
        assertEquals(7, config.getDailyBriefing().getTimeHour());
        assertFalse(config.getDailyBriefing().getEnabled());
        assertEquals("", config.getSegmentationApiKey());
    }
}
