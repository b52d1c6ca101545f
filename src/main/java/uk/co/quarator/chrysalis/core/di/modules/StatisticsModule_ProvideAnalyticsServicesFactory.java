/*
 * Supplies the TrackingService. get() reads Echo and then Producer from their providers and passes
 * both to StatisticsModule through the static provideAnalyticsServices, which rejects a null
 * result.
 */
package uk.co.quarator.chrysalis.core.di.modules;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.quarator.analytics.core.TrackingService;
import uk.co.quarator.echo.enumerations.Producer;
import uk.co.quarator.echo.interfaces.Echo;

/**
 * The scope is metadata only: get() builds a new value through StatisticsModule every time, and
 * the component memoizes it.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class StatisticsModule_ProvideAnalyticsServicesFactory implements Factory<TrackingService> {
  public final Provider<Echo> echoProvider;

  // Producer is declared nullable in the module and nothing here checks it, so a null from this
  // provider is passed on as is.
  public final Provider<Producer> producerProvider;

  public StatisticsModule_ProvideAnalyticsServicesFactory(Provider<Echo> echoProvider,
        Provider<Producer> producerProvider) {
    this.echoProvider = echoProvider;
    this.producerProvider = producerProvider;
  }

  @Override
  public TrackingService get() {
    // Both providers are read on every call, in parameter order, before the module runs.
    return provideAnalyticsServices(echoProvider.get(), producerProvider.get());
  }

  public static StatisticsModule_ProvideAnalyticsServicesFactory create(Provider<Echo> echoProvider,
        Provider<Producer> producerProvider) {
    return new StatisticsModule_ProvideAnalyticsServicesFactory(echoProvider, producerProvider);
  }

  public static TrackingService provideAnalyticsServices(Echo echo, Producer producer) {
    // Only a null result throws here; null arguments are not checked.
    return Preconditions.checkNotNullFromProvides(StatisticsModule.INSTANCE.provideAnalyticsServices(echo, producer));
  }
}
