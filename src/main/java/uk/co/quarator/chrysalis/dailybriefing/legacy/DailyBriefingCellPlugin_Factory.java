/*
 * Builds DailyBriefingCellPlugin for the dependency graph from two providers, one for the
 * DimensionResolver and one for the TrackingService. get() resolves both providers and passes them
 * to newInstance, so every call yields a new plugin. create wraps the given providers in a
 * factory, and newInstance builds the plugin directly for callers that already hold both values.
 */
package uk.co.quarator.chrysalis.dailybriefing.legacy;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.quarator.analytics.core.TrackingService;
import uk.co.quarator.rubik.plugin.ui.DimensionResolver;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DailyBriefingCellPlugin_Factory implements Factory<DailyBriefingCellPlugin> {
  public final Provider<DimensionResolver> dimensionResolverProvider;

  public final Provider<TrackingService> analyticsServicesProvider;

  public DailyBriefingCellPlugin_Factory(Provider<DimensionResolver> dimensionResolverProvider, Provider<TrackingService> analyticsServicesProvider) {
    this.dimensionResolverProvider = dimensionResolverProvider;
    this.analyticsServicesProvider = analyticsServicesProvider;
  }

  @Override
  public DailyBriefingCellPlugin get() {
    // Each call asks both providers again, so whether the plugin gets shared or fresh dependencies
    // depends on how those providers are scoped, not on this factory.
    return newInstance(dimensionResolverProvider.get(), analyticsServicesProvider.get());
  }

  public static DailyBriefingCellPlugin_Factory create(Provider<DimensionResolver> dimensionResolverProvider, Provider<TrackingService> analyticsServicesProvider) {
    return new DailyBriefingCellPlugin_Factory(dimensionResolverProvider, analyticsServicesProvider);
  }

  public static DailyBriefingCellPlugin newInstance(DimensionResolver dimensionResolver, TrackingService analyticsServices) {
    return new DailyBriefingCellPlugin(dimensionResolver, analyticsServices);
  }
}
