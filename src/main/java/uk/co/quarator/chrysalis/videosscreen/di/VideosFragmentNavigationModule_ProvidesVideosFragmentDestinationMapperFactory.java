/*
 * Provides the Videos tab's directions mapper through a factory that needs no inputs. Because the
 * factory holds no state, one shared instance serves every caller, while get asks the module for a
 * mapper on each call.
 */
package uk.co.quarator.chrysalis.videosscreen.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.quarator.chrysalis.navigation.mapper.DirectionsMapper;

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class VideosFragmentNavigationModule_ProvidesVideosFragmentDestinationMapperFactory implements Factory<DirectionsMapper> {
  @Override
  public DirectionsMapper get() {
    return providesVideosFragmentDestinationMapper();
  }

  public static VideosFragmentNavigationModule_ProvidesVideosFragmentDestinationMapperFactory create() {
    // Returns the same factory every time, because it has nothing to configure.
    return InstanceHolder.INSTANCE;
  }

  public static DirectionsMapper providesVideosFragmentDestinationMapper() {
    // checkNotNullFromProvides throws when the module returns null, so the value that comes out is
    // never null.
    return Preconditions.checkNotNullFromProvides(VideosFragmentNavigationModule.INSTANCE.providesVideosFragmentDestinationMapper());
  }

  /**
   * The JVM creates the holder's instance the first time create reads it.
   */
  public static final class InstanceHolder {
    public static final VideosFragmentNavigationModule_ProvidesVideosFragmentDestinationMapperFactory INSTANCE = new VideosFragmentNavigationModule_ProvidesVideosFragmentDestinationMapperFactory();
  }
}
