/*
 * Builds the PushService binding from five dependencies: a Context, a channel provider, a push
 * credentials provider, the notification settings preferences and a configuration store. get
 * resolves each provider in that order and passes the results to CoreModule.providePushService.
 * The ScopeMetadata value marks the binding as Singleton-scoped, but this factory keeps no
 * instance, so repeated get calls on it reach the module method each time.
 */
package uk.co.quarator.chrysalis.core.di.modules;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.quarator.analytics.push_notifications.PushProvider;
import uk.co.quarator.analytics.push_notifications.PushService;
import uk.co.quarator.analytics.push_notifications.notificationsettings.NotificationSettingsPreferencesInterface;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CoreModule_ProvidePushServiceFactory implements Factory<PushService> {
  public final Provider<Context> contextProvider;

  public final Provider<PushService.ChannelProvider> channelProvider;

  public final Provider<PushProvider.CredentialsProvider> credentialsProvider;

  // Typed as NotificationSettingsPreferencesInterface, so whatever the graph binds to that
  // interface is what reaches the push service.
  public final Provider<NotificationSettingsPreferencesInterface> settingsPreferencesProvider;

  public final Provider<PushService.ConfigurationStore> configurationStoreProvider;

  public CoreModule_ProvidePushServiceFactory(Provider<Context> contextProvider,
      Provider<PushService.ChannelProvider> channelProvider,
      Provider<PushProvider.CredentialsProvider> credentialsProvider,
      Provider<NotificationSettingsPreferencesInterface> settingsPreferencesProvider,
      Provider<PushService.ConfigurationStore> configurationStoreProvider) {
    this.contextProvider = contextProvider;
    this.channelProvider = channelProvider;
    this.credentialsProvider = credentialsProvider;
    this.settingsPreferencesProvider = settingsPreferencesProvider;
    this.configurationStoreProvider = configurationStoreProvider;
  }

  @Override
  public PushService get() {
    // Arguments are resolved left to right, matching the parameter order of providePushService.
    // Any provider that throws stops construction before the module is called.
    return providePushService(contextProvider.get(), channelProvider.get(), credentialsProvider.get(), settingsPreferencesProvider.get(), configurationStoreProvider.get());
  }

  public static CoreModule_ProvidePushServiceFactory create(Provider<Context> contextProvider,
      Provider<PushService.ChannelProvider> channelProvider,
      Provider<PushProvider.CredentialsProvider> credentialsProvider,
      Provider<NotificationSettingsPreferencesInterface> settingsPreferencesProvider,
      Provider<PushService.ConfigurationStore> configurationStoreProvider) {
    return new CoreModule_ProvidePushServiceFactory(contextProvider, channelProvider, credentialsProvider, settingsPreferencesProvider, configurationStoreProvider);
  }

  public static PushService providePushService(Context context,
      PushService.ChannelProvider channelProvider,
      PushProvider.CredentialsProvider credentialsProvider,
      NotificationSettingsPreferencesInterface settingsPreferences,
      PushService.ConfigurationStore configurationStore) {
    // The five values go to the module method unchanged, and a null result from it becomes a
    // NullPointerException at this call.
    return Preconditions.checkNotNullFromProvides(CoreModule.INSTANCE.providePushService(context, channelProvider, credentialsProvider, settingsPreferences, configurationStore));
  }
}
