/*
 * Supplies an AVStatisticsProviderFactory. get() takes Echo from its provider and passes it
 * through the static provideAVStatisticsProviderFactory to StatisticsModule, which wraps it; a
 * null result is rejected.
 */
package uk.co.quarator.chrysalis.core.di.modules;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.quarator.echo.interfaces.Echo;
import uk.co.quarator.rubik.mediaplayer.AVStatisticsProviderFactory;

/**
 * Unscoped: each get() asks the providers again and builds a new value through StatisticsModule.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class StatisticsModule_ProvideAVStatisticsProviderFactoryFactory implements Factory<AVStatisticsProviderFactory> {
  // Asked on each get(); if Echo has a singleton binding, every factory built here shares that one
  // Echo.
  public final Provider<Echo> echoProvider;

  public StatisticsModule_ProvideAVStatisticsProviderFactoryFactory(Provider<Echo> echoProvider) {
    this.echoProvider = echoProvider;
  }

  @Override
  public AVStatisticsProviderFactory get() {
    return provideAVStatisticsProviderFactory(echoProvider.get());
  }

  public static StatisticsModule_ProvideAVStatisticsProviderFactoryFactory create(Provider<Echo> echoProvider) {
    // Only stores the provider; Echo is not touched until get().
    return new StatisticsModule_ProvideAVStatisticsProviderFactoryFactory(echoProvider);
  }

  public static AVStatisticsProviderFactory provideAVStatisticsProviderFactory(Echo echo) {
    // Throws NullPointerException if StatisticsModule returns null.
    return Preconditions.checkNotNullFromProvides(StatisticsModule.INSTANCE.provideAVStatisticsProviderFactory(echo));
  }
}
