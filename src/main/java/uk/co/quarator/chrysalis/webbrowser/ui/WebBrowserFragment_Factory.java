/*
 * Builds WebBrowserFragment from a view model factory provider and a web view navigator provider.
 * get reads both and returns a new fragment on each call. create wraps the providers, and
 * newInstance calls the constructor with values that are already resolved.
 */
package uk.co.quarator.chrysalis.webbrowser.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.quarator.chrysalis.core.navigation.WebViewNavigator;
import uk.co.quarator.chrysalis.core.viewmodel.ViewModelFactory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class WebBrowserFragment_Factory implements Factory<WebBrowserFragment> {
  public final Provider<ViewModelFactory> viewModelFactoryProvider;

  public final Provider<WebViewNavigator> webViewNavigatorProvider;

  public WebBrowserFragment_Factory(Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<WebViewNavigator> webViewNavigatorProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.webViewNavigatorProvider = webViewNavigatorProvider;
  }

  @Override
  public WebBrowserFragment get() {
    // The order is factory first and navigator second, matching the constructor.
    return newInstance(viewModelFactoryProvider.get(), webViewNavigatorProvider.get());
  }

  public static WebBrowserFragment_Factory create(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<WebViewNavigator> webViewNavigatorProvider) {
    // Reads neither provider until get is called.
    return new WebBrowserFragment_Factory(viewModelFactoryProvider, webViewNavigatorProvider);
  }

  public static WebBrowserFragment newInstance(ViewModelFactory viewModelFactory,
      WebViewNavigator webViewNavigator) {
    return new WebBrowserFragment(viewModelFactory, webViewNavigator);
  }
}
