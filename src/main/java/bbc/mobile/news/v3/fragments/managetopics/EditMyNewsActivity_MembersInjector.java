/*
 * Dagger members injector for EditMyNewsActivity. It keeps providers for the policy-change
 * notifier and the interstitial advert manager. On injection it hands them to the static methods
 * of BaseActivity_MembersInjector, which fill the fields EditMyNewsActivity inherits from
 * BaseActivity; no fields of its own are set.
 */
package bbc.mobile.news.v3.fragments.managetopics;

import bbc.mobile.news.v3.app.BaseActivity_MembersInjector;
import bbc.mobile.news.v3.common.managers.InterstitialAdvertManagerInterface;
import bbc.mobile.news.v3.common.notifiers.PolicyChangeNotifier;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditMyNewsActivity_MembersInjector implements MembersInjector<EditMyNewsActivity> {
  private final Provider<PolicyChangeNotifier> policyChangeNotifierProvider;

  private final Provider<InterstitialAdvertManagerInterface> advertManagerProvider;

  public EditMyNewsActivity_MembersInjector(
      Provider<PolicyChangeNotifier> mPolicyChangeNotifierProvider,
      Provider<InterstitialAdvertManagerInterface> mAdvertManagerProvider) {
    // These asserts run only when Java assertions are enabled, so a null provider can otherwise
    // get through to injection time.
    assert mPolicyChangeNotifierProvider != null;
    this.policyChangeNotifierProvider = mPolicyChangeNotifierProvider;
    assert mAdvertManagerProvider != null;
    this.advertManagerProvider = mAdvertManagerProvider;
  }

  /**
   * A static factory that does the same as the constructor.
   */
  public static MembersInjector<EditMyNewsActivity> create(
      Provider<PolicyChangeNotifier> mPolicyChangeNotifierProvider,
      Provider<InterstitialAdvertManagerInterface> mAdvertManagerProvider) {
    return new EditMyNewsActivity_MembersInjector(
        mPolicyChangeNotifierProvider, mAdvertManagerProvider);
  }

  @Override
  public void injectMembers(EditMyNewsActivity instance) {
    // A null target fails at once with a clear message instead of failing later inside the base
    // injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider itself is passed, not a value, and the base injector resolves it.
    BaseActivity_MembersInjector.injectPolicyChangeNotifier(
        instance, policyChangeNotifierProvider);
    BaseActivity_MembersInjector.injectAdvertManager(
        instance, advertManagerProvider);
  }
}
