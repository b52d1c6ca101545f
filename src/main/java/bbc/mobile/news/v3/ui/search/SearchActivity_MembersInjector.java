/*
 * Fills a SearchActivity's injected fields from three Dagger providers. injectMembers first hands
 * the two base-activity fields to static helpers on BaseActivity_MembersInjector, passing the
 * providers themselves. It then sets imageManager from its provider's get(). The constructor and
 * the create factory only store the providers, and nothing is resolved until injectMembers runs.
 */
package bbc.mobile.news.v3.ui.search;

import bbc.mobile.news.v3.app.BaseActivity_MembersInjector;
import bbc.mobile.news.v3.common.managers.InterstitialAdvertManagerInterface;
import bbc.mobile.news.v3.common.net.ImageManager;
import bbc.mobile.news.v3.common.notifiers.PolicyChangeNotifier;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchActivity_MembersInjector implements MembersInjector<SearchActivity> {
  private final Provider<PolicyChangeNotifier> policyChangeNotifier;

  private final Provider<InterstitialAdvertManagerInterface> advertManager;

  private final Provider<ImageManager> imageManager;

  public SearchActivity_MembersInjector(Provider<PolicyChangeNotifier> mPolicyChangeNotifierProvider, Provider<InterstitialAdvertManagerInterface> mAdvertManagerProvider, Provider<ImageManager> mImageManagerProvider) {  
    // The asserts fire only when assertions are enabled. Otherwise a null provider surfaces later,
    // inside injectMembers.
    assert mPolicyChangeNotifierProvider != null;
    this.policyChangeNotifier = mPolicyChangeNotifierProvider;
    assert mAdvertManagerProvider != null;
    this.advertManager = mAdvertManagerProvider;
    assert mImageManagerProvider != null;
    this.imageManager = mImageManagerProvider;
  }

  public static MembersInjector<SearchActivity> create(Provider<PolicyChangeNotifier> mPolicyChangeNotifierProvider, Provider<InterstitialAdvertManagerInterface> mAdvertManagerProvider, Provider<ImageManager> mImageManagerProvider) {  
      return new SearchActivity_MembersInjector(mPolicyChangeNotifierProvider, mAdvertManagerProvider, mImageManagerProvider);
  }

  @Override
  public void injectMembers(SearchActivity instance) {  
    // A null instance fails with an explicit message before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectPolicyChangeNotifier(instance, policyChangeNotifier);
    BaseActivity_MembersInjector.injectAdvertManager(instance, advertManager);
    instance.imageManager = imageManager.get();
  }

  
}
