/*
 * Produces the SmpAgentConfig that the shared SMP is built with. get() takes AppInfo from its
 * provider, and the static provideSMPAgentConfig has SMPModule wrap a UserAgent made from
 * appInfo.appId and appInfo.versionName. The same two values feed SMPAgentConfiguration through
 * SMPModule_ProvideSMPAgentConfigurationFactory, so both configurations carry matching user-agent
 * inputs.
 */
package uk.co.quarator.chrysalis.core.di.modules;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.quarator.chrysalis.core.AppInfo;
import uk.co.quarator.rubik.mediaplayer.SmpAgentConfig;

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
public final class SMPModule_ProvideSMPAgentConfigFactory implements Factory<SmpAgentConfig> {
  // AppInfo is read on every get(), so each config is built from whatever AppInfo the component
  // supplies at that moment.
  public final Provider<AppInfo> appInfoProvider;

  public SMPModule_ProvideSMPAgentConfigFactory(Provider<AppInfo> appInfoProvider) {
    this.appInfoProvider = appInfoProvider;
  }

  @Override
  public SmpAgentConfig get() {
    return provideSMPAgentConfig(appInfoProvider.get());
  }

  public static SMPModule_ProvideSMPAgentConfigFactory create(Provider<AppInfo> appInfoProvider) {
    return new SMPModule_ProvideSMPAgentConfigFactory(appInfoProvider);
  }

  public static SmpAgentConfig provideSMPAgentConfig(AppInfo appInfo) {
    return Preconditions.checkNotNullFromProvides(SMPModule.INSTANCE.provideSMPAgentConfig(appInfo));
  }
}
