/*
 * Builds share dialogs for an article parsed from JSON and for a plain title and text, shows each
 * in a new activity, and reads back the share intent that the dialog keeps in its arguments under
 * INTENT.
 */
package bbc.mobile.news.v3.ui.dialog;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import bbc.mobile.news.v3.common.util.GsonUtils;
import bbc.mobile.news.v3.model.content.ItemContent;

/**
 * Sharing an article offers its headline and share link as plain text; an interactive page shares
 * the title and text it asks for.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareDialogBuilderTest {

    /**
     * Each call sets up its own FragmentActivity, so the two checks never find each other's
     * dialog. executePendingTransactions applies the transaction from show at once, so the dialog
     * can be found by its tag straight away.
     */
    private Intent shownShareIntent(ShareDialogBuilder builder) {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        builder.show(fragmentManager);
        fragmentManager.executePendingTransactions();
        ShareDialog dialog = (ShareDialog) fragmentManager.findFragmentByTag("share");
        return dialog.getArguments().getParcelable("INTENT");
    }

    @Test
    public void sharedContentIsTheHeadlineAndTheShareLink() {
        // The article is parsed the way the app parses content, with the ItemContent deserializer
        // on the app's Gson builder; a name and a share URL are all it needs here.
        ItemContent article = GsonUtils.getGsonBuilder()
                .registerTypeAdapter(ItemContent.class, new ItemContent.Deserializer())
                .create()
                .fromJson("{\"type\":\"bbc.mobile.news.item\",\"id\":\"/cps/news/1\",\"name\":\"Headline\","
                        + "\"shareUrl\":\"http://www.example.com/news/1\"}", ItemContent.class);

        Intent intent = shownShareIntent(ShareDialogBuilder.create(article));
        assertEquals(Intent.ACTION_SEND, intent.getAction());
        assertEquals("text/plain", intent.getType());
        // The headline goes in as the subject and the share URL alone as the text.
        assertEquals("Headline", intent.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("http://www.example.com/news/1", intent.getStringExtra(Intent.EXTRA_TEXT));

        // For the title-and-text form both values pass through unchanged, including the line break
        // inside the text.
        intent = shownShareIntent(ShareDialogBuilder.create("Quiz", "I scored 7 \nhttp://www.example.com/quiz"));
        assertEquals("Quiz", intent.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("I scored 7 \nhttp://www.example.com/quiz", intent.getStringExtra(Intent.EXTRA_TEXT));
    }
}
