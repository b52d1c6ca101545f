/*
 * Supplies a UserInteractionStatisticsProvider. get() takes Echo from its provider and passes it
 * through the static provideInteractionsStatsInterface to StatisticsModule, which wraps it; a null
 * result is rejected.
 */
package uk.co.quarator.chrysalis.core.di.modules;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.quarator.echo.interfaces.Echo;
import uk.co.quarator.smpan.stats.ui.UserInteractionStatisticsProvider;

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
public final class StatisticsModule_ProvideInteractionsStatsInterfaceFactory implements Factory<UserInteractionStatisticsProvider> {
  // Read on each get(), so every new statistics provider is built over whatever Echo the binding
  // returns at that moment.
  public final Provider<Echo> echoProvider;

  public StatisticsModule_ProvideInteractionsStatsInterfaceFactory(Provider<Echo> echoProvider) {
    this.echoProvider = echoProvider;
  }

  @Override
  public UserInteractionStatisticsProvider get() {
    // No instance is kept, so two calls give two providers.
    return provideInteractionsStatsInterface(echoProvider.get());
  }

  public static StatisticsModule_ProvideInteractionsStatsInterfaceFactory create(Provider<Echo> echoProvider) {
    return new StatisticsModule_ProvideInteractionsStatsInterfaceFactory(echoProvider);
  }

  public static UserInteractionStatisticsProvider provideInteractionsStatsInterface(Echo echo) {
    // Throws NullPointerException if StatisticsModule returns null.
    return Preconditions.checkNotNullFromProvides(StatisticsModule.INSTANCE.provideInteractionsStatsInterface(echo));
  }
}
