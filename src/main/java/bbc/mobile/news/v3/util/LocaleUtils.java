/*
 * Sets an Arabic (Saudi Arabia) right-to-left locale when the use_rtl_locale string resource reads
 * true on API 17 or above. setDefaultRtlLocale creates the shared static rtlLocale and makes it
 * the JVM default. Until then, applyRtlOverride and applyRtlConfiguration do nothing, because they
 * require rtlLocale to be non-null. Those two methods push the locale into an activity's override
 * configuration or into the application's base resources. isRtlLayout reads the same flag and
 * locale.
 */
package bbc.mobile.news.v3.util;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.support.v4.text.TextUtilsCompat;
import android.support.v4.view.ViewCompat;
import android.view.ContextThemeWrapper;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.app.BBCNewsApp;

import java.util.Locale;

public class LocaleUtils {

    private static Locale rtlLocale = null;

    public static void setDefaultRtlLocale(Context context) {

        String lang = context.getResources().getString(R.string.use_rtl_locale);

        // Boolean.parseBoolean counts anything but "true", in any case, as false.
        if (Boolean.parseBoolean(lang) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            rtlLocale = new Locale("ar", "SA");
            Locale.setDefault(rtlLocale);
        }
    }

    public static void applyRtlOverride(Context context) {

        if (context != null) {
            boolean useRtl = Boolean.parseBoolean(BBCNewsApp.getInstance().getResources().getString(R.string.use_rtl_locale));
            if (rtlLocale != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && useRtl) {
                // The context must be a ContextThemeWrapper, or the cast throws.
                // applyOverrideConfiguration also throws IllegalStateException once that context's
                // resources have been used.
                final Configuration override = new Configuration();
                override.setLocale(rtlLocale);
                ((ContextThemeWrapper) context).applyOverrideConfiguration(override);
            }
        }
    }

    public static void applyRtlConfiguration(Application application, Configuration configuration) {

        boolean useRtl = Boolean.parseBoolean(BBCNewsApp.getInstance().getResources().getString(R.string.use_rtl_locale));
        if (rtlLocale != null && application.getBaseContext() != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && useRtl) {
            // Copies the incoming configuration and replaces only its locale, so all other
            // settings are kept. The base context's resources are then updated in place.
            final Configuration override = new Configuration(configuration);
            override.locale = rtlLocale;

            final Resources resources = application.getBaseContext().getResources();
            resources.updateConfiguration(override, resources.getDisplayMetrics());
        }
    }

    public static boolean isRtlLayout(Context context, boolean useLayoutDirection) {

        // Returns true only when the flag is set on API 17 or above and either useLayoutDirection
        // is true or rtlLocale is right-to-left. While rtlLocale is null, its direction comes back
        // as left-to-right.
        return (useLayoutDirection || TextUtilsCompat.getLayoutDirectionFromLocale(LocaleUtils.rtlLocale) == ViewCompat.LAYOUT_DIRECTION_RTL) &&
                Boolean.parseBoolean(context.getResources().getString(R.string.use_rtl_locale)) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1;
    }

}
