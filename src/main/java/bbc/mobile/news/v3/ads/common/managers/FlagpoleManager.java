/*
 * Exposes one eagerly created shared instance through get() and answers every
 * FlagpoleManagerInterface call with a fixed result. Update scheduling does nothing,
 * getShowAdverts is always false, and update and call return null.
 */
package bbc.mobile.news.v3.ads.common.managers;

import bbc.mobile.news.v3.common.managers.FlagpoleManagerInterface;

public class FlagpoleManager<Model> implements FlagpoleManagerInterface<Model> {

    private static final FlagpoleManager instance = new FlagpoleManager();

    @Override
    public void scheduleUpdate() {
        // NO OP
    }

    public static FlagpoleManager get() {
        return instance;
    }

    @Override
    public void unscheduleUpdate() {
        // NO OP
    }

    @Override
    public boolean getShowAdverts() {
        return false;
    }

    @Override
    public Model update() {
        return null;
    }

    @Override
    public Model call() throws Exception {
        return null;
    }
}
