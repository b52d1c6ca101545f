/*
 * Turns an AuthToolkitEchoProvider into the Echo binding by handing it to EchoModule.provideEcho.
 * Together with the factories above, this takes an EchoCreator to an AuthToolkitEchoProvider and
 * then to an Echo.
 */
package uk.co.quarator.chrysalis.core.di.modules;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.quarator.analytics.sign_in.AuthToolkitEchoProvider;
import uk.co.quarator.echo.interfaces.Echo;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EchoModule_ProvideEchoFactory implements Factory<Echo> {
  public final Provider<AuthToolkitEchoProvider> authToolkitEchoProviderProvider;

  public EchoModule_ProvideEchoFactory(Provider<AuthToolkitEchoProvider> authToolkitEchoProviderProvider) {
    this.authToolkitEchoProviderProvider = authToolkitEchoProviderProvider;
  }

  @Override
  public Echo get() {
    // Each get() reads the provider once and asks the module for an Echo; nothing is kept between
    // calls.
    return provideEcho(authToolkitEchoProviderProvider.get());
  }

  public static EchoModule_ProvideEchoFactory create(Provider<AuthToolkitEchoProvider> authToolkitEchoProviderProvider) {
    return new EchoModule_ProvideEchoFactory(authToolkitEchoProviderProvider);
  }

  public static Echo provideEcho(AuthToolkitEchoProvider authToolkitEchoProvider) {
    // A null from the module ends in a NullPointerException, so callers of get() never see null.
    return Preconditions.checkNotNullFromProvides(EchoModule.INSTANCE.provideEcho(authToolkitEchoProvider));
  }
}
