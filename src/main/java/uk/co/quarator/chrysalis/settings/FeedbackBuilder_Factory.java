/*
 * Supplies FeedbackBuilder to Dagger from three providers that are held from construction onwards.
 * Each get asks every provider for a value and passes the values, in constructor order, to
 * newInstance. The static create wraps providers in a new factory. The static newInstance builds a
 * FeedbackBuilder straight from ready values.
 */
package uk.co.quarator.chrysalis.settings;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.quarator.chrysalis.core.AppInfo;
import uk.co.quarator.chrysalis.core.DeviceInfo;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FeedbackBuilder_Factory implements Factory<FeedbackBuilder> {
  public final Provider<AppInfo> appInfoProvider;

  public final Provider<DeviceInfo> deviceInfoProvider;

  public final Provider<Context> contextProvider;

  public FeedbackBuilder_Factory(Provider<AppInfo> appInfoProvider,
      Provider<DeviceInfo> deviceInfoProvider, Provider<Context> contextProvider) {
    this.appInfoProvider = appInfoProvider;
    this.deviceInfoProvider = deviceInfoProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public FeedbackBuilder get() {
    // Nothing is cached here, so every call yields a new FeedbackBuilder. Whether its AppInfo,
    // DeviceInfo and Context are shared depends on the scopes of the providers passed in.
    return newInstance(appInfoProvider.get(), deviceInfoProvider.get(), contextProvider.get());
  }

  public static FeedbackBuilder_Factory create(Provider<AppInfo> appInfoProvider,
      Provider<DeviceInfo> deviceInfoProvider, Provider<Context> contextProvider) {
    return new FeedbackBuilder_Factory(appInfoProvider, deviceInfoProvider, contextProvider);
  }

  public static FeedbackBuilder newInstance(AppInfo appInfo, DeviceInfo deviceInfo,
      Context context) {
    return new FeedbackBuilder(appInfo, deviceInfo, context);
  }
}
