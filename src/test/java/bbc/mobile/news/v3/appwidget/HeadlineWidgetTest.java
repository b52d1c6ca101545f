package bbc.mobile.news.v3.appwidget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.common.database.DatabaseManager;
import bbc.mobile.news.v3.common.managers.ItemCollectionManager;
import bbc.mobile.news.v3.common.provider.DefaultContentProvider;
import bbc.mobile.news.v3.common.util.SharedPreferencesManager;
import bbc.mobile.news.v3.model.app.PolicyModel;
import bbc.mobile.news.v3.model.content.ItemStory;

/**
 * The headline widget's left and right buttons step through the headlines and wrap at both ends.
 */
@RunWith(RobolectricTestRunner.class)
public class HeadlineWidgetTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);

    @Test
    public void leftFromTheFirstHeadlineShowsTheLastAndRightPastTheLastShowsTheFirst() {
        int widgetId = shadowOf(appWidgetManager).createWidget(HeadlineViewWidgetProvider.class, R.layout.widget_headlineview);
        AppWidgetProviderInfo info = new AppWidgetProviderInfo();
        info.provider = new ComponentName(context, HeadlineViewWidgetProvider.class);
        shadowOf(appWidgetManager).putWidgetInfo(widgetId, info);
        SharedPreferencesManager.getWidgetSharedPreferences(context).edit().putString(String.valueOf(widgetId), "/news/world").commit();

        HeadlineViewWidgetProvider.HeadlineViewHolder holder = new HeadlineViewWidgetProvider.HeadlineViewHolder(
                context, null, new NoDefaultContent(), null,
                new RemoteViews(context.getPackageName(), R.layout.widget_headlineview), widgetId);
        holder.replaceItems(Arrays.asList(headline("First"), headline("Second"), headline("Third")));

        holder.updateWidget(context);
        assertEquals("First", shownHeadline(widgetId));

        press(HeadlineWidgetService.createLeftIntent(context), widgetId);
        holder.updateWidget(context);
        assertEquals("Third", shownHeadline(widgetId));

        for (int i = 0; i < 4; i++) {
            press(HeadlineWidgetService.createRightIntent(context), widgetId);
        }
        holder.updateWidget(context);
        assertEquals("First", shownHeadline(widgetId));
    }

    private static void press(Intent button, int widgetId) {
        button.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, String.valueOf(widgetId));
        Robolectric.buildIntentService(HeadlineWidgetService.class, button).create().handleIntent();
    }

    private String shownHeadline(int widgetId) {
        return ((TextView) shadowOf(appWidgetManager).getViewFor(widgetId).findViewById(R.id.headline)).getText().toString();
    }

    private static ItemCollectionManager.Response headline(String name) {
        ItemStory story = new ItemStory();
        story.setId("/news/world-" + name);
        story.setName(name);
        story.setRelations(new ArrayList<>());
        return new DatabaseManager.DatabaseResponse(story);
    }

    private static class NoDefaultContent implements DefaultContentProvider {
        @Override public List<PolicyModel.DefaultContent.Content> getDefaultContent() { return Collections.emptyList(); }
        @Override public boolean isInDefaultContent(String contentId) { return false; }
        @Override public String getStartingContent() { return null; }
    }
}
