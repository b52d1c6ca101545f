package bbc.mobile.news.v3.testing;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.net.BindException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import standin.ContentServer;

/**
 * Runs the program under Robolectric the way the start command does: the stand-in content server
 * on the port the bundled policy names, an activity started from an intent, the main looper run
 * until the screen has what the test waits for, and what the screen shows as text or a picture.
 */
public final class Program {

    private static ContentServer server;
    private static boolean started;

    private Program() {
    }

    /**
     * Starts the stand-in server once per test run, on the port of the bundled policy's hrefs.
     */
    public static synchronized void startServer() throws IOException {
        if (!started) {
            started = true;
            try (FileReader reader = new FileReader("src/main/assets/policy/policy.json")) {
                JsonObject policy = new JsonParser().parse(reader).getAsJsonObject();
                String href = policy.getAsJsonObject("endpoints").getAsJsonObject("policy").get("href").getAsString();
                try {
                    server = ContentServer.start(new URL(href).getPort());
                } catch (BindException e) {
                    // another test run on this machine already serves the stand-in on that port
                }
                // the player's media selector address is a setting of its own
                System.setProperty("smp.mediaselector.url", new URL(new URL(href), "/api/mediaselector").toString());
            }
        }
    }

    public static <T extends Activity> ActivityController<T> launch(Class<T> activity, Intent intent) throws IOException {
        startServer();
        // the host's part of starting the process: it creates the providers the manifest declares
        // (the resolver keeps each one it has made for the rest of the run)
        Application app = RuntimeEnvironment.getApplication();
        try {
            for (ProviderInfo provider : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
                app.getContentResolver().acquireContentProviderClient(provider.authority).close();
            }
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        return Robolectric.buildActivity(activity, intent).setup();
    }

    /**
     * Runs the main looper, letting the background work of the app post back to it and its clock
     * advance with the time passed, until the condition holds or the time is up; returns whether
     * it held.
     */
    public static boolean settle(BooleanSupplier condition, long timeoutMs) {
        // while it waits, frames come as the clock reaches them, not each at once moving the clock
        // on; after, the frames still to come run as they would on their own, and they come on
        // their own again unless an animation still runs after two seconds of them, as an endless
        // one (the Newstream banner's slideshow) would then keep the looper busy for ever
        ShadowChoreographer.setPaused(true);
        try {
            return waitFor(condition, timeoutMs);
        } finally {
            for (int frame = 0; frame < 120 && framePending(); frame++) {
                ShadowLooper.idleMainLooper(ShadowChoreographer.getFrameDelay().toMillis(), TimeUnit.MILLISECONDS);
            }
            ShadowChoreographer.setPaused(framePending());
        }
    }

    private static boolean framePending() {
        return ShadowChoreographer.getNextVsyncTimeNanos() > SystemClock.uptimeNanos();
    }

    private static boolean waitFor(BooleanSupplier condition, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        long last = System.currentTimeMillis();
        while (true) {
            // the main looper's clock keeps pace with the time passed, so delayed work runs too
            long now = System.currentTimeMillis();
            ShadowLooper.idleMainLooper(now - last, TimeUnit.MILLISECONDS);
            last = now;
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
    }

    /**
     * The texts of the visible text views on the screen, in layout order.
     */
    public static List<String> screenText(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    /**
     * The first view of the given type in the tree under the view, or null.
     */
    public static <T> T find(View view, Class<T> type) {
        return type.cast(find(view, type::isInstance));
    }

    /**
     * The first view in the tree under the view that meets the condition, or null.
     */
    public static View find(View view, Predicate<View> condition) {
        if (condition.test(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), condition);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /**
     * Draws the window into target/screenshots/NAME.png (needs Robolectric's native graphics).
     */
    public static File screenshot(Activity activity, String name) throws IOException {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/screenshots/" + name + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        return out;
    }
}
