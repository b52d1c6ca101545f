/*
 * Fills SettingsActivity's fragmentFactory and appInfo fields for Dagger. It holds one provider
 * per field, and injectMembers reads each provider once per call. Two static setters write the
 * values and can be called one field at a time. SettingsActivity calls inject before installing
 * the factory and before super.onCreate, because reading either lateinit field unset throws.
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
public final class SettingsActivity_MembersInjector implements MembersInjector<SettingsActivity> {
  public final Provider<AppFragmentFactory> fragmentFactoryProvider;

  public final Provider<AppInfo> appInfoProvider;

  public SettingsActivity_MembersInjector(Provider<AppFragmentFactory> fragmentFactoryProvider,
      Provider<AppInfo> appInfoProvider) {
    this.fragmentFactoryProvider = fragmentFactoryProvider;
    this.appInfoProvider = appInfoProvider;
  }

  public static MembersInjector<SettingsActivity> create(
      Provider<AppFragmentFactory> fragmentFactoryProvider, Provider<AppInfo> appInfoProvider) {
    return new SettingsActivity_MembersInjector(fragmentFactoryProvider, appInfoProvider);
  }

  @Override
  public void injectMembers(SettingsActivity instance) {
    // A fresh provider read on each injection means a recreated activity gets whatever the
    // providers return then, not the previous instance's objects.
    injectFragmentFactory(instance, fragmentFactoryProvider.get());
    injectAppInfo(instance, appInfoProvider.get());
  }

  @InjectedFieldSignature("uk.co.quarator.chrysalis.settings.ui.SettingsActivity.fragmentFactory")
  public static void injectFragmentFactory(SettingsActivity instance, AppFragmentFactory fragmentFactory) {
    // This is a direct field write, which needs the lateinit backing field to stay as visible as
    // its property.
    instance.fragmentFactory = fragmentFactory;
  }

  @InjectedFieldSignature("uk.co.quarator.chrysalis.settings.ui.SettingsActivity.appInfo")
  public static void injectAppInfo(SettingsActivity instance, AppInfo appInfo) {
    instance.appInfo = appInfo;
  }
}
