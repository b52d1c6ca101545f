/*
 * Fills the injected members of a SettingsActivity from two providers given at construction. The
 * create factory and the constructor take the same pair. injectMembers then passes each provider
 * itself, not a value taken from it, to the static BaseActivity_MembersInjector helpers, and those
 * helpers do the actual field setting.
 */
package bbc.mobile.news.v3.ui.preference;

import bbc.mobile.news.v3.app.BaseActivity_MembersInjector;
import bbc.mobile.news.v3.common.managers.InterstitialAdvertManagerInterface;
import bbc.mobile.news.v3.common.notifiers.PolicyChangeNotifier;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsActivity_MembersInjector implements MembersInjector<SettingsActivity> {
  private final Provider<PolicyChangeNotifier> policyChangeNotifierProvider;
  private final Provider<InterstitialAdvertManagerInterface> advertManagerProvider;

  public SettingsActivity_MembersInjector(
      Provider<PolicyChangeNotifier> mPolicyChangeNotifierProvider,
      Provider<InterstitialAdvertManagerInterface> mAdvertManagerProvider) {  
    // These checks use assert, so they run only when the JVM has assertions enabled. With
    // assertions off, a null provider is stored as it is.
    assert mPolicyChangeNotifierProvider != null;
    this.policyChangeNotifierProvider = mPolicyChangeNotifierProvider;
    assert mAdvertManagerProvider != null;
    this.advertManagerProvider = mAdvertManagerProvider;
  }

  public static MembersInjector<SettingsActivity> create(
      Provider<PolicyChangeNotifier> mPolicyChangeNotifierProvider,
      Provider<InterstitialAdvertManagerInterface> mAdvertManagerProvider) {  
      return new SettingsActivity_MembersInjector(mPolicyChangeNotifierProvider, mAdvertManagerProvider);
  }

  @Override
  public void injectMembers(SettingsActivity instance) {
    // A null target is rejected here, before either helper is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectPolicyChangeNotifier(instance, policyChangeNotifierProvider);
    BaseActivity_MembersInjector.injectAdvertManager(instance, advertManagerProvider);
  }
}
