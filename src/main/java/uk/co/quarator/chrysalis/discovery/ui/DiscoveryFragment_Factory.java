/*
 * Builds DiscoveryFragment objects by constructor injection. The three providers are stored at
 * creation, and each get call pulls one value from each, left to right, and passes them to the
 * fragment constructor through newInstance. Nothing is cached, so every get call yields a new
 * fragment.
 */
package uk.co.quarator.chrysalis.discovery.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.quarator.analytics.core.TrackingService;
import uk.co.quarator.analytics.sign_in.SignInProvider;
import uk.co.quarator.chrysalis.core.viewmodel.ViewModelFactory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DiscoveryFragment_Factory implements Factory<DiscoveryFragment> {
  public final Provider<ViewModelFactory> viewModelFactoryProvider;

  public final Provider<TrackingService> trackingServiceProvider;

  public final Provider<SignInProvider> signInProviderProvider;

  public DiscoveryFragment_Factory(Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<TrackingService> trackingServiceProvider,
      Provider<SignInProvider> signInProviderProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.trackingServiceProvider = trackingServiceProvider;
    this.signInProviderProvider = signInProviderProvider;
  }

  // Argument order here must match newInstance and the DiscoveryFragment constructor; Java
  // evaluates the three get calls left to right, so viewModelFactoryProvider is asked first.
  @Override
  public DiscoveryFragment get() {
    return newInstance(viewModelFactoryProvider.get(), trackingServiceProvider.get(), signInProviderProvider.get());
  }

  public static DiscoveryFragment_Factory create(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<TrackingService> trackingServiceProvider,
      Provider<SignInProvider> signInProviderProvider) {
    return new DiscoveryFragment_Factory(viewModelFactoryProvider, trackingServiceProvider, signInProviderProvider);
  }

  // Constructs the fragment directly from ready values, skipping the providers, for callers that
  // already hold the dependencies.
  public static DiscoveryFragment newInstance(ViewModelFactory viewModelFactory,
      TrackingService trackingService, SignInProvider signInProvider) {
    return new DiscoveryFragment(viewModelFactory, trackingService, signInProvider);
  }
}
