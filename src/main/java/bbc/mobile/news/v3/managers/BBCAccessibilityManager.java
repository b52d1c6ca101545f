package bbc.mobile.news.v3.managers;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.accessibility.AccessibilityManager;

import bbc.mobile.news.v3.common.ContextManager;
import bbc.mobile.news.v3.common.util.SharedPreferencesManager;
import bbc.mobile.news.v3.ui.dialog.AccessibleModeDialogFragment;

/**
 * Singleton built lazily from the context held by ContextManager.
 */
public class BBCAccessibilityManager {

    private Context context;

    public static BBCAccessibilityManager getInstance() {
        return BBCAccessibilityManager.Loader.instance;
    }


    /**
     * Checks if accessibility is enabled and if the user has previously been asked whether to show
     * the app in accessible mode. If accessibility is enabled and the user hasn't been prompted then shows
     * the AccessibleModeDialogFragment to prompt the user
     */
    public void showPromptIfNeeded(FragmentActivity activity) {
        boolean hasAskedUserIfAccessible = SharedPreferencesManager.hasAccessibilityPromptBeenShown();
        boolean appCurrentlyInAccessibleMode = SharedPreferencesManager.getAccessibilityModeEnabled();
        // The prompt is offered only once, never while already in accessible mode, and only when a
        // system accessibility service is on.
        if (!hasAskedUserIfAccessible && !appCurrentlyInAccessibleMode && isAccessibilityEnabled()) {

            activity.getSupportFragmentManager().beginTransaction().add(new AccessibleModeDialogFragment(), null).commit();
        }
    }

    public BBCAccessibilityManager(Context context) {
        this.context = context;
    }

    /**
     * Checks if any system based accessibility features are switched on in settings
     */
    private boolean isAccessibilityEnabled() {
        AccessibilityManager am = (AccessibilityManager)context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        // True when any system accessibility service is enabled.
        return am.isEnabled();
    }

    /**
     * Enables accessible mode
     */
    public void enableAccessibleMode() {
        // Either answer marks the prompt as shown, so it is not offered again.
        SharedPreferencesManager.setAccessibilityPromptShown(true);
        SharedPreferencesManager.setAccessibilityModeEnabled(true);
    }

    /**
     * Disables accessible mode
     */
    public void disableAccessibleMode() {
        SharedPreferencesManager.setAccessibilityPromptShown(true);
        SharedPreferencesManager.setAccessibilityModeEnabled(false);
    }

    /**
     * Holder class, so the instance is created on the first getInstance call.
     */
    private static class Loader {
        static BBCAccessibilityManager instance = new BBCAccessibilityManager(ContextManager.getContext());
    }
}
