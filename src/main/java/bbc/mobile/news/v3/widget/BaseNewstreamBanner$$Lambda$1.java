/*
 * Adapts a BaseNewstreamBanner to ImageSlideshowDelegate.ImageViewGetter: getView asks the banner
 * for its visible image view on every call, so the answer follows whichever of the two images is
 * currently showing.
 */
package bbc.mobile.news.v3.widget;

import bbc.mobile.news.v3.ui.view.BBCNewsImageView;

final /* synthetic */ class BaseNewstreamBanner$$Lambda$1 implements ImageSlideshowDelegate.ImageViewGetter {
    private final BaseNewstreamBanner arg$1;

    private BaseNewstreamBanner$$Lambda$1(BaseNewstreamBanner baseNewstreamBanner) {
        this.arg$1 = baseNewstreamBanner;
    }

    public static ImageSlideshowDelegate.ImageViewGetter lambdaFactory$(BaseNewstreamBanner baseNewstreamBanner) {
        return new BaseNewstreamBanner$$Lambda$1(baseNewstreamBanner);
    }

    @Override
    public BBCNewsImageView getView() {
        return this.arg$1.getVisibleImageView();
    }
}
