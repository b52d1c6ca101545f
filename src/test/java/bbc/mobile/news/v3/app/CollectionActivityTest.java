package bbc.mobile.news.v3.app;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import bbc.mobile.news.v3.testing.Program;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "h1000dp")
public class CollectionActivityTest {

    @Test
    public void showsTheStoriesOfASection() throws Exception {
        try (ActivityController<CollectionActivity> controller = Program.launch(CollectionActivity.class,
                CollectionActivity.createIntent("/news/front_page", "Top Stories", Navigation.ReferralSource.NONE))) {
            Activity screen = controller.get();
            Program.settle(() -> Program.screenText(screen).contains("Rail timetable changes from Sunday"), 20000);
            List<String> texts = Program.screenText(screen);
            System.out.println("== shows: " + texts);
            Program.screenshot(screen, "collection");
            ItemActivityTest.dump(screen.getWindow().getDecorView(), "");
            assertTrue(texts.toString(), texts.contains("Top Stories"));
            assertTrue(texts.toString(), texts.contains("Harbour cities agree shared storm barrier plan"));
            assertTrue(texts.toString(), texts.contains("Rail timetable changes from Sunday"));
        }
    }
}
