package bbc.mobile.news.v3.app;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.testing.Program;
import bbc.mobile.news.v3.view.FlowLayout;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "h1200dp")
public class ItemActivityTest {

    @Test
    public void opensAnArticleById() throws Exception {
        try (ActivityController<ItemActivity> controller = Program.launch(ItemActivity.class, ItemActivity.createIntentForId("/news/world-70000001"))) {
            Activity screen = controller.get();
            Program.settle(() -> bodyText(screen).contains("Engineers say the first barrier could be ready within three years."), 20000);
            List<String> texts = Program.screenText(screen);
            String body = bodyText(screen);
            System.out.println("== shows: " + texts + "\n== body: " + body);
            Program.screenshot(screen, "item");
            dump(screen.getWindow().getDecorView(), "");
            assertTrue(texts.toString(), texts.contains("Harbour cities agree shared storm barrier plan"));
            assertTrue(body, body.contains("Leaders of twelve harbour cities have agreed"));
            assertTrue(body, body.contains("Engineers say the first barrier could be ready within three years."));
        }
    }

    @Test
    public void swipesToTheNextStory() throws Exception {
        // the pager over the index's stories, opened at the top story
        Intent opened = CollectionActivityTest.tapStory("Harbour cities agree shared storm barrier plan");
        try (ActivityController<ItemActivity> controller = Program.launch(ItemActivity.class, opened)) {
            Activity screen = controller.get();
            Program.settle(() -> bodyText(screen).contains("Engineers say the first barrier"), 20000);
            ViewPager pager = screen.findViewById(R.id.view_pager);
            pager.setCurrentItem(pager.getCurrentItem() + 1);
            Program.settle(() -> bodyText(screen).contains("A trial of a solar road surface has ended early."), 20000);
            Program.screenshot(screen, "item-swiped");
            System.out.println("== swiped: " + Program.screenText(screen) + "\n== body: " + bodyText(screen));
            // the next page is in view, the opening one out of it
            assertTrue(bodyText(screen), bodyText(screen).contains("A trial of a solar road surface has ended early."));
            assertFalse(bodyText(screen), bodyText(screen).contains("Engineers say the first barrier"));
        }
    }

    /**
     * The text the article bodies in view draw (they draw their lines themselves, no text views).
     */
    static String bodyText(Activity activity) {
        StringBuilder text = new StringBuilder();
        collectBody(activity.getWindow().getDecorView(), text);
        return text.toString().replaceAll("\\s+", " ").trim();
    }

    private static void collectBody(View view, StringBuilder text) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // pages of a pager beside the one in view are laid out too, off the screen
        if (view instanceof FlowLayout && view.getGlobalVisibleRect(new Rect())) {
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

    static void dump(android.view.View v, String indent) {
        System.out.println(indent + v.getClass().getName() + " id=" + (v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "-") + " vis=" + v.getVisibility() + " " + v.getLeft() + "," + v.getTop() + " " + v.getWidth() + "x" + v.getHeight() + (v instanceof android.widget.TextView ? " '" + ((android.widget.TextView) v).getText() + "'" : "") + (v instanceof android.widget.AdapterView ? " adapter=" + ((android.widget.AdapterView) v).getAdapter() + " count=" + (((android.widget.AdapterView) v).getAdapter() == null ? -1 : ((android.widget.AdapterView) v).getAdapter().getCount()) : ""));
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) dump(((android.view.ViewGroup) v).getChildAt(i), indent + "  ");
        }
    }
}
