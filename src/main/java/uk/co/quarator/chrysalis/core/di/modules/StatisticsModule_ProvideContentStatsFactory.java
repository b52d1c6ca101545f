/*
 * Supplies ContentStats with no inputs. create() returns one shared factory from InstanceHolder,
 * and get() goes through the static provideContentStats, which asks StatisticsModule for the
 * object and rejects null.
 */
package uk.co.quarator.chrysalis.core.di.modules;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.quarator.rubik.baseui.util.ContentStats;

/**
 * The scope is metadata only: get() builds a new value through StatisticsModule every time, and
 * the component memoizes it.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class StatisticsModule_ProvideContentStatsFactory implements Factory<ContentStats> {
  @Override
  public ContentStats get() {
    return provideContentStats();
  }

  public static StatisticsModule_ProvideContentStatsFactory create() {
    // InstanceHolder is initialised on first access, which the JVM does once and thread-safely.
    return InstanceHolder.INSTANCE;
  }

  public static ContentStats provideContentStats() {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(StatisticsModule.INSTANCE.provideContentStats());
  }

  public static final class InstanceHolder {
    public static final StatisticsModule_ProvideContentStatsFactory INSTANCE = new StatisticsModule_ProvideContentStatsFactory();
  }
}
