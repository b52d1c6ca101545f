/*
 * Robolectric tests that write story items and followed topics through the DatabaseManager
 * singleton and read them back. setUp points ContextManager at the Robolectric application before
 * fetching the singleton, and tearDown clears the singleton so the next test's get() does not
 * return this one. Each addContent is followed by flushCache before anything is read back. The
 * item test checks that a stored item is replaced only by a copy fetched later. The follow test
 * checks that getFollowed refills a list the caller passes in, and that a topic override keeps the
 * replaced topic's position.
 */
package bbc.mobile.news.v3.common.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.google.gson.Gson;

import bbc.mobile.news.v3.common.ContextManager;
import bbc.mobile.news.v3.common.util.GsonUtils;
import bbc.mobile.news.v3.model.app.FollowModel;
import bbc.mobile.news.v3.model.content.FollowingJsonModel;
import bbc.mobile.news.v3.model.content.ItemContent;
import bbc.mobile.news.v3.model.content.ItemStory;

/**
 * Items and followed topics written to the app's SQLite database and read back.
 */
@RunWith(RobolectricTestRunner.class)
public class DatabaseManagerTest {

    private final Gson gson = GsonUtils.getGsonBuilder().create();
    private DatabaseManager database;

    @Before
    public void setUp() {
        // Set before the first DatabaseManager.get() of each test, so the manager is fetched only
        // after the application context is available.
        ContextManager.setContextFactory(RuntimeEnvironment::getApplication);
        database = DatabaseManager.get();
    }

    @After
    public void tearDown() throws Exception {
        // Nulls the private static instance field by reflection, so state held by this test's
        // manager is not carried into the next test's get().
        Field instance = DatabaseManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /**
     * The id and name are spliced into the JSON unescaped, so they must not hold quotes or
     * backslashes. The eTag is "etag-" plus the name, so "First" gives "etag-First". lastUpdated
     * is fixed at 1000 for every copy, so only the fetched time set below tells versions apart.
     */
    private ItemContent story(String id, String name, long fetched) {
        ItemContent story = gson.fromJson("{\"id\":\"" + id + "\",\"type\":\"bbc.mobile.news.item\",\"name\":\""
                + name + "\",\"eTag\":\"etag-" + name + "\",\"lastUpdated\":1000}", ItemStory.class);
        story.setFetchedTime(new Date(fetched));
        return story;
    }

    @Test
    public void storedItemsAreReadBackAndOnlyANewerFetchReplacesThem() throws Exception {
        database.addContent(story("/news/world-1", "First", 2000), false);
        database.flushCache();

        ItemContent read = database.getItem("/news/world-1");
        assertEquals("First", read.getName());
        assertEquals(2000, read.getFetchedTime().getTime());
        assertEquals("etag-First", database.getEtag("/news/world-1"));

        // Fetched at 1000, earlier than the stored 2000, so the read that follows still returns
        // "First".
        database.addContent(story("/news/world-1", "Older", 1000), false);
        database.flushCache();
        assertEquals("First", database.getItem("/news/world-1").getName());

        // Fetched at 3000, later than 2000, so this copy replaces the stored one.
        database.addContent(story("/news/world-1", "Newer", 3000), false);
        database.flushCache();
        assertEquals("Newer", database.getItem("/news/world-1").getName());

        // An id that was never stored reads back as null.
        assertNull(database.getItem("/news/missing"));
    }

    @Test
    public void followedTopicsKeepTheirOrderAndOverridesTakeTheOldPlace() {
        database.setFollowed(Arrays.asList(new FollowModel("World", "/news/world"),
                new FollowModel("Politics", "/news/politics"), new FollowModel("Science", "/news/science")));

        List<FollowModel> followed = new ArrayList<>();
        // getFollowed fills the list passed in rather than returning a new one.
        database.getFollowed(followed);
        assertEquals(Arrays.asList("/news/world", "/news/politics", "/news/science"), ids(followed));

        // The override maps id_old "/news/politics" to the new id and name.
        FollowingJsonModel.TopicOverride override = gson.fromJson(
                "{\"id_old\":\"/news/politics\",\"id\":\"/news/uk_politics\",\"name\":\"UK Politics\"}",
                FollowingJsonModel.TopicOverride.class);
        database.applyTopicOverrides(new FollowingJsonModel.TopicOverride[]{override});

        // The same list is reused; the three-entry assertion below shows getFollowed replaces its
        // contents instead of appending, which would give six ids.
        database.getFollowed(followed);
        assertEquals(Arrays.asList("/news/world", "/news/uk_politics", "/news/science"), ids(followed));
        // Index 1 is the slot politics held, so the renamed topic kept its position.
        assertEquals("UK Politics", followed.get(1).getName());
    }

    private static List<String> ids(List<FollowModel> models) {
        List<String> ids = new ArrayList<>();
        for (FollowModel model : models) {
            ids.add(model.getId());
        }
        return ids;
    }
}
