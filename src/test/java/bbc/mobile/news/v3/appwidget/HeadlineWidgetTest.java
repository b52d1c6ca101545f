/*
 * The first three tests drive the widget end to end through WidgetHost: placing, configuring,
 * firing the app's alarm and running the services it starts, then reading what the widget shows or
 * which activities and analytics events follow. The last two tests build a HeadlineViewHolder
 * themselves on a widget created in the shadow AppWidgetManager. That widget's topic uri is stored
 * in the widget preferences under its id, and each test reads the shown headline from the shadow's
 * view for that id. In these two tests button presses go straight to HeadlineWidgetService through
 * Robolectric's intent-service controller, and the holder is redrawn with updateWidget before each
 * read.
 */
package bbc.mobile.news.v3.appwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.Html;
import android.widget.RemoteViews;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.app.ItemActivity;
import bbc.mobile.news.v3.app.TopLevelActivity;
import bbc.mobile.news.v3.common.database.DatabaseManager;
import bbc.mobile.news.v3.common.managers.ItemCollectionManager;
import bbc.mobile.news.v3.common.provider.DefaultContentProvider;
import bbc.mobile.news.v3.common.util.SharedPreferencesManager;
import bbc.mobile.news.v3.model.app.FollowModel;
import bbc.mobile.news.v3.model.app.PolicyModel;
import bbc.mobile.news.v3.model.content.ItemStory;
import bbc.mobile.news.v3.provider.SyncEventService;
import bbc.mobile.news.v3.testing.Program;
import comscore.ComScoreService;
import rx.Observable;
import uk.co.quarator.echo.EchoClient;

/**
 * The headline widget: placed and given a topic on its configure screen, it shows the topic's
 * headlines once its update alarm goes off, one at a time with buttons to step through them; a
 * tap opens the story over the main screen; its removal is reported. The buttons wrap at both
 * ends.
 */
@RunWith(RobolectricTestRunner.class)
public class HeadlineWidgetTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
    /**
     * JUnit makes a new test instance for each test, so each test gets its own host; widget ids
     * stay distinct across tests through WidgetHost's static counter.
     */
    private final WidgetHost host = new WidgetHost();

    @Test
    public void aPlacedWidgetShowsThePickedTopicsHeadlinesOnceItsAlarmGoesOff() throws Exception {
        int widgetId = host.place(HeadlineViewWidgetProvider.class, "bbc.mobile.news.v3.app.HeadlineWidgetConfigurationActivity");
        Activity configure = host.configure(widgetId, "World");
        // The configure screen must finish with RESULT_OK and echo the widget id; otherwise a
        // launcher treats the widget as not configured.
        assertEquals(Activity.RESULT_OK, shadowOf(configure).getResultCode());
        assertEquals(widgetId, shadowOf(configure).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));
        assertEquals("World", host.text(widgetId, R.id.widget_category));

        host.fireAlarm();
        // settle reports whether its condition held before the deadline, so a headline that never
        // arrives fails here.
        assertTrue(Program.settle(() -> "Harbour cities agree shared storm barrier plan".equals(host.text(widgetId, R.id.headline)), 20000));

        host.view(widgetId).findViewById(R.id.headlineWidgetRightButton).performClick();
        // The button click only starts a service; running the started services is what moves the
        // widget to the next headline.
        host.runStartedServices();
        assertTrue(Program.settle(() -> "Mountain village reopens its only school".equals(host.text(widgetId, R.id.headline)), 20000));
    }

    @Test
    @Config(qualifiers = "h1200dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void tappingTheHeadlineOpensTheStoryOverTheMainScreen() throws Exception {
        int widgetId = host.place(HeadlineViewWidgetProvider.class, "bbc.mobile.news.v3.app.HeadlineWidgetConfigurationActivity");
        host.configure(widgetId, "World");
        host.fireAlarm();
        assertTrue(Program.settle(() -> "Harbour cities agree shared storm barrier plan".equals(host.text(widgetId, R.id.headline)), 20000));

        host.view(widgetId).findViewById(R.id.item).performClick();
        // The tap starts two activities: the first intent taken is the story and the second the
        // main screen beneath it.
        Intent story = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Intent below = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TopLevelActivity.class.getName(), below.getComponent().getClassName());
        // Launching the story from its captured intent checks that the intent really leads to the
        // tapped headline.
        Activity screen = Program.launch(ItemActivity.class, story).get();
        assertTrue(Program.settle(() -> Program.screenText(screen).contains("Harbour cities agree shared storm barrier plan"), 20000));
    }

    @Test
    public void removingTheWidgetIsReportedWithItsKindAndTopic() throws Exception {
        // The main screen is launched and allowed to load its stories before the widget is placed.
        Activity main = Program.launch(TopLevelActivity.class, TopLevelActivity.createIntent(context)).get();
        Program.settle(() -> Program.screenText(main).contains("Harbour cities agree shared storm barrier plan"), 20000);
        int widgetId = host.place(HeadlineViewWidgetProvider.class, "bbc.mobile.news.v3.app.HeadlineWidgetConfigurationActivity");
        host.configure(widgetId, "World");

        // The deletion is sent as an explicit broadcast to the headline provider with the removed
        // widget's id, in the way the system reports a removed widget.
        context.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_DELETED)
                .setComponent(new ComponentName(context, HeadlineViewWidgetProvider.class))
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId));
        // analytics go out when their cache is flushed: first the broadcast is delivered and the
        // client has queued the removal
        shadowOf(Looper.getMainLooper()).idle();
        // Submitting an empty task and waiting on it means this line returns only after the
        // client's executor has reached that task.
        EchoClient.executor.submit(() -> { }).get();
        // The flush is only started here; runStartedServices delivers it, and the events are then
        // polled for.
        context.startService(SyncEventService.createFlushCacheIntent(context));
        host.runStartedServices();
        Program.settle(() -> removal() != null, 20000);
        assertEquals("headline", removal().get("widget_style"));
        assertEquals("World", removal().get("topic_name"));
    }

    /**
     * Returns the first recorded event whose action_type is "remove" and whose action_name is
     * "widget", or null while none has been recorded, which the settle above polls for.
     */
    private static Map<String, String> removal() {
        for (Map<String, String> event : ComScoreService.getEvents()) {
            if ("remove".equals(event.get("action_type")) && "widget".equals(event.get("action_name"))) {
                return event;
            }
        }
        return null;
    }

    @Test
    public void leftFromTheFirstHeadlineShowsTheLastAndRightPastTheLastShowsTheFirst() {
        // A bare widget with the headline layout; registering provider info for its id lets the
        // app look up which provider the widget belongs to.
        int widgetId = shadowOf(appWidgetManager).createWidget(HeadlineViewWidgetProvider.class, R.layout.widget_headlineview);
        AppWidgetProviderInfo info = new AppWidgetProviderInfo();
        info.provider = new ComponentName(context, HeadlineViewWidgetProvider.class);
        shadowOf(appWidgetManager).putWidgetInfo(widgetId, info);
        // The topic uri is stored under the widget id as a string key, so the holder finds the
        // topic for this widget.
        SharedPreferencesManager.getWidgetSharedPreferences(context).edit().putString(String.valueOf(widgetId), "/news/headline-steps").commit();

        // Two collaborators are null and the default content is empty; the items are set directly
        // below, so nothing is fetched.
        HeadlineViewWidgetProvider.HeadlineViewHolder holder = new HeadlineViewWidgetProvider.HeadlineViewHolder(
                context, null, new NoDefaultContent(), null,
                new RemoteViews(context.getPackageName(), R.layout.widget_headlineview), widgetId);
        holder.replaceItems(Arrays.asList(headline("First"), headline("Second"), headline("Third")));

        holder.updateWidget(context);
        assertEquals("First", shownHeadline(widgetId));

        // From the first of three headlines, left wraps to the last one, index 2, "Third".
        press(HeadlineWidgetService.createLeftIntent(context), widgetId);
        holder.updateWidget(context);
        assertEquals("Third", shownHeadline(widgetId));

        // Four presses to the right from "Third" go to First, Second, Third and then First again,
        // so the wrap at the far end is also crossed.
        for (int i = 0; i < 4; i++) {
            press(HeadlineWidgetService.createRightIntent(context), widgetId);
        }
        holder.updateWidget(context);
        assertEquals("First", shownHeadline(widgetId));
    }

    @Test
    public void aMyNewsWidgetShowsAFollowedTopicsHeadlineOnceItArrivesAndNoTopicsOnceNoneAreFollowed() {
        int widgetId = shadowOf(appWidgetManager).createWidget(HeadlineViewWidgetProvider.class, R.layout.widget_headlineview);
        // The stored uri is the My News one, so the holder shows headlines from followed topics
        // instead of a single fixed topic.
        SharedPreferencesManager.getWidgetSharedPreferences(context).edit().putString(String.valueOf(widgetId), "/newsapps/news/my_news").commit();
        DatabaseManager.get(context).setFollowed(new ArrayList<>(Collections.singletonList(new FollowModel("World", "/news/world"))));
        // The fourth argument supplies an Observable that emits one list holding the headline
        // "First", the content for the followed topics.
        HeadlineViewWidgetProvider.HeadlineViewHolder holder = new HeadlineViewWidgetProvider.HeadlineViewHolder(
                context, null, new NoDefaultContent(), () -> Observable.just(Collections.singletonList(headline("First"))),
                new RemoteViews(context.getPackageName(), R.layout.widget_headlineview), widgetId);

        holder.updateWidget(context);
        // The headline comes through the Observable, so it is waited for instead of being read
        // straight after the update.
        assertTrue(Program.settle(() -> "First".equals(shownHeadline(widgetId)), 5000));

        // Once no topic is followed, the next update shows the no_topics message in place of a
        // headline.
        DatabaseManager.get(context).setFollowed(new ArrayList<>());
        holder.updateWidget(context);
        // The string resource is read as HTML and reduced to plain text, matching what the
        // TextView shows.
        assertEquals(Html.fromHtml(context.getString(R.string.no_topics)).toString(), shownHeadline(widgetId));
    }

    /**
     * Adds the widget id as a String extra, then builds the service and handles the one intent at
     * once, on the calling thread.
     */
    private static void press(Intent button, int widgetId) {
        button.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, String.valueOf(widgetId));
        Robolectric.buildIntentService(HeadlineWidgetService.class, button).create().handleIntent();
    }

    private String shownHeadline(int widgetId) {
        return ((TextView) shadowOf(appWidgetManager).getViewFor(widgetId).findViewById(R.id.headline)).getText().toString();
    }

    /**
     * Builds a stored story with an empty relation list; "First", for example, gets the id
     * "/news/world-First" and the name "First", and is wrapped as a database response.
     */
    private static ItemCollectionManager.Response headline(String name) {
        ItemStory story = new ItemStory();
        story.setId("/news/world-" + name);
        story.setName(name);
        story.setRelations(new ArrayList<>());
        return new DatabaseManager.DatabaseResponse(story);
    }

    /**
     * Reports no default content: an empty list, no id counted as default content, and a null
     * starting content.
     */
    private static class NoDefaultContent implements DefaultContentProvider {
        @Override public List<PolicyModel.DefaultContent.Content> getDefaultContent() { return Collections.emptyList(); }
        @Override public boolean isInDefaultContent(String contentId) { return false; }
        @Override public String getStartingContent() { return null; }
    }
}
