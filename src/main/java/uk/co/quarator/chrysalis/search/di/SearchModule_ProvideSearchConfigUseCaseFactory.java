/*
 * Supplies the SearchConfigUseCase that SearchModule builds from the app's remote config use case
 * and an Android Context. create() stores the two providers without resolving them. get() resolves
 * both and calls the static provideSearchConfigUseCase, which can also be called directly with
 * values already at hand.
 */
package uk.co.quarator.chrysalis.search.di;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.quarator.chrysalis.search.domain.SearchConfigUseCase;
import uk.co.quarator.nswapps.remoteconfig.news.AppConfigUseCase;

/**
 * Supplies the SearchConfigUseCase from SearchModule. Nothing is cached, so each get()
 * asks the providers again and calls the module.
 */
@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SearchModule_ProvideSearchConfigUseCaseFactory implements Factory<SearchConfigUseCase> {
  public final Provider<AppConfigUseCase> appConfigUseCaseProvider;

  // The module receives whichever Context the graph binds, resolved at build time.
  public final Provider<Context> contextProvider;

  public SearchModule_ProvideSearchConfigUseCaseFactory(Provider<AppConfigUseCase> appConfigUseCaseProvider, Provider<Context> contextProvider) {
    this.appConfigUseCaseProvider = appConfigUseCaseProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public SearchConfigUseCase get() {
    // The remote config use case is resolved first, then the context.
    return provideSearchConfigUseCase(appConfigUseCaseProvider.get(), contextProvider.get());
  }

  public static SearchModule_ProvideSearchConfigUseCaseFactory create(Provider<AppConfigUseCase> appConfigUseCaseProvider, Provider<Context> contextProvider) {
    return new SearchModule_ProvideSearchConfigUseCaseFactory(appConfigUseCaseProvider, contextProvider);
  }

  public static SearchConfigUseCase provideSearchConfigUseCase(AppConfigUseCase appConfigUseCase, Context context) {
    // A null use case from the module throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(SearchModule.INSTANCE.provideSearchConfigUseCase(appConfigUseCase, context));
  }
}
