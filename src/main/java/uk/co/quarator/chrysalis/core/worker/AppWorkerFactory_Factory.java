/*
 * Creates AppWorkerFactory from a content-fetching use case, a feed URL builder and the app
 * flavour. The three providers stay unresolved until get(), which resolves them in that order and
 * forwards the values to newInstance, the only place in this class that calls the AppWorkerFactory
 * constructor. The dagger.Reusable scope is recorded only as metadata. It lets the graph reuse an
 * instance but, unlike a singleton, does not require one, and this class still builds a new object
 * on every get().
 */
package uk.co.quarator.chrysalis.core.worker;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.quarator.chrysalis.ablinteractor.FetchRubikContentUseCase;
import uk.co.quarator.chrysalis.core.AppFlavour;
import uk.co.quarator.chrysalis.core.feed.BuildFeedUrlUseCase;

@ScopeMetadata("dagger.Reusable")
@QualifierMetadata
@DaggerGenerated
public final class AppWorkerFactory_Factory implements Factory<AppWorkerFactory> {
  public final Provider<FetchRubikContentUseCase> fetchRubikContentUseCaseProvider;

  public final Provider<BuildFeedUrlUseCase> buildFeedUrlUseCaseProvider;

  public final Provider<AppFlavour> appFlavourProvider;

  public AppWorkerFactory_Factory(
      Provider<FetchRubikContentUseCase> fetchRubikContentUseCaseProvider,
      Provider<BuildFeedUrlUseCase> buildFeedUrlUseCaseProvider,
      Provider<AppFlavour> appFlavourProvider) {
    this.fetchRubikContentUseCaseProvider = fetchRubikContentUseCaseProvider;
    this.buildFeedUrlUseCaseProvider = buildFeedUrlUseCaseProvider;
    this.appFlavourProvider = appFlavourProvider;
  }

  @Override
  public AppWorkerFactory get() {
    return newInstance(fetchRubikContentUseCaseProvider.get(), buildFeedUrlUseCaseProvider.get(), appFlavourProvider.get());
  }

  /**
   * Same effect as the constructor; this static method is how the graph obtains the factory.
   */
  public static AppWorkerFactory_Factory create(
      Provider<FetchRubikContentUseCase> fetchRubikContentUseCaseProvider,
      Provider<BuildFeedUrlUseCase> buildFeedUrlUseCaseProvider,
      Provider<AppFlavour> appFlavourProvider) {
    return new AppWorkerFactory_Factory(fetchRubikContentUseCaseProvider, buildFeedUrlUseCaseProvider, appFlavourProvider);
  }

  public static AppWorkerFactory newInstance(
      FetchRubikContentUseCase fetchRubikContentUseCase,
      BuildFeedUrlUseCase buildFeedUrlUseCase, AppFlavour appFlavour) {
    return new AppWorkerFactory(fetchRubikContentUseCase, buildFeedUrlUseCase, appFlavour);
  }
}
