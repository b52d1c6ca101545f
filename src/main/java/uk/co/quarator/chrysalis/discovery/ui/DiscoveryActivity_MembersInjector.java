/*
 * Fills the five injectable fields of a DiscoveryActivity from providers held since construction.
 * The create method or the constructor only stores the providers; each injectMembers call then
 * asks every provider for a value and writes it straight into the activity through one static
 * setter per field. Those setters can also be called on their own with a value already in hand.
 * Fields are written in a fixed order, and nothing is cached here, so a second injectMembers call
 * asks each provider again.
 */
package uk.co.quarator.chrysalis.discovery.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import uk.co.quarator.analytics.sign_in.SignInProvider;
import uk.co.quarator.chrysalis.core.AppInfo;
import uk.co.quarator.chrysalis.core.fragment.AppFragmentFactory;
import uk.co.quarator.chrysalis.core.sharedpreferences.PreferencesRepository;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DiscoveryActivity_MembersInjector implements MembersInjector<DiscoveryActivity> {
  // Providers are kept rather than values, so nothing is resolved until injectMembers runs; all
  // five fields are public final and set once, in the constructor.
  public final Provider<AppFragmentFactory> fragmentFactoryProvider;

  public final Provider<DiscoveryViewModel> viewModelProvider;

  public final Provider<AppInfo> appInfoProvider;

  public final Provider<SignInProvider> signInProviderProvider;

  public final Provider<PreferencesRepository> preferencesRepositoryProvider;

  public DiscoveryActivity_MembersInjector(
      Provider<AppFragmentFactory> fragmentFactoryProvider,
      Provider<DiscoveryViewModel> viewModelProvider, Provider<AppInfo> appInfoProvider,
      Provider<SignInProvider> signInProviderProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider) {
    this.fragmentFactoryProvider = fragmentFactoryProvider;
    this.viewModelProvider = viewModelProvider;
    this.appInfoProvider = appInfoProvider;
    this.signInProviderProvider = signInProviderProvider;
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
  }

  // Static equivalent of the constructor that returns the MembersInjector interface type, so
  // callers need not refer to this class directly.
  public static MembersInjector<DiscoveryActivity> create(
      Provider<AppFragmentFactory> fragmentFactoryProvider,
      Provider<DiscoveryViewModel> viewModelProvider, Provider<AppInfo> appInfoProvider,
      Provider<SignInProvider> signInProviderProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider) {
    return new DiscoveryActivity_MembersInjector(fragmentFactoryProvider, viewModelProvider, appInfoProvider, signInProviderProvider, preferencesRepositoryProvider);
  }

  // Each provider's get runs just before its own field is written, in the order below; if one
  // throws, the fields earlier in the list are already set and the later ones keep their old
  // values. A null instance fails with NullPointerException inside injectFragmentFactory, after
  // fragmentFactoryProvider.get has already run.
  @Override
  public void injectMembers(DiscoveryActivity instance) {
    injectFragmentFactory(instance, fragmentFactoryProvider.get());
    injectViewModel(instance, viewModelProvider.get());
    injectAppInfo(instance, appInfoProvider.get());
    injectSignInProvider(instance, signInProviderProvider.get());
    injectPreferencesRepository(instance, preferencesRepositoryProvider.get());
  }

  // Writes the field by direct assignment, so the activity field must stay visible to this
  // package; the annotation string names the exact field written.
  @InjectedFieldSignature("uk.co.quarator.chrysalis.discovery.ui.DiscoveryActivity.fragmentFactory")
  public static void injectFragmentFactory(DiscoveryActivity instance,
      AppFragmentFactory fragmentFactory) {
    instance.fragmentFactory = fragmentFactory;
  }

  @InjectedFieldSignature("uk.co.quarator.chrysalis.discovery.ui.DiscoveryActivity.viewModel")
  public static void injectViewModel(DiscoveryActivity instance, DiscoveryViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  @InjectedFieldSignature("uk.co.quarator.chrysalis.discovery.ui.DiscoveryActivity.appInfo")
  public static void injectAppInfo(DiscoveryActivity instance, AppInfo appInfo) {
    instance.appInfo = appInfo;
  }

  @InjectedFieldSignature("uk.co.quarator.chrysalis.discovery.ui.DiscoveryActivity.signInProvider")
  public static void injectSignInProvider(DiscoveryActivity instance,
      SignInProvider signInProvider) {
    instance.signInProvider = signInProvider;
  }

  @InjectedFieldSignature("uk.co.quarator.chrysalis.discovery.ui.DiscoveryActivity.preferencesRepository")
  public static void injectPreferencesRepository(DiscoveryActivity instance,
      PreferencesRepository preferencesRepository) {
    instance.preferencesRepository = preferencesRepository;
  }
}
