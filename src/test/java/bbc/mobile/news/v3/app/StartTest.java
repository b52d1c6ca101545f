package bbc.mobile.news.v3.app;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

import net.hockeyapp.android.ExceptionHandler;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import bbc.mobile.news.v3.testing.Program;

/**
 * The start command and the start job. With no system properties it starts the launcher screen
 * and checks that the served tabs and stories show and that crash reporting registered. With
 * -Dstart.activity=CLASS, -Dstart.action=ACTION, -Dstart.data=URI and -Dstart.extras=KEY=VALUE,...
 * it starts that intent instead. Either way it prints what the screen shows and saves target/screenshots/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    /**
     * The stand-in is up before the application starts, as the program's servers would be.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        Program.startServer();
    }

    @Test
    public void start() throws Exception {
        String activityName = System.getProperty("start.activity", TopLevelActivity.class.getName());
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
        boolean launcher = activity == TopLevelActivity.class && intent.getData() == null;

        try (ActivityController<? extends Activity> controller = Program.launch(activity, intent)) {
            Activity screen = controller.get();
            // the launcher is ready once the first story of Top Stories is on screen; any other
            // screen once what it shows has stood still for a second; then the pictures load
            List<List<String>> seen = new ArrayList<>();
            Program.settle(() -> launcher ? Program.screenText(screen).contains("Harbour cities agree shared storm barrier plan")
                    : unchangedFor(20, seen, Program.screenText(screen)), 20000);
            Program.settle(() -> false, 1500);
            List<String> texts = Program.screenText(screen);
            System.out.println("== " + activityName + " shows:");
            for (String text : texts) {
                System.out.println("  " + text);
            }
            System.out.println("== screenshot: " + Program.screenshot(screen, "start"));

            if (launcher) {
                assertTrue(texts.toString(), texts.contains("TOP STORIES") || texts.contains("Top Stories"));
                assertTrue(texts.toString(), texts.contains("MY NEWS") || texts.contains("My News"));
                assertTrue(texts.toString(), texts.contains("Harbour cities agree shared storm barrier plan"));
                // crash reporting registered as the process started
                assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof ExceptionHandler);
            }
        }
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
