/*
 * A progress bar that appears only after SHOW_DELAY (1500 ms). showDelayed queues one main-looper
 * message that makes it visible, and hide cancels that message and hides the bar, so brief
 * buffering never flashes a spinner.
 */
package bbc.mobile.news.v3.smp.controls;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class DelayedProgressBar extends ProgressBar {

    private static final int MESSAGE_SHOW = 1;
    private static final long SHOW_DELAY = 1500;

    private final Handler delayHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            setVisibility(VISIBLE);
        }
    };

    public DelayedProgressBar(Context context) {
        this(context, null);
    }

    public DelayedProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DelayedProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Dropping the pending message on detach stops the handler from later making a detached
        // view visible.
        cancelPendingShow();
    }

    public void showDelayed() {
        // Skipping when already visible or already queued keeps repeated calls from restarting the
        // 1500 ms wait.
        if (getVisibility() != VISIBLE && !delayHandler.hasMessages(MESSAGE_SHOW)) {
            delayHandler.sendEmptyMessageDelayed(MESSAGE_SHOW, SHOW_DELAY);
        }
    }

    public void hide() {
        cancelPendingShow();
        if (getVisibility() != GONE) {
            setVisibility(GONE);
        }
    }

    private void cancelPendingShow() {
        delayHandler.removeMessages(MESSAGE_SHOW);
    }

}
