package bbc.mobile.news.v3.common.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.Arrays;
import java.util.Calendar;

public final class Utils {

    private Utils() {
    }

    public static float dipToPixels(Context context, float dip) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, context.getResources().getDisplayMetrics());
    }

    public static String getCopyrightYear() {
        return String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
    }

    public static void removeOnGlobalLayoutListener(View view, ViewTreeObserver.OnGlobalLayoutListener listener) {
        view.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
    }

    /**
     * The elements of first, then those of second, in a new array of first's type.
     */
    public static <T> T[] concatenate(T[] first, T[] second) {
        T[] result = Arrays.copyOf(first, first.length + second.length);
        System.arraycopy(second, 0, result, first.length, second.length);
        return result;
    }

    /**
     * True when the value starts with one of the prefixes. No prefixes given matches any value.
     */
    public static boolean anyStartsWith(String[] prefixes, String value) {
        if (prefixes == null || prefixes.length == 0) {
            return true;
        }
        if (value == null) {
            return false;
        }
        for (String prefix : prefixes) {
            if (prefix != null && value.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when one of the values starts with one of the prefixes. No prefixes given matches any
     * values.
     */
    public static boolean anyStartsWith(String[] values, String[] prefixes) {
        if (prefixes == null || prefixes.length == 0) {
            return true;
        }
        if (values != null) {
            for (String value : values) {
                if (value != null && anyStartsWith(prefixes, value)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * True when the value equals one of the candidates. No candidates given matches any value.
     */
    public static boolean anyEqual(String[] candidates, String value) {
        if (candidates == null || candidates.length == 0) {
            return true;
        }
        for (String candidate : candidates) {
            if (candidate != null && candidate.equals(value)) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when one of the values equals one of the candidates, ignoring case. No candidates given
     * matches any values.
     */
    public static boolean anyEqualsIgnoreCase(String[] values, String[] candidates) {
        if (candidates == null || candidates.length == 0) {
            return true;
        }
        if (values != null) {
            for (String value : values) {
                for (String candidate : candidates) {
                    if (candidate != null && candidate.equalsIgnoreCase(value)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public static boolean deviceHasConnectivity(Context context) {
        return context != null && new CommonNetworkUtil(context).isConnected();
    }

    public static String getAppVersionNumber(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
