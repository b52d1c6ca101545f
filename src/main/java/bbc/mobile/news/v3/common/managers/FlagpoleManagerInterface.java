package bbc.mobile.news.v3.common.managers;

import java.util.concurrent.Callable;

/**
 * Keeps the flagpole model, which says whether adverts may show, up to date.
 */
public interface FlagpoleManagerInterface<Model> extends Callable<Model> {

    void scheduleUpdate();

    void unscheduleUpdate();

    boolean getShowAdverts();

    Model update();
}
