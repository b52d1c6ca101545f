/*
 * Reports accessibility as on for the UI only when Android's AccessibilityManager says a service
 * is enabled and touch exploration is also on. The manager is fetched once, from the context
 * passed in.
 */
package uk.co.quarator.smpan.accessibility;

import android.content.Context;
import android.view.accessibility.AccessibilityManager;

import uk.co.quarator.smpan.ui.accessibility.Accessibility;

public final class AndroidAccessibility implements Accessibility {

    private final AccessibilityManager accessibilityManager;

    public AndroidAccessibility(Context context) {
        accessibilityManager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
    }

    @Override
    public boolean isEnabled() {
        return accessibilityManager.isEnabled() && accessibilityManager.isTouchExplorationEnabled();
    }
}
