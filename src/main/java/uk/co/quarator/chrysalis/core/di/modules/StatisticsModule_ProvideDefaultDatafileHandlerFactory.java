/*
 * Supplies Optimizely's DefaultDatafileHandler with no inputs. create() returns the single factory
 * held by InstanceHolder, and get() calls the static provideDefaultDatafileHandler, which asks
 * StatisticsModule for a handler and rejects null.
 */
package uk.co.quarator.chrysalis.core.di.modules;

import com.optimizely.ab.android.datafile_handler.DefaultDatafileHandler;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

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
public final class StatisticsModule_ProvideDefaultDatafileHandlerFactory implements Factory<DefaultDatafileHandler> {
  @Override
  public DefaultDatafileHandler get() {
    return provideDefaultDatafileHandler();
  }

  public static StatisticsModule_ProvideDefaultDatafileHandlerFactory create() {
    // Built lazily on first access under JVM class-initialisation rules, so concurrent callers get
    // the same factory.
    return InstanceHolder.INSTANCE;
  }

  public static DefaultDatafileHandler provideDefaultDatafileHandler() {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(StatisticsModule.INSTANCE.provideDefaultDatafileHandler());
  }

  public static final class InstanceHolder {
    public static final StatisticsModule_ProvideDefaultDatafileHandlerFactory INSTANCE = new StatisticsModule_ProvideDefaultDatafileHandlerFactory();
  }
}
