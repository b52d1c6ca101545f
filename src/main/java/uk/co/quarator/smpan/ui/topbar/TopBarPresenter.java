/*
 * Keeps the top bar's title in step with the player's metadata. A listener registered at
 * construction shows the title on each metadata update when the configured options enable titles
 * and the title is non-null, and hides it otherwise. detached() unregisters that same listener, so
 * the presenter stops driving the scene once its view goes away.
 */
package uk.co.quarator.smpan.ui.topbar;

import uk.co.quarator.smpan.SMPObservable;
import uk.co.quarator.smpan.media.model.MediaMetadata;
import uk.co.quarator.smpan.ui.DetachmentListener;
import uk.co.quarator.smpan.ui.config.UiConfigOptionsFactory;

/**
 * Shows the media's title in the top bar where the window's options allow it.
 */
public final class TopBarPresenter implements DetachmentListener {

    private final SMPObservable observable;
    private final SMPObservable.MetadataListener metadataListener;

    public TopBarPresenter(SMPObservable observable, final TopBarScene topBarScene, final UiConfigOptionsFactory uiConfigOptionsFactory) {
        this.observable = observable;
        metadataListener = new SMPObservable.MetadataListener() {
            @Override
            public void metadataUpdated(MediaMetadata mediaMetadata) {
                String title = mediaMetadata.getTitle();
                // The options are created anew on each update, so a change to them takes effect at
                // the next metadata update; a null title hides the title rather than showing an
                // empty one.
                if (uiConfigOptionsFactory.create().isTitleEnabled() && title != null) {
                    topBarScene.showTitle(title);
                } else {
                    topBarScene.hideTitle();
                }
            }
        };
        observable.addMetadataListener(metadataListener);
    }

    @Override
    public void detached() {
        observable.removeMetadataListener(metadataListener);
    }
}
