/*
 * Dagger factory for AirshipCredentialsFactory: each get() takes a Context from its provider and
 * builds a new credentials factory.
 */
package uk.co.quarator.chrysalis.core.push.credentials;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AirshipCredentialsFactory_Factory implements Factory<AirshipCredentialsFactory> {
  public final Provider<Context> contextProvider;

  public AirshipCredentialsFactory_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AirshipCredentialsFactory get() {
    // The Context is only stored here; the keys are read from its resources later, each time
    // create is called on the result.
    return newInstance(contextProvider.get());
  }

  public static AirshipCredentialsFactory_Factory create(Provider<Context> contextProvider) {
    return new AirshipCredentialsFactory_Factory(contextProvider);
  }

  public static AirshipCredentialsFactory newInstance(Context context) {
    return new AirshipCredentialsFactory(context);
  }
}
