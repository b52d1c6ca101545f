/*
 * Supplies OfflineSyncJobScheduler to Dagger from a WorkManager provider. The metadata records a
 * Singleton scope, so a component using this binding wraps the factory to share one scheduler. The
 * factory itself shares nothing.
 */
package uk.co.quarator.chrysalis.sync;

import androidx.work.WorkManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class OfflineSyncJobScheduler_Factory implements Factory<OfflineSyncJobScheduler> {
  public final Provider<WorkManager> workManagerProvider;

  public OfflineSyncJobScheduler_Factory(Provider<WorkManager> workManagerProvider) {
    this.workManagerProvider = workManagerProvider;
  }

  @Override
  public OfflineSyncJobScheduler get() {
    // Each call builds a new scheduler from the provider's current WorkManager.
    return newInstance(workManagerProvider.get());
  }

  public static OfflineSyncJobScheduler_Factory create(Provider<WorkManager> workManagerProvider) {
    return new OfflineSyncJobScheduler_Factory(workManagerProvider);
  }

  public static OfflineSyncJobScheduler newInstance(WorkManager workManager) {
    return new OfflineSyncJobScheduler(workManager);
  }
}
