/*
 * Dagger member injector for AdFragment. It holds a Provider of NewstreamAdProvider and, on each
 * injectMembers call, assigns the provider's result to the fragment's package-private adProvider
 * field.
 */
package bbc.mobile.news.v3.ui.newstream.items.ads;

import bbc.mobile.news.v3.model.app.newstream.NewstreamAdProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AdFragment_MembersInjector implements MembersInjector<AdFragment> {
  private final Provider<NewstreamAdProvider> adProviderProvider;

  public AdFragment_MembersInjector(Provider<NewstreamAdProvider> adProviderProvider) {
    // This check only runs when JVM assertions are enabled; otherwise a null provider fails later,
    // at get().
    assert adProviderProvider != null;
    this.adProviderProvider = adProviderProvider;
  }

  public static MembersInjector<AdFragment> create(
      Provider<NewstreamAdProvider> adProviderProvider) {
    return new AdFragment_MembersInjector(adProviderProvider);
  }

  @Override
  public void injectMembers(AdFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Calls get() on every injection; whether fragments share one NewstreamAdProvider depends on
    // how that provider is scoped.
    instance.adProvider = adProviderProvider.get();
  }
}
