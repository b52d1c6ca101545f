/*
 * Launches TopLevelActivity at the "/newsapps/news/my_news" uri with topics seeded by
 * Topics.follow, then reads the screen's text and the by-time and by-topic lists to check their
 * contents and order. byTime and byTopicViewTypes return empty results while their lists are not
 * there yet, so the settle conditions can call them from the start. One test drives
 * MyNewsItemAnimator directly with no activity. tearDown forgets the database after each test.
 */
package bbc.mobile.news.v3.fragments.mynews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.app.TopLevelActivity;
import bbc.mobile.news.v3.fragments.managetopics.EditMyNewsActivity;
import bbc.mobile.news.v3.fragments.mynews.time.MyNewsByTimeFragment;
import bbc.mobile.news.v3.testing.Program;
import bbc.mobile.news.v3.testing.Topics;
import bbc.mobile.news.v3.util.MyNewsItemAnimator;

/**
 * The My News tab of the main screen with topics from the stand-in server: the call to action
 * while nothing is followed, then the followed topics' stories by topic and by time.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class MyNewsTest {

    /**
     * Headlines from the followed topics' stories: by time they appear as WORLD_1, TECHNOLOGY_1,
     * WORLD_2, TECHNOLOGY_2, and by topic each pair sits under its own topic's heading.
     */
    private static final String WORLD_1 = "Harbour cities agree shared storm barrier plan";
    private static final String TECHNOLOGY_1 = "Solar roads trial ends early after rain";
    private static final String WORLD_2 = "Mountain village reopens its only school";
    private static final String TECHNOLOGY_2 = "Libraries lend out laptops to job seekers";

    @After
    public void tearDown() throws Exception {
        Topics.forgetDatabase();
    }

    @Test
    public void theCallToActionLeadsToEditMyNewsUntilATopicIsFollowed() throws Exception {
        Topics.follow();
        try (ActivityController<TopLevelActivity> controller = launchMyNews()) {
            TopLevelActivity activity = controller.get();
            assertTrue(Program.settle(() -> Program.screenText(activity).contains("Add topics"), 10000));

            // The call to action's button starts EditMyNewsActivity, which the shadow records as
            // the next started activity.
            activity.findViewById(R.id.button).performClick();
            assertEquals(EditMyNewsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

            // Following a topic while the screen is open swaps the call to action for the By topic
            // and By time labels without a relaunch.
            Topics.follow("Science", "/news/science_and_environment");
            assertTrue(Program.settle(() -> Program.screenText(activity).containsAll(Arrays.asList("By topic", "By time")), 10000));
        }
    }

    @Test
    public void byTimeMergesTheFollowedTopicsStoriesNewestFirst() throws Exception {
        Topics.follow("Technology", "/news/technology", "World", "/news/world");
        try (ActivityController<TopLevelActivity> controller = launchMyNews()) {
            TopLevelActivity activity = controller.get();
            assertTrue(Program.settle(() -> Topics.text(activity.getWindow().getDecorView(), "By time") != null, 10000));
            Topics.text(activity.getWindow().getDecorView(), "By time").performClick();

            // Each story is followed by its topic's name because byTime lists, row by row, the
            // story before the topic label: a row showing WORLD_1 and "World" adds exactly those
            // two, in that order.
            List<String> expected = Arrays.asList(WORLD_1, "World", TECHNOLOGY_1, "Technology", WORLD_2, "World", TECHNOLOGY_2, "Technology");
            // The list at the moment of this call is the failure message.
            assertTrue(byTime(activity).toString(), Program.settle(() -> byTime(activity).equals(expected), 10000));
        }
    }

    @Test
    public void byTimeLetsGoOfAChangedStorysOldView() throws Exception {
        Topics.follow("Technology", "/news/technology", "World", "/news/world");
        try (ActivityController<TopLevelActivity> controller = launchMyNews()) {
            TopLevelActivity activity = controller.get();
            assertTrue(Program.settle(() -> Topics.text(activity.getWindow().getDecorView(), "By time") != null, 10000));
            Topics.text(activity.getWindow().getDecorView(), "By time").performClick();
            assertTrue(Program.settle(() -> byTime(activity).contains(TECHNOLOGY_2), 10000));

            RecyclerView list = Topics.fragment(activity, MyNewsByTimeFragment.class).getView().findViewById(R.id.recyclerview);
            int shown = list.getChildCount();
            // Changing item 0 rebinds it; if the old view stayed attached next to its replacement,
            // the child count would grow by one.
            list.getAdapter().notifyItemChanged(0);
            // A never-true condition, so settle serves as a one-second pause for any change
            // animation to finish.
            Program.settle(() -> false, 1000);
            assertEquals(shown, list.getChildCount());
        }
    }

    @Test
    public void endingAQueuedMovePutsTheItemInPlaceAndDropsTheMove() {
        View view = new View(RuntimeEnvironment.getApplication());
        RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(view) {
        };
        MyNewsItemAnimator animator = new MyNewsItemAnimator();
        // Queues a move of the holder's view from y 100 to y 40, x staying 0, and ends it before
        // runPendingAnimations; the view must then sit at its end place with no translation and
        // the animator must be idle.
        animator.animateMove(holder, 0, 100, 0, 40);
        animator.endAnimation(holder);
        animator.runPendingAnimations();
        assertEquals(0.0F, view.getTranslationY(), 0.0F);
        assertFalse(animator.isRunning());
    }

    @Test
    public void byTopicShowsEachTopicStandardCompactOrAsACarousel() throws Exception {
        Topics.follow("Technology", "/news/technology", "World", "/news/world");
        // standard, then compact, then carousels (which win over compact)
        int[] settings = {0, R.string.pref_key_compact_mode, R.string.pref_key_my_news_by_topic_carousel};
        int[] shownAs = {R.id.my_news_standard_text_item, R.id.my_news_compact_text_item, R.id.my_news_carousel_body};
        // Preferences are committed and never cleared between passes, so the third pass has
        // compact and carousel both on; that is how the carousel's precedence over compact is
        // checked. A 0 setting leaves the defaults for the first pass.
        for (int i = 0; i < settings.length; i++) {
            if (settings[i] != 0) {
                PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                        .putBoolean(RuntimeEnvironment.getApplication().getString(settings[i]), true).commit();
            }
            try (ActivityController<TopLevelActivity> controller = launchMyNews()) {
                TopLevelActivity activity = controller.get();
                int expected = shownAs[i];
                // The values of getItemViewType here are layout ids, so the expected id among them
                // shows which layout the adapter used.
                assertTrue("layout " + i, Program.settle(() -> byTopicViewTypes(activity).contains(expected), 10000));
                List<String> texts = Topics.texts(activity.findViewById(R.id.my_news_by_topic_recyclerView));
                List<Integer> order = new ArrayList<>();
                for (String text : Arrays.asList("Technology", TECHNOLOGY_1, TECHNOLOGY_2, "World", WORLD_1, WORLD_2)) {
                    order.add(texts.indexOf(text));
                }
                List<Integer> sorted = new ArrayList<>(order);
                Collections.sort(sorted);
                // indexOf gives -1 for a missing text, which would sort before 0 and fail the
                // check; passing means the Technology heading comes first, then its two stories,
                // then World with its two.
                assertTrue(texts.toString(), order.get(0) == 0 && order.equals(sorted));
            }
        }
    }

    private static ActivityController<TopLevelActivity> launchMyNews() throws Exception {
        // createIntentForUri opens the main screen at the My News path.
        return Program.launch(TopLevelActivity.class,
                TopLevelActivity.createIntentForUri(RuntimeEnvironment.getApplication(), "/newsapps/news/my_news"));
    }

    /** The stories of the by-time list and their topics, in the order shown. */
    private static List<String> byTime(TopLevelActivity activity) {
        // Only attached children are read, so the result covers the rows laid out, not the whole
        // adapter.
        MyNewsByTimeFragment byTime = Topics.fragment(activity, MyNewsByTimeFragment.class);
        List<String> texts = new ArrayList<>();
        if (byTime != null && byTime.getView() != null) {
            RecyclerView list = byTime.getView().findViewById(R.id.recyclerview);
            for (int i = 0; i < list.getChildCount(); i++) {
                for (String text : Arrays.asList(WORLD_1, WORLD_2, TECHNOLOGY_1, TECHNOLOGY_2, "World", "Technology")) {
                    if (Topics.text(list.getChildAt(i), text) != null) {
                        texts.add(text);
                    }
                }
            }
        }
        return texts;
    }

    private static Set<Integer> byTopicViewTypes(TopLevelActivity activity) {
        Set<Integer> types = new HashSet<>();
        RecyclerView list = activity.findViewById(R.id.my_news_by_topic_recyclerView);
        // Unlike byTime, this walks the adapter's whole item count, not just the attached views,
        // and checks again for the list and adapter on each pass.
        for (int i = 0; list != null && list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            types.add(list.getAdapter().getItemViewType(i));
        }
        return types;
    }
}
