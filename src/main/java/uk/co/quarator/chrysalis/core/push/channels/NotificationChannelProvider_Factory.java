/*
 * Supplies NotificationChannelProvider instances, each built from a Context obtained from the
 * stored provider when get() is called. get() goes through the static newInstance, which simply
 * calls the constructor, so both paths build the object the same way and no instance is cached
 * here.
 */
package uk.co.quarator.chrysalis.core.push.channels;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NotificationChannelProvider_Factory implements Factory<NotificationChannelProvider> {
  public final Provider<Context> contextProvider;

  public NotificationChannelProvider_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NotificationChannelProvider get() {
    return newInstance(contextProvider.get());
  }

  public static NotificationChannelProvider_Factory create(Provider<Context> contextProvider) {
    return new NotificationChannelProvider_Factory(contextProvider);
  }

  public static NotificationChannelProvider newInstance(Context context) {
    return new NotificationChannelProvider(context);
  }
}
