/*
 * Builds ProfileFragment objects from a presenter, router, sign-in provider and cookie service,
 * each obtained from a provider stored at construction. Each get call asks all four providers in
 * order and passes the values through newInstance to the fragment constructor, so a new fragment
 * results each time.
 */
package uk.co.quarator.chrysalis.discovery.ui.profile;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.quarator.analytics.sign_in.SignInProvider;
import uk.co.quarator.chrysalis.core.cookies.CookieService;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProfileFragment_Factory implements Factory<ProfileFragment> {
  public final Provider<ProfilePresenter> profilePresenterProvider;

  public final Provider<ProfileRouter> profileRouterProvider;

  public final Provider<SignInProvider> signInProviderProvider;

  public final Provider<CookieService> cookieServiceProvider;

  public ProfileFragment_Factory(Provider<ProfilePresenter> profilePresenterProvider,
      Provider<ProfileRouter> profileRouterProvider,
      Provider<SignInProvider> signInProviderProvider,
      Provider<CookieService> cookieServiceProvider) {
    this.profilePresenterProvider = profilePresenterProvider;
    this.profileRouterProvider = profileRouterProvider;
    this.signInProviderProvider = signInProviderProvider;
    this.cookieServiceProvider = cookieServiceProvider;
  }

  // ProfilePresenter comes from a provider like the others, so whether two fragments share one
  // presenter depends on the provider supplied, not on this class.
  @Override
  public ProfileFragment get() {
    return newInstance(profilePresenterProvider.get(), profileRouterProvider.get(), signInProviderProvider.get(), cookieServiceProvider.get());
  }

  public static ProfileFragment_Factory create(
      Provider<ProfilePresenter> profilePresenterProvider,
      Provider<ProfileRouter> profileRouterProvider,
      Provider<SignInProvider> signInProviderProvider,
      Provider<CookieService> cookieServiceProvider) {
    return new ProfileFragment_Factory(profilePresenterProvider, profileRouterProvider, signInProviderProvider, cookieServiceProvider);
  }

  // Calls the ProfileFragment constructor directly, so that constructor must be reachable from
  // this package; the values pass through unchanged.
  public static ProfileFragment newInstance(ProfilePresenter profilePresenter,
      ProfileRouter profileRouter, SignInProvider signInProvider, CookieService cookieService) {
    return new ProfileFragment(profilePresenter, profileRouter, signInProvider, cookieService);
  }
}
