/*
 * A Dagger factory for the edit-topics fragment. It holds one provider per constructor dependency,
 * and on get it resolves both and passes them to the constructor in that order.
 */
package uk.co.quarator.chrysalis.mynews.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.quarator.analytics.core.TrackingService;
import uk.co.quarator.chrysalis.core.viewmodel.ViewModelFactory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class EditMyNewsFragment_Factory implements Factory<EditMyNewsFragment> {
  public final Provider<ViewModelFactory> viewModelFactoryProvider;

  public final Provider<TrackingService> trackingServiceProvider;

  /**
   * Only stores the providers; nothing is resolved until get.
   */
  public EditMyNewsFragment_Factory(Provider<ViewModelFactory> viewModelFactoryProvider, Provider<TrackingService> trackingServiceProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.trackingServiceProvider = trackingServiceProvider;
  }

  @Override
  public EditMyNewsFragment get() {
    // Both providers are queried on each call, so each get returns a new fragment.
    return newInstance(viewModelFactoryProvider.get(), trackingServiceProvider.get());
  }

  public static EditMyNewsFragment_Factory create(Provider<ViewModelFactory> viewModelFactoryProvider, Provider<TrackingService> trackingServiceProvider) {
    return new EditMyNewsFragment_Factory(viewModelFactoryProvider, trackingServiceProvider);
  }

  /**
   * Builds the fragment directly from dependencies that are already resolved; get goes through
   * here.
   */
  public static EditMyNewsFragment newInstance(ViewModelFactory viewModelFactory, TrackingService trackingService) {
    return new EditMyNewsFragment(viewModelFactory, trackingService);
  }
}
