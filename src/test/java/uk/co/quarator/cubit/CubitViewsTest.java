/*
 * Builds each cubit view by hand in a plain activity and sets its content through the same setters
 * a binder would call. The views are stacked in a vertical LinearLayout inside a ScrollView. Once
 * the main looper idles, the first test compares the screen's whole text, in layout order, with
 * what was set, and checks that every view got a size. The second test swaps RxJava's computation
 * scheduler for a TestScheduler so the video package's timed image rotation can be stepped one
 * second at a time. It restores the handler in finally.
 */
package uk.co.quarator.cubit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import bbc.mobile.news.v3.R;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import bbc.mobile.news.v3.testing.Program;
import uk.co.quarator.cubit.view.copyright.CopyrightItemLayout;
import uk.co.quarator.cubit.view.defaultError.DefaultErrorLayout;
import uk.co.quarator.cubit.view.divider.DividerItemLayout;
import uk.co.quarator.cubit.view.headline.HeadlineLayout;
import uk.co.quarator.cubit.view.image.ImageLayout;
import uk.co.quarator.cubit.view.list.ListItemLayout;
import uk.co.quarator.cubit.view.markup.MarkupLayout;
import uk.co.quarator.cubit.view.media.MediaLayout;
import uk.co.quarator.cubit.view.quote.QuoteBoxLayout;
import uk.co.quarator.cubit.view.relatedTopic.RelatedTopicLayout;
import uk.co.quarator.cubit.view.title.SectionTitleItemLayout;
import uk.co.quarator.cubit.view.title.TitleItemLayout;
import uk.co.quarator.cubit.view.videoPackage.VideoPackageLayout;
import uk.co.quarator.cubit.view.videowall.VideoWallItemLayout;
import uk.co.quarator.news.app.App;

/** The cubit views laid out down a page with content, each given it the way a layout or a binder would. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class CubitViewsTest {

    @Test
    public void laysOutItsViewsWithContent() {
        // The controller is closed when the block ends, even if an assertion fails.
        try (ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup()) {
            Activity activity = controller.get();
            LinearLayout page = new LinearLayout(activity);
            page.setOrientation(LinearLayout.VERTICAL);

            // The title comes through an attribute set, as an inflated layout would give it, not
            // through a setter.
            page.addView(new TitleItemLayout(activity, Robolectric.buildAttributeSet().addAttribute(R.attr.titleNameText, "Top stories").build()));
            HeadlineLayout headline = new HeadlineLayout(activity);
            headline.setTitleText("Storm reaches the coast");
            // An empty author and a null link add no text: nothing appears in the expected list
            // between "Storm reaches the coast" and "Weather desk".
            headline.setAuthorText("");
            headline.setBylineText("Weather desk");
            headline.setTimestampText("2h");
            headline.setLinkText(null);
            page.addView(headline);
            ImageLayout image = new ImageLayout(activity);
            image.setCaptionText("Waves over the harbour wall");
            page.addView(image);
            MarkupLayout markup = new MarkupLayout(activity);
            markup.setText("Winds of 80mph are expected.");
            page.addView(markup);
            QuoteBoxLayout quote = new QuoteBoxLayout(activity);
            quote.setQuoteBodyText("Stay away from the sea front.");
            quote.setQuoteAttributionText("Coastguard");
            // Likewise a null source title adds nothing after "Coastguard".
            quote.setQuoteSourceTitleText(null);
            page.addView(quote);
            MediaLayout media = new MediaLayout(activity);
            media.setCaptionText("Watch: the storm arrives");
            page.addView(media);
            ListItemLayout listItem = new ListItemLayout(activity);
            listItem.setListItemText("Trains cancelled");
            page.addView(listItem);
            page.addView(new DividerItemLayout(activity));
            SectionTitleItemLayout section = new SectionTitleItemLayout(activity);
            section.setSectionTitleText("Related topics");
            section.showHideChevron(false);
            page.addView(section);
            RelatedTopicLayout topic = new RelatedTopicLayout(activity);
            topic.setRelatedTopicTitle("Weather");
            page.addView(topic);
            VideoWallItemLayout wall = new VideoWallItemLayout(activity);
            wall.setHeadlineText("Storm footage");
            // 5 * 60_000 ms is 300000 ms before now, shown below as "5 minutes ago".
            wall.setTimestamp(new Date(System.currentTimeMillis() - 5 * 60_000));
            page.addView(wall);
            List<String> loaded = new ArrayList<>();
            VideoPackageLayout videos = new VideoPackageLayout(activity);
            // A count of 3 shows as "3 videos".
            videos.setCountText(3);
            // The handler records each URL the view asks to show. No time is advanced in this
            // test, so only the first image, a.jpg, is recorded.
            videos.setImageTransitionHandler((animation, view, url) -> loaded.add(url), Arrays.asList("http://127.0.0.1/a.jpg", "http://127.0.0.1/b.jpg"));
            page.addView(videos);
            DefaultErrorLayout error = new DefaultErrorLayout(activity);
            // With retry hidden, the error view's only text is the error_other string.
            error.setRetryVisibility(false);
            page.addView(error);
            page.addView(new CopyrightItemLayout(activity));
            ScrollView scroll = new ScrollView(activity);
            scroll.addView(page);
            activity.setContentView(scroll);
            // Runs pending main-thread work so that layout is done before the screen is read.
            ShadowLooper.idleMainLooper();

            // The whole list is compared, so any extra text from one view, or views out of order,
            // fails it. The order follows the page's child order.
            assertEquals(Arrays.asList("Top stories", "Storm reaches the coast", "Weather desk", "2h",
                    "Waves over the harbour wall", "Winds of 80mph are expected.", "Stay away from the sea front.",
                    "Coastguard", "Watch: the storm arrives", "Trains cancelled", "Related topics", "Weather",
                    "Storm footage", "5 minutes ago", "3 videos", activity.getString(R.string.error_other),
                    activity.getString(R.string.copyright_label)), Program.screenText(activity));
            // Each child must have been measured and laid out with a non-zero width and height.
            // The message names the failing view's class.
            for (int i = 0; i < page.getChildCount(); i++) {
                View child = page.getChildAt(i);
                assertTrue(child.getClass().getSimpleName(), child.getWidth() > 0 && child.getHeight() > 0);
            }
            assertEquals(Arrays.asList("http://127.0.0.1/a.jpg"), loaded);
        }
    }

    @Test
    public void videoPackageImagesTakeTurnsEveryFourSecondsAndARebindReplacesThem() {
        // A TestScheduler only moves when advanced, so the rotation runs exactly as far as
        // runSeconds takes it.
        TestScheduler clock = new TestScheduler();
        // Installed before the view is built, so that its timer is scheduled on the test clock.
        // The handler is global to RxJava, hence the reset in finally.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        try (ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup()) {
            List<String> loaded = new ArrayList<>();
            VideoPackageLayout videos = new VideoPackageLayout(controller.get());
            videos.setImageTransitionHandler((animation, view, url) -> loaded.add(url), Arrays.asList("a.jpg", "b.jpg"));
            controller.get().setContentView(videos);
            // Eight seconds give a.jpg at the start and a switch at 4 s and at 8 s: a, b, a.
            runSeconds(clock, 8);
            assertEquals(Arrays.asList("a.jpg", "b.jpg", "a.jpg"), loaded);

            loaded.clear();
            // Rebinding replaces both the images and their timer. The next 4 s show c at once and
            // d at 4 s, with nothing from the old list.
            videos.setImageTransitionHandler((animation, view, url) -> loaded.add(url), Arrays.asList("c.jpg", "d.jpg"));
            runSeconds(clock, 4);
            assertEquals(Arrays.asList("c.jpg", "d.jpg"), loaded);
        } finally {
            // Restores the default computation scheduler, so later tests do not run on the test
            // clock.
            RxJavaPlugins.setComputationSchedulerHandler(null);
        }
    }

    /** Moves the timer on a second at a time, letting the main thread run what each second posts. */
    private static void runSeconds(TestScheduler clock, int seconds) {
        // Advancing one second per step, with an idle after each, lets work posted by one tick run
        // before the next tick fires.
        for (int second = 0; second < seconds; second++) {
            clock.advanceTimeBy(1, TimeUnit.SECONDS);
            ShadowLooper.idleMainLooper();
        }
    }
}
