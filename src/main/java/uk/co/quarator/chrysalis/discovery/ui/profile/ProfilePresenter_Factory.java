/*
 * Builds ProfilePresenter from a SignInProvider provider. get() asks the provider on every call
 * and hands the result to newInstance, so each call gives a new presenter. create wraps an
 * existing provider, and newInstance builds the presenter directly from a SignInProvider already
 * in hand.
 */
package uk.co.quarator.chrysalis.discovery.ui.profile;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.quarator.analytics.sign_in.SignInProvider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ProfilePresenter_Factory implements Factory<ProfilePresenter> {
  public final Provider<SignInProvider> signInProviderProvider;

  public ProfilePresenter_Factory(Provider<SignInProvider> signInProviderProvider) {
    this.signInProviderProvider = signInProviderProvider;
  }

  @Override
  public ProfilePresenter get() {
    return newInstance(signInProviderProvider.get());
  }

  public static ProfilePresenter_Factory create(Provider<SignInProvider> signInProviderProvider) {
    return new ProfilePresenter_Factory(signInProviderProvider);
  }

  public static ProfilePresenter newInstance(SignInProvider signInProvider) {
    return new ProfilePresenter(signInProvider);
  }
}
