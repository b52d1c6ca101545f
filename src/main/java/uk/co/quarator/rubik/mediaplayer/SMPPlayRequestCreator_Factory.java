/*
 * Builds SMPPlayRequestCreator objects for Dagger. get() reads all six providers, in the order the
 * constructor lists its parameters, and passes the values to newInstance. The factory keeps only
 * the provider references, so every get() builds a new creator from whatever the providers give at
 * that moment. create() wraps six providers in a new factory. newInstance is for callers that
 * already hold the six dependencies.
 */
package uk.co.quarator.rubik.mediaplayer;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.android.media.player.MediaPlayerOptions;
import uk.co.quarator.rubik.plugin.util.ImageTransformer;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SMPPlayRequestCreator_Factory implements Factory<SMPPlayRequestCreator> {
  // Each provider field matches one SMPPlayRequestCreator constructor parameter in the same
  // position. The fields, the constructor here, get() and newInstance must stay in step with it.
  public final Provider<SmpAgentConfig> smpAgentConfigProvider;

  public final Provider<AVStatisticsProviderFactory> avStatisticsProviderFactoryProvider;

  public final Provider<MediaPlayerOptions> mediaPlayerOptionsProvider;

  public final Provider<Context> contextProvider;

  public final Provider<RubikMediaSelectorConfigurationProvider> mediaSelectorConfigurationProviderProvider;

  // The image transformer gives the poster URL that the creator puts into each play request, sized
  // to the screen width.
  public final Provider<ImageTransformer> imageTransformerProvider;

  public SMPPlayRequestCreator_Factory(Provider<SmpAgentConfig> smpAgentConfigProvider, Provider<AVStatisticsProviderFactory> avStatisticsProviderFactoryProvider, Provider<MediaPlayerOptions> mediaPlayerOptionsProvider, Provider<Context> contextProvider, Provider<RubikMediaSelectorConfigurationProvider> mediaSelectorConfigurationProviderProvider, Provider<ImageTransformer> imageTransformerProvider) {
    this.smpAgentConfigProvider = smpAgentConfigProvider;
    this.avStatisticsProviderFactoryProvider = avStatisticsProviderFactoryProvider;
    this.mediaPlayerOptionsProvider = mediaPlayerOptionsProvider;
    this.contextProvider = contextProvider;
    this.mediaSelectorConfigurationProviderProvider = mediaSelectorConfigurationProviderProvider;
    this.imageTransformerProvider = imageTransformerProvider;
  }

  @Override
  public SMPPlayRequestCreator get() {
    // Providers are read left to right. One that throws makes get() throw before any creator is
    // built.
    return newInstance(smpAgentConfigProvider.get(), avStatisticsProviderFactoryProvider.get(), mediaPlayerOptionsProvider.get(), contextProvider.get(), mediaSelectorConfigurationProviderProvider.get(), imageTransformerProvider.get());
  }

  // create() reads nothing; the providers are first asked only when get() runs.
  public static SMPPlayRequestCreator_Factory create(Provider<SmpAgentConfig> smpAgentConfigProvider, Provider<AVStatisticsProviderFactory> avStatisticsProviderFactoryProvider, Provider<MediaPlayerOptions> mediaPlayerOptionsProvider, Provider<Context> contextProvider, Provider<RubikMediaSelectorConfigurationProvider> mediaSelectorConfigurationProviderProvider, Provider<ImageTransformer> imageTransformerProvider) {
    return new SMPPlayRequestCreator_Factory(smpAgentConfigProvider, avStatisticsProviderFactoryProvider, mediaPlayerOptionsProvider, contextProvider, mediaSelectorConfigurationProviderProvider, imageTransformerProvider);
  }

  public static SMPPlayRequestCreator newInstance(SmpAgentConfig smpAgentConfig, AVStatisticsProviderFactory avStatisticsProviderFactory, MediaPlayerOptions mediaPlayerOptions, Context context, RubikMediaSelectorConfigurationProvider mediaSelectorConfigurationProvider, ImageTransformer imageTransformer) {
    return new SMPPlayRequestCreator(smpAgentConfig, avStatisticsProviderFactory, mediaPlayerOptions, context, mediaSelectorConfigurationProvider, imageTransformer);
  }
}
