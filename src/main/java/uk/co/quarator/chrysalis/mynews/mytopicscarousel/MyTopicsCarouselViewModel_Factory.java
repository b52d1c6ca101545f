/*
 * Builds MyTopicsCarouselViewModel by resolving its six constructor dependencies from providers
 * and calling the constructor directly. The constructor's init calls requestData(false), so every
 * view model made here starts a followed-topics load at once, provided the preferences or the
 * topic chip flag enable the carousel and its loading state allows a load. The DirectionsMapper
 * provider carries the @Named("MyNews") binding, which MyNewsNavigationModule supplies.
 */
package uk.co.quarator.chrysalis.mynews.mytopicscarousel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.quarator.android.editmytopics.follows.EditMyTopicsFollowProvider;
import uk.co.quarator.android.optimizely.OptimizelyService;
import uk.co.quarator.chrysalis.core.sharedpreferences.PreferencesRepository;
import uk.co.quarator.chrysalis.navigation.mapper.DirectionsMapper;

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class MyTopicsCarouselViewModel_Factory implements Factory<MyTopicsCarouselViewModel> {
  public final Provider<EditMyTopicsFollowProvider> followProviderProvider;

  /**
   * Whether carousel view models share one TopicsCarouselDataLoadingStateService depends on this
   * provider. With a shared one, a second view model skips its load while the first is loading, or
   * after it has loaded, until a refresh is forced.
   */
  public final Provider<TopicsCarouselDataLoadingStateService> loadingStateProvider;

  public final Provider<DirectionsMapper> directionsMapperProvider;

  public final Provider<TopicsCarouselTracking> trackingProvider;

  public final Provider<PreferencesRepository> preferencesRepositoryProvider;

  public final Provider<OptimizelyService> optimizelyProvider;

  public MyTopicsCarouselViewModel_Factory(Provider<EditMyTopicsFollowProvider> followProviderProvider, Provider<TopicsCarouselDataLoadingStateService> loadingStateProvider, Provider<DirectionsMapper> directionsMapperProvider, Provider<TopicsCarouselTracking> trackingProvider, Provider<PreferencesRepository> preferencesRepositoryProvider, Provider<OptimizelyService> optimizelyProvider) {
    this.followProviderProvider = followProviderProvider;
    this.loadingStateProvider = loadingStateProvider;
    this.directionsMapperProvider = directionsMapperProvider;
    this.trackingProvider = trackingProvider;
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
    this.optimizelyProvider = optimizelyProvider;
  }

  @Override
  public MyTopicsCarouselViewModel get() {
    // Providers are called left to right in constructor order, and init runs only after all of
    // them return, so a provider that throws stops the build before any load begins.
    return newInstance(followProviderProvider.get(), loadingStateProvider.get(), directionsMapperProvider.get(), trackingProvider.get(), preferencesRepositoryProvider.get(), optimizelyProvider.get());
  }

  public static MyTopicsCarouselViewModel_Factory create(Provider<EditMyTopicsFollowProvider> followProviderProvider, Provider<TopicsCarouselDataLoadingStateService> loadingStateProvider, Provider<DirectionsMapper> directionsMapperProvider, Provider<TopicsCarouselTracking> trackingProvider, Provider<PreferencesRepository> preferencesRepositoryProvider, Provider<OptimizelyService> optimizelyProvider) {
    return new MyTopicsCarouselViewModel_Factory(followProviderProvider, loadingStateProvider, directionsMapperProvider, trackingProvider, preferencesRepositoryProvider, optimizelyProvider);
  }

  public static MyTopicsCarouselViewModel newInstance(EditMyTopicsFollowProvider followProvider, TopicsCarouselDataLoadingStateService loadingState, DirectionsMapper directionsMapper, TopicsCarouselTracking tracking, PreferencesRepository preferencesRepository, OptimizelyService optimizely) {
    // No null check is needed, because a constructor call cannot return null, unlike the module
    // methods the other factories wrap.
    return new MyTopicsCarouselViewModel(followProvider, loadingState, directionsMapper, tracking, preferencesRepository, optimizely);
  }
}
