/*
 * Builds WebViewViewModel from four providers, one for each service it needs. get reads all four
 * in the module method's parameter order, and each call returns a new view model. create wraps the
 * providers, and the static method builds the view model from values that are already resolved,
 * with a check that the result is not null.
 */
package uk.co.quarator.chrysalis.webbrowser.di.modules;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.quarator.chrysalis.core.cookies.CookieService;
import uk.co.quarator.chrysalis.core.ratingprompt.RatingPromptService;
import uk.co.quarator.chrysalis.core.remoteresolver.domain.ResolveLinkUseCase;
import uk.co.quarator.chrysalis.core.stats.searchauditshared.SearchTrackingPresenter;
import uk.co.quarator.chrysalis.webbrowser.ui.webview.WebViewViewModel;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ViewModelModule_ProvidesWebViewViewModelFactory implements Factory<WebViewViewModel> {
  /**
   * Supplies the cookie service, which is the first argument to the module.
   */
  public final Provider<CookieService> cookieServiceProvider;

  public final Provider<ResolveLinkUseCase> resolveLinkUseCaseProvider;

  public final Provider<RatingPromptService> ratingPromptServiceProvider;

  public final Provider<SearchTrackingPresenter> searchTrackingPresenterProvider;

  public ViewModelModule_ProvidesWebViewViewModelFactory(Provider<CookieService> cookieServiceProvider,
      Provider<ResolveLinkUseCase> resolveLinkUseCaseProvider,
      Provider<RatingPromptService> ratingPromptServiceProvider,
      Provider<SearchTrackingPresenter> searchTrackingPresenterProvider) {
    this.cookieServiceProvider = cookieServiceProvider;
    this.resolveLinkUseCaseProvider = resolveLinkUseCaseProvider;
    this.ratingPromptServiceProvider = ratingPromptServiceProvider;
    this.searchTrackingPresenterProvider = searchTrackingPresenterProvider;
  }

  @Override
  public WebViewViewModel get() {
    // The arguments are positional, so the order cookie, resolver, rating prompt, search tracking
    // has to match the module method.
    return providesWebViewViewModel(cookieServiceProvider.get(), resolveLinkUseCaseProvider.get(), ratingPromptServiceProvider.get(), searchTrackingPresenterProvider.get());
  }

  public static ViewModelModule_ProvidesWebViewViewModelFactory create(
      Provider<CookieService> cookieServiceProvider,
      Provider<ResolveLinkUseCase> resolveLinkUseCaseProvider,
      Provider<RatingPromptService> ratingPromptServiceProvider,
      Provider<SearchTrackingPresenter> searchTrackingPresenterProvider) {
    // Stores the providers without reading any of them; they are only read when get is called.
    return new ViewModelModule_ProvidesWebViewViewModelFactory(cookieServiceProvider, resolveLinkUseCaseProvider, ratingPromptServiceProvider, searchTrackingPresenterProvider);
  }

  public static WebViewViewModel providesWebViewViewModel(CookieService cookieService,
      ResolveLinkUseCase resolveLinkUseCase, RatingPromptService ratingPromptService,
      SearchTrackingPresenter searchTrackingPresenter) {
    // Throws if the module returns null, so callers always receive a view model.
    return Preconditions.checkNotNullFromProvides(ViewModelModule.INSTANCE.providesWebViewViewModel(cookieService, resolveLinkUseCase, ratingPromptService, searchTrackingPresenter));
  }
}
