/*
 * Builds TopStoriesFragment objects by handing four provided dependencies to its constructor.
 * Providers are stored at creation and asked for values only when get runs, in argument order,
 * after which newInstance calls new, so each get yields a separate fragment.
 */
package uk.co.quarator.chrysalis.discovery.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.quarator.analytics.core.TrackingService;
import uk.co.quarator.chrysalis.core.sharedpreferences.PreferencesRepository;
import uk.co.quarator.chrysalis.core.viewmodel.ViewModelFactory;
import uk.co.quarator.chrysalis.discovery.ui.profile.ProfileRouter;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TopStoriesFragment_Factory implements Factory<TopStoriesFragment> {
  public final Provider<ViewModelFactory> viewModelFactoryProvider;

  public final Provider<ProfileRouter> profileRouterProvider;

  public final Provider<PreferencesRepository> preferencesRepositoryProvider;

  public final Provider<TrackingService> trackingServiceProvider;

  // Only assigns the providers; no dependency is resolved until get is called.
  public TopStoriesFragment_Factory(Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<ProfileRouter> profileRouterProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider,
      Provider<TrackingService> trackingServiceProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.profileRouterProvider = profileRouterProvider;
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
    this.trackingServiceProvider = trackingServiceProvider;
  }

  // The four get calls run in the order viewModelFactory, profileRouter, preferencesRepository,
  // trackingService; an exception from any of them stops construction, and the providers after it
  // are never asked.
  @Override
  public TopStoriesFragment get() {
    return newInstance(viewModelFactoryProvider.get(), profileRouterProvider.get(), preferencesRepositoryProvider.get(), trackingServiceProvider.get());
  }

  public static TopStoriesFragment_Factory create(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<ProfileRouter> profileRouterProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider,
      Provider<TrackingService> trackingServiceProvider) {
    return new TopStoriesFragment_Factory(viewModelFactoryProvider, profileRouterProvider, preferencesRepositoryProvider, trackingServiceProvider);
  }

  // Direct construction from ready values, without providers; parameter order matches the
  // TopStoriesFragment constructor, and since the four types differ, a swap would not compile.
  public static TopStoriesFragment newInstance(ViewModelFactory viewModelFactory,
      ProfileRouter profileRouter, PreferencesRepository preferencesRepository,
      TrackingService trackingService) {
    return new TopStoriesFragment(viewModelFactory, profileRouter, preferencesRepository, trackingService);
  }
}
