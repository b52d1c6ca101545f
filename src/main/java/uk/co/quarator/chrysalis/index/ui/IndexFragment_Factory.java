/*
 * Builds IndexFragment from five providers, one per constructor parameter. get reads each provider
 * and passes the results to newInstance, so every call makes a new fragment. create wraps
 * providers without building anything, and newInstance builds from instances already in hand.
 */
package uk.co.quarator.chrysalis.index.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

import uk.co.quarator.chrysalis.core.AppFlavour;
import uk.co.quarator.chrysalis.core.chartbeat.ChartBeat;
import uk.co.quarator.chrysalis.core.sharedpreferences.PreferencesRepository;
import uk.co.quarator.chrysalis.core.viewmodel.ViewModelFactory;
import uk.co.quarator.rubik.baseui.plugin.ContentCellPlugins;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class IndexFragment_Factory implements Factory<IndexFragment> {
  /**
   * Providers are kept instead of instances, so each get receives whatever they supply at that
   * moment.
   */
  public final Provider<ContentCellPlugins> contentCellPluginsProvider;

  public final Provider<ViewModelFactory> viewModelFactoryProvider;

  public final Provider<ChartBeat> chartBeatProvider;

  public final Provider<PreferencesRepository> preferencesRepositoryProvider;

  public final Provider<AppFlavour> appFlavourProvider;

  public IndexFragment_Factory(Provider<ContentCellPlugins> contentCellPluginsProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<ChartBeat> chartBeatProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider,
      Provider<AppFlavour> appFlavourProvider) {
    this.contentCellPluginsProvider = contentCellPluginsProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.chartBeatProvider = chartBeatProvider;
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
    this.appFlavourProvider = appFlavourProvider;
  }

  @Override
  public IndexFragment get() {
    // The order must match IndexFragment's constructor: plugins, view model factory, ChartBeat,
    // preferences, then flavour. All five providers are read again on every call.
    return newInstance(contentCellPluginsProvider.get(), viewModelFactoryProvider.get(), chartBeatProvider.get(), preferencesRepositoryProvider.get(), appFlavourProvider.get());
  }

  public static IndexFragment_Factory create(Provider<ContentCellPlugins> contentCellPluginsProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<ChartBeat> chartBeatProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider,
      Provider<AppFlavour> appFlavourProvider) {
    return new IndexFragment_Factory(contentCellPluginsProvider, viewModelFactoryProvider, chartBeatProvider, preferencesRepositoryProvider, appFlavourProvider);
  }

  public static IndexFragment newInstance(ContentCellPlugins contentCellPlugins, ViewModelFactory viewModelFactory, ChartBeat chartBeat, PreferencesRepository preferencesRepository, AppFlavour appFlavour) {
    return new IndexFragment(contentCellPlugins, viewModelFactory, chartBeat, preferencesRepository, appFlavour);
  }
}
