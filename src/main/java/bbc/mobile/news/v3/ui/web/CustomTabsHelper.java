/*
 * Picks an installed browser package that can both view the given URL and expose the Custom Tabs
 * service, then points a prepared Custom Tabs intent at it. The chosen package is kept in a static
 * field, so the package manager is queried only until a match is found. When no package qualifies,
 * or no Custom Tabs intent was prepared, a fallback supplied by the caller builds the intent
 * instead.
 */
package bbc.mobile.news.v3.ui.web;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.customtabs.CustomTabsIntent;

import java.util.ArrayList;
import java.util.List;

public class CustomTabsHelper {

    private static final String TAG = CustomTabsHelper.class.getSimpleName();
    /**
     * Null until one of the preferred packages is found. A null result is not cached, so each call
     * repeats the query until a match appears. Once set, the value is returned for every later
     * call, whatever context or URL is passed.
     */
    private static String cachedPackageName;

    private CustomTabsHelper() {
        // utility class
    }

    public static String getCustomTabsPackage(Context context, Uri url) {
        if (cachedPackageName != null) {
            return cachedPackageName;
        }

        PackageManager pm = context.getPackageManager();
        // Get default VIEW intent handler.
        Intent activityIntent = new Intent(Intent.ACTION_VIEW, url);
        // Flag 0 lists every activity able to view the URL, not only the default handler.
        List<ResolveInfo> resolvedActivityList = pm.queryIntentActivities(activityIntent, 0);
        List<String> packagesSupportingCustomTabs = new ArrayList<>();
        for (ResolveInfo info : resolvedActivityList) {
            Intent serviceIntent = new Intent();
            serviceIntent.setAction("android.support.customtabs.action.CustomTabsService");
            serviceIntent.setPackage(info.activityInfo.packageName);
            // A package qualifies only if it also exports a service for the Custom Tabs action.
            if (pm.resolveService(serviceIntent, 0) != null) {
                packagesSupportingCustomTabs.add(info.activityInfo.packageName);
            }
        }

        final String CHROME_PACKAGE = "com.android.chrome";
        final String CHROME_BETA_PACKAGE = "com.chrome.beta";
        final String CHROME_DEV_PACKAGE = "com.chrome.dev";
        final String CHROME_CANARY_PACKAGE = "com.google.android.apps.chrome";

        // Use, in order, the packages listed above that support Custom Tabs.
        if (packagesSupportingCustomTabs.contains(CHROME_PACKAGE)) {
            cachedPackageName = CHROME_PACKAGE;
        } else if (packagesSupportingCustomTabs.contains(CHROME_BETA_PACKAGE)) {
            cachedPackageName = CHROME_BETA_PACKAGE;
        } else if (packagesSupportingCustomTabs.contains(CHROME_DEV_PACKAGE)) {
            cachedPackageName = CHROME_DEV_PACKAGE;
        } else if (packagesSupportingCustomTabs.contains(CHROME_CANARY_PACKAGE)) {
            cachedPackageName = CHROME_CANARY_PACKAGE;
        }

        return cachedPackageName;
    }

    public static Intent buildCustomTabsIntent(Context context, @Nullable CustomTabsIntent oldIntent, Uri uri,
                                               @NonNull CustomTabFallback activityFallback) {
        Intent intent;
        String packageName = getCustomTabsPackage(context, uri);
        // The prepared intent is reused in place, with its package and data overwritten. The
        // fallback is invoked only when either part is missing, so it is never built when a
        // browser is found.
        if (packageName != null && oldIntent != null) {
            oldIntent.intent.setPackage(packageName);
            oldIntent.intent.setData(uri);
            intent = oldIntent.intent;
        } else {
            intent = activityFallback.createFallbackIntent();
        }

        return intent;
    }

    interface CustomTabFallback {
        Intent createFallbackIntent();
    }
}
