/*
 * Supplies the ChartBeat binding by calling ChartBeatModule's provideChartBeatA with the
 * ChartBeatDelegate taken from its only provider. The ScopeMetadata value records the binding as
 * Singleton-scoped, yet this class keeps no instance of its own. Each get call resolves the
 * delegate and calls the module method again.
 */
package uk.co.quarator.chrysalis.core.di.modules;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.quarator.chrysalis.core.chartbeat.ChartBeat;
import uk.co.quarator.chrysalis.core.chartbeat.ChartBeatDelegate;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ChartBeatModule_ProvideChartBeatAFactory implements Factory<ChartBeat> {
  public final Provider<ChartBeatDelegate> delegateProvider;

  public ChartBeatModule_ProvideChartBeatAFactory(Provider<ChartBeatDelegate> delegateProvider) {
    this.delegateProvider = delegateProvider;
  }

  @Override
  public ChartBeat get() {
    return provideChartBeatA(delegateProvider.get());
  }

  public static ChartBeatModule_ProvideChartBeatAFactory create(
      Provider<ChartBeatDelegate> delegateProvider) {
    return new ChartBeatModule_ProvideChartBeatAFactory(delegateProvider);
  }

  public static ChartBeat provideChartBeatA(ChartBeatDelegate delegate) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a null ChartBeat never reaches callers through this path.
    return Preconditions.checkNotNullFromProvides(ChartBeatModule.INSTANCE.provideChartBeatA(delegate));
  }
}
