package bbc.mobile.news.v3.app;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.res.Configuration;

import java.util.HashSet;
import java.util.Set;

/**
 * A delegate that listens on certain application and activity lifecycle callbacks to determine if
 * the application is being foregrounded or backgrounded.
 */
final class AppLifecycleDelegate extends ActivityLifecycleCallbacksAdapter implements ComponentCallbacks2 {

    private Set<Listener> listeners = new HashSet<>();
    /**
     * This starts as true, so the first activity start after creation reports a foreground
     * transition.
     */
    private boolean inBackground = true;

    /**
     * The constructor is private so that instances come only from create, which registers both
     * kinds of callback.
     */
    private AppLifecycleDelegate() {
    }

    interface Listener {
        /**
         * Called on the transition from the app being backgrounded to the app being foregrounded.
         */
        void onAppForegrounded();

        /**
         * Called on the transition from the app being foregrounded to the app being backgrounded.
         */
        void onAppBackgrounded();
    }

    public static AppLifecycleDelegate create(Application application) {
        AppLifecycleDelegate appLifecycleDelegate = new AppLifecycleDelegate();
        // The component callbacks deliver onTrimMemory (the background signal). The activity
        // callbacks deliver onActivityStarted (the foreground signal). Without either one, half
        // the transitions are never seen.
        application.registerComponentCallbacks(appLifecycleDelegate);
        application.registerActivityLifecycleCallbacks(appLifecycleDelegate);
        return appLifecycleDelegate;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        super.onActivityStarted(activity);
        // The flag limits foreground notifications to one per background period, although every
        // started activity passes through here.
        if (inBackground) {
            inBackground = false;
            for (Listener listener : listeners) {
                listener.onAppForegrounded();
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }

    @Override
    public void onLowMemory() {
    }

    @Override
    public void onTrimMemory(int level) {
        // Only UI_HIDDEN, which the system sends when all of this app's UI is hidden, counts as
        // going to the background. Other trim levels are ignored.
        if (level == TRIM_MEMORY_UI_HIDDEN) {
            inBackground = true;
            for (Listener listener : listeners) {
                listener.onAppBackgrounded();
            }
        }
    }

    public void addListener(Listener listener) {
        // This is a HashSet, so adding the same listener twice registers it once. Notification
        // order across listeners is unspecified.
        listeners.add(listener);
    }
}
