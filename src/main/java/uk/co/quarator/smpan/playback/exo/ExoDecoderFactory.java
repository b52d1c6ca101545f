/*
 * Builds the decoder that PlayerController asks for: an ExoDecoder over a freshly created
 * ExoPlayer, sharing this factory's renderer-builder factory and clock, with the default
 * configuration and a new subtitles view factory. Before building, it clears the decoder held by
 * the CanManageExoPlayer.
 */
package uk.co.quarator.smpan.playback.exo;

import uk.co.quarator.smpan.CanManageExoPlayer;
import uk.co.quarator.smpan.Configuration;
import uk.co.quarator.smpan.monitoring.Clock;
import uk.co.quarator.smpan.playback.abstraction.Decoder;
import uk.co.quarator.smpan.playback.abstraction.DecoderFactory;
import uk.co.quarator.smpan.playercontroller.BBCExoPlayerFactory;
import uk.co.quarator.smpan.ui.subtitle.exo.ExoSubtitlesViewFactory;

/**
 * Each decoder gets a new ExoPlayer.
 */
public final class ExoDecoderFactory implements DecoderFactory {

    private final BBCExoPlayerFactory exoPlayerFactory;
    private final TrackRendererBuilderFactory trackRendererBuilderFactory;
    private final Clock clock;
    private final CanManageExoPlayer canManageExoPlayer;

    public ExoDecoderFactory(BBCExoPlayerFactory exoPlayerFactory, TrackRendererBuilderFactory trackRendererBuilderFactory,
                             Clock clock, CanManageExoPlayer canManageExoPlayer) {
        this.exoPlayerFactory = exoPlayerFactory;
        this.trackRendererBuilderFactory = trackRendererBuilderFactory;
        this.clock = clock;
        this.canManageExoPlayer = canManageExoPlayer;
    }

    /**
     * The new decoder replaces the previous one for surfaces until it is prepared.
     */
    @Override
    public Decoder createDecoder() {
        // Clearing first means no surface goes to the old player while the new one is built.
        // PlayerController.prepareDecoder calls setDecoder on its host after preparing.
        canManageExoPlayer.setDecoder(null);
        return new ExoDecoder(exoPlayerFactory.createExoPlayer(), trackRendererBuilderFactory, clock,
                Configuration.DEFAULT, new ExoSubtitlesViewFactory());
    }
}
