package uk.co.quarator.smpan.ui.playoutwindow;

import android.graphics.Bitmap;

/**
 * The image shown in place of the video before and after playback.
 */
public interface HoldingImageScene {

    void setHoldingImage(Bitmap bitmap);

    void showHoldingImage();

    void hideHoldingImage();
}
