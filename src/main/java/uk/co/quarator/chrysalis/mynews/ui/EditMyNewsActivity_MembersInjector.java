/*
 * Fills the two lateinit fields of EditMyNewsActivity. injectMembers resolves an
 * AppFragmentFactory and an AppInfo from their providers and assigns them through the static
 * inject methods. The activity's inject(this) call must run before either field is read, because
 * reading one before it is assigned throws UninitializedPropertyAccessException.
 */
package uk.co.quarator.chrysalis.mynews.ui;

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
public final class EditMyNewsActivity_MembersInjector implements MembersInjector<EditMyNewsActivity> {
  public final Provider<AppFragmentFactory> fragmentFactoryProvider;

  public final Provider<AppInfo> appInfoProvider;

  public EditMyNewsActivity_MembersInjector(Provider<AppFragmentFactory> fragmentFactoryProvider,
      Provider<AppInfo> appInfoProvider) {
    this.fragmentFactoryProvider = fragmentFactoryProvider;
    this.appInfoProvider = appInfoProvider;
  }

  public static MembersInjector<EditMyNewsActivity> create(
      Provider<AppFragmentFactory> fragmentFactoryProvider, Provider<AppInfo> appInfoProvider) {
    return new EditMyNewsActivity_MembersInjector(fragmentFactoryProvider, appInfoProvider);
  }

  @Override
  public void injectMembers(EditMyNewsActivity instance) {
    // Each provider is called once per injection, so every activity injected resolves both values
    // again.
    injectFragmentFactory(instance, fragmentFactoryProvider.get());
    injectAppInfo(instance, appInfoProvider.get());
  }

  @InjectedFieldSignature("uk.co.quarator.chrysalis.mynews.ui.EditMyNewsActivity.fragmentFactory")
  public static void injectFragmentFactory(EditMyNewsActivity instance,
      AppFragmentFactory fragmentFactory) {
    // Assigns the field directly, which works because a Kotlin lateinit property exposes its
    // backing field with the setter's public visibility.
    instance.fragmentFactory = fragmentFactory;
  }

  @InjectedFieldSignature("uk.co.quarator.chrysalis.mynews.ui.EditMyNewsActivity.appInfo")
  public static void injectAppInfo(EditMyNewsActivity instance, AppInfo appInfo) {
    // Like the fragment factory, this is assigned without a null check.
    instance.appInfo = appInfo;
  }
}
