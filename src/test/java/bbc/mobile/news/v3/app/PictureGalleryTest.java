/*
 * Follows photo galleries from an article to the grid screen and on to the full-screen pager.
 * galleryGrid opens the gallery article, waits until ItemActivity finishes itself, and returns the
 * intent it started; the tests launch that intent or build a full-screen intent from its
 * serialized item extra. Each next screen is launched from the intent Robolectric recorded on the
 * previous one. pictured, pageInView and findPicture inspect the view tree to tell whether images
 * have loaded and which pager page fills the view.
 */
package bbc.mobile.news.v3.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.model.content.ItemContent;
import bbc.mobile.news.v3.testing.Program;
import bbc.mobile.news.v3.view.ImageLayout;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PictureGalleryTest {

    @Test
    public void aGalleryShowsAsAGridAndAPictureFullScreen() throws Exception {
        Intent grid = galleryGrid();
        assertEquals(PictureGalleryGridActivity.class.getName(), grid.getComponent().getClassName());

        Intent fullScreen;
        try (ActivityController<PictureGalleryGridActivity> controller = Program.launch(PictureGalleryGridActivity.class, grid)) {
            Activity screen = controller.get();
            GridView pictures = screen.findViewById(R.id.grid);
            // Waits until all three cells are laid out and each shows a fetched bitmap; pictured
            // stays false while placeholders are shown.
            Program.settle(() -> pictures.getChildCount() == 3 && pictured(pictures.getChildAt(0))
                    && pictured(pictures.getChildAt(1)) && pictured(pictures.getChildAt(2)), 20000);
            Program.screenshot(screen, "gallery-grid");
            List<String> texts = Program.screenText(screen);
            assertTrue(texts.toString(), texts.contains("Lantern parade in pictures"));
            assertTrue(texts.toString(), texts.contains("Hundreds carried paper lanterns through the old town."));
            assertEquals(3, pictures.getChildCount());
            assertTrue(pictured(pictures.getChildAt(0)) && pictured(pictures.getChildAt(1)) && pictured(pictures.getChildAt(2)));
            // the second picture tapped
            pictures.performItemClick(pictures.getChildAt(1), 1, 1);
            fullScreen = Shadows.shadowOf(screen).getNextStartedActivity();
        }

        try (ActivityController<PictureGalleryFullScreenActivity> controller = Program.launch(PictureGalleryFullScreenActivity.class, fullScreen)) {
            Activity screen = controller.get();
            ViewPager pager = screen.findViewById(R.id.view_pager);
            // Tapping position 1 opens the pager at the second picture, so its caption must be on
            // screen and the page in view must hold a loaded image.
            Program.settle(() -> ItemActivityTest.shownText(screen).contains("A dragon lantern crosses the bridge")
                    && pageInView(pager) != null && pictured(pageInView(pager).findViewById(R.id.imagev)), 20000);
            Program.screenshot(screen, "gallery-full-screen");
            List<String> shown = ItemActivityTest.shownText(screen);
            assertTrue(shown.toString(), shown.contains("2 of 3"));
            assertTrue(shown.toString(), shown.contains("A dragon lantern crosses the bridge"));
            // The first picture's page is still laid out beside the one in view, so shownText must
            // leave its caption out.
            assertFalse(shown.toString(), shown.contains("Lanterns gather in the square"));
            assertTrue(pictured(pageInView(pager).findViewById(R.id.imagev)));
        }
    }

    @Test
    public void thePictureSwipedToStaysShownWhenTheScreenIsTurned() throws Exception {
        Intent grid = galleryGrid();
        // Builds the full-screen intent straight from the grid intent's item extra, opening at
        // picture 0, without going through the grid screen.
        Intent fullScreen = PictureGalleryFullScreenActivity.createIntent((ItemContent) grid.getSerializableExtra("item"), 0, true);
        try (ActivityController<PictureGalleryFullScreenActivity> controller = Program.launch(PictureGalleryFullScreenActivity.class, fullScreen)) {
            ((ViewPager) controller.get().findViewById(R.id.view_pager)).setCurrentItem(2);
            controller.recreate();
            Activity screen = controller.get();
            Program.settle(() -> false, 1000);
            // The counter is one-based, so index 2 of three pictures reads "3 of 3".
            assertTrue(ItemActivityTest.shownText(screen).toString(), ItemActivityTest.shownText(screen).contains("3 of 3"));
            assertEquals(2, ((ViewPager) screen.findViewById(R.id.view_pager)).getCurrentItem());
        }
    }

    /** An article that is a photo gallery hands over to the grid of its pictures. */
    private static Intent galleryGrid() throws Exception {
        try (ActivityController<ItemActivity> article = Program.launch(ItemActivity.class, ItemActivity.createIntentForId("/news/in-pictures-70000011"))) {
            // The gallery article does not stay open: it starts the grid and finishes, and
            // isFinishing turning true marks that hand-over.
            Program.settle(() -> article.get().isFinishing(), 20000);
            return Shadows.shadowOf(article.get()).getNextStartedActivity();
        }
    }

    @Test
    public void aGalleryPagedToFromItsSectionShowsAsAGrid() throws Exception {
        // the pager over a section's stories shows a gallery among them as the grid of its pictures
        Intent opened = CollectionActivityTest.tapStory(CollectionActivityTest.openSection("/news/uk", "UK", "Lantern parade in pictures"),
                "Lantern parade in pictures");
        try (ActivityController<ItemActivity> controller = Program.launch(ItemActivity.class, opened)) {
            Activity screen = controller.get();
            Program.settle(() -> ItemActivityTest.shownText(screen).contains("Lantern parade in pictures"), 20000);
            List<String> shown = ItemActivityTest.shownText(screen);
            assertTrue(shown.toString(), shown.contains("Hundreds carried paper lanterns through the old town."));
            GridView pictures = screen.findViewById(R.id.grid);
            // Counts the adapter's items, not laid-out cells, so all three pictures count even if
            // the grid inside the pager lays out fewer.
            assertEquals(3, pictures.getAdapter().getCount());
        }
    }

    @Test
    public void anArticlesPictureTappedShowsFullScreen() throws Exception {
        Intent fullScreen;
        try (ActivityController<ItemActivity> article = Program.launch(ItemActivity.class, ItemActivity.createIntentForId("/news/world-70000001"))) {
            Activity screen = article.get();
            // Waits for the first ImageLayout in the article, the body's picture, to appear before
            // tapping it.
            Program.settle(() -> findPicture(screen.getWindow().getDecorView()) != null, 20000);
            findPicture(screen.getWindow().getDecorView()).performClick();
            fullScreen = Shadows.shadowOf(screen).getNextStartedActivity();
        }
        // Checked after the article's controller has closed; only the recorded intent is needed.
        assertEquals(PictureGalleryFullScreenActivity.class.getName(), fullScreen.getComponent().getClassName());
        try (ActivityController<PictureGalleryFullScreenActivity> controller = Program.launch(PictureGalleryFullScreenActivity.class, fullScreen)) {
            Activity screen = controller.get();
            Program.settle(() -> ItemActivityTest.shownText(screen).contains("A barrier under test"), 20000);
            List<String> shown = ItemActivityTest.shownText(screen);
            // A single article picture opens as a one-picture gallery, hence "1 of 1" with the
            // picture's caption.
            assertTrue(shown.toString(), shown.containsAll(Arrays.asList("1 of 1", "A barrier under test")));
        }
    }

    /**
     * Depth-first in child index order, returning the first ImageLayout found, or null when the
     * tree has none.
     */
    private static View findPicture(View view) {
        if (view instanceof ImageLayout) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View picture = findPicture(((ViewGroup) view).getChildAt(i));
                if (picture != null) {
                    return picture;
                }
            }
        }
        return null;
    }

    /**
     * Whether the image view shows a picture fetched from the server (not its placeholder).
     */
    private static boolean pictured(View view) {
        // Also false for null, since instanceof is false on null, which keeps checks on a missing
        // page's image view from throwing.
        return view instanceof ImageView && ((ImageView) view).getDrawable() instanceof BitmapDrawable;
    }

    /**
     * A ViewPager lays its pages side by side and scrolls itself, so the page whose left edge
     * equals scrollX fills the view; for example, in a 480-wide pager with no page margin at item
     * 1, scrollX is 480 and the page at left 480 is returned. Null while a scroll is between
     * pages.
     */
    private static View pageInView(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
        return null;
    }
}
