/*
 * Drives FollowManager with an AppConfigurationProvider proxy that returns a chosen maximum for
 * getMaxTopicsFollowed and null for every other method, and in one test pairs it with
 * FollowManagerItemManager over an ItemFetcher backed by the in-memory Topics fetcher. setUp wires
 * a context factory and a CommonManager whose SyncEventIntents proxy returns a fixed Intent.
 * tearDown waits for the shared executor, then clears the DatabaseManager singleton. Within one
 * test that singleton is kept, so a second FollowManager from startFollowManager reads what the
 * first stored. awaitBackgroundWork is the shared step that lets executor tasks and main-looper
 * posts finish before results are read.
 */
package bbc.mobile.news.v3.common.managers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import bbc.mobile.news.v3.common.CommonManager;
import bbc.mobile.news.v3.common.ContextManager;
import bbc.mobile.news.v3.common.LazySingleton;
import bbc.mobile.news.v3.common.database.DatabaseManager;
import bbc.mobile.news.v3.common.executors.ExecutorManager;
import bbc.mobile.news.v3.common.fetchers.ItemFetcher;
import bbc.mobile.news.v3.common.fetchers.internal.FetchOptions;
import bbc.mobile.news.v3.common.fetchers.internal.Fetcher;
import bbc.mobile.news.v3.common.provider.AppConfigurationProvider;
import bbc.mobile.news.v3.common.provider.SyncEventIntents;
import bbc.mobile.news.v3.common.util.GsonUtils;
import bbc.mobile.news.v3.model.app.EndPointParams;
import bbc.mobile.news.v3.model.app.FollowModel;
import bbc.mobile.news.v3.model.content.ItemContent;
import bbc.mobile.news.v3.model.content.RelationModel;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.Observable;
import rx.observers.TestSubscriber;

/**
 * The rules of following topics: how many may be followed, that a new order outlives the app, and
 * the by-time list that merges the followed topics' stories.
 */
@RunWith(RobolectricTestRunner.class)
public class FollowManagerTest {

    /**
     * Registers the deserializers for RelationModel and ItemContent so collection() can turn the
     * JSON built by story() into an ItemContent whose relations hold the stories.
     */
    private static final Gson GSON = GsonUtils.getGsonBuilder()
            .registerTypeAdapter(RelationModel.class, new RelationModel.Deserializer())
            .registerTypeAdapter(ItemContent.class, new ItemContent.Deserializer())
            .create();

    /**
     * The ids end in the segments 'technology', 'science' and 'world'; the by-time test's Topics
     * fetcher is keyed by the first two of these.
     */
    private final FollowModel technology = new FollowModel("Technology", "file:///android_asset/technology");
    private final FollowModel science = new FollowModel("Science", "file:///android_asset/science");
    private final FollowModel world = new FollowModel("World", "file:///android_asset/world");

    @Before
    public void setUp() {
        ContextManager.setContextFactory(RuntimeEnvironment::getApplication);
        // A dynamic proxy implements SyncEventIntents: whatever method is called, with whatever
        // arguments, it returns a new Intent naming SyncEventService in the test application's
        // package.
        SyncEventIntents syncEventIntents = (SyncEventIntents) Proxy.newProxyInstance(SyncEventIntents.class.getClassLoader(),
                new Class[]{SyncEventIntents.class}, (proxy, method, args) -> new Intent().setClassName(RuntimeEnvironment.getApplication(), "bbc.mobile.news.v3.provider.SyncEventService"));
        // The LazySingleton hands back the same proxy on every provider() call; the CommonManager
        // returned by build() is not kept.
        new CommonManager.Builder().setSyncEventIntents(new LazySingleton<SyncEventIntents>() {
            @Override
            public SyncEventIntents provider() {
                return syncEventIntents;
            }
        }).build();
    }

    @After
    public void tearDown() throws Exception {
        // Waits first so any write still queued on the executor finishes before the singleton it
        // may use is dropped.
        awaitBackgroundWork();
        // Sets the static field DatabaseManager.instance to null through reflection (the receiver
        // argument is ignored for a static field), so the next test does not find this test's
        // instance in the field.
        Field instance = DatabaseManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void topicsCanBeFollowedUpToOneShortOfThePolicyMaximum() throws Exception {
        // With a maximum of 3, canFollowMore is true at 0 and 1 followed and false at 2: it turns
        // false once the count followed reaches the maximum minus one.
        FollowManager followManager = startFollowManager(3);
        assertTrue(followManager.canFollowMore());

        assertTrue(followManager.follow(technology));
        assertTrue(followManager.canFollowMore());
        // A different name carrying technology's id is refused, so a topic is matched by its id,
        // not its name.
        assertFalse("a topic is followed once", followManager.follow(new FollowModel("Tech", technology.getId())));

        assertTrue(followManager.follow(science));
        assertFalse(followManager.canFollowMore());

        // A maximum of -1 leaves canFollowMore true even with three followed; the list overload of
        // follow adds all three in one call.
        FollowManager unlimited = startFollowManager(-1);
        unlimited.follow(new ArrayList<>(Arrays.asList(world, new FollowModel("UK", "/news/uk"), new FollowModel("Politics", "/news/politics"))));
        assertTrue(unlimited.canFollowMore());
    }

    @Test
    public void aNewOrderIsKeptWhenTheTopicsAreLoadedAgain() throws Exception {
        FollowManager followManager = startFollowManager(10);
        followManager.follow(technology);
        followManager.follow(science);
        followManager.follow(world);

        // reorder(from, to) moves the topic at index from to index to: [Technology, Science,
        // World] with (0, 2) becomes [Science, World, Technology].
        followManager.reorder(0, 2);
        assertEquals(Arrays.asList(science, world, technology), followManager.getFollowed());

        // past the end: the topic goes last
        followManager.reorder(0, 7);
        assertEquals(Arrays.asList(world, technology, science), followManager.getFollowed());
        // Lets the stored order be written before a second FollowManager reads it; the database is
        // only reset in tearDown, so the fresh manager sees this test's data.
        awaitBackgroundWork();

        assertEquals(Arrays.asList(world, technology, science), startFollowManager(10).getFollowed());
    }

    @Test
    public void byTimeListsTheFollowedTopicsStoriesNewestFirstEachOnce() throws Exception {
        FollowManager followManager = startFollowManager(10);
        followManager.follow(technology);
        followManager.follow(science);
        // The ItemFetcher gets null for its first and third arguments and the Topics fetcher as
        // its source, so each followed topic's collection comes from memory. '/news/both' sits in
        // both collections with the same lastUpdated of 2000.
        ItemFetcher<ItemContent> itemFetcher = new ItemFetcher<>(null, EndPointParams.EndPoint.CONTENT, null, new Topics(
                "technology", collection(story("/news/tech-1", 1000), story("/news/tech-2", 3000), story("/news/both", 2000)),
                "science", collection(story("/news/science-1", 4000), story("/news/both", 2000))));

        TestSubscriber<List<ItemCollectionManager.Response>> subscriber = new TestSubscriber<>();
        new FollowManagerItemManager(new ItemCollectionAggregator(itemFetcher), followManager)
                .itemsOrderedByTimeAscending().subscribe(subscriber);
        // Polls up to 500 times, idling the main looper and sleeping 10 ms each pass, about five
        // seconds in all, until the first list arrives; it does not fail by itself, get(0) below
        // would throw if nothing came.
        for (int i = 0; i < 500 && subscriber.getOnNextEvents().isEmpty(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }

        List<String> ids = new ArrayList<>();
        List<String> topics = new ArrayList<>();
        for (ItemCollectionManager.Response response : subscriber.getOnNextEvents().get(0)) {
            ids.add(response.getContent().getId());
            // Each response's request is a FollowModelRequest carrying the followed topic it came
            // from, which gives the topic's name.
            topics.add(((FollowManagerItemManager.FollowModelRequest) response.getRequest()).getFollowedItem().getName());
        }
        // Newest first by lastUpdated: science-1 at 4000, tech-2 at 3000, both at 2000, tech-1 at
        // 1000; '/news/both' appears once although both collections hold it.
        assertEquals(Arrays.asList("/news/science-1", "/news/tech-2", "/news/both", "/news/tech-1"), ids);
        // Only the first two are checked; which topic '/news/both' is credited to is left open.
        assertEquals("Science", topics.get(0));
        assertEquals("Technology", topics.get(1));
    }

    /** A FollowManager as the app builds it, once it has read the followed topics stored. */
    private FollowManager startFollowManager(int maxTopicsFollowed) throws Exception {
        // Only getMaxTopicsFollowed is given a value; every other method of the provider answers
        // null.
        AppConfigurationProvider policy = (AppConfigurationProvider) Proxy.newProxyInstance(AppConfigurationProvider.class.getClassLoader(),
                new Class[]{AppConfigurationProvider.class},
                (proxy, method, args) -> method.getName().equals("getMaxTopicsFollowed") ? maxTopicsFollowed : null);
        FollowManager followManager = new FollowManager(policy);
        // The wait lets any work queued on the executor, and anything posted to the main looper,
        // complete before the manager is handed back.
        awaitBackgroundWork();
        return followManager;
    }

    private static void awaitBackgroundWork() throws InterruptedException {
        // Polls the shared executor until no task is active and its queue is empty, checking every
        // 10 ms for at most 500 rounds (about five seconds); on timeout it simply carries on.
        for (int i = 0; i < 500 && (ExecutorManager.getExecutor().getActiveCount() > 0 || !ExecutorManager.getExecutor().getQueue().isEmpty()); i++) {
            Thread.sleep(10);
        }
        // A further 50 ms, then the main looper runs what was posted to it, so callbacks from
        // finished tasks are delivered before the caller reads results.
        Thread.sleep(50);
        ShadowLooper.idleMainLooper();
    }

    private static String story(String id, long lastUpdated) {
        // story("/news/both", 2000) gives a relation of primary type item whose content has id and
        // name "/news/both" and lastUpdated 2000.
        return "{\"primaryType\":\"bbc.mobile.news.item\",\"content\":{\"id\":\"" + id
                + "\",\"type\":\"bbc.mobile.news.item\",\"name\":\"" + id + "\",\"lastUpdated\":" + lastUpdated + "}}";
    }

    private static ItemContent collection(String... stories) {
        // Joins the stories with commas into the relations array of a collection and parses it
        // with the GSON above.
        return GSON.fromJson("{\"type\":\"bbc.mobile.news.collection\",\"relations\":[" + String.join(",", stories) + "]}", ItemContent.class);
    }

    /** Collections read from the app's assets: one per followed topic. */
    private static class Topics implements Fetcher<String, ItemContent> {
        /**
         * Alternating entries: each even index holds a path and the next odd index its collection,
         * so entries must come in pairs.
         */
        private final Object[] topics;

        Topics(Object... topics) {
            this.topics = topics;
        }

        @Override
        public Observable<ItemContent> fetch(String path, FetchOptions options) {
            // Scans the even indexes for a key equal to path and emits the entry after it; with
            // ("technology", c1, "science", c2), fetch("science") checks index 0, then 2, and
            // emits c2. An unknown path emits an IllegalArgumentException carrying the path.
            for (int i = 0; i < topics.length; i += 2) {
                if (topics[i].equals(path)) {
                    return Observable.just((ItemContent) topics[i + 1]);
                }
            }
            return Observable.error(new IllegalArgumentException(path));
        }

        @Override
        public Observable<ItemContent> listen() {
            // Completes without emitting, so nothing arrives beyond what each fetch returns.
            return Observable.empty();
        }
    }
}
