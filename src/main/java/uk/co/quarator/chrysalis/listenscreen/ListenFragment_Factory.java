/*
 * Creates ListenFragment for Dagger from three providers. get() resolves each provider again and
 * hands the values to newInstance, so every call returns a new fragment. create() only wraps the
 * providers. newInstance builds a fragment from values the caller already holds, without any
 * provider.
 */
package uk.co.quarator.chrysalis.listenscreen;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.quarator.analytics.core.TrackingService;
import uk.co.quarator.chrysalis.core.viewmodel.ViewModelFactory;
import uk.co.quarator.rubik.baseui.plugin.ContentCellPlugins;

/**
 * Empty ScopeMetadata marks the binding as unscoped. Empty QualifierMetadata means no constructor
 * argument carries a qualifier.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ListenFragment_Factory implements Factory<ListenFragment> {
  /**
   * The three provider fields follow the constructor's parameter order and are fixed once the
   * factory exists.
   */
  public final Provider<ViewModelFactory> viewModelFactoryProvider;

  public final Provider<ContentCellPlugins> contentCellPluginsProvider;

  public final Provider<TrackingService> trackingServiceProvider;

  public ListenFragment_Factory(Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<ContentCellPlugins> contentCellPluginsProvider,
      Provider<TrackingService> trackingServiceProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.contentCellPluginsProvider = contentCellPluginsProvider;
    this.trackingServiceProvider = trackingServiceProvider;
  }

  @Override
  public ListenFragment get() {
    // The argument order must match the ListenFragment constructor: view model factory, cell
    // plugins, then tracking service.
    return newInstance(viewModelFactoryProvider.get(), contentCellPluginsProvider.get(), trackingServiceProvider.get());
  }

  public static ListenFragment_Factory create(Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<ContentCellPlugins> contentCellPluginsProvider,
      Provider<TrackingService> trackingServiceProvider) {
    return new ListenFragment_Factory(viewModelFactoryProvider, contentCellPluginsProvider, trackingServiceProvider);
  }

  /**
   * Static, so callers that already hold resolved values can build the fragment without creating a
   * factory.
   */
  public static ListenFragment newInstance(ViewModelFactory viewModelFactory, ContentCellPlugins contentCellPlugins, TrackingService trackingService) {
    return new ListenFragment(viewModelFactory, contentCellPlugins, trackingService);
  }
}
