/*
 * Turns application-wide Android lifecycle and configuration events into pause, resume and rotate
 * notifications for listeners tied to one activity. The constructor finds that activity from the
 * given context and registers a private CallbackImpl with the Application. CallbackImpl keeps only
 * the events for the matched activity and calls back into the outer object's notify methods, which
 * walk the listener lists. Registration lasts until the matched activity is destroyed, after which
 * this instance delivers nothing more.
 */
package uk.co.quarator.smpan;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.ContextThemeWrapper;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AndroidActivityCallbacks implements ActivityCallbacks {
    /**
     * Copy-on-write lists let a listener add or remove listeners during a notification loop,
     * because each loop walks a snapshot of the list.
     */
    private List<Rotate> rotateListeners = new CopyOnWriteArrayList<Rotate>();
    private List<Pause> pauseListeners = new CopyOnWriteArrayList<Pause>();
    private List<Resume> resumeListeners = new CopyOnWriteArrayList<Resume>();
    private CallbackImpl callbackImpl;

    /**
     * The context's application context must be an Application because CallbackImpl casts it;
     * registration happens here, so constructing this object is enough to start receiving events.
     */
    public AndroidActivityCallbacks(Context context){
        callbackImpl = new CallbackImpl(context, this);
    }

    @Override
    public void addRotateListener(Rotate listener) {
        // Null listeners are ignored on add and remove, so the notify loops never meet a null
        // entry. Adding the same listener twice makes it fire twice, and each remove drops one
        // occurrence.
        if(listener != null){
            rotateListeners.add(listener);
        }
    }
    @Override public void removeRotateListener(Rotate listener) {
        if(listener != null){
            rotateListeners.remove(listener);
        }
    }
    @Override public void addPauseListener(Pause listener) {
        if(listener != null){
            pauseListeners.add(listener);
        }
    }
    @Override public void removePauseListener(Pause listener) {
        if(listener != null){
            pauseListeners.remove(listener);
        }
    }
    @Override public void addResumeListener(Resume listener) {
        if(listener != null){
            resumeListeners.add(listener);
        }
    }
    @Override public void removeResumeListener(Resume listener) {
        if(listener != null){
            resumeListeners.remove(listener);
        }
    }

    private void notifyPaused() {
        for (Pause listener : pauseListeners) {
            listener.onPause();
        }
    }
    private void notifyResumed() {
        for (Resume listener : resumeListeners) {
            listener.onResume();
        }
    }
    private void notifyRotated(){
        for (Rotate rotate : rotateListeners) {
            rotate.onRotate();
        }
    }


    private static class ActivityFromCurrentContext {
        private WeakReference<Activity> activityRef;
        public ActivityFromCurrentContext(Context context) {
            setActivity(findActivity(context));
        }
        /**
         * Unwraps ContextThemeWrapper layers recursively until it finds an Activity; a context
         * that is neither, such as an application context, yields null.
         */
        private Activity findActivity(Context context) {
            if(context instanceof Activity){
                return (Activity) context;
            } else if(context instanceof ContextThemeWrapper){
                return findActivity(((ContextThemeWrapper) context).getBaseContext());
            }

            return null;
        }
        private void setActivity(Context context) {
            this.activityRef = new WeakReference<>((Activity) context);
        }
        /**
         * Returns false if the activity has been garbage collected or was never found, so no
         * listener fires for an unknown activity.
         */
        private boolean isSameActivity(Activity otherActivity) {
            final Activity thisActivity = activityRef.get();
            return (thisActivity != null && otherActivity.equals(thisActivity));
        }
    }

    private static class CallbackImpl implements Application.ActivityLifecycleCallbacks, ComponentCallbacks {
        private ActivityFromCurrentContext activityFromContext;
        private AndroidActivityCallbacks activityCallbacks;

        CallbackImpl(Context context, AndroidActivityCallbacks activityCallbacks) {
            this.activityFromContext = new ActivityFromCurrentContext(context);
            this.activityCallbacks = activityCallbacks;

            // Lifecycle callbacks can only be registered on Application, which is why the
            // application context is cast.
            final Context appContext = context.getApplicationContext();

            appContext.registerComponentCallbacks(this);
            ((Application)appContext).registerActivityLifecycleCallbacks(this);
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

        @Override public void onActivityStarted(Activity activity) {}

        @Override
        public void onActivityResumed(Activity thatActivity) {
            if(activityFromContext.isSameActivity(thatActivity)){
                activityCallbacks.notifyResumed();
            }
        }

        @Override public void onActivityPaused(Activity thatActivity) {}

        /**
         * Pause listeners fire on the activity's stop event; the paused event above does nothing.
         */
        @Override
        public void onActivityStopped(Activity activity) {
            if(activityFromContext.isSameActivity(activity)){
                activityCallbacks.notifyPaused();
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

        /**
         * When the tracked activity is destroyed, both registrations are removed, which ends all
         * further notifications from this instance.
         */
        @Override public void onActivityDestroyed(Activity activity) {
            if(activityFromContext.isSameActivity(activity)){
                final Context appContext = activity.getApplicationContext();
                appContext.unregisterComponentCallbacks(this);
                ((Application)appContext).unregisterActivityLifecycleCallbacks(this);
            }
        }

        @Override
        public void onConfigurationChanged(Configuration newConfig) {
            activityCallbacks.notifyRotated();
        }

        @Override public void onLowMemory() {}
    }
}
