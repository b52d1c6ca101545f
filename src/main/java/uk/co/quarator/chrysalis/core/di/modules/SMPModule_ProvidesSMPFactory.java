/*
 * Builds the app's single SMP. get() gathers a Context, the SmpAgentConfig, the user-interaction
 * statistics provider and the set of playout-window plugin factories, and the static providesSMP
 * hands them to SMPModule. There the SMP is built with the config's user agent and a media
 * selector client configured from RubikMediaSelectorConfigurationProvider. Every plugin factory in
 * the set is then registered on it. Because the component keeps the first SMP, plugins are
 * registered only once, at that first build.
 */
package uk.co.quarator.chrysalis.core.di.modules;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Set;

import uk.co.quarator.rubik.mediaplayer.SmpAgentConfig;
import uk.co.quarator.smpan.SMP;
import uk.co.quarator.smpan.stats.ui.UserInteractionStatisticsProvider;
import uk.co.quarator.smpan.ui.playoutwindow.PlayoutWindow;

/**
 * The scope is metadata only: get() builds a new value through SMPModule every time, and the
 * component memoizes it.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SMPModule_ProvidesSMPFactory implements Factory<SMP> {
  public final Provider<Context> contextProvider;

  public final Provider<SmpAgentConfig> smpAgentConfigProvider;

  public final Provider<UserInteractionStatisticsProvider> userInteractionStatisticsProviderProvider;

  // The set of plugin factories; an empty set leaves the SMP with no registered plugins.
  public final Provider<Set<PlayoutWindow.PluginFactory>> pluginsProvider;

  public SMPModule_ProvidesSMPFactory(Provider<Context> contextProvider,
        Provider<SmpAgentConfig> smpAgentConfigProvider,
        Provider<UserInteractionStatisticsProvider> userInteractionStatisticsProviderProvider,
        Provider<Set<PlayoutWindow.PluginFactory>> pluginsProvider) {
    this.contextProvider = contextProvider;
    this.smpAgentConfigProvider = smpAgentConfigProvider;
    this.userInteractionStatisticsProviderProvider = userInteractionStatisticsProviderProvider;
    this.pluginsProvider = pluginsProvider;
  }

  @Override
  public SMP get() {
    // The providers are called in parameter order, so all four dependencies exist before SMPModule
    // starts building the player.
    return providesSMP(contextProvider.get(), smpAgentConfigProvider.get(),
          userInteractionStatisticsProviderProvider.get(), pluginsProvider.get());
  }

  public static SMPModule_ProvidesSMPFactory create(Provider<Context> contextProvider,
        Provider<SmpAgentConfig> smpAgentConfigProvider,
        Provider<UserInteractionStatisticsProvider> userInteractionStatisticsProviderProvider,
        Provider<Set<PlayoutWindow.PluginFactory>> pluginsProvider) {
    return new SMPModule_ProvidesSMPFactory(contextProvider, smpAgentConfigProvider,
          userInteractionStatisticsProviderProvider, pluginsProvider);
  }

  public static SMP providesSMP(Context context, SmpAgentConfig smpAgentConfig,
        UserInteractionStatisticsProvider userInteractionStatisticsProvider,
        Set<PlayoutWindow.PluginFactory> plugins) {
    // Any exception from building the player or registering plugins propagates out of this call,
    // and a null result becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(SMPModule.INSTANCE.providesSMP(context, smpAgentConfig, userInteractionStatisticsProvider, plugins));
  }
}
