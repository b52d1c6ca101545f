package uk.co.quarator.news.app;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.work.WorkManager;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import bbc.mobile.news.v3.testing.Program;
import uk.co.quarator.chrysalis.core.di.CoreTestAppKt;

/**
 * The start command of the newer version and its start job: App is the application, as in that
 * version's own manifest. With no system properties it starts the launcher screen (DiscoveryActivity)
 * and checks that the served home feed shows and that the start scheduled the offline sync. With
 * -Dstart.activity=CLASS, -Dstart.action=ACTION, -Dstart.data=URI and -Dstart.extras=KEY=VALUE,...
 * it starts that intent instead. Either way it prints what the screen shows and saves
 * target/screenshots/news-start.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NewsStartTest {

    private static final String LAUNCHER = "uk.co.quarator.chrysalis.discovery.ui.DiscoveryActivity";

    /**
     * The stand-in is up before the application starts, as the program's servers would be.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        Program.startServer();
    }

    @Test
    public void start() throws Exception {
        String activityName = System.getProperty("start.activity", LAUNCHER);
        Class<? extends Activity> activity = Class.forName(activityName).asSubclass(Activity.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), activity);
        if (System.getProperty("start.action") != null) {
            intent.setAction(System.getProperty("start.action"));
        }
        if (System.getProperty("start.data") != null) {
            intent.setData(Uri.parse(System.getProperty("start.data")));
        }
        for (String extra : System.getProperty("start.extras", "").split(",")) {
            int eq = extra.indexOf('=');
            if (eq > 0) {
                intent.putExtra(extra.substring(0, eq), extra.substring(eq + 1));
            }
        }
        boolean launcher = activityName.equals(LAUNCHER) && intent.getData() == null;
        try (ActivityController<? extends Activity> controller = Program.launch(activity, intent)) {
            Activity screen = controller.get();
            // the screen is ready once what it shows has stood still for a second; then the
            // pictures load
            List<List<String>> seen = new ArrayList<>();
            Program.settle(() -> unchangedFor(20, seen, texts(screen)), 20000);
            Program.settle(() -> false, 1500);
            List<String> texts = texts(screen);
            System.out.println("== " + activityName + " shows:");
            for (String text : texts) {
                System.out.println("  " + text);
            }
            System.out.println("== screenshot: " + Program.screenshot(screen, "news-start"));

            if (launcher) {
                // the home shows stories of the stand-in's data set
                List<String> headlines = new ArrayList<>();
                try (FileReader reader = new FileReader("stubs/standin/newer.json")) {
                    for (JsonElement article : new JsonParser().parse(reader).getAsJsonObject().getAsJsonArray("articles")) {
                        headlines.add(article.getAsJsonObject().get("headline").getAsString());
                    }
                }
                assertTrue(texts.toString(), texts.stream().anyMatch(headlines::contains));
                // the start scheduled the download of the feeds for reading offline
                assertFalse(WorkManager.getInstance(screen).getWorkInfosForUniqueWork("offline_sync").get().isEmpty());
            }
        }
    }

    /**
     * The texts of the views and of the Compose screens, in layout order.
     */
    private static List<String> texts(Activity screen) {
        List<String> texts = new ArrayList<>(Program.screenText(screen));
        texts.addAll(CoreTestAppKt.composedTexts(screen.getWindow().getDecorView()));
        return texts;
    }

    /**
     * True once the last n looks at the screen all saw the same texts.
     */
    private static boolean unchangedFor(int n, List<List<String>> seen, List<String> texts) {
        seen.add(texts);
        if (seen.size() < n || texts.isEmpty()) {
            return false;
        }
        for (List<String> earlier : seen.subList(seen.size() - n, seen.size())) {
            if (!earlier.equals(texts)) {
                return false;
            }
        }
        return true;
    }
}
