/*
 * Builds snackbars with white text and white action text, and uses them for refresh offers and for
 * refresh-failure messages that are rate-limited. Every snackbar made here goes through
 * makeStyledSnackbar. makeSnackbarFromResource adds resource text on top of it, and
 * makeRefreshSnackbar adds an indefinite duration and a reload action. The latest snackbar is held
 * only weakly, so dismissCurrent can reach it without keeping it or its view from being collected.
 * showErrorSnackbar reads and writes the last error time kept in AppState, so that state is shared
 * by all of its callers.
 */
package bbc.mobile.news.v3.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.TextView;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.common.AppState;
import bbc.mobile.news.v3.common.CommonManager;
import bbc.mobile.news.v3.common.analytics.Echo;
import bbc.mobile.news.v3.common.net.DownloadManager;
import bbc.mobile.news.v3.fragments.BaseFragment;

import java.io.IOException;
import java.lang.ref.WeakReference;

public class BBCSnackbar {

    /**
     * The last snackbar made here, so that it can be dismissed from elsewhere.
     */
    private static WeakReference<Snackbar> current = new WeakReference<>(null);

    public static Snackbar makeStyledSnackbar(@NonNull View view, @NonNull CharSequence text, int duration) {
        Snackbar snackbar = Snackbar.make(view, text, duration);

        // The label is found by its snackbar_text id. Unlimited max lines lets long messages wrap
        // instead of being truncated.
        TextView textLabel = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
        textLabel.setTextColor(Color.WHITE);
        textLabel.setMaxLines(Integer.MAX_VALUE);

        snackbar.setActionTextColor(Color.WHITE);

        // This is overwritten on each call, so dismissCurrent reaches only the most recently made
        // snackbar, whether or not it was ever shown.
        current = new WeakReference<>(snackbar);
        return snackbar;
    }

    public static Snackbar makeSnackbarFromResource(@NonNull View view, @StringRes int text, int duration) {
        Context context = view.getContext();
        String snackTextString = context.getResources().getString(text);

        return makeStyledSnackbar(view, snackTextString, duration);
    }

    public static Snackbar makeRefreshSnackbar(View parentView, View.OnClickListener listener) {
        // With an indefinite duration, the bar stays until its action is tapped or it is
        // dismissed.
        return makeSnackbarFromResource(parentView, R.string.tap_to_refresh, Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.snackbar_action_reload, listener);
    }

    /**
     * Offers newer content: tapping the action records the refresh notification and refreshes the
     * fragment.
     */
    public static void showUpdateAvailable(View view, final BaseFragment fragment) {
        makeRefreshSnackbar(view, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trackRefreshNotification();
                fragment.prepareRefresh();
                fragment.refresh();
            }
        }).show();
    }

    public static void dismissCurrent() {
        Snackbar snackbar = current.get();
        if (snackbar != null) {
            snackbar.dismiss();
        }
    }

    /**
     * Sends a refresh-notification click with an empty label map, then sets the referring action
     * that marks what follows as coming from the refresh notification.
     */
    public static void trackRefreshNotification() {
        CommonManager.get().getAnalyticsManager().sendClickAction("refresh-notification", Echo.AnalyticsEventsHelper.emptyLabelMap());
        CommonManager.get().getAnalyticsManager().setReferringAction("from-refresh-notification");
    }

    public static void showErrorSnackbar(View view, Throwable throwable) {
        AppState appState = AppState.get();
        // The window is 5 * 60 * 1000 = 300,000 ms of uptime, which excludes deep sleep. If the
        // last error was at uptime 1,000,000, a new message shows only from 1,300,000. Errors
        // inside the window are dropped, not queued.
        if (appState.getLastErrorNotificationTime() + 5 * 60 * 1000 <= SystemClock.uptimeMillis()) {
            String message;
            // Network and download failures get refresh_failed. Any other throwable, including
            // null, gets refresh_failed_misc.
            if (throwable instanceof IOException || throwable instanceof DownloadManager.DownloadException) {
                message = view.getResources().getString(R.string.refresh_failed);
            } else {
                message = view.getResources().getString(R.string.refresh_failed_misc);
            }

            // The time is stamped only when a message is actually shown, so suppressed errors
            // don't extend the window.
            appState.setLastErrorNotificationTime(SystemClock.uptimeMillis());

            makeStyledSnackbar(view, message, Snackbar.LENGTH_LONG).show();
        }
    }
}
