/*
 * Supplies the AppFlavour binding by passing the AppInfo from appInfoProvider to CoreModule's
 * provideAppFlavour. The factory keeps only that provider, so each get() reads AppInfo again and
 * calls the module again.
 */
package uk.co.quarator.chrysalis.core.di.modules;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.quarator.chrysalis.core.AppFlavour;
import uk.co.quarator.chrysalis.core.AppInfo;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CoreModule_ProvideAppFlavourFactory implements Factory<AppFlavour> {
  public final Provider<AppInfo> appInfoProvider;

  public CoreModule_ProvideAppFlavourFactory(Provider<AppInfo> appInfoProvider) {
    this.appInfoProvider = appInfoProvider;
  }

  @Override
  public AppFlavour get() {
    return provideAppFlavour(appInfoProvider.get());
  }

  public static CoreModule_ProvideAppFlavourFactory create(Provider<AppInfo> appInfoProvider) {
    return new CoreModule_ProvideAppFlavourFactory(appInfoProvider);
  }

  public static AppFlavour provideAppFlavour(AppInfo appInfo) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so a
    // missing flavour fails at injection time.
    return Preconditions.checkNotNullFromProvides(CoreModule.INSTANCE.provideAppFlavour(appInfo));
  }
}
