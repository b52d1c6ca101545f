/*
 * Turns bottom sheet state and slide events into visual changes on the surrounding story screen.
 * State changes switch a set of views between hardware and no layer, and show or hide the player
 * controls. Slide events cross-fade the tint overlay, player chrome, media info, progress, toolbar
 * and related container against the slide offset. PlayingState decides whether the video chrome is
 * touched at all. PortraitChromeScene supplies both the chrome view and its controls.
 */
package bbc.mobile.news.v3.ui.newstream.items.story.onwardjourney;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetBehavior;
import android.view.View;

import bbc.mobile.news.v3.smp.controls.portrait.PortraitChromeScene;
import bbc.mobile.news.v3.ui.newstream.items.story.PlayingState;

public class OnwardJourneyBottomSheetCallback extends BottomSheetBehavior.BottomSheetCallback {

    private final PlayingState playingState;
    /**
     * These views get hardware layers whenever the sheet is not collapsed, and go back to no layer
     * once it is.
     */
    private final View[] hardwareLayerViews;

    private final PortraitChromeScene chromeScene;
    private final View tintOverlay;
    private final View relatedContainer;
    private final View toolbarContainer;
    private final View mediaInfoContainer;
    private final View newstreamProgress;

    public OnwardJourneyBottomSheetCallback(PlayingState playingState,
                                            View[] hardwareLayerViews,
                                            PortraitChromeScene portraitChromeScene,
                                            View tintOverlayView,
                                            View container,
                                            View toolbarContainer,
                                            View mediaInfoContainer,
                                            View newstreamProgress) {
        this.playingState = playingState;
        this.hardwareLayerViews = hardwareLayerViews;
        this.chromeScene = portraitChromeScene;
        tintOverlay = tintOverlayView;
        relatedContainer = container;
        this.toolbarContainer = toolbarContainer;
        this.mediaInfoContainer = mediaInfoContainer;
        this.newstreamProgress = newstreamProgress;
    }

    @Override
    public void onStateChanged(@Nullable View view, int state) {
        if (state == BottomSheetBehavior.STATE_COLLAPSED) {
            if(playingState.isVideoFragmentActive()){
                chromeScene.getChromeScene().showControls();
            }
            setLayerTypes(View.LAYER_TYPE_NONE, hardwareLayerViews);
        } else {
            setLayerTypes(View.LAYER_TYPE_HARDWARE, hardwareLayerViews);
        }
        if (state == BottomSheetBehavior.STATE_DRAGGING || state == BottomSheetBehavior.STATE_EXPANDED) {
            chromeScene.getChromeScene().hideControls();
        }

    }

    private void setLayerTypes(int layerType, View... views) {
        for (View view : views) {
            view.setLayerType(layerType, null);
        }
    }

    @Override
    public void onSlide(@NonNull View view, float v) {
        // The offset runs from 0 at the peek height to 1 at full expansion. While the chrome is
        // showing, the tint never drops below 0.5, so v = 0.2 gives 0.5 and v = 0.8 gives 0.8.
        float alpha = v;
        if(chromeScene.getChromeScene().isChromeShowing()){
            alpha = Math.max(v , 0.5f);
        }

        tintOverlay.setAlpha(alpha);

        float inverseOffset = 1 - v;

        // Doubling the offset fades the chrome twice as fast: v = 0.25 gives alpha 0.5, and from v
        // = 0.5 on alpha stays 0 and the chrome turns invisible.
        float fadeChromeDelay = v * 2;

        alpha = Math.max(1 - (fadeChromeDelay), 0f);
        if(playingState.isVideoFragmentActive()){
            chromeScene.setAlpha(alpha);
            if(alpha == 0){
                chromeScene.setVisibility(View.INVISIBLE);
            }else{
                chromeScene.setVisibility(View.VISIBLE);
            }
        }

        mediaInfoContainer.setAlpha(inverseOffset);
        newstreamProgress.setAlpha(inverseOffset);

        toolbarContainer.setAlpha(inverseOffset);
        // The toolbar becomes GONE only at full expansion, where inverseOffset is exactly 0.
        toolbarContainer.setVisibility(inverseOffset == 0 ? View.GONE : View.VISIBLE);

        // The related container shrinks as the sheet opens; at v = 0.3 it is drawn at 70% size.
        relatedContainer.setScaleX(inverseOffset);
        relatedContainer.setScaleY(inverseOffset);

        // fades the related container in over the last 30% of the collapse
        if (inverseOffset >= 0.7f) {
            // Maps inverseOffset 0.7 to about 0 and 1.0 to about 1; for example, 0.85 gives 0.5.
            // Math.abs keeps a float rounding result just below zero from turning negative.
            alpha = (3.33333333f * inverseOffset) - 2.33333333f;
            alpha = Math.abs(alpha);
            relatedContainer.setAlpha(alpha);
        } else {
            relatedContainer.setAlpha(0f);
        }
    }

}
