/*
 * Dagger members injector that fills a VideoStreamActivity's injected fields from three providers.
 * The two providers for the base class's fields are handed to BaseActivity_MembersInjector. The
 * variant testing manager is read from its provider and assigned straight to the activity's
 * package-visible field. Each injectMembers call asks the providers again, so whether values are
 * shared depends on how those providers are scoped.
 */
package bbc.mobile.news.v3.ui.stream;

import bbc.mobile.news.v3.app.BaseActivity_MembersInjector;
import bbc.mobile.news.v3.common.managers.InterstitialAdvertManagerInterface;
import bbc.mobile.news.v3.common.notifiers.PolicyChangeNotifier;
import bbc.mobile.news.v3.common.varianttesting.VariantTestingManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideoStreamActivity_MembersInjector implements MembersInjector<VideoStreamActivity> {
  private Provider<PolicyChangeNotifier> policyChangeNotifier;
  
  private Provider<InterstitialAdvertManagerInterface> interstitialAdvertManager;
  
  private Provider<VariantTestingManager> variantTestingManagerProvider;

  public VideoStreamActivity_MembersInjector(Provider<PolicyChangeNotifier> policyChangeNotifier, Provider<InterstitialAdvertManagerInterface> interstitialAdvertManager, Provider<VariantTestingManager> variantTestingManagerProvider) {
    // These asserts only check when Java assertions are enabled; otherwise a null provider fails
    // later inside injectMembers.
    assert policyChangeNotifier != null;
    this.policyChangeNotifier = policyChangeNotifier;
    assert interstitialAdvertManager != null;
    this.interstitialAdvertManager = interstitialAdvertManager;
    assert variantTestingManagerProvider != null;
    this.variantTestingManagerProvider = variantTestingManagerProvider;
  }

  public static MembersInjector<VideoStreamActivity> create(Provider<PolicyChangeNotifier> policyChangeNotifier, Provider<InterstitialAdvertManagerInterface> interstitialAdvertManager, Provider<VariantTestingManager> variantTestingManagerProvider) {
    return new VideoStreamActivity_MembersInjector(policyChangeNotifier, interstitialAdvertManager, variantTestingManagerProvider);
  }

  @Override
  public void injectMembers(VideoStreamActivity instance) {
    // A null activity is rejected before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectPolicyChangeNotifier(instance, policyChangeNotifier);
    BaseActivity_MembersInjector.injectAdvertManager(instance, interstitialAdvertManager);
    // Direct assignment needs the field to be non-private and in this package.
    instance.variantTestingManager = variantTestingManagerProvider.get();
  }
}
