/*
 * Provides the map entry that holds the web view model. The view model comes from its own provider
 * and is returned unchanged, typed as ViewModel. A null result fails the check.
 */
package uk.co.quarator.chrysalis.webbrowser.di.modules;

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
public final class ViewModelModule_ProvidesViewModelMapFactory implements Factory<ViewModel> {
  public final Provider<WebViewViewModel> webViewViewModelProvider;

  public ViewModelModule_ProvidesViewModelMapFactory(Provider<WebViewViewModel> webViewViewModelProvider) {
    this.webViewViewModelProvider = webViewViewModelProvider;
  }

  @Override
  public ViewModel get() {
    // Each call reads the provider again. An unscoped view model binding therefore gives a new
    // instance each time.
    return providesViewModelMap(webViewViewModelProvider.get());
  }

  public static ViewModelModule_ProvidesViewModelMapFactory create(
      Provider<WebViewViewModel> webViewViewModelProvider) {
    return new ViewModelModule_ProvidesViewModelMapFactory(webViewViewModelProvider);
  }

  public static ViewModel providesViewModelMap(WebViewViewModel webViewViewModel) {
    // Passes the same instance through and throws if the module gives null.
    return Preconditions.checkNotNullFromProvides(ViewModelModule.INSTANCE.providesViewModelMap(webViewViewModel));
  }
}
