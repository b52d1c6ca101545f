/*
 * Supplies ChartBeatActions by passing the AppInfo from its single provider to
 * ChartBeatModule.provideChartBeatActions. Its ScopeMetadata records Singleton scope, but no
 * instance is held here, so every get repeats the provider lookup and the module call.
 */
package uk.co.quarator.chrysalis.core.di.modules;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.quarator.chrysalis.core.AppInfo;
import uk.co.quarator.chrysalis.core.chartbeat.ChartBeatActions;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ChartBeatModule_ProvideChartBeatActionsFactory implements Factory<ChartBeatActions> {
  public final Provider<AppInfo> appInfoProvider;

  public ChartBeatModule_ProvideChartBeatActionsFactory(Provider<AppInfo> appInfoProvider) {
    this.appInfoProvider = appInfoProvider;
  }

  @Override
  public ChartBeatActions get() {
    return provideChartBeatActions(appInfoProvider.get());
  }

  public static ChartBeatModule_ProvideChartBeatActionsFactory create(
      Provider<AppInfo> appInfoProvider) {
    return new ChartBeatModule_ProvideChartBeatActionsFactory(appInfoProvider);
  }

  public static ChartBeatActions provideChartBeatActions(AppInfo appInfo) {
    // The module's result is null-checked before it is returned, turning a null from
    // provideChartBeatActions into an immediate NullPointerException.
    return Preconditions.checkNotNullFromProvides(ChartBeatModule.INSTANCE.provideChartBeatActions(appInfo));
  }
}
