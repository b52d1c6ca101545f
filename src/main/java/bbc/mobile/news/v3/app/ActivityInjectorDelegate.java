/*
 * Gets the application-wide injector for an activity. inject casts the activity's Application to
 * BBCNewsApp, takes its injector and passes it, cast to T, to the subclass's onInjectorReady.
 */
package bbc.mobile.news.v3.app;

import android.app.Activity;

public abstract class ActivityInjectorDelegate<T extends ApplicationInjector> {

    private final Activity activity;

    public ActivityInjectorDelegate(Activity activity) {
        this.activity = activity;
    }

    public void inject() {
        BBCNewsApp application = (BBCNewsApp) activity.getApplication();
        onInjectorReady((T) application.getInjector());
    }

    public abstract void onInjectorReady(T injector);
}
