/*
 * Shows caption text only when the text is non-empty and the caption has not been switched off;
 * otherwise the view is removed from layout (GONE). The constructors, setCaption and
 * setCaptionVisible each re-run the same visibility check, so the view's visibility always
 * reflects the latest text and flag.
 */
package bbc.mobile.news.v3.media;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

public class CaptionView extends AppCompatTextView implements MediaCaption {
    /**
     * Starts true, so a caption appears as soon as non-empty text is set. This initialiser runs
     * before the constructor's own updateVisibility call.
     */
    private boolean visible = true;

    public CaptionView(Context context) {
        this(context, null);
    }

    public CaptionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CaptionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        updateVisibility();
    }

    @Override
    public void setCaption(String text) {
        setText(text);
        updateVisibility();
    }

    @Override
    public void setCaptionVisible(boolean visible) {
        this.visible = visible;
        updateVisibility();
    }

    private void updateVisibility() {
        if (!TextUtils.isEmpty(getText()) && visible) {
            setVisibility(View.VISIBLE);
        } else {
            setVisibility(View.GONE);
        }
    }
}
