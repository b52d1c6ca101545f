/*
 * Fills GalleryActivity's two injected fields, appInfo and fragmentFactory, from providers. This
 * is needed because the platform creates the activity, so the graph cannot construct it.
 * injectMembers resolves each provider once per call and assigns appInfo first, then
 * fragmentFactory. The static injectors each write one field directly, so both fields must stay
 * visible to this package.
 */
package uk.co.quarator.chrysalis.gallery.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import uk.co.quarator.chrysalis.core.AppInfo;
import uk.co.quarator.chrysalis.core.fragment.AppFragmentFactory;

@QualifierMetadata
@DaggerGenerated
public final class GalleryActivity_MembersInjector implements MembersInjector<GalleryActivity> {
  public final Provider<AppInfo> appInfoProvider;

  public final Provider<AppFragmentFactory> fragmentFactoryProvider;

  public GalleryActivity_MembersInjector(Provider<AppInfo> appInfoProvider,
      Provider<AppFragmentFactory> fragmentFactoryProvider) {
    this.appInfoProvider = appInfoProvider;
    this.fragmentFactoryProvider = fragmentFactoryProvider;
  }

  public static MembersInjector<GalleryActivity> create(Provider<AppInfo> appInfoProvider,
      Provider<AppFragmentFactory> fragmentFactoryProvider) {
    return new GalleryActivity_MembersInjector(appInfoProvider, fragmentFactoryProvider);
  }

  @Override
  public void injectMembers(GalleryActivity instance) {
    injectAppInfo(instance, appInfoProvider.get());
    injectFragmentFactory(instance, fragmentFactoryProvider.get());
  }

  @InjectedFieldSignature("uk.co.quarator.chrysalis.gallery.ui.GalleryActivity.appInfo")
  public static void injectAppInfo(GalleryActivity instance, AppInfo appInfo) {
    // Plain assignment with no null check, so whatever the provider returned is stored unchanged.
    instance.appInfo = appInfo;
  }

  @InjectedFieldSignature("uk.co.quarator.chrysalis.gallery.ui.GalleryActivity.fragmentFactory")
  public static void injectFragmentFactory(GalleryActivity instance,
      AppFragmentFactory fragmentFactory) {
    instance.fragmentFactory = fragmentFactory;
  }
}
