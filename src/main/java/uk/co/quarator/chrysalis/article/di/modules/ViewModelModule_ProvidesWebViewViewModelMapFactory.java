/*
 * Puts WebViewViewModel, from the web browser package, into the view model map by adapting
 * ViewModelModule.providesWebViewViewModelMap to Factory<ViewModel>. Every get() call asks
 * webViewViewModelProvider again, so whether callers share an instance depends on that provider.
 * The module function adds only the ViewModel typing, and checkNotNullFromProvides throws on a
 * null result.
 */
package uk.co.quarator.chrysalis.article.di.modules;

import androidx.lifecycle.ViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.quarator.chrysalis.webbrowser.ui.webview.WebViewViewModel;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ViewModelModule_ProvidesWebViewViewModelMapFactory implements Factory<ViewModel> {
  public final Provider<WebViewViewModel> webViewViewModelProvider;

  public ViewModelModule_ProvidesWebViewViewModelMapFactory(Provider<WebViewViewModel> webViewViewModelProvider) {
    this.webViewViewModelProvider = webViewViewModelProvider;
  }

  @Override
  public ViewModel get() {
    return providesWebViewViewModelMap(webViewViewModelProvider.get());
  }

  public static ViewModelModule_ProvidesWebViewViewModelMapFactory create(Provider<WebViewViewModel> webViewViewModelProvider) {
    return new ViewModelModule_ProvidesWebViewViewModelMapFactory(webViewViewModelProvider);
  }

  public static ViewModel providesWebViewViewModelMap(WebViewViewModel webViewViewModel) {
    return Preconditions.checkNotNullFromProvides(ViewModelModule.INSTANCE.providesWebViewViewModelMap(webViewViewModel));
  }
}
