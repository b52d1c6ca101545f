/*
 * Holds one shared instance, created eagerly, behind get() and answers every
 * AdUnitManagerInterface call with nothing. Scheduling does no work, and getAdUnit,
 * getLocalFilename, update and call all return null.
 */
package bbc.mobile.news.v3.ads.common.managers;

import bbc.mobile.news.v3.common.managers.AdUnitManagerInterface;

public class AdUnitManager<Ad> implements AdUnitManagerInterface<Ad> {

    /**
     * This is a raw-typed instance created when the class loads, so get() needs no locking.
     */
    private static final AdUnitManager instance = new AdUnitManager();

    public static AdUnitManager get() {
        return instance;
    }

    @Override
    public void scheduleUpdate() {
        // NO OP
    }

    @Override
    public void unscheduleUpdate() {
        // NO OP
    }

    @Override
    public String getAdUnit(String[] searchTerms) {
        return null;
    }

    @Override
    public String getLocalFilename() {
        return null;
    }

    @Override
    public Ad update() {
        return null;
    }

    @Override
    public Ad call() throws Exception {
        return null;
    }
}
