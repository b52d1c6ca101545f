/*
 * Inflates the embedded placeholder layout into the given parent and wires a new presenter to it,
 * passing on the player objects, play request, artwork fetcher, navigation controller and
 * presentation held since construction. Each attach call builds a separate view and presenter. A
 * listener on the view's window attachment tells the presenter when the view leaves the window and
 * when it comes back.
 */
package uk.co.quarator.smpan.ui.placeholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import uk.co.quarator.avp_droid.R;
import uk.co.quarator.smpan.AndroidActivityCallbacks;
import uk.co.quarator.smpan.SMPCommandable;
import uk.co.quarator.smpan.SMPObservable;
import uk.co.quarator.smpan.SMPUserInterface;
import uk.co.quarator.smpan.media.PlayRequest;
import uk.co.quarator.smpan.ui.EmbeddedWindowPresentation;
import uk.co.quarator.smpan.ui.fullscreen.UINavigationController;
import uk.co.quarator.smpan.ui.launchview.EmbeddedPlayoutWindow;

/**
 * Builds the placeholder for one play request into a parent. Its presenter stops listening to the
 * player while the view is out of the window, and listens again when it returns.
 */
public final class EmbeddedPlayoutWindowComposer implements EmbeddedPlayoutWindow {

    private final SMPCommandable commandable;
    private final SMPObservable observable;
    private final SMPUserInterface userInterface;
    private final PlayRequest playRequest;
    private final ArtworkFetcher artworkFetcher;
    private final UINavigationController navigationController;
    private final EmbeddedWindowPresentation presentation;

    public EmbeddedPlayoutWindowComposer(SMPCommandable commandable, SMPObservable observable, SMPUserInterface userInterface,
                                         PlayRequest playRequest, ArtworkFetcher artworkFetcher,
                                         UINavigationController navigationController, EmbeddedWindowPresentation presentation) {
        this.commandable = commandable;
        this.observable = observable;
        this.userInterface = userInterface;
        this.playRequest = playRequest;
        this.artworkFetcher = artworkFetcher;
        this.navigationController = navigationController;
        this.presentation = presentation;
    }

    @Override
    public void attach(ViewGroup parent) {
        // Inflated with attachToRoot false, so the call returns the layout's own root, which can
        // be cast to the view type and is then added to the parent explicitly.
        EmbeddedPlayoutWindowView view = (EmbeddedPlayoutWindowView) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.smp_embedded_playout_window, parent, false);
        parent.addView(view);
        final EmbeddedPlayoutWindowPresenter presenter = new EmbeddedPlayoutWindowPresenter(commandable, observable, userInterface,
                view, playRequest, artworkFetcher, new AndroidActivityCallbacks(parent.getContext()), navigationController, presentation);
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            // Starts false, so the first attachment after addView does not call attached. The
            // presenter counts as attached from construction and only hears attached after a
            // detach.
            private boolean detached;

            @Override
            public void onViewAttachedToWindow(View view) {
                if (detached) {
                    detached = false;
                    presenter.attached();
                }
            }

            @Override
            public void onViewDetachedFromWindow(View view) {
                // For example, leaving and re-entering the window gives detached() then
                // attached(). A second attachment with no detach in between does nothing.
                detached = true;
                presenter.detached();
            }
        });
    }
}
