/*
 * Supplies an AuthToolkitEchoProvider by taking an EchoCreator from its provider and passing it to
 * EchoModule.provideAuthToolkitEcho. No instance is kept, so each get() calls the EchoCreator
 * provider and the module again.
 */
package uk.co.quarator.chrysalis.core.di.modules;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.quarator.analytics.echo.EchoCreator;
import uk.co.quarator.analytics.sign_in.AuthToolkitEchoProvider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EchoModule_ProvideAuthToolkitEchoFactory implements Factory<AuthToolkitEchoProvider> {
  public final Provider<EchoCreator> echoCreatorProvider;

  public EchoModule_ProvideAuthToolkitEchoFactory(Provider<EchoCreator> echoCreatorProvider) {
    this.echoCreatorProvider = echoCreatorProvider;
  }

  @Override
  public AuthToolkitEchoProvider get() {
    // The EchoCreator is fetched only when get() runs, not when the factory is built.
    return provideAuthToolkitEcho(echoCreatorProvider.get());
  }

  public static EchoModule_ProvideAuthToolkitEchoFactory create(Provider<EchoCreator> echoCreatorProvider) {
    return new EchoModule_ProvideAuthToolkitEchoFactory(echoCreatorProvider);
  }

  public static AuthToolkitEchoProvider provideAuthToolkitEcho(EchoCreator echoCreator) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so get()
    // never hands out null.
    return Preconditions.checkNotNullFromProvides(EchoModule.INSTANCE.provideAuthToolkitEcho(echoCreator));
  }
}
