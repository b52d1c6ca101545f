/*
 * Drives the process-wide SyncManager and checks two things. The first is which topic ids and
 * story caps it reports for Wi-Fi and for mobile data, given stub providers and the app's follow
 * manager. The second is that scheduleSync adds or removes the account's periodic sync according
 * to the account's sync-automatically flag. Work that scheduleSync or the follow manager runs in
 * the background is waited for with Program.settle, which polls a condition with a limit of 5000.
 * The stub providers are assigned straight onto the manager's fields, replacing the ones injected
 * before the test.
 */
package bbc.mobile.news.v3.managers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.accounts.Account;
import android.content.ContentResolver;
import android.content.Context;
import android.content.PeriodicSync;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.app.BBCNewsApp;
import bbc.mobile.news.v3.common.CommonManager;
import bbc.mobile.news.v3.common.executors.ExecutorManager;
import bbc.mobile.news.v3.common.provider.AppConfigurationProvider;
import bbc.mobile.news.v3.common.provider.DefaultContentProvider;
import bbc.mobile.news.v3.common.util.Constants;
import bbc.mobile.news.v3.common.util.SharedPreferencesManager;
import bbc.mobile.news.v3.model.app.FollowModel;
import bbc.mobile.news.v3.model.app.PolicyModel;
import bbc.mobile.news.v3.testing.Program;

/**
 * What a background sync takes: the policy gives one cap for Wi-Fi and a smaller one for mobile
 * data, for the topics and for the stories of each topic. When it runs: periodically at the period
 * of the settings while the account syncs by itself.
 */
@RunWith(RobolectricTestRunner.class)
public class SyncManagerTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * One instance is shared across tests, so its injected objects are replaced before and after
     * each test.
     */
    private final SyncManager syncManager = SyncManager.getInstance();

    /**
     * The manager is one per process: it takes this run's application objects, as in a new process.
     */
    @Before
    @After
    public void injectThisApplication() {
        ((BBCNewsApp) context).getInjector().injectSyncManager(syncManager);
    }

    @Test
    public void topicsAndStoriesFollowTheCapsOfTheConnection() {
        // the followed topics are loaded from the database first
        CommonManager.get().getFollowManager();
        // Waits until the shared executor has no active and no queued task, so the database load
        // has finished before the follows below are set.
        Program.settle(() -> ExecutorManager.getExecutor().getActiveCount() == 0 && ExecutorManager.getExecutor().getQueue().isEmpty(), 5000);
        // Wi-Fi allows 3 topics and 20 stories; mobile data allows 1 topic and 5 stories.
        syncManager.appConfigurationProvider = new Caps(3, 1, 20, 5);
        // Four default topics in order, with the front page first; Defaults also treats it as the
        // starting content.
        syncManager.defaultContentProvider = new Defaults(
                new PolicyModel.DefaultContent.Content("/news/front_page", "Top Stories", "bbc.mobile.news.collection"),
                new PolicyModel.DefaultContent.Content("/newsapps/news/my_news", "My News", "bbc.mobile.news.collection"),
                new PolicyModel.DefaultContent.Content("/news/world", "World", "bbc.mobile.news.collection"),
                new PolicyModel.DefaultContent.Content("/news/uk", "UK", "bbc.mobile.news.collection"));
        CommonManager.get().getFollowManager().follow(Arrays.asList(
                new FollowModel("Technology", "/news/technology"),
                new FollowModel("Science", "/news/science_and_environment"),
                new FollowModel("London", "/news/england/london"),
                new FollowModel("Scotland", "/news/scotland")));

        // My News is not synced itself but takes one of the default slots
        assertEquals(Arrays.asList("/news/front_page", "/news/world",
                "/news/technology", "/news/science_and_environment", "/news/england/london"),
                syncManager.getSyncTopicIds(false));
        // With the Wi-Fi cap of 3, the defaults take front page, My News and World, with My News
        // dropped from the ids. Follows take Technology, Science and London, which gives five ids.
        // With the mobile cap of 1, only the first default and the first follow remain.
        assertEquals(Arrays.asList("/news/front_page", "/news/technology"), syncManager.getSyncTopicIds(true));
        // The story cap per topic is taken as configured for each connection: 20 on Wi-Fi and 5 on
        // mobile data.
        assertEquals(20, syncManager.getMaxStoriesToSync(false));
        assertEquals(5, syncManager.getMaxStoriesToSync(true));
    }

    @Test
    public void thePeriodicSyncRunsAtThePeriodOfTheSettingsWhileTheAccountSyncsByItself() {
        // Uses the first account the manager emits; the sync settings below are read and written
        // for that account.
        Account account = syncManager.getAccountObservable().toBlocking().first();
        // The period is stored as a string of seconds, and 10800 seconds is three hours. commit
        // writes it before scheduleSync reads it.
        SharedPreferencesManager.getPreferences().edit().putString(context.getString(R.string.pref_key_sync_period), "10800").commit();
        ContentResolver.setSyncAutomatically(account, Constants.ACCOUNT_AUTHORITY, true);
        syncManager.scheduleSync();
        // The periodic sync shows up only once scheduleSync's work has run, so the test polls for
        // it.
        Program.settle(() -> !ContentResolver.getPeriodicSyncs(account, Constants.ACCOUNT_AUTHORITY).isEmpty(), 5000);
        List<PeriodicSync> periodic = ContentResolver.getPeriodicSyncs(account, Constants.ACCOUNT_AUTHORITY);
        assertEquals(1, periodic.size());
        assertEquals(10800, periodic.get(0).period);
        // A syncable value of 1 marks the account as syncable for the authority.
        assertEquals(1, ContentResolver.getIsSyncable(account, Constants.ACCOUNT_AUTHORITY));

        // the sync switch of the settings
        ContentResolver.setSyncAutomatically(account, Constants.ACCOUNT_AUTHORITY, false);
        // With automatic sync turned off, rescheduling removes the periodic sync.
        syncManager.scheduleSync();
        Program.settle(() -> ContentResolver.getPeriodicSyncs(account, Constants.ACCOUNT_AUTHORITY).isEmpty(), 5000);
        assertTrue(ContentResolver.getPeriodicSyncs(account, Constants.ACCOUNT_AUTHORITY).isEmpty());
    }

    /**
     * Serves a fixed list of default topics; no content id counts as default content.
     */
    private static class Defaults implements DefaultContentProvider {
        private final List<PolicyModel.DefaultContent.Content> contents;

        Defaults(PolicyModel.DefaultContent.Content... contents) {
            this.contents = Arrays.asList(contents);
        }

        @Override public List<PolicyModel.DefaultContent.Content> getDefaultContent() { return contents; }
        @Override public boolean isInDefaultContent(String contentId) { return false; }
        /**
         * Returns the first topic's id, so the list must not be empty.
         */
        @Override public String getStartingContent() { return contents.get(0).getId(); }
    }

    /**
     * Reports only the four sync caps given; every other setting is null.
     */
    private static class Caps implements AppConfigurationProvider {
        private final int indexes;
        private final int indexes3G;
        private final int stories;
        private final int stories3G;

        Caps(int indexes, int indexes3G, int stories, int stories3G) {
            this.indexes = indexes;
            this.indexes3G = indexes3G;
            this.stories = stories;
            this.stories3G = stories3G;
        }

        @Override public Integer getMaxIndexesToSync() { return indexes; }
        @Override public Integer getMaxIndexesToSync3G() { return indexes3G; }
        @Override public Integer getMaxStoriesToSync() { return stories; }
        @Override public Integer getMaxStoriesToSync3G() { return stories3G; }
        @Override public String getVideoId() { return null; }
        @Override public String getMostPopularId() { return null; }
        @Override public String getTrendingTopicsId() { return null; }
        @Override public String getTopStoriesId() { return null; }
        @Override public String getHelpId() { return null; }
        @Override public String getContactEmail() { return null; }
        @Override public String getMediaATStoreUri() { return null; }
        @Override public String getTermsAndConditionsUrl() { return null; }
        @Override public String getPrivacyPolicyUrl() { return null; }
        @Override public Integer getMaxTopicsFollowed() { return null; }
        @Override public String getFlavour() { return null; }
        @Override public Integer getLocalNewsCachingRadius() { return null; }
    }
}
