package bbc.mobile.news.v3.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.support.v4.view.ViewPager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.media.SMPMediaPlayerContainer;
import bbc.mobile.news.v3.testing.Program;
import bbc.mobile.news.v3.testing.ServedContent;
import bbc.mobile.news.v3.testing.Topics;
import bbc.mobile.news.v3.view.FlowLayout;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "h1200dp")
public class ItemActivityTest {

    @Test
    public void opensAnArticleById() throws Exception {
        try (ActivityController<ItemActivity> controller = Program.launch(ItemActivity.class, ItemActivity.createIntentForId("/news/world-70000001"))) {
            Activity screen = controller.get();
            // Waits for the body's last sentence, so the whole body has been drawn before any
            // check reads it.
            Program.settle(() -> bodyText(screen).contains("Engineers say the first barrier could be ready within three years."), 20000);
            List<String> texts = Program.screenText(screen);
            String body = bodyText(screen);
            Program.screenshot(screen, "item");
            assertTrue(texts.toString(), texts.contains("Harbour cities agree shared storm barrier plan"));
            assertTrue(body, body.contains("Leaders of twelve harbour cities have agreed"));
            assertTrue(body, body.contains("Engineers say the first barrier could be ready within three years."));
            // the body's picture, with its caption
            assertTrue(texts.toString(), texts.contains("A barrier under test"));
            // the other stories of its section, the section as a topic, and the copyright notice
            assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Related stories", "Mountain village reopens its only school", "Related topics", "World")));
            List<String> page = Topics.texts(screen.findViewById(R.id.content));
            assertTrue(page.toString(), page.get(page.size() - 1).startsWith("©"));
        }
    }

    @Test
    public void aTextStoryShowsItsCopyrightNoticeWithoutABackground() throws Exception {
        try (ActivityController<ItemActivity> controller = Program.launch(ItemActivity.class, ItemActivity.createIntentForId("/news/world-70000001"))) {
            Activity screen = controller.get();
            // findViewById gives null until the notice has been built, so the wait is on its
            // presence rather than a fixed delay.
            Program.settle(() -> screen.findViewById(R.id.copyright_symbol) != null, 20000);
            // A text story's notice must have no background drawable at all; any drawable fails
            // the equality with null.
            assertEquals(null, screen.findViewById(R.id.copyright_symbol).getBackground());
        }
    }

    @Test
    public void swipesToTheNextStory() throws Exception {
        // the pager over the index's stories, opened at the top story
        Intent opened = CollectionActivityTest.tapStory("Harbour cities agree shared storm barrier plan");
        // opened comes from the index rather than createIntentForId, so the article opens inside a
        // pager over the index's stories.
        try (ActivityController<ItemActivity> controller = Program.launch(ItemActivity.class, opened)) {
            Activity screen = controller.get();
            Program.settle(() -> bodyText(screen).contains("Engineers say the first barrier"), 20000);
            ViewPager pager = screen.findViewById(R.id.view_pager);
            // Moves the pager one page right in code, without a swipe gesture; the wait then needs
            // the next story's body to be drawn on screen.
            pager.setCurrentItem(pager.getCurrentItem() + 1);
            Program.settle(() -> bodyText(screen).contains("A trial of a solar road surface has ended early."), 20000);
            Program.screenshot(screen, "item-swiped");
            // the next page is in view, the opening one out of it; it is a video story, whose
            // player leads the page
            assertTrue(shownText(screen).toString(), shownText(screen).contains("How the solar road was built"));
            assertTrue(bodyText(screen), bodyText(screen).contains("A trial of a solar road surface has ended early."));
            // bodyText reads only FlowLayouts with an on-screen rectangle, so the barrier sentence
            // being absent shows the first page has left the screen.
            assertFalse(bodyText(screen), bodyText(screen).contains("Engineers say the first barrier"));
        }
    }

    @Test
    public void withTheSmpSettingAVideoStoryKeepsItsTextAndPlaysThroughSmp() throws Exception {
        // Registers the served video URL with Robolectric's shadow media player: a 96000 ms
        // duration and no preparation delay, so the player can prepare that source.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(ServedContent.BASE + "/media/p0stand02-800.mp4"), new ShadowMediaPlayer.MediaInfo(96_000, 0));
        // commit writes synchronously, so the SMP preference is stored before the activity is
        // launched below.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean(RuntimeEnvironment.getApplication().getString(R.string.pref_key_internal_use_smp), true).commit();
        try (ActivityController<ItemActivity> controller = Program.launch(ItemActivity.class, ItemActivity.createIntentForId("/news/technology-70000002"))) {
            Activity screen = controller.get();
            Program.settle(() -> bodyText(screen).contains("A trial of a solar road surface has ended early."), 20000);
            assertTrue(bodyText(screen), bodyText(screen).contains("A trial of a solar road surface has ended early."));
            assertTrue(Program.screenText(screen).toString(), Program.screenText(screen).contains("Solar roads trial ends early after rain"));
            // the player's play button plays the video, and its controls show pause
            View player = Program.find(screen.getWindow().getDecorView(), SMPMediaPlayerContainer.class);
            player.findViewById(uk.co.quarator.avp_droid.R.id.smp_play_button).performClick();
            // The result of settle is asserted, so the test fails unless the pause button shows
            // within 10000; the null check comes first because the button need not exist before
            // playback starts.
            assertTrue(Program.settle(() -> player.findViewById(uk.co.quarator.avp_droid.R.id.smp_pause_button) != null
                    && player.findViewById(uk.co.quarator.avp_droid.R.id.smp_pause_button).isShown(), 10000));
        }
    }

    @Test
    public void sharesAnArticleToAnAppTheUserPicks() throws Exception {
        // Registers one resolvable activity for plain-text ACTION_SEND, labelled Notes, so the
        // share chooser has an entry to list and pick.
        ResolveInfo notes = new ResolveInfo();
        notes.activityInfo = new ActivityInfo();
        notes.activityInfo.packageName = "org.example.notes";
        notes.activityInfo.name = "org.example.notes.NewNote";
        notes.activityInfo.applicationInfo = new ApplicationInfo();
        notes.activityInfo.applicationInfo.packageName = "org.example.notes";
        notes.nonLocalizedLabel = "Notes";
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), notes);

        try (ActivityController<ItemActivity> controller = Program.launch(ItemActivity.class, ItemActivity.createIntentForId("/news/world-70000001"))) {
            ItemActivity screen = controller.get();
            Program.settle(() -> bodyText(screen).contains("Engineers say the first barrier"), 20000);
            // the article's menu
            assertTrue(Shadows.shadowOf(screen).clickMenuItem(R.id.share));
            // The chooser is an AlertDialog whose list holds the resolved apps; the check reads
            // the label of its first entry.
            Program.settle(() -> ShadowDialog.getLatestDialog() != null, 2000);
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals("Notes", dialog.getListView().getAdapter().getItem(0).toString());
            Shadows.shadowOf(dialog).clickOnItem(0);

            // Picking an entry starts the send intent aimed at that app's activity, recorded on
            // the shadow instead of launched.
            Intent shared = Shadows.shadowOf(screen).getNextStartedActivity();
            assertEquals(Intent.ACTION_SEND, shared.getAction());
            assertEquals("org.example.notes.NewNote", shared.getComponent().getClassName());
            assertEquals("Harbour cities agree shared storm barrier plan", shared.getStringExtra(Intent.EXTRA_SUBJECT));
            // The shared text ends with the article's id path, so the link points back at the same
            // article.
            assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT), shared.getStringExtra(Intent.EXTRA_TEXT).endsWith("/news/world-70000001"));
        }
    }

    /**
     * The texts of the text views in view (a pager lays out the pages beside the one in view too).
     */
    static List<String> shownText(Activity activity) {
        // Copied into a fresh ArrayList so removeIf runs on a list this method owns, whatever kind
        // of list screenText returns.
        List<String> texts = new ArrayList<>();
        for (String text : Program.screenText(activity)) {
            texts.add(text);
        }
        // A text stays if any visible TextView with that trimmed text is on screen, so the same
        // text on an off-screen page does not drop it; each text rescans the whole view tree.
        texts.removeIf(text -> !inView(activity.getWindow().getDecorView(), text));
        return texts;
    }

    /**
     * Returns at the first view that is not VISIBLE, so nothing under a hidden or gone parent
     * counts; getGlobalVisibleRect is false when no part of the view is on screen, which drops the
     * pager's neighbouring pages.
     */
    private static boolean inView(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString().trim())
                && view.getGlobalVisibleRect(new Rect())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (inView(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The text the article bodies in view draw (they draw their lines themselves, no text views).
     */
    static String bodyText(Activity activity) {
        StringBuilder text = new StringBuilder();
        collectBody(activity.getWindow().getDecorView(), text);
        // Runs of whitespace, including the space added after each drawn piece and any line
        // breaks, collapse to one space; for example "could be ready within" drawn at a line end
        // and "three years." on the next line read as "could be ready within three years.".
        return text.toString().replaceAll("\\s+", " ").trim();
    }

    /**
     * Depth-first in child index order, so body text comes out in view-tree order and lines in the
     * order each FlowLayout draws them.
     */
    private static void collectBody(View view, StringBuilder text) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // pages of a pager beside the one in view are laid out too, off the screen
        if (view instanceof FlowLayout && view.getGlobalVisibleRect(new Rect())) {
            // Draws the FlowLayout into a throwaway ARGB_8888 bitmap of its own size; the
            // overrides below record text instead of painting it, appending each piece and a
            // separating space.
            view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)) {
                @Override
                public void drawText(CharSequence drawn, int start, int end, float x, float y, Paint paint) {
                    text.append(drawn, start, end).append(' ');
                }

                @Override
                public void drawText(String drawn, float x, float y, Paint paint) {
                    text.append(drawn).append(' ');
                }

                @Override
                public void drawText(char[] drawn, int index, int count, float x, float y, Paint paint) {
                    text.append(drawn, index, count).append(' ');
                }

                @Override
                public void drawTextRun(CharSequence drawn, int start, int end, int contextStart, int contextEnd, float x, float y, boolean isRtl, Paint paint) {
                    text.append(drawn, start, end).append(' ');
                }

                @Override
                public void drawTextRun(char[] drawn, int index, int count, int contextIndex, int contextCount, float x, float y, boolean isRtl, Paint paint) {
                    text.append(drawn, index, count).append(' ');
                }
            });
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectBody(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
