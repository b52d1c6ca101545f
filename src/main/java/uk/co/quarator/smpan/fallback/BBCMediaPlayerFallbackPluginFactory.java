/*
 * Builds, for each playout window, a plugin that offers to hand media this player cannot play to
 * the media player app, or to install that app. createPlugin adds a new prompt view to the
 * window's top plugin layer and fills a prompt view model from string resources. It then wires
 * both into a MediaPlayerPromptPresenter, along with Android-backed marketplace, detection and
 * launcher helpers and a statistics adapter. The factory keeps only the context and statistics
 * provider, and each call makes new objects, so no two windows share plugin state.
 */
package uk.co.quarator.smpan.fallback;

import android.content.Context;
import android.view.ViewGroup;

import uk.co.quarator.avp_droid.R;
import uk.co.quarator.smpan.SMPCommandable;
import uk.co.quarator.smpan.SMPObservable;
import uk.co.quarator.smpan.stats.ui.UserInteractionStatisticsProvider;
import uk.co.quarator.smpan.ui.accessibility.AccessibilityHelper;
import uk.co.quarator.smpan.ui.playoutwindow.PlayoutWindow;
import uk.co.quarator.smpan.ui.systemui.SMPChromeObservable;

/**
 * Adds to each playout window the fallback for media this player cannot play: hand it to the
 * media player app, or prompt to install that app.
 */
public final class BBCMediaPlayerFallbackPluginFactory implements PlayoutWindow.PluginFactory {

    private final Context context;
    private final UserInteractionStatisticsProvider statisticsProvider;

    private BBCMediaPlayerFallbackPluginFactory(Context context, UserInteractionStatisticsProvider statisticsProvider) {
        this.context = context;
        this.statisticsProvider = statisticsProvider;
    }

    /**
     * The constructor is private, so this is the only way to get a factory, and callers see it
     * only as a PluginFactory.
     */
    public static PlayoutWindow.PluginFactory create(Context context, UserInteractionStatisticsProvider statisticsProvider) {
        return new BBCMediaPlayerFallbackPluginFactory(context, statisticsProvider);
    }

    @Override
    public PlayoutWindow.Plugin createPlugin(SMPCommandable commandable, SMPObservable observable, PlayoutWindow.IconTrays iconTrays,
                                             PlayoutWindow.ViewLayers viewLayers, SMPChromeObservable chromeObservable,
                                             AccessibilityHelper accessibilityHelper) {
        ViewGroup layer = viewLayers.getPluginTopLayer();
        // The view is built with the layer's own context rather than the factory's, and it is
        // attached to the layer before the presenter exists.
        CustomViewMediaPlayerPromptView promptView = new CustomViewMediaPlayerPromptView(layer.getContext());
        layer.addView(promptView);
        // The strings are read from the factory's context on every call, so they follow the
        // resources in force when each plugin is made.
        PromptViewModel promptViewModel = new PromptViewModel(context.getString(R.string.smp_media_player_prompt_title),
                context.getString(R.string.smp_media_player_prompt_message),
                context.getString(R.string.smp_media_player_prompt_defer),
                context.getString(R.string.smp_media_player_prompt_install));
        return new MediaPlayerPromptPresenter(promptView, promptViewModel, new AndroidMarketPlace(context),
                new AndroidMediaPlayerDetectionHelper(context), commandable, observable,
                new AndroidBBCMediaPlayerLauncher(context), new MediaPlayerUserInteractionStatsAdapter(statisticsProvider));
    }
}
