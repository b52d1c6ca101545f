/*
 * Robolectric tests of GetEndpointUseCase over the default shared preferences and app config taken
 * from the remote-config defaults XML. The string stored under key_abl_discovery_api_select picks
 * the feed source, and select writes it. A new use case is built for each endpoint call, so each
 * call reads the preferences as they stand at that moment. The second test resolves the flavour
 * from NewsAppsInfo and checks which screens that flavour serves.
 */
package uk.co.quarator.chrysalis.core.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;


import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import bbc.mobile.news.v3.R;
import uk.co.quarator.chrysalis.core.AppFlavour;
import uk.co.quarator.chrysalis.core.AppFlavourResolver;
import uk.co.quarator.chrysalis.core.sharedpreferences.SharedPreferencesRepository;
import uk.co.quarator.chrysalis.core.sharedpreferences.mapper.DarkModePreferenceMapper;
import uk.co.quarator.news.app.NewsAppsInfo;
import uk.co.quarator.nswapps.remoteconfig.news.GetAppConfigUseCase;
import uk.co.quarator.nswapps.remoteconfig.news.repository.FirebaseRemoteConfigRepository;

/**
 * Which content feed a screen reads: the source chosen in the settings (live, a custom URL, the
 * team feeds), with the live URLs from remote config, per flavour of the app.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FeedEndpointTest {

    private Context context;
    private SharedPreferences preferences;
    private SharedPreferencesRepository repository;
    private GetAppConfigUseCase appConfigUseCase;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // The repository reads the same default preferences that select writes to.
        repository = new SharedPreferencesRepository(context, preferences, new DarkModePreferenceMapper(context), new NewsAppsInfo());
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        // Expected URLs in the tests are read back from this same config, so they follow whatever
        // the defaults XML holds.
        remoteConfig.setDefaultsAsync(R.xml.default_remote_config_values);
        appConfigUseCase = new GetAppConfigUseCase(new FirebaseRemoteConfigRepository(remoteConfig));
    }

    private String endpoint(AppFlavour flavour, Screen screen) {
        return new GetEndpointUseCase(repository, flavour, appConfigUseCase).getEndpoint(screen);
    }

    private void select(int value) {
        // apply updates the in-memory preferences at once, so the next endpoint call sees the new
        // choice even though the disk write is asynchronous.
        preferences.edit().putString(context.getString(R.string.key_abl_discovery_api_select), context.getString(value)).apply();
    }

    @Test
    public void theSettingsChooseTheFeedOfTheUkHomeScreen() {
        // nothing chosen: the live feed that remote config names
        assertEquals(appConfigUseCase.getAppConfig().getAblHomeFeedUrl(), endpoint(AppFlavour.Uk, Screen.Home));
        // With nothing chosen, the UK Topics screen reads the discovery page rather than the home
        // URL.
        assertTrue(endpoint(AppFlavour.Uk, Screen.Topics).contains("page=chrysalis_discovery"));

        // The custom URL is stored before custom is selected; the selection then returns that URL
        // verbatim.
        preferences.edit().putString(context.getString(R.string.key_abl_discovery_page_custom_url), "http://localhost:18091/fd/abl?page=mine").apply();
        select(R.string.value_abl_discovery_api_selection_custom);
        assertEquals("http://localhost:18091/fd/abl?page=mine", endpoint(AppFlavour.Uk, Screen.Home));

        select(R.string.value_abl_discovery_api_selection_abl_team);
        // The team feed URL still has its {client_loc} placeholder unfilled at this stage.
        assertTrue(endpoint(AppFlavour.Uk, Screen.Home).contains("release=team&clientLoc={client_loc}"));

        select(R.string.value_abl_discovery_api_selection_showcase_channel);
        // The showcase choice returns a relative JSON path, not an http URL.
        assertEquals("discovery_response/discovery_showcase.json", endpoint(AppFlavour.Uk, Screen.Home));
    }

    @Test
    public void aLanguageServiceReadsThePageOfEachScreenAndHasNoOtherScreens() {
        // The flavour comes from NewsAppsInfo, so this test expects that app info to resolve to
        // Russian.
        AppFlavour russian = new AppFlavourResolver(new NewsAppsInfo()).resolve();
        assertEquals(AppFlavour.Russian, russian);
        assertEquals(appConfigUseCase.getAppConfig().getAblTopicsOverviewUrl(), endpoint(russian, Screen.Topics));
        assertEquals(appConfigUseCase.getAppConfig().getAblMediaUrl(), endpoint(russian, Screen.Videos));
        // For this flavour the Listen screen throws NotImplementedError instead of returning a
        // URL.
        assertThrows(kotlin.NotImplementedError.class, () -> endpoint(russian, Screen.Listen));
        // An unknown flavour throws a RuntimeException, here for the Home screen.
        assertThrows(RuntimeException.class, () -> endpoint(AppFlavour.Unknown, Screen.Home));
    }
}
