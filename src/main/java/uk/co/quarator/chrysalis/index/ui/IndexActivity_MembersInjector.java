/*
 * Fills IndexActivity's two injected fields. injectMembers reads the fragment factory and app info
 * providers and assigns each through a static setter that writes the field directly. The setters
 * can also be called with instances already in hand.
 */
package uk.co.quarator.chrysalis.index.ui;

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
public final class IndexActivity_MembersInjector implements MembersInjector<IndexActivity> {
  public final Provider<AppFragmentFactory> fragmentFactoryProvider;

  public final Provider<AppInfo> appInfoProvider;

  public IndexActivity_MembersInjector(Provider<AppFragmentFactory> fragmentFactoryProvider,
      Provider<AppInfo> appInfoProvider) {
    this.fragmentFactoryProvider = fragmentFactoryProvider;
    this.appInfoProvider = appInfoProvider;
  }

  public static MembersInjector<IndexActivity> create(
      Provider<AppFragmentFactory> fragmentFactoryProvider, Provider<AppInfo> appInfoProvider) {
    return new IndexActivity_MembersInjector(fragmentFactoryProvider, appInfoProvider);
  }

  @Override
  public void injectMembers(IndexActivity instance) {
    // Each provider is read once per injection. Both fields are lateinit, so the activity must be
    // injected before it touches either.
    injectFragmentFactory(instance, fragmentFactoryProvider.get());
    injectAppInfo(instance, appInfoProvider.get());
  }

  @InjectedFieldSignature("uk.co.quarator.chrysalis.index.ui.IndexActivity.fragmentFactory")
  public static void injectFragmentFactory(IndexActivity instance,
      AppFragmentFactory fragmentFactory) {
    instance.fragmentFactory = fragmentFactory;
  }

  @InjectedFieldSignature("uk.co.quarator.chrysalis.index.ui.IndexActivity.appInfo")
  public static void injectAppInfo(IndexActivity instance, AppInfo appInfo) {
    instance.appInfo = appInfo;
  }
}
