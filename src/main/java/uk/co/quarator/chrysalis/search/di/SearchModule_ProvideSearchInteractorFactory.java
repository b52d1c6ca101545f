/*
 * Supplies the ArticleSearchUseCase that SearchPagingSource calls with a query and the 1-based
 * index of a page's first result. SearchModule builds it from the search config use case, the
 * SearchRepository and a URIEncoder. This factory stores the three providers and, on get(), passes
 * their values to the module through the static provideSearchInteractor.
 */
package uk.co.quarator.chrysalis.search.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.quarator.chrysalis.core.util.URIEncoder;
import uk.co.quarator.chrysalis.search.domain.ArticleSearchUseCase;
import uk.co.quarator.chrysalis.search.domain.SearchConfigUseCase;
import uk.co.quarator.chrysalis.search.domain.SearchRepository;

/**
 * Supplies the ArticleSearchUseCase from SearchModule. Nothing is cached, so each get()
 * asks the providers again and calls the module.
 */
@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SearchModule_ProvideSearchInteractorFactory implements Factory<ArticleSearchUseCase> {
  public final Provider<SearchConfigUseCase> searchConfigUseCaseUseCaseProvider;

  // Any SearchRepository binding fits here. SearchRepositoryImpl is one, and it maps fetched pages
  // to cells.
  public final Provider<SearchRepository> repositoryProvider;

  public final Provider<URIEncoder> uriEncoderProvider;

  public SearchModule_ProvideSearchInteractorFactory(Provider<SearchConfigUseCase> searchConfigUseCaseUseCaseProvider, Provider<SearchRepository> repositoryProvider, Provider<URIEncoder> uriEncoderProvider) {
    this.searchConfigUseCaseUseCaseProvider = searchConfigUseCaseUseCaseProvider;
    this.repositoryProvider = repositoryProvider;
    this.uriEncoderProvider = uriEncoderProvider;
  }

  @Override
  public ArticleSearchUseCase get() {
    // The providers are resolved left to right, config first, before the module is called.
    return provideSearchInteractor(searchConfigUseCaseUseCaseProvider.get(), repositoryProvider.get(), uriEncoderProvider.get());
  }

  public static SearchModule_ProvideSearchInteractorFactory create(Provider<SearchConfigUseCase> searchConfigUseCaseUseCaseProvider, Provider<SearchRepository> repositoryProvider, Provider<URIEncoder> uriEncoderProvider) {
    return new SearchModule_ProvideSearchInteractorFactory(searchConfigUseCaseUseCaseProvider, repositoryProvider, uriEncoderProvider);
  }

  public static ArticleSearchUseCase provideSearchInteractor(SearchConfigUseCase searchConfigUseCaseUseCase, SearchRepository repository, URIEncoder uriEncoder) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(SearchModule.INSTANCE.provideSearchInteractor(searchConfigUseCaseUseCase, repository, uriEncoder));
  }
}
