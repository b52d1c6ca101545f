package uk.co.quarator.smpan.ui.placeholder;

import android.graphics.Bitmap;

import uk.co.quarator.smpan.ui.ButtonEvent;
import uk.co.quarator.smpan.ui.playoutwindow.PlayoutWindow;

/**
 * The placeholder in a page: the media's image, title, duration and play button, which hosts the
 * playout window once played.
 */
public interface EmbeddedPlayoutWindowScene {

    void showPlaceholder(Bitmap placeholder);

    void setHoldingImage(Bitmap bitmap);

    void setAspectRatio(float aspectRatio);

    void showTitle(String title);

    void hideTitle();

    void showDuration(String duration);

    void setDurationAccessibility(String duration);

    void hideDuration();

    void showPlayButton();

    void hidePlayButton();

    void setPlayButtonEvent(ButtonEvent buttonEvent);

    void showLoadingSpinner();

    void hideLoadingSpinner();

    void attachPlayoutWindow(PlayoutWindow playoutWindow);

    void detachPlayoutWindow(PlayoutWindow playoutWindow);
}
