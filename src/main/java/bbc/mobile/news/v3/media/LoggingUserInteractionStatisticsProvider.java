package bbc.mobile.news.v3.media;

import java.util.Map;

import bbc.mobile.news.v3.common.util.BBCLog;
import uk.co.quarator.smpan.stats.ui.UserInteractionStatisticsProvider;

/**
 * Logs every user action the player reports as a line prefixed "UIStats " and reports nothing
 * elsewhere, like LoggingAVStatisticsProvider does for playback statistics.
 */
public class LoggingUserInteractionStatisticsProvider implements UserInteractionStatisticsProvider {

    private static final String TAG = LoggingUserInteractionStatisticsProvider.class.getSimpleName();

    @Override
    public void trackAction(UIAction uiAction, Map<String, String> customParams) {
        BBCLog.d(TAG, "UIStats " + uiAction.getActionType() + " " + uiAction.getActionName() + " " + customParams);
    }
}
