/*
 * Sets all three @Inject fields of a CollectionActivity from providers: the two declared on
 * BaseActivity and the variant testing manager declared on the subclass. Because the base fields
 * are included, using this injector on a CollectionActivity replaces the values BaseActivity's own
 * injection set with fresh values from these providers.
 */
package bbc.mobile.news.v3.app;

import bbc.mobile.news.v3.common.managers.InterstitialAdvertManagerInterface;
import bbc.mobile.news.v3.common.notifiers.PolicyChangeNotifier;
import bbc.mobile.news.v3.common.varianttesting.VariantTestingManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CollectionActivity_MembersInjector implements MembersInjector<CollectionActivity> {
  private final Provider<PolicyChangeNotifier> policyChangeNotifierProvider;

  private final Provider<InterstitialAdvertManagerInterface> advertManagerProvider;

  private final Provider<VariantTestingManager> variantTestingManagerProvider;

  public CollectionActivity_MembersInjector(
      Provider<PolicyChangeNotifier> mPolicyChangeNotifierProvider,
      Provider<InterstitialAdvertManagerInterface> mAdvertManagerProvider,
      Provider<VariantTestingManager> mVariantTestingManagerProvider) {  
    // These null checks run only when Java assertions are enabled.
    assert mPolicyChangeNotifierProvider != null;
    this.policyChangeNotifierProvider = mPolicyChangeNotifierProvider;
    assert mAdvertManagerProvider != null;
    this.advertManagerProvider = mAdvertManagerProvider;
    assert mVariantTestingManagerProvider != null;
    this.variantTestingManagerProvider = mVariantTestingManagerProvider;
  }

  public static MembersInjector<CollectionActivity> create(
      Provider<PolicyChangeNotifier> mPolicyChangeNotifierProvider,
      Provider<InterstitialAdvertManagerInterface> mAdvertManagerProvider,
      Provider<VariantTestingManager> mVariantTestingManagerProvider) {
    return new CollectionActivity_MembersInjector(
        mPolicyChangeNotifierProvider,
        mAdvertManagerProvider,
        mVariantTestingManagerProvider);
  }

  @Override
  public void injectMembers(CollectionActivity instance) {
    // A null activity fails with an explicit message before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.policyChangeNotifier = policyChangeNotifierProvider.get();
    instance.interstitialAdvertManager = advertManagerProvider.get();
    // Set last, after the base fields; each get asks the provider again.
    instance.variantTestingManager = variantTestingManagerProvider.get();
  }
}
