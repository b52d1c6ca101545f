package bbc.mobile.news.v3.app;

import bbc.mobile.news.v3.common.CommonManager;

/**
 * Listens for the app to come to the foreground or background, and notifies the Analytics manager
 * for the specific modules to do work.
 */
public class AnalyticsAppLifecycleListener implements AppLifecycleDelegate.Listener {

    /**
     * This relies on CommonManager already being built. BBCNewsApp.onCreate builds it before it
     * registers this listener.
     */
    @Override
    public void onAppForegrounded() {
        CommonManager.get().getAnalyticsManager().registerAppForegrounded();
    }

    @Override
    public void onAppBackgrounded() {
        CommonManager.get().getAnalyticsManager().registerAppBackgrounded();
    }
}
