/*
 * Adapts the platform SeekBar's change callbacks to a smaller Listener. Progress changes caused by
 * the user become scrubbedTo, and touch start and stop become scrubStarted and scrubStopped.
 * Progress values pass through unchanged as positions.
 */
package uk.co.quarator.smpan.ui.transportcontrols;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * A seek bar that reports only the user's drags, in milliseconds.
 */
public final class AccessibleSeekBar extends SeekBar {

    public interface Listener {
        void scrubbedTo(long position);

        void scrubStarted(long position);

        void scrubStopped();
    }

    public AccessibleSeekBar(Context context) {
        super(context);
    }

    public AccessibleSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(final Listener listener) {
        // A null listener removes any callback set before.
        setOnSeekBarChangeListener(listener == null ? null : new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // setProgress calls from code, such as the position updates in TransportControls,
                // also fire this callback; the fromUser check keeps them from being reported as
                // scrubs.
                if (fromUser) {
                    listener.scrubbedTo(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                listener.scrubStarted(seekBar.getProgress());
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                listener.scrubStopped();
            }
        });
    }

    public Rect getThumbBounds() {
        // With no thumb drawable, an empty rectangle is returned instead of null.
        return getThumb() == null ? new Rect() : getThumb().getBounds();
    }
}
