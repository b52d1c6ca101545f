package bbc.mobile.news.v3.util;

import android.os.Build;
import android.view.View;
import android.widget.Toast;

import bbc.mobile.news.v3.common.util.SharedPreferencesManager;

public class AccessibilityUtils {


    /**
     * Announces only when the app's own accessibility preference is set.
     */
    public static void announceIfAccessibilityEnabled(View view, CharSequence text){
        if(SharedPreferencesManager.isAccessibilityEnabled()) {
            announceToAccessibility(view, text);
        }
    }

    /**
     * Announces the text via accessibility on API 16 and above;
     * below that, shows it as a toast when accessibility is enabled.
     */
    public static void announceToAccessibility(View view, CharSequence text) {
        // A null view is silently ignored.
        if (view != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                view.announceForAccessibility(text);
            } else {
                if (SharedPreferencesManager.isAccessibilityEnabled()) {
                    Toast.makeText(view.getContext(), text, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
