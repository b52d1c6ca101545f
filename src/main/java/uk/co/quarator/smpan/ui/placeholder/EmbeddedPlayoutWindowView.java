/*
 * Implements the placeholder scene on a FrameLayout whose child views are looked up by id once
 * inflation finishes, so the scene methods are only usable after that. The show and hide methods
 * switch visibility between VISIBLE and GONE, and the play button forwards clicks to whichever
 * event was set last. The playout window is put into and taken out of its own container. Whenever
 * a positive aspect ratio is set, the height is forced from the width.
 */
package uk.co.quarator.smpan.ui.placeholder;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import uk.co.quarator.avp_droid.R;
import uk.co.quarator.smpan.ui.ButtonEvent;
import uk.co.quarator.smpan.ui.playoutwindow.PlayoutWindow;

/**
 * The embedded placeholder's view. Its height follows its width at the aspect ratio set; 0 takes
 * the height it is given.
 */
public final class EmbeddedPlayoutWindowView extends FrameLayout implements EmbeddedPlayoutWindowScene {

    private float aspectRatio;
    private ImageView holdingImage;
    private TextView title;
    private TextView duration;
    private View playButton;
    private View loadingSpinner;
    private ViewGroup playoutWindowContainer;
    /**
     * Read at click time, so it can be set or replaced after the click listener is installed. When
     * it is null, a press does nothing.
     */
    private ButtonEvent playButtonEvent;

    public EmbeddedPlayoutWindowView(Context context) {
        super(context);
    }

    public EmbeddedPlayoutWindowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        holdingImage = (ImageView) findViewById(R.id.smp_holding_image);
        title = (TextView) findViewById(R.id.smp_title);
        duration = (TextView) findViewById(R.id.smp_duration);
        playButton = findViewById(R.id.smp_play_button);
        loadingSpinner = findViewById(R.id.smp_loading_spinner);
        playoutWindowContainer = (ViewGroup) findViewById(R.id.smp_playout_window_container);
        playButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (playButtonEvent != null) {
                    playButtonEvent.buttonPressed();
                }
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // For example, a width of 900 with a ratio of 1.5 gives an exact height of 600, and the
        // cast drops any fraction. With a ratio of 0, or a width of 0, the height spec given by
        // the parent is kept.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (aspectRatio > 0 && width > 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (width / aspectRatio), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void showPlaceholder(Bitmap placeholder) {
        // Sets the image and makes it visible, whereas setHoldingImage only swaps the bitmap and
        // leaves visibility alone.
        holdingImage.setImageBitmap(placeholder);
        holdingImage.setVisibility(VISIBLE);
    }

    @Override
    public void setHoldingImage(Bitmap bitmap) {
        holdingImage.setImageBitmap(bitmap);
    }

    @Override
    public void setAspectRatio(float aspectRatio) {
        this.aspectRatio = aspectRatio;
        // Needed because the ratio only takes effect in onMeasure, which runs on the next layout
        // pass.
        requestLayout();
    }

    @Override
    public void showTitle(String text) {
        title.setText(text);
        title.setVisibility(VISIBLE);
    }

    @Override
    public void hideTitle() {
        title.setVisibility(GONE);
    }

    @Override
    public void showDuration(String text) {
        duration.setText(text);
        duration.setVisibility(VISIBLE);
    }

    @Override
    public void setDurationAccessibility(String text) {
        // Only the content description changes, so screen readers can announce a different text
        // from the one shown.
        duration.setContentDescription(text);
    }

    @Override
    public void hideDuration() {
        duration.setVisibility(GONE);
    }

    @Override
    public void showPlayButton() {
        playButton.setVisibility(VISIBLE);
    }

    @Override
    public void hidePlayButton() {
        playButton.setVisibility(GONE);
    }

    @Override
    public void setPlayButtonEvent(ButtonEvent buttonEvent) {
        playButtonEvent = buttonEvent;
    }

    @Override
    public void showLoadingSpinner() {
        loadingSpinner.setVisibility(VISIBLE);
    }

    @Override
    public void hideLoadingSpinner() {
        loadingSpinner.setVisibility(GONE);
    }

    /**
     * The window covers the placeholder's image while it plays; its play button goes too, also
     * when playback was started without it.
     */
    @Override
    public void attachPlayoutWindow(PlayoutWindow playoutWindow) {
        hideLoadingSpinner();
        hidePlayButton();
        playoutWindow.attach(playoutWindowContainer);
        // The container is made visible only after the window has been attached into it.
        // detachPlayoutWindow hides the container again after taking the window out.
        playoutWindowContainer.setVisibility(VISIBLE);
    }

    @Override
    public void detachPlayoutWindow(PlayoutWindow playoutWindow) {
        playoutWindow.detach(playoutWindowContainer);
        playoutWindowContainer.setVisibility(GONE);
    }
}
