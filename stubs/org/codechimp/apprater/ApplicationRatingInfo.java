/*
 * Stand-in for the AppRater library's ApplicationRatingInfo (com.github.codechimp-org.apprater,
 * not served by Maven Central): the installed app's label, read from the package manager, for the
 * title of the rating prompt. Only the members the app calls.
 */
package org.codechimp.apprater;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class ApplicationRatingInfo {

    private final String applicationName;

    private ApplicationRatingInfo(String applicationName) {
        this.applicationName = applicationName;
    }

    public static ApplicationRatingInfo createApplicationInfo(Context context) {
        PackageManager packageManager = context.getPackageManager();
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        return new ApplicationRatingInfo(String.valueOf(packageManager.getApplicationLabel(applicationInfo)));
    }

    public String getApplicationName() {
        return applicationName;
    }
}
