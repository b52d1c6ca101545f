/*
 * Registers HockeyApp crash reporting when this provider is created, unless the installer package
 * name is "adb". A null installer name does not equal "adb", so registration still happens then.
 */
package bbc.mobile.news.v3.crashreporting;

import android.app.Application;
import android.text.TextUtils;

import bbc.mobile.news.v3.R;

import net.hockeyapp.android.CrashManager;

public class HockeyAppInitManager extends InitContentProvider {

    @Override
    public boolean onCreate() {
        Application appContext = (Application) getContext().getApplicationContext();
        String appStore = appContext.getPackageManager().getInstallerPackageName(appContext.getPackageName());
        if (!TextUtils.equals(appStore, "adb")) {
            CrashManager.register(appContext, appContext.getString(R.string.hockeyapp_app_id));
        }

        // Returns true whether or not registration ran.
        return true;
    }

}
