/*
 * A Dagger factory for the My News fragment. It holds providers for the view model factory, the
 * content cell plugins and the feature flag service. On get it resolves all three and passes them
 * to the constructor in that order.
 */
package uk.co.quarator.chrysalis.mynews.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.quarator.android.optimizely.OptimizelyService;
import uk.co.quarator.chrysalis.core.viewmodel.ViewModelFactory;
import uk.co.quarator.rubik.baseui.plugin.ContentCellPlugins;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MyNewsFragment_Factory implements Factory<MyNewsFragment> {
  public final Provider<ViewModelFactory> viewModelFactoryProvider;

  public final Provider<ContentCellPlugins> pluginsProvider;

  public final Provider<OptimizelyService> optimizelyProvider;

  /**
   * Only stores the providers; nothing is resolved until get.
   */
  public MyNewsFragment_Factory(Provider<ViewModelFactory> viewModelFactoryProvider, Provider<ContentCellPlugins> pluginsProvider, Provider<OptimizelyService> optimizelyProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.pluginsProvider = pluginsProvider;
    this.optimizelyProvider = optimizelyProvider;
  }

  @Override
  public MyNewsFragment get() {
    // Each call queries every provider, so each get returns a new fragment built from whatever the
    // providers give at that moment.
    return newInstance(viewModelFactoryProvider.get(), pluginsProvider.get(), optimizelyProvider.get());
  }

  public static MyNewsFragment_Factory create(Provider<ViewModelFactory> viewModelFactoryProvider, Provider<ContentCellPlugins> pluginsProvider, Provider<OptimizelyService> optimizelyProvider) {
    return new MyNewsFragment_Factory(viewModelFactoryProvider, pluginsProvider, optimizelyProvider);
  }

  /**
   * Builds the fragment directly from resolved dependencies; get uses this too.
   */
  public static MyNewsFragment newInstance(ViewModelFactory viewModelFactory, ContentCellPlugins plugins, OptimizelyService optimizely) {
    return new MyNewsFragment(viewModelFactory, plugins, optimizely);
  }
}
