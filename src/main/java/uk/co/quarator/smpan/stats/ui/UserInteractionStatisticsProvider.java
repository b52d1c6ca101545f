/*
 * Reports one user action, described by a type and a name, together with a map of custom
 * parameters.
 */
package uk.co.quarator.smpan.stats.ui;

import java.util.Map;

/**
 * Receives what the user did in the player's views.
 */
public interface UserInteractionStatisticsProvider {

    void trackAction(UIAction uiAction, Map<String, String> customParameters);

    /**
     * Immutable pair of strings. It defines no equals or hashCode, so two instances with the same
     * strings are not equal.
     */
    final class UIAction {
        private final String actionType;
        private final String actionName;

        public UIAction(String actionType, String actionName) {
            this.actionType = actionType;
            this.actionName = actionName;
        }

        public String getActionType() {
            return actionType;
        }

        public String getActionName() {
            return actionName;
        }
    }
}
