/*
 * Forwards user-interface actions to Echo as user action events, taking the type and name from the
 * UIAction.
 */
package uk.co.quarator.smpan.stats.echo;

import java.util.HashMap;
import java.util.Map;

import uk.co.quarator.echo.interfaces.LifecycleActions;
import uk.co.quarator.smpan.stats.ui.UserInteractionStatisticsProvider;

public final class EchoUserInteractionStatisticsProvider  implements UserInteractionStatisticsProvider {

    private LifecycleActions lifecycleActions;

    public EchoUserInteractionStatisticsProvider(LifecycleActions lifecycleActions) {
        this.lifecycleActions = lifecycleActions;
    }

    @Override
    public void trackAction(UIAction uiAction, Map<String,String> customParams) {
        // Copies the parameters into a new HashMap, which the Echo call takes, so any Map works
        // and the caller's map is not handed over. A null map throws in the HashMap constructor.
        lifecycleActions.userActionEvent(uiAction.getActionType(), uiAction.getActionName(), new HashMap<>(customParams));
    }
}
