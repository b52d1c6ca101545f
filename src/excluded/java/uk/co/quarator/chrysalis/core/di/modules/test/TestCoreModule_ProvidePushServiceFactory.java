/*
 * Builds the test graph's PushService from five collaborators: a Context, a channel provider, a
 * credentials provider, notification settings and a configuration store. The constructor stores
 * one Provider per collaborator. get() resolves all five in parameter order, because Java
 * evaluates arguments left to right, and passes them to the static providePushService, which calls
 * TestCoreModule.INSTANCE. The singleton scope is recorded only as metadata: this class calls the
 * module on every get(), so any reuse of one instance depends on whatever wraps the factory.
 */
package uk.co.quarator.chrysalis.core.di.modules.test;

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
public final class TestCoreModule_ProvidePushServiceFactory implements Factory<PushService> {
  /**
   * Kept unresolved, so each get() asks the provider again instead of holding on to one Context.
   */
  public final Provider<Context> contextProvider;

  public final Provider<PushService.ChannelProvider> channelProvider;

  public final Provider<PushProvider.CredentialsProvider> credentialsProvider;

  public final Provider<NotificationSettingsPreferencesInterface> notificationSettingsProvider;

  public final Provider<PushService.ConfigurationStore> configurationStoreProvider;

  public TestCoreModule_ProvidePushServiceFactory(Provider<Context> contextProvider,
      Provider<PushService.ChannelProvider> channelProvider,
      Provider<PushProvider.CredentialsProvider> credentialsProvider,
      Provider<NotificationSettingsPreferencesInterface> notificationSettingsProvider,
      Provider<PushService.ConfigurationStore> configurationStoreProvider) {
    this.contextProvider = contextProvider;
    this.channelProvider = channelProvider;
    this.credentialsProvider = credentialsProvider;
    this.notificationSettingsProvider = notificationSettingsProvider;
    this.configurationStoreProvider = configurationStoreProvider;
  }

  @Override
  public PushService get() {
    // If any provider throws here, the call stops before the module is reached and the providers
    // after it in the list are never asked.
    return providePushService(contextProvider.get(), channelProvider.get(), credentialsProvider.get(), notificationSettingsProvider.get(), configurationStoreProvider.get());
  }

  public static TestCoreModule_ProvidePushServiceFactory create(
      Provider<Context> contextProvider, Provider<PushService.ChannelProvider> channelProvider,
      Provider<PushProvider.CredentialsProvider> credentialsProvider,
      Provider<NotificationSettingsPreferencesInterface> notificationSettingsProvider,
      Provider<PushService.ConfigurationStore> configurationStoreProvider) {
    return new TestCoreModule_ProvidePushServiceFactory(contextProvider, channelProvider, credentialsProvider, notificationSettingsProvider, configurationStoreProvider);
  }

  public static PushService providePushService(Context context,
      PushService.ChannelProvider channelProvider, PushProvider.CredentialsProvider credentialsProvider,
      NotificationSettingsPreferencesInterface notificationSettings,
      PushService.ConfigurationStore configurationStore) {
    // A null result from the module method becomes a NullPointerException here rather than being
    // passed on to the caller.
    return Preconditions.checkNotNullFromProvides(TestCoreModule.INSTANCE.providePushService(context, channelProvider, credentialsProvider, notificationSettings, configurationStore));
  }
}
