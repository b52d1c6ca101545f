/*
 * Supplies TopicsFragment instances from three providers: a ViewModelFactory, the content cell
 * plugins and a TrackingService. get() resolves each provider once per call and passes the results
 * to newInstance(), which calls the TopicsFragment constructor. create() is a static wrapper
 * around the factory constructor, and the stored providers never change after construction.
 */
package uk.co.quarator.chrysalis.topicsscreen;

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
public final class TopicsFragment_Factory implements Factory<TopicsFragment> {
  public final Provider<ViewModelFactory> viewModelFactoryProvider;

  public final Provider<ContentCellPlugins> contentCellPluginsProvider;

  public final Provider<TrackingService> trackingServiceProvider;

  /**
   * Stores the providers without calling any of them, so building the factory creates none of the
   * three dependencies.
   */
  public TopicsFragment_Factory(Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<ContentCellPlugins> contentCellPluginsProvider,
      Provider<TrackingService> trackingServiceProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.contentCellPluginsProvider = contentCellPluginsProvider;
    this.trackingServiceProvider = trackingServiceProvider;
  }

  @Override
  public TopicsFragment get() {
    // The providers are resolved in constructor-parameter order on every call, so two fragments
    // share an object only if its provider returns the same one twice.
    return newInstance(viewModelFactoryProvider.get(), contentCellPluginsProvider.get(), trackingServiceProvider.get());
  }

  public static TopicsFragment_Factory create(Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<ContentCellPlugins> contentCellPluginsProvider,
      Provider<TrackingService> trackingServiceProvider) {
    return new TopicsFragment_Factory(viewModelFactoryProvider, contentCellPluginsProvider, trackingServiceProvider);
  }

  /**
   * Builds a TopicsFragment from values the caller already holds. The argument order must match
   * the TopicsFragment constructor.
   */
  public static TopicsFragment newInstance(ViewModelFactory viewModelFactory,
      ContentCellPlugins contentCellPlugins, TrackingService trackingService) {
    return new TopicsFragment(viewModelFactory, contentCellPlugins, trackingService);
  }
}
