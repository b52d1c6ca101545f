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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.app.ItemActivity;
import bbc.mobile.news.v3.app.TopLevelActivity;
import bbc.mobile.news.v3.testing.Program;

/**
 * The stack and grid widgets: placed and given a topic, they list the topic's stories stored by
 * their update, through the services that feed their lists; a tap on a story opens it over the
 * main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class CollectionWidgetsTest {

    private static final List<String> WORLD = Arrays.asList(
            "Harbour cities agree shared storm barrier plan", "Mountain village reopens its only school");

    private final WidgetHost host = new WidgetHost();

    @Test
    public void theStackWidgetListsThePickedTopicsStories() throws Exception {
        int widgetId = host.place(StackViewWidgetProvider.class, "bbc.mobile.news.v3.app.WidgetConfigureActivity");
        host.configure(widgetId, "World");
        host.fireAlarm();

        Program.settle(() -> WORLD.equals(headlines(host.rows(widgetId, R.id.stackWidgetView))), 20000);
        assertEquals(WORLD, headlines(host.rows(widgetId, R.id.stackWidgetView)));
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
