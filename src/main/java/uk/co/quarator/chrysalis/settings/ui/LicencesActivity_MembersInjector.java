/*
 * Fills LicencesActivity's fragmentFactory and appInfo fields for Dagger. A provider is kept for
 * each field, and injectMembers reads each provider once per call and writes its value through a
 * static setter. Callers can also use a setter on its own to fill one field. Either lateinit field
 * read before injection throws, so injection has to come first in onCreate.
 */
package uk.co.quarator.chrysalis.settings.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import uk.co.quarator.chrysalis.core.AppInfo;
import uk.co.quarator.chrysalis.core.fragment.AppFragmentFactory;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LicencesActivity_MembersInjector implements MembersInjector<LicencesActivity> {
  public final Provider<AppFragmentFactory> fragmentFactoryProvider;

  public final Provider<AppInfo> appInfoProvider;

  public LicencesActivity_MembersInjector(Provider<AppFragmentFactory> fragmentFactoryProvider,
      Provider<AppInfo> appInfoProvider) {
    this.fragmentFactoryProvider = fragmentFactoryProvider;
    this.appInfoProvider = appInfoProvider;
  }

  public static MembersInjector<LicencesActivity> create(
      Provider<AppFragmentFactory> fragmentFactoryProvider, Provider<AppInfo> appInfoProvider) {
    return new LicencesActivity_MembersInjector(fragmentFactoryProvider, appInfoProvider);
  }

  @Override
  public void injectMembers(LicencesActivity instance) {
    // Fragment factory first, then app info. The two writes are independent, so the order carries
    // no rule.
    injectFragmentFactory(instance, fragmentFactoryProvider.get());
    injectAppInfo(instance, appInfoProvider.get());
  }

  @InjectedFieldSignature("uk.co.quarator.chrysalis.settings.ui.LicencesActivity.fragmentFactory")
  public static void injectFragmentFactory(LicencesActivity instance, AppFragmentFactory fragmentFactory) {
    // The field is written directly, which works because a lateinit property's backing field
    // shares the property's visibility. A private property would stop this line from compiling.
    instance.fragmentFactory = fragmentFactory;
  }

  @InjectedFieldSignature("uk.co.quarator.chrysalis.settings.ui.LicencesActivity.appInfo")
  public static void injectAppInfo(LicencesActivity instance, AppInfo appInfo) {
    instance.appInfo = appInfo;
  }
}
