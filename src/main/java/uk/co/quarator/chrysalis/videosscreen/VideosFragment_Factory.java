/*
 * Builds VideosFragment from one provider per constructor argument. get reads every provider in
 * constructor order and calls the constructor each time, so every call returns a new fragment.
 * create only wraps the providers, and newInstance takes values that are already resolved.
 */
package uk.co.quarator.chrysalis.videosscreen;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.quarator.analytics.core.TrackingService;
import uk.co.quarator.chrysalis.core.AppFlavour;
import uk.co.quarator.chrysalis.core.viewmodel.ViewModelFactory;
import uk.co.quarator.rubik.baseui.plugin.ContentCellPlugins;
import uk.co.quarator.rubik.mediaplayer.SMPViewModel;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class VideosFragment_Factory implements Factory<VideosFragment> {
  /**
   * Supplies the factory that the fragment's view model is built with.
   */
  public final Provider<ViewModelFactory> viewModelFactoryProvider;

  public final Provider<ContentCellPlugins> contentCellPluginsProvider;

  public final Provider<TrackingService> trackingServiceProvider;

  public final Provider<SMPViewModel> sMPViewModelProvider;

  public final Provider<AppFlavour> appFlavourProvider;

  public VideosFragment_Factory(Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<ContentCellPlugins> contentCellPluginsProvider,
      Provider<TrackingService> trackingServiceProvider,
      Provider<SMPViewModel> sMPViewModelProvider,
      Provider<AppFlavour> appFlavourProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.contentCellPluginsProvider = contentCellPluginsProvider;
    this.trackingServiceProvider = trackingServiceProvider;
    this.sMPViewModelProvider = sMPViewModelProvider;
    this.appFlavourProvider = appFlavourProvider;
  }

  @Override
  public VideosFragment get() {
    // The arguments are positional, so their order must match the constructor's parameter order.
    return newInstance(viewModelFactoryProvider.get(), contentCellPluginsProvider.get(), trackingServiceProvider.get(), sMPViewModelProvider.get(), appFlavourProvider.get());
  }

  public static VideosFragment_Factory create(Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<ContentCellPlugins> contentCellPluginsProvider,
      Provider<TrackingService> trackingServiceProvider,
      Provider<SMPViewModel> sMPViewModelProvider,
      Provider<AppFlavour> appFlavourProvider) {
    // Stores the providers without reading any of them; they are only read when get is called.
    return new VideosFragment_Factory(viewModelFactoryProvider, contentCellPluginsProvider, trackingServiceProvider, sMPViewModelProvider, appFlavourProvider);
  }

  public static VideosFragment newInstance(ViewModelFactory viewModelFactory, ContentCellPlugins contentCellPlugins, TrackingService trackingService, SMPViewModel sMPViewModel, AppFlavour appFlavour) {
    // Builds the fragment directly from values, without providers.
    return new VideosFragment(viewModelFactory, contentCellPlugins, trackingService, sMPViewModel, appFlavour);
  }
}
