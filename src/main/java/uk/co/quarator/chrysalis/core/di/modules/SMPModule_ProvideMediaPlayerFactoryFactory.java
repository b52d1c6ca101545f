/*
 * Builds a MediaPlayerFactory from three providers. get() asks for the agent configuration, the
 * echo provider and a Context, and the static provideMediaPlayerFactory passes them to SMPModule.
 * SMPModule constructs a MediaPlayerFactoryImpl from the configuration and
 * authToolkitEchoProvider.echo.
 */
package uk.co.quarator.chrysalis.core.di.modules;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.quarator.analytics.sign_in.AuthToolkitEchoProvider;
import uk.co.quarator.android.media.player.MediaPlayerFactory;
import uk.co.quarator.android.media.player.SMPAgentConfiguration;

/**
 * Unscoped: each get() asks the providers again and builds a new value through SMPModule.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SMPModule_ProvideMediaPlayerFactoryFactory implements Factory<MediaPlayerFactory> {
  // The configuration carries the user agent that SMPModule forms from the app's id and version
  // name.
  public final Provider<SMPAgentConfiguration> smpAgentConfigurationProvider;

  // Only its echo property reaches the player factory, and it is read each time a factory is
  // built.
  public final Provider<AuthToolkitEchoProvider> authToolkitEchoProviderProvider;

  public final Provider<Context> contextProvider;

  public SMPModule_ProvideMediaPlayerFactoryFactory(Provider<SMPAgentConfiguration> smpAgentConfigurationProvider,
        Provider<AuthToolkitEchoProvider> authToolkitEchoProviderProvider,
        Provider<Context> contextProvider) {
    this.smpAgentConfigurationProvider = smpAgentConfigurationProvider;
    this.authToolkitEchoProviderProvider = authToolkitEchoProviderProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public MediaPlayerFactory get() {
    // All three providers are called in parameter order before SMPModule runs, so an exception
    // from any of them propagates out of get().
    return provideMediaPlayerFactory(smpAgentConfigurationProvider.get(),
          authToolkitEchoProviderProvider.get(), contextProvider.get());
  }

  public static SMPModule_ProvideMediaPlayerFactoryFactory create(Provider<SMPAgentConfiguration> smpAgentConfigurationProvider,
        Provider<AuthToolkitEchoProvider> authToolkitEchoProviderProvider,
        Provider<Context> contextProvider) {
    return new SMPModule_ProvideMediaPlayerFactoryFactory(smpAgentConfigurationProvider,
          authToolkitEchoProviderProvider, contextProvider);
  }

  public static MediaPlayerFactory provideMediaPlayerFactory(SMPAgentConfiguration smpAgentConfiguration,
        AuthToolkitEchoProvider authToolkitEchoProvider, Context context) {
    // A null from SMPModule becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(SMPModule.INSTANCE.provideMediaPlayerFactory(smpAgentConfiguration, authToolkitEchoProvider, context));
  }
}
