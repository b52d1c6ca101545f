/*
 * Supplies MediaCellPlugin instances for injection. get reads the player from the held provider
 * and passes it to newInstance, so each call builds a new plugin. create wraps a provider in a new
 * factory; newInstance builds a plugin directly from a player.
 */
package uk.co.quarator.rubik.media_new.legacy;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.rubik.mediaplayer.SMPMediaPlayer;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MediaCellPlugin_Factory implements Factory<MediaCellPlugin> {
  public final Provider<SMPMediaPlayer> smpMediaPlayerProvider;

  public MediaCellPlugin_Factory(Provider<SMPMediaPlayer> smpMediaPlayerProvider) {
    this.smpMediaPlayerProvider = smpMediaPlayerProvider;
  }

  @Override
  public MediaCellPlugin get() {
    // Builds a new plugin on each call; nothing is cached.
    return newInstance(smpMediaPlayerProvider.get());
  }

  public static MediaCellPlugin_Factory create(Provider<SMPMediaPlayer> smpMediaPlayerProvider) {
    return new MediaCellPlugin_Factory(smpMediaPlayerProvider);
  }

  public static MediaCellPlugin newInstance(SMPMediaPlayer smpMediaPlayer) {
    return new MediaCellPlugin(smpMediaPlayer);
  }
}
