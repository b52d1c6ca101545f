/*
 * Base for static-file managers whose model is served synchronously from the locked result and
 * kept fresh by an inexact repeating AlarmManager alarm. Construction submits the manager only
 * when it is enabled. The first result set triggers scheduleUpdate, which uses the endpoint's TTL
 * as the interval and the subclass's update pending intent, and unscheduleUpdate cancels that same
 * intent.
 */
package bbc.mobile.news.v3.common.managers;

import android.app.AlarmManager;
import android.content.Context;
import android.os.SystemClock;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.annotation.UiThread;

import bbc.mobile.news.v3.common.ContextManager;
import bbc.mobile.news.v3.common.util.BBCLog;
import bbc.mobile.news.v3.model.app.EndPointParams;

/**
 * Base for static file managers whose model is read synchronously, such as the PolicyManager.
 */
public abstract class SynchronousBaseStaticFileManager<T> extends AbstractStaticFileManager<T> implements ModelProvider<T> {
    private static final String LOG_TAG = SynchronousBaseStaticFileManager.class.getSimpleName();

    protected SynchronousBaseStaticFileManager(Class<T> modelClass) {
        super(modelClass);
        if (isEnabled()) {
            submitSelf();
        }
    }

    @Override
    public T getModel() {
        return getLockedResult();
    }

    public void scheduleUpdate() {
        if (!isEnabled() || !isDownloadEnabled()) return;

        EndPointParams params = getEndPointParams();
        if (params != null) {
            try {
                BBCLog.d(LOG_TAG, String.format("scheduleUpdate %s", getLogDescription()));
                AlarmManager am = (AlarmManager) ContextManager.getContext().getSystemService(Context.ALARM_SERVICE);
                // The first alarm fires immediately, at elapsed realtime now, and then about every
                // TTL; a missing endpoint skips scheduling, and a SecurityException is logged
                // rather than thrown.
                am.setInexactRepeating(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime(),
                        params.getTtlMillis(), getUpdatePendingIntent());
            } catch (SecurityException ex) {
                BBCLog.e(LOG_TAG, ex.getMessage());
            }
        }
    }

    public void unscheduleUpdate() {
        if (!isEnabled()) return;
        BBCLog.d(LOG_TAG, String.format("unscheduleUpdate %s", getLogDescription()));
        AlarmManager am = (AlarmManager) ContextManager.getContext().getSystemService(Context.ALARM_SERVICE);
        // Cancelling only works if getUpdatePendingIntent returns an intent matching the one that
        // was scheduled.
        am.cancel(getUpdatePendingIntent());
    }

    @Override
    @CallSuper
    @UiThread
    protected void onResultFirstSet(@NonNull T model) {
        // Subclasses overriding this must call super, or no refresh alarm is ever scheduled.
        scheduleUpdate();
    }
}
