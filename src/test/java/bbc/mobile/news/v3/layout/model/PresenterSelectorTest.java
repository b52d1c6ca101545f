/*
 * Parses single layout modules from JSON and checks which presenter PresenterSelector returns and
 * which config the module reports. Variants are keyed with a "~compact" or "~newstream" suffix.
 * Compact mode is a shared user preference, so the compact test switches it back off in a finally
 * block even when an assertion fails.
 */
package bbc.mobile.news.v3.layout.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import bbc.mobile.news.v3.common.CommonManager;
import bbc.mobile.news.v3.common.managers.UserPreferences;
import bbc.mobile.news.v3.layout.presenters.NewstreamPresenter;
import bbc.mobile.news.v3.layout.presenters.OneStoryPerRow;
import bbc.mobile.news.v3.layout.presenters.TwoStoriesPerRow;

/**
 * A layout module may name a compact and a newstream variant of its presenter: compact mode (on a
 * phone) takes the compact one, and the newstream one is taken only for an enabled newstream.
 */
@RunWith(RobolectricTestRunner.class)
public class PresenterSelectorTest {

    /**
     * Uses the shared Gson, so the suffixed presenter and config keys are parsed the same way the
     * app parses them.
     */
    private LayoutModule module(String json) {
        Gson gson = CommonManager.get().getGson();
        return gson.fromJson(json, LayoutModule.class);
    }

    @Test
    public void compactModeTakesTheCompactPresenterAndConfig() {
        LayoutModule module = module("{\"presenter\": \"2-stories-per-row\", \"presenter~compact\": \"1-story-per-row\","
                + " \"config\": {\"style\": \"featured\"}, \"config~compact\": {\"style\": \"digest\"}}");
        LayoutModule.PresenterSelector selector = new LayoutModule.PresenterSelector(RuntimeEnvironment.getApplication());

        // Before compact mode is switched on, the plain presenter and config apply.
        assertTrue(selector.selectPresenter(module) instanceof TwoStoriesPerRow);
        assertEquals("featured", module.getConfigString(LayoutModel.Module.STYLE));
        UserPreferences.get().setCompactMode(true, "test");
        try {
            assertTrue(selector.selectPresenter(module) instanceof OneStoryPerRow);
            // The config follows the mode too, so the "config~compact" style replaces the plain
            // one while compact mode is on.
            assertEquals("digest", module.getConfigString(LayoutModel.Module.STYLE));
        } finally {
            UserPreferences.get().setCompactMode(false, "test");
        }
    }

    @Test
    public void aNewstreamThePolicyDoesNotEnableKeepsTheDefaultPresenter() {
        LayoutModule module = module("{\"presenter\": \"1-story-per-row\", \"presenter~newstream\": \"newstream\","
                + " \"config\": {\"newstream-id\": \"news\"}}");
        LayoutModule.PresenterSelector selector = new LayoutModule.PresenterSelector(RuntimeEnvironment.getApplication());

        // The newstream variant is parsed and kept among the module's presenters, yet the selector
        // below still returns the plain one-per-row presenter.
        assertTrue(module.getAllPresenters().get(LayoutModule.PresenterType.PRESENTER_NEWSTREAM) instanceof NewstreamPresenter);
        assertTrue(selector.selectPresenter(module) instanceof OneStoryPerRow);
    }
}
