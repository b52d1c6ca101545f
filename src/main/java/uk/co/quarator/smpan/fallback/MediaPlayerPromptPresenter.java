/*
 * Watches the player for a "no playable content" error and chooses between two fallbacks. If the
 * media player app is installed, playback is stopped and the most recent metadata is passed to the
 * fallback action. Otherwise an install prompt is shown, and stats are recorded when it appears
 * and when the user defers. Both listeners are registered in the constructor, and
 * registerListeners and unregisterListeners add and remove those same two instances.
 */
package uk.co.quarator.smpan.fallback;

import uk.co.quarator.smpan.SMPCommandable;
import uk.co.quarator.smpan.SMPObservable;
import uk.co.quarator.smpan.media.errors.PlayableContentNotAvailableError;
import uk.co.quarator.smpan.media.errors.SMPError;
import uk.co.quarator.smpan.media.model.MediaMetadata;
import uk.co.quarator.smpan.ui.playoutwindow.PlayoutWindow;

final class MediaPlayerPromptPresenter implements PlayoutWindow.Plugin {
    private final PromptView promptView;
    private final PromptViewModel promptViewModel;
    private final MarketPlace marketPlace;
    private final SMPCommandable smpCommandable;
    private final SMPObservable smpObservable;
    private NoPlayableContentFallbackAction fallbackAction;

    private MediaPlayerPromptStats stats;
    private RecordingMetadataListener metadataListener;
    private final SMPObservable.ErrorListener errorListener;

    public MediaPlayerPromptPresenter(PromptView promptView, PromptViewModel promptViewModel, MarketPlace marketPlace, final MediaPlayerDetectionHelper mediaPlayerDetectionHelper, final SMPCommandable smpCommandable, SMPObservable smpObservable, NoPlayableContentFallbackAction fallbackAction, MediaPlayerPromptStats stats) {
        this.promptView = promptView;
        this.promptViewModel = promptViewModel;
        this.marketPlace = marketPlace;
        this.smpCommandable = smpCommandable;
        this.smpObservable = smpObservable;
        this.fallbackAction = fallbackAction;
        this.stats = stats;
        // Recording every metadata update lets the error handler pass on the last metadata
        // received; before any update arrives, it hands over null.
        metadataListener = new RecordingMetadataListener();
        errorListener = new SMPObservable.ErrorListener() {
            @Override
            public void onError(SMPError error) {
                // This presenter ignores every other error type.
                if(error instanceof PlayableContentNotAvailableError) {
                    if (mediaPlayerDetectionHelper.isInstalled()) {
                        smpCommandable.stop();
                        MediaMetadata mediaMetadata = metadataListener.getMetadata();
                        // The metadata is null if no update arrived before the error, so fallback
                        // actions must accept null; the launcher then starts the app without a
                        // playlist.
                        MediaPlayerPromptPresenter.this.fallbackAction.handle(mediaMetadata);
                    } else {
                        showPrompt();
                    }
                }
            }
        };;
        smpObservable.addErrorListener(errorListener);
        smpObservable.addMetadataListener(metadataListener);
    }

    private void showPrompt() {
        stats.recordPromptShown();

        promptView.showPrompt(promptViewModel, new PromptView.Listener() {
            @Override
            public void onPositiveAction() {
                // Only the defer path records a statistic and hides the prompt; install opens the
                // store page for the media player package and stops playback.
                marketPlace.openMarketPage("air.uk.co.bbc.android.mediaplayer");
                smpCommandable.stop();
            }

            @Override
            public void onDeferAction() {
                stats.recordPromptCancelled();
                promptView.hidePrompt();
                smpCommandable.stop();
            }
        });
    }

    @Override
    public void unregisterListeners() {
        smpObservable.removeErrorListener(errorListener);
        smpObservable.removeMetadataListener(metadataListener);
    }

    @Override
    public void registerListeners() { smpObservable.addErrorListener(errorListener);
        smpObservable.addMetadataListener(metadataListener);
    }

    /**
     * Keeps only the most recent metadata; each metadataUpdated overwrites the previous value.
     */
    private static class RecordingMetadataListener implements SMPObservable.MetadataListener {
        private MediaMetadata metadata;

        @Override
        public void metadataUpdated(MediaMetadata mediaMetadata) {
            this.metadata = mediaMetadata;
        }

        public MediaMetadata getMetadata() {
            return metadata;
        }
    }
}
