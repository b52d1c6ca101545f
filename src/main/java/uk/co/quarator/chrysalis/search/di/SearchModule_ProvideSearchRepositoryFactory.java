/*
 * Supplies the SearchRepository that provideSearchInteractor takes when building the search use
 * case. SearchModule assembles it from the colca network repository, the tablet flag, a
 * RemoteRepository and the app's remote config use case. create() only stores the four providers,
 * and get() passes their values to the static provideSearchRepository.
 */
package uk.co.quarator.chrysalis.search.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.quarator.chrysalis.colca.core.Repository;
import uk.co.quarator.chrysalis.colca.source.okhttp.FetchOptions;
import uk.co.quarator.chrysalis.core.remoteresolver.domain.RemoteRepository;
import uk.co.quarator.chrysalis.search.domain.SearchRepository;
import uk.co.quarator.chrysalis.search.model.RawSearchResponse;
import uk.co.quarator.nswapps.remoteconfig.news.AppConfigUseCase;

/**
 * Supplies the SearchRepository from SearchModule. Nothing is cached, so each get()
 * asks the providers again and calls the module.
 */
@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SearchModule_ProvideSearchRepositoryFactory implements Factory<SearchRepository> {
  // This is the same String-keyed, FetchOptions, RawSearchResponse repository shape that
  // SearchRepositoryImpl fetches pages through.
  public final Provider<Repository<String, FetchOptions, RawSearchResponse>> repositoryProvider;

  // SearchIsTablet is the flag type ArticleSearchResponseMapper reads to choose image-led over
  // text-only cards.
  public final Provider<SearchModule.SearchIsTablet> isTabletProvider;

  public final Provider<RemoteRepository> remoteRepositoryProvider;

  public final Provider<AppConfigUseCase> appConfigUseCaseProvider;

  public SearchModule_ProvideSearchRepositoryFactory(Provider<Repository<String, FetchOptions, RawSearchResponse>> repositoryProvider, Provider<SearchModule.SearchIsTablet> isTabletProvider, Provider<RemoteRepository> remoteRepositoryProvider, Provider<AppConfigUseCase> appConfigUseCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.isTabletProvider = isTabletProvider;
    this.remoteRepositoryProvider = remoteRepositoryProvider;
    this.appConfigUseCaseProvider = appConfigUseCaseProvider;
  }

  @Override
  public SearchRepository get() {
    // The providers are resolved in declaration order, and any one that throws stops the build
    // before the module is called.
    return provideSearchRepository(repositoryProvider.get(), isTabletProvider.get(), remoteRepositoryProvider.get(), appConfigUseCaseProvider.get());
  }

  public static SearchModule_ProvideSearchRepositoryFactory create(Provider<Repository<String, FetchOptions, RawSearchResponse>> repositoryProvider, Provider<SearchModule.SearchIsTablet> isTabletProvider, Provider<RemoteRepository> remoteRepositoryProvider, Provider<AppConfigUseCase> appConfigUseCaseProvider) {
    return new SearchModule_ProvideSearchRepositoryFactory(repositoryProvider, isTabletProvider, remoteRepositoryProvider, appConfigUseCaseProvider);
  }

  public static SearchRepository provideSearchRepository(Repository<String, FetchOptions, RawSearchResponse> repository, SearchModule.SearchIsTablet isTablet, RemoteRepository remoteRepository, AppConfigUseCase appConfigUseCase) {
    // A null result throws here instead of reaching provideSearchInteractor or another injection
    // site.
    return Preconditions.checkNotNullFromProvides(SearchModule.INSTANCE.provideSearchRepository(repository, isTablet, remoteRepository, appConfigUseCase));
  }
}
