/*
 * Reports each InitialLoadError announced on the event bus to the user-interaction statistics
 * provider as a fixed error action with the default custom parameters. The constructor registers
 * the instance with the bus, so it reports errors as soon as it is built.
 */
package uk.co.quarator.smpan.stats.ui;

import uk.co.quarator.eventbus.EventBus;
import uk.co.quarator.smpan.playercontroller.InitialLoadError;
import uk.co.quarator.smpan.stats.StatisticsSender;

public final class IntialLoadErrorStat implements EventBus.Consumer<InitialLoadError> {

    /**
     * Static and shared by all instances, so every reported error carries the same action type and
     * name.
     */
    private static final UserInteractionStatisticsProvider.UIAction errorAction =
            new UserInteractionStatisticsProvider.UIAction("error", "error_4200");
    private UserInteractionStatisticsProvider statsProvider;

    public IntialLoadErrorStat(UserInteractionStatisticsProvider statsProvider, EventBus eventBus) {
        this.statsProvider = statsProvider;
        eventBus.register(InitialLoadError.class, this);
    }

    @Override
    public final void invoke(InitialLoadError initialLoadError) {
        statsProvider.trackAction(errorAction, StatisticsSender.DEFAULT_CUSTOM_PARAMS);
    }
}
