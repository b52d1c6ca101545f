/*
 * A FrameLayout that inflates its own layout in the constructor and holds the holding image, error
 * panel and error text, so it serves as both the error scene and the holding image scene. The
 * retry button forwards clicks to the event set last. Showing an error sets the text before making
 * the panel visible, and hiding the panel takes it out of layout with GONE.
 */
package uk.co.quarator.smpan.ui.playoutwindow;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import uk.co.quarator.avp_droid.R;
import uk.co.quarator.smpan.ui.ButtonEvent;

/**
 * Covers the video with the holding image, and with an error message and a retry button when
 * playback fails.
 */
public final class ErrorMessage extends FrameLayout implements ErrorMessageScene, HoldingImageScene {

    private final ImageView holdingImage;
    private final View errorPanel;
    private final TextView errorText;
    private ButtonEvent retryButtonEvent;

    public ErrorMessage(Context context) {
        this(context, null);
    }

    public ErrorMessage(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this view as the root adds the layout's views as children, so the
        // findViewById calls that follow can find them.
        LayoutInflater.from(context).inflate(R.layout.smp_error_message, this);
        holdingImage = (ImageView) findViewById(R.id.smp_holding_image);
        errorPanel = findViewById(R.id.smp_error_panel);
        errorText = (TextView) findViewById(R.id.smp_error_text);
        findViewById(R.id.smp_retry_button).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checked at click time, so a press before setRetryButtonEvent is called is
                // ignored.
                if (retryButtonEvent != null) {
                    retryButtonEvent.buttonPressed();
                }
            }
        });
    }

    @Override
    public void showErrorMessage(String message) {
        errorText.setText(message);
        errorPanel.setVisibility(VISIBLE);
    }

    @Override
    public void hideErrorMessage() {
        errorPanel.setVisibility(GONE);
    }

    @Override
    public void setRetryButtonEvent(ButtonEvent retryButtonEvent) {
        this.retryButtonEvent = retryButtonEvent;
    }

    @Override
    public void setHoldingImage(Bitmap bitmap) {
        // Only replaces the bitmap; showHoldingImage and hideHoldingImage decide whether the image
        // shows.
        holdingImage.setImageBitmap(bitmap);
    }

    @Override
    public void showHoldingImage() {
        holdingImage.setVisibility(VISIBLE);
    }

    @Override
    public void hideHoldingImage() {
        holdingImage.setVisibility(GONE);
    }
}
