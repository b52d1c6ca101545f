/*
 * RelativeLayout that fulfils the AdView contract without showing anything. Its constructors only
 * forward to the matching RelativeLayout constructors. Every AdView method, including callback
 * setup, initialisation, lifecycle and content updates, has an empty body, so the layout stays an
 * ordinary empty container.
 */
package bbc.mobile.news.v3.ads.common.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import bbc.mobile.news.v3.common.ads.AdCallback;
import bbc.mobile.news.v3.common.ads.AdDataHelper;
import bbc.mobile.news.v3.common.ads.widget.AdView;
import bbc.mobile.news.v3.common.ads.widget.AdViewProvider;
import bbc.mobile.news.v3.model.content.ItemContent;

public class AdContainerLayout extends RelativeLayout implements AdView {

    //region Constructors

    public AdContainerLayout(Context context) {
        super(context);
    }

    public AdContainerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdContainerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Uses the four-argument RelativeLayout super constructor, which exists from API 21 on; the
     * annotation only tells lint about that level, so this overload must not be called on older
     * platforms.
     */
    @TargetApi(21)
    public AdContainerLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    //endregion

    //region AdView interface
    @Override
    public void setAdCallbackAndHide(AdCallback callback) {
    }

    /**
     * Ignores its visibility flag, padding, helper, content and provider; no advert is built or
     * shown.
     */
    @Override
    public void initialise(boolean isVisibleToUser, int padding, AdDataHelper adDataHelper, ItemContent itemContent, AdViewProvider adViewProvider) {
    }

    @Override
    public void onSetUserVisibleHint(boolean isVisibleToUser) {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void setItemContent(ItemContent itemContent) {

    }

    //endregion
}
