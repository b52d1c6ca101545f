/*
 * Robolectric tests that run ItemActions against a bare activity and read back, from the
 * activity's shadow, the intents it started. Items are built from JSON through the application's
 * Gson setup with the ItemContent deserializer, so the type string in each JSON chooses the kind
 * of content. Each getNextStartedActivity call consumes one started intent, so the checks must
 * follow the order of the actions, and a null result shows that an action started nothing.
 */
package bbc.mobile.news.v3.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import bbc.mobile.news.v3.app.CollectionActivity;
import bbc.mobile.news.v3.app.ItemActivity;
import bbc.mobile.news.v3.app.PictureGalleryFullScreenActivity;
import bbc.mobile.news.v3.common.util.GsonUtils;
import bbc.mobile.news.v3.model.content.ItemContent;
import bbc.mobile.news.v3.model.content.ItemInclude;
import bbc.mobile.news.v3.ui.visualjournalism.VisualJournalismActivity;

/**
 * What a tap opens: an index page for a collection, a pager for an article, the interactive page
 * of a clickable include; content without a homed section opens nothing from its section label.
 */
@RunWith(RobolectricTestRunner.class)
public class ItemActionsTest {

    /**
     * Registers the ItemContent deserializer on top of the shared Gson builder, so type, id and
     * name are read the same way as in the application.
     */
    private static ItemContent item(String json) {
        return GsonUtils.getGsonBuilder()
                .registerTypeAdapter(ItemContent.class, new ItemContent.Deserializer())
                .create()
                .fromJson(json, ItemContent.class);
    }

    @Test
    public void tappedContentOpensTheScreenForItsType() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        ItemActions actions = new ItemActions(activity);
        ItemContent article = item("{\"type\":\"bbc.mobile.news.item\",\"id\":\"/cps/news/1\",\"name\":\"Story\"}");
        ItemContent section = item("{\"type\":\"bbc.mobile.news.collection\",\"id\":\"/cps/news/world\",\"name\":\"World\"}");

        // A collection opens its index page, with the collection's id as the uri extra and its
        // name as the title extra.
        actions.performAction(section, null, null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(CollectionActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("/cps/news/world", intent.getStringExtra("uri"));
        assertEquals("World", intent.getStringExtra("title"));

        actions.performAction(article, null, null);
        intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ItemActivity.class.getName(), intent.getComponent().getClassName());
        // An article opens a pager that holds only that article, at index 0; the -1 default makes
        // a missing pager_index fail the check.
        List<?> pages = (List<?>) intent.getSerializableExtra("assets");
        assertEquals(1, pages.size());
        assertEquals("/cps/news/1", ((ItemContent) pages.get(0)).getId());
        assertEquals(0, intent.getIntExtra("pager_index", -1));

        // The article's JSON names no homed collection, so this starts no activity.
        actions.openHomedCollection(article);
        assertNull(shadowOf(activity).getNextStartedActivity());

        ItemInclude include = new ItemInclude();
        include.setClickable(true);
        // A clickable include with a content URL opens the interactive page, which receives the
        // URL unchanged, trailing # included.
        include.setContentUrl("http://www.example.com/vj/quiz.app.html#");
        actions.openInclude(article, include, null);
        intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(VisualJournalismActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("http://www.example.com/vj/quiz.app.html#", intent.getStringExtra("url"));
    }

    @Test
    public void anIncludedPictureOpensFullScreen() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        ItemContent article = item("{\"type\":\"bbc.mobile.news.item\",\"id\":\"/cps/news/2\",\"name\":\"Map\",\"relations\":[]}");
        ItemInclude map = new ItemInclude();
        map.setImageUrl("http://static.example/news/976/map.png");
        // The include's id is its image URL.
        map.setId(map.getImageUrl());
        // after the third paragraph, with no picture before it
        map.setPosition(3);
        article.addVisualJournalismRelation(map);

        new ItemActions(activity).openInclude(article, map, null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PictureGalleryFullScreenActivity.class.getName(), intent.getComponent().getClassName());
        // The gallery position counts pictures, not paragraphs, so paragraph position 3 still maps
        // to gallery index 0.
        assertEquals(0, intent.getIntExtra("position", -1));
    }
}
