/*
 * Builds the ArticlePagerService for the component. The constructor and create() store four
 * providers. get() reads them in this order: content use case, business use case, scheduler, time.
 * The static provideArticlePagerService passes the four values to ServicesModule and rejects null.
 */
package uk.co.quarator.chrysalis.core.di.modules;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.quarator.chrysalis.ablinteractor.FetchBusinessResponseUseCase;
import uk.co.quarator.chrysalis.ablinteractor.FetchRubikContentUseCase;
import uk.co.quarator.chrysalis.core.network.RxJavaScheduler;
import uk.co.quarator.chrysalis.core.service.ArticlePagerService;
import uk.co.quarator.rubik.rubiktime.CurrentTime;

/**
 * The scope is metadata only: get() builds a new value through ServicesModule every time, and the
 * component memoizes it.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ServicesModule_ProvideArticlePagerServiceFactory implements Factory<ArticlePagerService> {
  // Read on every get(), in argument order, before the module is called.
  public final Provider<FetchRubikContentUseCase> contentUseCaseProvider;

  public final Provider<FetchBusinessResponseUseCase> businessContentUseCaseProvider;

  // The scheduler is passed through untouched; which threads it uses is decided where
  // RxJavaScheduler is bound.
  public final Provider<RxJavaScheduler> schedulerProvider;

  // Passed as an object rather than as a time read now, so any reading of the time happens later
  // inside the service.
  public final Provider<CurrentTime> currentTimeProvider;

  public ServicesModule_ProvideArticlePagerServiceFactory(Provider<FetchRubikContentUseCase> contentUseCaseProvider,
        Provider<FetchBusinessResponseUseCase> businessContentUseCaseProvider,
        Provider<RxJavaScheduler> schedulerProvider, Provider<CurrentTime> currentTimeProvider) {
    this.contentUseCaseProvider = contentUseCaseProvider;
    this.businessContentUseCaseProvider = businessContentUseCaseProvider;
    this.schedulerProvider = schedulerProvider;
    this.currentTimeProvider = currentTimeProvider;
  }

  @Override
  public ArticlePagerService get() {
    // If any provider throws, the later ones are not asked and no service is built.
    return provideArticlePagerService(contentUseCaseProvider.get(),
          businessContentUseCaseProvider.get(), schedulerProvider.get(), currentTimeProvider.get());
  }

  public static ServicesModule_ProvideArticlePagerServiceFactory create(Provider<FetchRubikContentUseCase> contentUseCaseProvider,
        Provider<FetchBusinessResponseUseCase> businessContentUseCaseProvider,
        Provider<RxJavaScheduler> schedulerProvider, Provider<CurrentTime> currentTimeProvider) {
    // Same wiring as the constructor; the component may use either.
    return new ServicesModule_ProvideArticlePagerServiceFactory(contentUseCaseProvider,
          businessContentUseCaseProvider, schedulerProvider, currentTimeProvider);
  }

  public static ArticlePagerService provideArticlePagerService(FetchRubikContentUseCase contentUseCase,
        FetchBusinessResponseUseCase businessContentUseCase, RxJavaScheduler scheduler,
        CurrentTime currentTime) {
    // checkNotNullFromProvides throws NullPointerException if ServicesModule returns null.
    return Preconditions.checkNotNullFromProvides(ServicesModule.INSTANCE.provideArticlePagerService(contentUseCase, businessContentUseCase, scheduler, currentTime));
  }
}
