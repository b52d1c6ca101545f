package bbc.mobile.news.v3.managers;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import bbc.mobile.news.v3.common.CommonManager;
import bbc.mobile.news.v3.common.provider.AppConfigurationProvider;
import bbc.mobile.news.v3.common.provider.DefaultContentProvider;
import bbc.mobile.news.v3.model.app.FollowModel;
import bbc.mobile.news.v3.model.app.PolicyModel;

/**
 * What a background sync takes: the policy gives one cap for Wi-Fi and a smaller one for mobile
 * data, for the topics and for the stories of each topic.
 */
@RunWith(RobolectricTestRunner.class)
public class SyncManagerTest {

    @Test
    public void topicsAndStoriesFollowTheCapsOfTheConnection() {
        SyncManager syncManager = SyncManager.getInstance();
        syncManager.appConfigurationProvider = new Caps(3, 1, 20, 5);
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
        assertEquals(Arrays.asList("/news/front_page", "/news/technology"), syncManager.getSyncTopicIds(true));
        assertEquals(20, syncManager.getMaxStoriesToSync(false));
        assertEquals(5, syncManager.getMaxStoriesToSync(true));
    }

    private static class Defaults implements DefaultContentProvider {
        private final List<PolicyModel.DefaultContent.Content> contents;

        Defaults(PolicyModel.DefaultContent.Content... contents) {
            this.contents = Arrays.asList(contents);
        }

        @Override public List<PolicyModel.DefaultContent.Content> getDefaultContent() { return contents; }
        @Override public boolean isInDefaultContent(String contentId) { return false; }
        @Override public String getStartingContent() { return contents.get(0).getId(); }
    }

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
