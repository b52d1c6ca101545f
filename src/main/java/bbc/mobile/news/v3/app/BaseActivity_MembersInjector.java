/*
 * Sets the two @Inject fields of a BaseActivity from providers, either both at once through
 * injectMembers or one at a time through the static helpers. Each set asks its provider again, so
 * whether instances are shared depends on how the providers are scoped.
 */
package bbc.mobile.news.v3.app;

import bbc.mobile.news.v3.common.managers.InterstitialAdvertManagerInterface;
import bbc.mobile.news.v3.common.notifiers.PolicyChangeNotifier;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  private final Provider<PolicyChangeNotifier> policyChangeNotifierProvider;

  private final Provider<InterstitialAdvertManagerInterface> advertManagerProvider;

  public BaseActivity_MembersInjector(
      Provider<PolicyChangeNotifier> mPolicyChangeNotifierProvider,
      Provider<InterstitialAdvertManagerInterface> mAdvertManagerProvider) {  
    // These checks run only when Java assertions are enabled.
    assert mPolicyChangeNotifierProvider != null;
    this.policyChangeNotifierProvider = mPolicyChangeNotifierProvider;
    assert mAdvertManagerProvider != null;
    this.advertManagerProvider = mAdvertManagerProvider;
  }

  public static MembersInjector<BaseActivity> create(
      Provider<PolicyChangeNotifier> mPolicyChangeNotifierProvider,
      Provider<InterstitialAdvertManagerInterface> mAdvertManagerProvider) {
    return new BaseActivity_MembersInjector(mPolicyChangeNotifierProvider, mAdvertManagerProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    // A null activity is rejected with an explicit message before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.policyChangeNotifier = policyChangeNotifierProvider.get();
    instance.interstitialAdvertManager = advertManagerProvider.get();
  }

  /**
   * Sets only the policy notifier, and unlike injectMembers it does not null-check the activity.
   */
  public static void injectPolicyChangeNotifier(
      BaseActivity instance, Provider<PolicyChangeNotifier> mPolicyChangeNotifierProvider) {
    instance.policyChangeNotifier = mPolicyChangeNotifierProvider.get();
  }

  public static void injectAdvertManager(
      BaseActivity instance,
      Provider<InterstitialAdvertManagerInterface> mAdvertManagerProvider) {
    instance.interstitialAdvertManager = mAdvertManagerProvider.get();
  }
}
