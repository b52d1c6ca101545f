/*
 * Builds GalleryViewModel from three providers. get reads the use case, scheduler and mapper
 * providers and passes the instances to newInstance, so every call makes a new view model. create
 * only wraps the providers and builds nothing until get is called.
 */
package uk.co.quarator.chrysalis.gallery.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.quarator.chrysalis.ablinteractor.FetchBusinessResponseUseCase;
import uk.co.quarator.chrysalis.core.network.RxJavaScheduler;
import uk.co.quarator.nswapps.presmapping.appcore.ModelToAppCoreMapper;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GalleryViewModel_Factory implements Factory<GalleryViewModel> {
  public final Provider<FetchBusinessResponseUseCase> fetchBusinessResponseUseCaseProvider;

  public final Provider<RxJavaScheduler> rxJavaSchedulerProvider;

  public final Provider<ModelToAppCoreMapper> modelToAppCoreMapperProvider;

  public GalleryViewModel_Factory(
      Provider<FetchBusinessResponseUseCase> fetchBusinessResponseUseCaseProvider,
      Provider<RxJavaScheduler> rxJavaSchedulerProvider,
      Provider<ModelToAppCoreMapper> modelToAppCoreMapperProvider) {
    this.fetchBusinessResponseUseCaseProvider = fetchBusinessResponseUseCaseProvider;
    this.rxJavaSchedulerProvider = rxJavaSchedulerProvider;
    this.modelToAppCoreMapperProvider = modelToAppCoreMapperProvider;
  }

  @Override
  public GalleryViewModel get() {
    // The argument order must match GalleryViewModel's constructor: use case, scheduler, then
    // mapper.
    return newInstance(fetchBusinessResponseUseCaseProvider.get(), rxJavaSchedulerProvider.get(), modelToAppCoreMapperProvider.get());
  }

  public static GalleryViewModel_Factory create(
      Provider<FetchBusinessResponseUseCase> fetchBusinessResponseUseCaseProvider,
      Provider<RxJavaScheduler> rxJavaSchedulerProvider,
      Provider<ModelToAppCoreMapper> modelToAppCoreMapperProvider) {
    return new GalleryViewModel_Factory(fetchBusinessResponseUseCaseProvider, rxJavaSchedulerProvider, modelToAppCoreMapperProvider);
  }

  public static GalleryViewModel newInstance(FetchBusinessResponseUseCase fetchBusinessResponseUseCase,
      RxJavaScheduler rxJavaScheduler, ModelToAppCoreMapper modelToAppCoreMapper) {
    // Builds directly from instances already in hand and uses none of the providers.
    return new GalleryViewModel(fetchBusinessResponseUseCase, rxJavaScheduler, modelToAppCoreMapper);
  }
}
