/*
 * Opens a live event page by id and checks its title, key points, reporter line and commentary
 * entries. Entry times and titles come from Program.screenText, while entry bodies are read with
 * ItemActivityTest.bodyText because they are drawn by FlowLayout views. The wait is on the older
 * entry's sentence, which only appears once the separately fetched commentary has been drawn.
 */
package bbc.mobile.news.v3.app;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.util.Arrays;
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
@Config(qualifiers = "h1200dp")
public class LiveEventTest {

    @Test
    public void showsKeyPointsReportersAndTheCommentary() throws Exception {
        try (ActivityController<ItemActivity> controller = Program.launch(ItemActivity.class, ItemActivity.createIntentForId("/news/live/uk-70000012"))) {
            Activity screen = controller.get();
            Program.settle(() -> ItemActivityTest.bodyText(screen).contains("The first runners have crossed the start line."), 20000);
            List<String> texts = Program.screenText(screen);
            String body = ItemActivityTest.bodyText(screen);
            Program.screenshot(screen, "live-event");
            assertTrue(texts.toString(), texts.contains("City marathon: live updates"));
            // key points and reporters come with the event
            assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Key points", "The race starts at nine", "Roads near the park are closed until four")));
            assertTrue(texts.toString(), texts.contains("By Ada Field and Sam Reed."));
            // the commentary is fetched apart from the event, newest first
            assertTrue(texts.toString(), texts.containsAll(Arrays.asList("09:40", "Record pace", "09:05", "They are off")));
            // Relies on screenText listing texts in screen order: the 09:40 entry's title must
            // come before the 09:05 one. containsAll above already guarantees neither indexOf
            // returns -1.
            assertTrue(texts.toString(), texts.indexOf("Record pace") < texts.indexOf("They are off"));
            // The two entry bodies, newest first, joined by the single space bodyText puts between
            // drawn pieces.
            assertTrue(body, body.contains("The leaders are a minute ahead of the course record. The first runners have crossed the start line."));
        }
    }
}
