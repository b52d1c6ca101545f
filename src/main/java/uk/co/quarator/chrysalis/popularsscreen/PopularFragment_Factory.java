/*
 * Builds PopularFragment instances for Dagger from three providers. get pulls a value from each
 * provider on every call and passes them to newInstance, which runs the fragment constructor. The
 * factory keeps no built fragment, so each get returns a new one. create is the static way to wire
 * the providers in, and newInstance builds a fragment from dependencies that are already resolved.
 */
package uk.co.quarator.chrysalis.popularsscreen;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.quarator.analytics.core.TrackingService;
import uk.co.quarator.chrysalis.core.viewmodel.ViewModelFactory;
import uk.co.quarator.rubik.baseui.plugin.ContentCellPlugins;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PopularFragment_Factory implements Factory<PopularFragment> {
  public final Provider<ViewModelFactory> viewModelFactoryProvider;

  public final Provider<ContentCellPlugins> contentCellPluginsProvider;

  public final Provider<TrackingService> trackingServiceProvider;

  public PopularFragment_Factory(Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<ContentCellPlugins> contentCellPluginsProvider,
      Provider<TrackingService> trackingServiceProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.contentCellPluginsProvider = contentCellPluginsProvider;
    this.trackingServiceProvider = trackingServiceProvider;
  }

  @Override
  public PopularFragment get() {
    // Providers are read in the constructor's parameter order. Each call asks every provider again
    // rather than reusing values from an earlier call.
    return newInstance(viewModelFactoryProvider.get(), contentCellPluginsProvider.get(), trackingServiceProvider.get());
  }

  public static PopularFragment_Factory create(Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<ContentCellPlugins> contentCellPluginsProvider,
      Provider<TrackingService> trackingServiceProvider) {
    // Only stores the providers; nothing is resolved until get is called.
    return new PopularFragment_Factory(viewModelFactoryProvider, contentCellPluginsProvider, trackingServiceProvider);
  }

  public static PopularFragment newInstance(ViewModelFactory viewModelFactory,
      ContentCellPlugins contentCellPlugins, TrackingService trackingService) {
    return new PopularFragment(viewModelFactory, contentCellPlugins, trackingService);
  }
}
