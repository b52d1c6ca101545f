/*
 * A RelativeLayout that accepts every ad-container call but acts on none of them. Callbacks,
 * background state, padding, item content and visibility hints are ignored, requestAd and show do
 * nothing, and hasLoaded always reports false. It can still be inflated from XML or built in code,
 * because all four standard View constructors pass straight through to RelativeLayout.
 */
package bbc.mobile.news.v3.ads.common.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import bbc.mobile.news.v3.common.layout.AdCallback;
import bbc.mobile.news.v3.common.layout.AdCallbackLayoutable;
import bbc.mobile.news.v3.common.widget.AdContainerViewInterface;
import bbc.mobile.news.v3.model.content.ItemContent;

public class AdContainerView extends RelativeLayout implements AdCallbackLayoutable, AdContainerViewInterface {

    public AdContainerView(Context context) {
        super(context);
    }

    public AdContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdContainerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The four-argument super constructor exists only from API 21 on. TargetApi only silences
     * lint, so callers must check the SDK level before using this constructor on older devices.
     */
    @TargetApi(21)
    public AdContainerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void setAdCallback(AdCallback adCallback) {
        // NO OP
    }

    @Override
    public void setIsInBackground(boolean inBackground) {
        // NO OP
    }

    @Override
    public boolean hasLoaded() {
        return false;
    }

    @Override
    public void requestAd() {
        // NO OP
    }

    @Override
    public void show() {
        // NO OP
    }

    @Override
    public void onSetUserVisibleHint(boolean visible) {
        // NO OP
    }

    @Override
    public void setAdditionalPadding(int additionalPadding) {
        // NO OP
    }

    @Override
    public void setItemContent(ItemContent itemContent) {
        // NO OP
    }
}
