/*
 * Dagger factory that builds a NativeArticlePageFragment from six injected dependencies. The
 * constructor, or create, keeps one Provider for each dependency. get then asks every provider for
 * a value, in the constructor's order, and passes the values to newInstance, which calls the
 * fragment's constructor. Each get call therefore returns a new fragment, while the objects inside
 * it are whatever the providers return at that moment.
 */
package uk.co.quarator.chrysalis.article.ui.nativearticle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.quarator.android.optimizely.OptimizelyService;
import uk.co.quarator.chrysalis.core.chartbeat.ChartBeat;
import uk.co.quarator.chrysalis.core.sharedpreferences.PreferencesRepository;
import uk.co.quarator.chrysalis.core.smp.SMPViewModelWrapper;
import uk.co.quarator.chrysalis.core.viewmodel.ViewModelFactory;
import uk.co.quarator.rubik.baseui.plugin.ContentCellPlugins;

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class NativeArticlePageFragment_Factory implements Factory<NativeArticlePageFragment> {
  public final Provider<ViewModelFactory> viewModelFactoryProvider;

  public final Provider<ContentCellPlugins> pluginsProvider;

  public final Provider<ChartBeat> chartBeatDelegateProvider;

  public final Provider<OptimizelyService> optimizelyServiceProvider;

  public final Provider<PreferencesRepository> preferencesRepositoryProvider;

  public final Provider<SMPViewModelWrapper> smpViewModelWrapperProvider;

  /**
   * Only stores the providers without calling them, so no dependency is made until get runs.
   */
  public NativeArticlePageFragment_Factory(Provider<ViewModelFactory> viewModelFactoryProvider, Provider<ContentCellPlugins> pluginsProvider, Provider<ChartBeat> chartBeatDelegateProvider, Provider<OptimizelyService> optimizelyServiceProvider, Provider<PreferencesRepository> preferencesRepositoryProvider, Provider<SMPViewModelWrapper> smpViewModelWrapperProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.pluginsProvider = pluginsProvider;
    this.chartBeatDelegateProvider = chartBeatDelegateProvider;
    this.optimizelyServiceProvider = optimizelyServiceProvider;
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
    this.smpViewModelWrapperProvider = smpViewModelWrapperProvider;
  }

  @Override
  public NativeArticlePageFragment get() {
    // Each provider is asked once per call, so whether two fragments share an object depends on
    // how that provider is bound, not on this class.
    return newInstance(viewModelFactoryProvider.get(), pluginsProvider.get(), chartBeatDelegateProvider.get(), optimizelyServiceProvider.get(), preferencesRepositoryProvider.get(), smpViewModelWrapperProvider.get());
  }

  /**
   * Static entry that takes the same six providers in the same order as the constructor; it only
   * wraps them, so nothing passed here is resolved until get.
   */
  public static NativeArticlePageFragment_Factory create(Provider<ViewModelFactory> viewModelFactoryProvider, Provider<ContentCellPlugins> pluginsProvider, Provider<ChartBeat> chartBeatDelegateProvider, Provider<OptimizelyService> optimizelyServiceProvider, Provider<PreferencesRepository> preferencesRepositoryProvider, Provider<SMPViewModelWrapper> smpViewModelWrapperProvider) {
    return new NativeArticlePageFragment_Factory(viewModelFactoryProvider, pluginsProvider, chartBeatDelegateProvider, optimizelyServiceProvider, preferencesRepositoryProvider, smpViewModelWrapperProvider);
  }

  /**
   * Builds a fragment from values already in hand, skipping the providers; get routes through it
   * too, so both paths reach the same constructor with arguments in this order.
   */
  public static NativeArticlePageFragment newInstance(ViewModelFactory viewModelFactory, ContentCellPlugins plugins, ChartBeat chartBeatDelegate, OptimizelyService optimizelyService, PreferencesRepository preferencesRepository, SMPViewModelWrapper smpViewModelWrapper) {
    return new NativeArticlePageFragment(viewModelFactory, plugins, chartBeatDelegate, optimizelyService, preferencesRepository, smpViewModelWrapper);
  }
}
