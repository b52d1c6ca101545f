/*
 * Creates playout windows for the player composer and answers its transport-control queries from
 * one weakly held ChromeProvider. Each window is inflated from the generic layout and handed the
 * provider. Progress and seek displayers and chrome enablement are taken from the provider.
 */
package bbc.mobile.news.v3.smp.controls;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.smp.upstream.MediaProgressDisplayer;
import bbc.mobile.news.v3.smp.upstream.PlayoutWindowComposer;
import bbc.mobile.news.v3.smp.upstream.PlayoutWindowInterface;

import java.lang.ref.WeakReference;

import uk.co.quarator.smpan.ui.transportcontrols.TransportControlsScene;

public class GenericPlayoutWindowBuilder implements PlayoutWindowComposer.TransportControlsProvider {

    private final WeakReference<ChromeProvider> chromeProviderRef;

    @Override
    public PlayoutWindowInterface createWindow(ViewGroup layout) {
        return this.inflatePlayoutWindow(layout);
    }

    public GenericPlayoutWindowBuilder(ChromeProvider chromeProvider) {
        this.chromeProviderRef = new WeakReference<>(chromeProvider);
    }

    public GenericPlayoutWindow inflatePlayoutWindow(ViewGroup layout) {

        // Passing false applies the parent's layout params but leaves attaching to the caller; the
        // layout root must be a GenericPlayoutWindow.
        GenericPlayoutWindow genericPlayoutWindow = (GenericPlayoutWindow) LayoutInflater.from(layout.getContext()).inflate(R.layout.generic_playout_window, layout, false);
        // Hands over whatever get() returns, which is null if the provider was collected; the
        // window then skips chrome toggling on taps.
        genericPlayoutWindow.setChromeProvider(chromeProviderRef.get());

        return genericPlayoutWindow;
    }

    @Override
    public MediaProgressDisplayer getProgressDisplayer(TransportControlsScene transportControlsScene) {
        // Needs the provider still reachable; the same holds for the two methods below.
        return chromeProviderRef.get().getMediaProgressDisplayerProvider().getProgressDisplayer(transportControlsScene);
    }

    @Override
    public MediaProgressDisplayer getSeekDisplayer(TransportControlsScene transportControlsScene) {
        return chromeProviderRef.get().getMediaProgressDisplayerProvider().getSeekDisplayer(transportControlsScene);
    }

    @Override
    public boolean isChromeEnabled() {
        return chromeProviderRef.get().isChromeEnabled();
    }
}
