/*
 * Produces the SMPAgentConfiguration that MediaPlayerFactory is built from. get() takes AppInfo
 * from its provider, and the static provideSMPAgentConfiguration has SMPModule build it around a
 * UserAgent. That UserAgent uses the app id and version name, the same inputs SmpAgentConfig is
 * made from.
 */
package uk.co.quarator.chrysalis.core.di.modules;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.quarator.android.media.player.SMPAgentConfiguration;
import uk.co.quarator.chrysalis.core.AppInfo;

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
public final class SMPModule_ProvideSMPAgentConfigurationFactory implements Factory<SMPAgentConfiguration> {
  // The sole input; because the binding is unscoped, each get() builds a new configuration object.
  public final Provider<AppInfo> appInfoProvider;

  public SMPModule_ProvideSMPAgentConfigurationFactory(Provider<AppInfo> appInfoProvider) {
    this.appInfoProvider = appInfoProvider;
  }

  @Override
  public SMPAgentConfiguration get() {
    return provideSMPAgentConfiguration(appInfoProvider.get());
  }

  public static SMPModule_ProvideSMPAgentConfigurationFactory create(Provider<AppInfo> appInfoProvider) {
    return new SMPModule_ProvideSMPAgentConfigurationFactory(appInfoProvider);
  }

  public static SMPAgentConfiguration provideSMPAgentConfiguration(AppInfo appInfo) {
    // A null from SMPModule fails here as a NullPointerException.
    return Preconditions.checkNotNullFromProvides(SMPModule.INSTANCE.provideSMPAgentConfiguration(appInfo));
  }
}
