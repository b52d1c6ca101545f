/*
 * Supplies MediaPlayerOptions. Both get() and the static provideMediaPlayerOptions go to
 * SMPModule, which calls the no-argument MediaPlayerOptions constructor on every call, so no two
 * requests share an options object.
 */
package uk.co.quarator.chrysalis.core.di.modules;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.quarator.android.media.player.MediaPlayerOptions;

/**
 * Unscoped and without dependencies: one factory instance serves every caller, and each get() asks
 * SMPModule for the value.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SMPModule_ProvideMediaPlayerOptionsFactory implements Factory<MediaPlayerOptions> {
  @Override
  public MediaPlayerOptions get() {
    return provideMediaPlayerOptions();
  }

  public static SMPModule_ProvideMediaPlayerOptionsFactory create() {
    // Returns the one instance held by InstanceHolder, built when that class first loads.
    return InstanceHolder.INSTANCE;
  }

  public static MediaPlayerOptions provideMediaPlayerOptions() {
    // A null from the module becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(SMPModule.INSTANCE.provideMediaPlayerOptions());
  }

  public static final class InstanceHolder {
    public static final SMPModule_ProvideMediaPlayerOptionsFactory INSTANCE = new SMPModule_ProvideMediaPlayerOptionsFactory();
  }
}
