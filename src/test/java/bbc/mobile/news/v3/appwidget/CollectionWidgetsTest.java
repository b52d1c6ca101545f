package bbc.mobile.news.v3.appwidget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.app.ItemActivity;
import bbc.mobile.news.v3.app.TopLevelActivity;
import bbc.mobile.news.v3.common.util.SharedPreferencesManager;
import bbc.mobile.news.v3.testing.Program;

/**
 * The stack and grid widgets: placed and given a topic, they list the topic's stories stored by
 * their update, through the services that feed their lists, as the launcher reloads a list when the
 * app tells it the list changed (on configuration and on each widget alarm, which goes on past a
 * My News widget); a tap on a story opens it over the main screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WidgetHost.Launcher.class)
public class CollectionWidgetsTest {

    private static final List<String> WORLD = Arrays.asList(
            "Harbour cities agree shared storm barrier plan", "Mountain village reopens its only school");

    private static final String STACK_CONFIGURE = "bbc.mobile.news.v3.app.StackWidgetConfigurationActivity";

    private final WidgetHost host = new WidgetHost();

    @Test
    public void theStackWidgetListsThePickedTopicsStoriesOnceTheAlarmHasPassedAMyNewsWidgetAndOnConfiguration() throws Exception {
        int myNews = host.place(StackViewWidgetProvider.class, STACK_CONFIGURE);
        host.configure(myNews, "My News");
        int widgetId = host.place(StackViewWidgetProvider.class, STACK_CONFIGURE);
        host.configure(widgetId, "World");
        // its stories are not stored yet
        assertEquals(List.of(), headlines(host.rows(widgetId, R.id.stackWidgetView)));
        // the alarm comes to the My News widget first
        assertEquals(String.valueOf(myNews), SharedPreferencesManager.getWidgetSharedPreferences(RuntimeEnvironment.getApplication())
                .getAll().keySet().iterator().next());
        host.fireAlarm();

        Program.settle(() -> WORLD.equals(headlines(host.rows(widgetId, R.id.stackWidgetView))), 20000);
        assertEquals(WORLD, headlines(host.rows(widgetId, R.id.stackWidgetView)));

        // a widget given a topic whose stories are stored lists them at once
        int another = host.place(StackViewWidgetProvider.class, STACK_CONFIGURE);
        host.configure(another, "World");
        assertEquals(WORLD, headlines(host.rows(another, R.id.stackWidgetView)));
    }

    @Test
    public void theGridWidgetListsThePickedTopicsStoriesAndATapOpensOneOverTheMainScreen() throws Exception {
        int widgetId = host.place(GridViewWidgetProvider.class, "bbc.mobile.news.v3.app.GridWidgetConfigurationActivity");
        host.configure(widgetId, "World");
        assertEquals("World", host.text(widgetId, R.id.widget_category));
        host.fireAlarm();
        Program.settle(() -> WORLD.equals(headlines(host.rows(widgetId, R.id.widget_news_list))), 20000);

        List<View> rows = host.rows(widgetId, R.id.widget_news_list);
        assertEquals(WORLD, headlines(rows));
        host.tapRow(widgetId, R.id.widget_news_list, rows.get(1), 1);
        Intent story = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Intent below = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ItemActivity.class.getName(), story.getComponent().getClassName());
        assertEquals("/news/world-70000005", story.getStringExtra("uri"));
        assertEquals(TopLevelActivity.class.getName(), below.getComponent().getClassName());
    }

    private static List<String> headlines(List<View> rows) {
        List<String> headlines = new ArrayList<>();
        for (View row : rows) {
            headlines.add(((TextView) row.findViewById(R.id.headline)).getText().toString());
        }
        return headlines;
    }
}
