/*
 * Builds SMPMediaPlayer objects for Dagger from a play request creator and a view model factory,
 * read from their providers and passed to newInstance in constructor order. SMPMediaPlayer fetches
 * its SMPViewModel from the container's ViewModelStoreOwner at each load. So a new player from
 * this factory still reaches the screen's one player.
 */
package uk.co.quarator.rubik.mediaplayer;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.chrysalis.core.viewmodel.ViewModelFactory;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SMPMediaPlayer_Factory implements Factory<SMPMediaPlayer> {
  public final Provider<SMPPlayRequestCreator> playRequestCreatorProvider;

  public final Provider<ViewModelFactory> viewModelFactoryProvider;

  public SMPMediaPlayer_Factory(Provider<SMPPlayRequestCreator> playRequestCreatorProvider, Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.playRequestCreatorProvider = playRequestCreatorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public SMPMediaPlayer get() {
    // No instance is kept: two get() calls give two SMPMediaPlayer objects.
    return newInstance(playRequestCreatorProvider.get(), viewModelFactoryProvider.get());
  }

  public static SMPMediaPlayer_Factory create(Provider<SMPPlayRequestCreator> playRequestCreatorProvider, Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new SMPMediaPlayer_Factory(playRequestCreatorProvider, viewModelFactoryProvider);
  }

  public static SMPMediaPlayer newInstance(SMPPlayRequestCreator playRequestCreator, ViewModelFactory viewModelFactory) {
    return new SMPMediaPlayer(playRequestCreator, viewModelFactory);
  }
}
