/*
 * A Dagger members injector for ItemActivity. It holds one Provider for each injected field, and
 * each injectMembers call asks every Provider for a value and writes it straight into the
 * activity's fields. create is a static factory that takes the same three Providers as the
 * constructor. Field writes rather than setters are used, which needs the fields to be non-private
 * and this class to be in the activity's package.
 */
package bbc.mobile.news.v3.app;

import bbc.mobile.news.v3.common.managers.InterstitialAdvertManagerInterface;
import bbc.mobile.news.v3.common.notifiers.PolicyChangeNotifier;
import bbc.mobile.news.v3.common.varianttesting.VariantTestingManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ItemActivity_MembersInjector
  implements MembersInjector<ItemActivity>
{
  private final Provider<PolicyChangeNotifier> policyChangeNotifier;
  private final Provider<InterstitialAdvertManagerInterface> advertManager;
  private final Provider<VariantTestingManager> variantTestingManager;
  
  public ItemActivity_MembersInjector(Provider<PolicyChangeNotifier> mPolicyChangeNotifierProvider, Provider<InterstitialAdvertManagerInterface> mAdvertManagerProvider, Provider<VariantTestingManager> mVariantTestingManagerProvider)
  {
    // These asserts run only when assertions are enabled on the VM; otherwise a null Provider
    // surfaces later, as a NullPointerException inside injectMembers.
    assert (mPolicyChangeNotifierProvider != null);
    this.policyChangeNotifier = mPolicyChangeNotifierProvider;
    assert (mAdvertManagerProvider != null);
    this.advertManager = mAdvertManagerProvider;
    assert (mVariantTestingManagerProvider != null);
    this.variantTestingManager = mVariantTestingManagerProvider;
  }
  
  public static MembersInjector<ItemActivity> create(Provider<PolicyChangeNotifier> mPolicyChangeNotifierProvider, Provider<InterstitialAdvertManagerInterface> mAdvertManagerProvider, Provider<VariantTestingManager> mVariantTestingManagerProvider)
  {
    return new ItemActivity_MembersInjector(mPolicyChangeNotifierProvider, mAdvertManagerProvider, mVariantTestingManagerProvider);
  }
  
  @Override
  public void injectMembers(ItemActivity instance)
  {
    // A null activity fails fast with an explicit message before any Provider is asked for a
    // value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called once per field at injection time, so whether the instance is shared or new
    // depends on each Provider's scope.
    instance.policyChangeNotifier = this.policyChangeNotifier.get();
    instance.interstitialAdvertManager = this.advertManager.get();
    instance.variantTestingManager = this.variantTestingManager.get();
  }
}
