/*
 * Opens an article, measures the size at which the article body draws a known sentence, picks the
 * fourth text-size entry and waits for that drawn size to grow. The test then checks that the
 * stored font size is 1.4. The measurement walks the view tree from the decor view. Each visible
 * FlowLayout that is on screen is drawn into an off-screen bitmap through a Canvas subclass, and
 * every overload of that subclass reports its drawn characters and paint to one recorder. The
 * recorder notes the paint's text size once the sentence's start has been seen, and the largest
 * size found across all layouts is returned.
 */
package bbc.mobile.news.v3.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.app.ItemActivity;
import bbc.mobile.news.v3.common.util.SharedPreferencesManager;
import bbc.mobile.news.v3.testing.Program;
import bbc.mobile.news.v3.view.FlowLayout;

/**
 * The article's text size menu: the size picked in its dialog is kept, and the article's text is
 * laid out again at that size.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "h1200dp")
public class TextSizeJobTest {

    /**
     * Only the first 20 characters, "Engineers say the fi", are matched, so the sentence counts
     * even if the rest is wrapped or drawn differently.
     */
    private static final String SENTENCE = "Engineers say the first barrier could be ready within three years.";

    @Test
    public void theSizePickedForAnArticleIsKeptAndItsTextGrows() throws Exception {
        try (ActivityController<ItemActivity> controller = Program.launch(ItemActivity.class, ItemActivity.createIntentForId("/news/world-70000001"))) {
            ItemActivity screen = controller.get();
            // A size above 0 means the body has been laid out and drawn the sentence; the test
            // allows up to 20000 ms for the article to load.
            assertTrue(Program.settle(() -> bodyTextSize(screen) > 0, 20000));
            float before = bodyTextSize(screen);

            // clickMenuItem returns true only when the activity handled the size-change item.
            assertTrue(shadowOf(screen).clickMenuItem(R.id.size_change));
            Program.settle(() -> ShadowDialog.getLatestDialog() != null, 2000);
            // The latest dialog is the size picker the menu item opened.
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            // "Huge"
            dialog.getListView().performItemClick(null, 3, 3);
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

            // The size is compared against the one measured before the change, so the test needs
            // no fixed pixel value.
            assertTrue(Program.settle(() -> bodyTextSize(screen) > before, 20000));
            // A delta of 0 requires exactly 1.4, the value stored for the fourth entry.
            assertEquals(1.4f, SharedPreferencesManager.getFontSize(), 0f);
        }
    }

    /**
     * The size the article's body draws the sentence at, or 0 while it isn't drawn.
     */
    private static float bodyTextSize(Activity activity) {
        // The one-element array lets both the recursion and the anonymous Canvas write the result
        // back.
        float[] size = {0};
        draw(activity.getWindow().getDecorView(), size);
        return size[0];
    }

    private static void draw(View view, float[] size) {
        // A view that is not VISIBLE is skipped together with all of its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // getGlobalVisibleRect is false when the layout lies wholly outside the window, so
        // off-screen layouts are not measured.
        if (view instanceof FlowLayout && view.getGlobalVisibleRect(new Rect())) {
            // Text is gathered across all of one layout's draw calls, so a sentence split over
            // several calls or lines can still be matched.
            StringBuilder text = new StringBuilder();
            view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)) {
                // The overrides do not draw; each one passes on only the characters in its range.
                @Override
                public void drawText(CharSequence drawn, int start, int end, float x, float y, Paint paint) {
                    note(drawn.subSequence(start, end), paint);
                }

                @Override
                public void drawText(String drawn, float x, float y, Paint paint) {
                    note(drawn, paint);
                }

                @Override
                public void drawText(char[] drawn, int index, int count, float x, float y, Paint paint) {
                    note(new String(drawn, index, count), paint);
                }

                @Override
                public void drawTextRun(CharSequence drawn, int start, int end, int contextStart, int contextEnd, float x, float y, boolean isRtl, Paint paint) {
                    note(drawn.subSequence(start, end), paint);
                }

                private void note(CharSequence drawn, Paint paint) {
                    text.append(drawn).append(' ');
                    // Runs of whitespace are collapsed so that the separators added between calls,
                    // and any line breaks, do not stop the match; once the prefix has matched,
                    // every later call in the same layout also counts.
                    if (text.toString().replaceAll("\\s+", " ").contains(SENTENCE.substring(0, 20))) {
                        // Taking the maximum keeps the largest size across calls and across
                        // FlowLayouts.
                        size[0] = Math.max(size[0], paint.getTextSize());
                    }
                }
            });
        }
        // A FlowLayout is also a ViewGroup, so its children are searched after it has been drawn.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                draw(((ViewGroup) view).getChildAt(i), size);
            }
        }
    }
}
