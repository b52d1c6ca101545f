/*
 * Decides when to ask the user to rate the app. appLaunched is the entry point: it needs a policy
 * model and an earlier recorded first launch, then chooses the store and calls
 * RatingPrompter.recordLaunch. recordLaunch counts launches and keeps its own first-launch date in
 * the "apprater" preferences, and opens the dialog once both the launch and the day thresholds are
 * met. The dialog buttons rewrite the same preference keys: Rate and No thanks stop all future
 * prompts, and Later restarts both thresholds from now. The chosen store and the dialog settings
 * are static fields, so they are shared by all callers.
 */
package bbc.mobile.news.v3.common.managers;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import bbc.mobile.news.v3.common.R;
import bbc.mobile.news.v3.common.util.BBCLog;
import bbc.mobile.news.v3.common.util.SharedPreferencesManager;
import bbc.mobile.news.v3.model.app.PolicyModel;

import java.util.Date;

import org.codechimp.apprater.AmazonMarket;
import org.codechimp.apprater.ApplicationRatingInfo;
import org.codechimp.apprater.GoogleMarket;
import org.codechimp.apprater.Market;

public class AppRatingManager {

    public static void appLaunched(Context context, PolicyModel.AppRatingModel appRatingModel, boolean distributionAmazonMarket, boolean distributionGooglePlay) {
        // The null check comes first, so when the model is null getFirstLaunchTime is never called
        // and no first-launch time is stored. On the very first launch that call returns 0, so
        // counting starts only from the second launch.
        if (appRatingModel != null && getFirstLaunchTime() != 0L) {
            // If both flags are true, Amazon wins. If neither is true, the market keeps its
            // earlier value, which starts as GoogleMarket.
            if (distributionAmazonMarket) {
                RatingPrompter.setMarket(new AmazonMarket());
            } else if (distributionGooglePlay) {
                RatingPrompter.setMarket(new GoogleMarket());
            }
            RatingPrompter.recordLaunch(context, appRatingModel.getDaysUntilPrompt(), appRatingModel.getUsesUntilPrompt());
        }
    }

    /**
     * Has a side effect. When no first launch is stored, it stores the current time and returns 0.
     * Every later call returns the stored time.
     */
    public static long getFirstLaunchTime() {
        long firstLaunched = SharedPreferencesManager.getAppFirstLaunch();
        if (firstLaunched == 0L) {
            SharedPreferencesManager.setAppFirstLaunch(new Date().getTime());
            firstLaunched = 0;
        }
        return firstLaunched;
    }

    public static class RatingPrompter {

        private static boolean cancelable = true;

        private static boolean darkTheme = false;
        private static boolean holoThemeEnabled = false;

        /**
         * Used by openMarket to build the store link. Because it is static, the last setMarket
         * call applies everywhere.
         */
        private static Market market = new GoogleMarket();

        public static void recordLaunch(Context context, int daysUntilPrompt, int launchesUntilPrompt) {
            // Mode 0 is MODE_PRIVATE. These keys are separate from the first-launch time kept by
            // SharedPreferencesManager.
            SharedPreferences prefs = context.getSharedPreferences("apprater", 0);
            SharedPreferences.Editor editor = prefs.edit();

            // Once the user has chosen Rate or No thanks, the method returns before anything is
            // counted or written.
            if (prefs.getBoolean("dontshowagain", false)) {
                return;
            }

            // Every launch that gets past the check above adds one to the count.
            long launch_count = prefs.getLong("launch_count", 0) + 1;
            editor.putLong("launch_count", launch_count);

            // Get date of first launch
            Long date_firstLaunch = prefs
                    .getLong("date_firstlaunch", 0);
            // A missing date reads as 0. The current time is then stored, so the day threshold
            // counts from this launch.
            if (date_firstLaunch == 0) {
                date_firstLaunch = System.currentTimeMillis();
                editor.putLong("date_firstlaunch", date_firstLaunch);
            }

            // Wait at least n days before opening
            if (launch_count >= launchesUntilPrompt) {
                // The L suffixes make the arithmetic use long, so a large day count cannot
                // overflow int. Example: daysUntilPrompt 3 gives 259,200,000 ms, and with
                // launchesUntilPrompt 5 the dialog appears on the fifth counted launch, provided
                // three days have passed since the stored date.
                if (System.currentTimeMillis() >= date_firstLaunch +
                        (daysUntilPrompt * 24L * 60L * 60L * 1000L)) {
                    showRatingDialog(context, editor);
                }
            }

            // Runs after the dialog is shown but before any button is pressed. A button handler
            // applies later on the same editor, so its values win. Cancelling the dialog writes
            // nothing, so both thresholds stay met and the next launch shows the dialog again.
            editor.apply();
        }

        public static void openMarket(Context context) {
            try {
                // The store link comes from the current market. If no installed app can handle it,
                // the error is only logged.
                context.startActivity(new Intent(Intent.ACTION_VIEW, market.getMarketURI(context)));
            } catch (ActivityNotFoundException e) {
                BBCLog.e(RatingPrompter.class.getSimpleName(), "Market Intent not found");
            }
        }

        public static void setMarket(Market market) {
            RatingPrompter.market = market;
        }

        @SuppressLint("NewApi")
        private static void showRatingDialog(Context context, final SharedPreferences.Editor editor) {

            AlertDialog.Builder builder;
            // The Holo theme is used only on API 11 or higher and only when holoThemeEnabled is
            // true; otherwise the default builder is used.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB
                    && holoThemeEnabled) {
                builder = new AlertDialog.Builder(context,
                        darkTheme ? AlertDialog.THEME_HOLO_DARK
                                : AlertDialog.THEME_HOLO_LIGHT);
            } else {
                builder = new AlertDialog.Builder(context);
            }

            final ApplicationRatingInfo ratingInfo = ApplicationRatingInfo.createApplicationInfo(context);

            // The title is a format string that takes the application's name.
            builder.setTitle(String.format(context.getString(R.string.dialog_title),
                    ratingInfo.getApplicationName()));

            builder.setMessage(context.getString(
                    R.string.rate_message));

            builder.setCancelable(cancelable);

            builder.setPositiveButton(context.getString(R.string.rate),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            // Opens the store first, then sets dontshowagain so that recordLaunch
                            // returns early from now on.
                            openMarket(context);
                            if (editor != null) {
                                editor.putBoolean("dontshowagain", true);
                                editor.apply();
                            }
                            dialog.dismiss();
                        }
                    });

            builder.setNeutralButton(context.getString(R.string.later),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            if (editor != null) {
                                // Clear shared prefs so that it will prompt again in another X days
                                Long date_firstLaunch = System.currentTimeMillis();
                                editor.putLong("date_firstlaunch", date_firstLaunch);
                                editor.putLong("launch_count", 0);
                                editor.putBoolean("remindmelater", true);
                                editor.putBoolean("dontshowagain", false);
                                editor.apply();
                            }
                            dialog.dismiss();
                        }

                    });

            builder.setNegativeButton(context.getString(R.string.no_thanks),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            // dontshowagain makes recordLaunch return early from now on. The date
                            // and count are reset as well.
                            if (editor != null) {
                                editor.putBoolean("dontshowagain", true);
                                editor.putBoolean("remindmelater", false);
                                long date_firstLaunch = System.currentTimeMillis();
                                editor.putLong("date_firstlaunch", date_firstLaunch);
                                editor.putLong("launch_count", 0);
                                editor.apply();
                            }
                            dialog.dismiss();
                        }
                    });
            builder.show();
        }

    }

}
