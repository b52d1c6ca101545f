/*
 * Supplies androidx WorkManager by passing a Context to CoreModule's provideWorkManager. The
 * Context Provider is resolved on every get(), and the factory keeps no WorkManager of its own.
 */
package uk.co.quarator.chrysalis.core.di.modules;

import android.content.Context;
import androidx.work.WorkManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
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
public final class CoreModule_ProvideWorkManagerFactory implements Factory<WorkManager> {
  public final Provider<Context> contextProvider;

  public CoreModule_ProvideWorkManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public WorkManager get() {
    return provideWorkManager(contextProvider.get());
  }

  public static CoreModule_ProvideWorkManagerFactory create(Provider<Context> contextProvider) {
    return new CoreModule_ProvideWorkManagerFactory(contextProvider);
  }

  public static WorkManager provideWorkManager(Context context) {
    // The null check turns a missing WorkManager into a NullPointerException when it is injected,
    // rather than later when work is enqueued.
    return Preconditions.checkNotNullFromProvides(CoreModule.INSTANCE.provideWorkManager(context));
  }
}
