/*
 * Lists where an article was opened from. Each source carries an optional analytics
 * referring-action string, and sendReferringAction passes it on to an AnalyticsManager.
 */
package bbc.mobile.news.v3.app;

import android.support.annotation.Nullable;

import bbc.mobile.news.v3.common.analytics.AnalyticsManager;

public class Navigation {
    private static final String TAG = Navigation.class.getSimpleName();

    public enum ReferralSource {
        NONE (null),
        PUSH ("from-push-ex-app"),
        SEARCH ("from-search"),
        WIDGET ("from-widget");

        @Nullable
        private String action;

        ReferralSource(@Nullable String action) {
            this.action = action;
        }

        /**
         * NONE holds a null action, so for NONE the manager is never called; the other three
         * sources each set their own action string.
         */
        public void sendReferringAction(AnalyticsManager analyticsManager) {
            if(action!=null){
                analyticsManager.setReferringAction(action);
            }
        }
    }
}
