/*
 * Supplies CombineDataSourceService to Dagger from MyNewsModule. The factory keeps no state, so
 * create() hands out one shared factory instance. Each get() calls the module and returns a new
 * service.
 */
package uk.co.quarator.chrysalis.mynews.di.modules;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.quarator.android.editmytopics.CombineDataSourceService;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MyNewsModule_ProvideCombineDataSourceServiceFactory implements Factory<CombineDataSourceService> {
  @Override
  public CombineDataSourceService get() {
    return provideCombineDataSourceService();
  }

  public static MyNewsModule_ProvideCombineDataSourceServiceFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CombineDataSourceService provideCombineDataSourceService() {
    // Throws NullPointerException if the module function ever returns null.
    return Preconditions.checkNotNullFromProvides(MyNewsModule.INSTANCE.provideCombineDataSourceService());
  }

  /**
   * Lazy holder: INSTANCE is built the first time create() touches this nested class.
   */
  public static final class InstanceHolder {
    public static final MyNewsModule_ProvideCombineDataSourceServiceFactory INSTANCE = new MyNewsModule_ProvideCombineDataSourceServiceFactory();
  }
}
