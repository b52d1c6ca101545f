/*
 * Builds the WorkManager Configuration from the AppWorkerFactory by way of CoreModule's
 * providesWorkManagerConfiguration. The factory holds only the AppWorkerFactory Provider. get()
 * resolves it and calls the static method, which null-checks the module's result.
 */
package uk.co.quarator.chrysalis.core.di.modules;

import androidx.work.Configuration;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.quarator.chrysalis.core.worker.AppWorkerFactory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CoreModule_ProvidesWorkManagerConfigurationFactory implements Factory<Configuration> {
  public final Provider<AppWorkerFactory> appWorkerFactoryProvider;

  public CoreModule_ProvidesWorkManagerConfigurationFactory(Provider<AppWorkerFactory> appWorkerFactoryProvider) {
    this.appWorkerFactoryProvider = appWorkerFactoryProvider;
  }

  @Override
  public Configuration get() {
    // A new Configuration is requested from the module on each call, because the factory does not
    // keep one.
    return providesWorkManagerConfiguration(appWorkerFactoryProvider.get());
  }

  public static CoreModule_ProvidesWorkManagerConfigurationFactory create(Provider<AppWorkerFactory> appWorkerFactoryProvider) {
    return new CoreModule_ProvidesWorkManagerConfigurationFactory(appWorkerFactoryProvider);
  }

  public static Configuration providesWorkManagerConfiguration(AppWorkerFactory appWorkerFactory) {
    // A NullPointerException here means the module returned null instead of a Configuration.
    return Preconditions.checkNotNullFromProvides(CoreModule.INSTANCE.providesWorkManagerConfiguration(appWorkerFactory));
  }
}
