/*
 * Opens a link chosen in the app. A mailto link goes to a mail app, and any other URL goes to a
 * Custom Tabs browser when one is available, or otherwise to WebViewActivity. openUrl runs the
 * steps in order: the connectivity reminder may stop the attempt, then the mailto handler runs,
 * then the browser intent is built and started. A missing activity for either intent is reported
 * with a toast rather than thrown.
 */
package bbc.mobile.news.v3.ui.web;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.customtabs.CustomTabsIntent;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Toast;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.util.NetworkNotificationDisplayer;
import bbc.mobile.news.v3.util.UrlUtils;

import java.io.UnsupportedEncodingException;

public class InAppBrowserHelper {

    public static void open(Context context, View view, String url) {
        openUrl(context, view, url, null);
    }

    public static void openUrl(Context context, View view, String url, @Nullable String counterName) {
        NetworkNotificationDisplayer networkNotificationDisplayer = new NetworkNotificationDisplayer(context);
        // When triggerConnectivityReminder returns true nothing is opened. Because &&
        // short-circuits, handleMailto runs, and may start a mail app, only when no reminder was
        // triggered.
        if (!networkNotificationDisplayer.triggerConnectivityReminder(view) && !handleMailto(context, url)) {
            openCustomTab(context, url, counterName);
        }
    }

    private static boolean handleMailto(Context context, String url) {
        boolean handled = false;

        if (url.startsWith("mailto:")) {
            // this code ensures that the local mail app is launched
            // when an mailto: link is selected in a web page

            try {
                final String email = UrlUtils.getMailtoAddress(url);
                // The subject query value, if any, becomes the mail subject.
                final String subject = (String) UrlUtils.getQueryParameters(url).get("subject");

                Intent mailIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse(email));
                mailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
                context.startActivity(mailIntent);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (ActivityNotFoundException e) {
                Toast.makeText(context, R.string.error_couldnt_open_link, Toast.LENGTH_LONG).show();
            }

            // Any mailto URL counts as handled, even when the address could not be decoded or no
            // mail app was found, so it never falls through to the browser.
            handled = true;
        }

        return handled;
    }

    public static void openCustomTab(Context context, String url, @Nullable String countername) {
        Intent intent = buildCustomTabIntent(context, url, countername);

        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, R.string.error_couldnt_open_link, Toast.LENGTH_LONG).show();
        }
    }

    public static Intent buildCustomTabIntent(final Context context, String url, @Nullable final String countername) {
        final Uri uri = Uri.parse(url);

        CustomTabsIntent oldIntent = null;
        // Below API 15 no Custom Tabs intent is built, so oldIntent stays null and the fallback is
        // always used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {

            CustomTabsIntent.Builder customTabsIntentBuilder = new CustomTabsIntent.Builder();
            customTabsIntentBuilder.addDefaultShareMenuItem();
            customTabsIntentBuilder.setToolbarColor(ContextCompat.getColor(context, R.color.index_red));

            customTabsIntentBuilder.setShowTitle(true);

            oldIntent = customTabsIntentBuilder.build();
        }

        // The fallback runs only when no Custom Tabs browser is used. It is the only path that
        // carries the counter name on to the page.
        CustomTabsHelper.CustomTabFallback fallback = new CustomTabsHelper.CustomTabFallback() {
            @Override
            public Intent createFallbackIntent() {
                return WebViewActivity.createIntent(context, uri, countername);
            }
        };

        return CustomTabsHelper.buildCustomTabsIntent(context, oldIntent, uri, fallback);
    }

}
