/*
 * Reports prompt events as user-interaction statistics. Each event becomes a "click" UIAction with
 * a fixed action name and is sent with an empty map of extra values. For example,
 * recordPromptCancelled tracks the action "mediaplayerinstallprompt_cancel".
 */
package uk.co.quarator.smpan.fallback;

import java.util.HashMap;

import uk.co.quarator.smpan.stats.ui.UserInteractionStatisticsProvider;

final class MediaPlayerUserInteractionStatsAdapter implements MediaPlayerPromptStats {
    private UserInteractionStatisticsProvider statsProvider;

    public MediaPlayerUserInteractionStatsAdapter(UserInteractionStatisticsProvider userInteractionStatisticsProvider) {
        this.statsProvider = userInteractionStatisticsProvider;
    }

    @Override
    public void recordPromptShown() {
        sendStat("mediaplayerinstallprompt_shown");
    }

    @Override
    public void recordPromptCancelled() {
        sendStat("mediaplayerinstallprompt_cancel");
    }

    /**
     * Each call builds a fresh UIAction and map, and nothing is kept between events.
     */
    private void sendStat(String action) {
        UserInteractionStatisticsProvider.UIAction uiAction = new UserInteractionStatisticsProvider.UIAction("click", action);
        statsProvider.trackAction(uiAction, new HashMap<String, String>());
    }
}
