/*
 * Shows a promo banner and serves as the view for NewstreamBannerPresenter. The constructor
 * injects the image manager and presenter, then builds a slideshow delegate that switches between
 * two stacked image views. setLayoutResId must run once to inflate the layout and bind the views.
 * After that, bindViewData hands configuration to the presenter, attaching to a window refreshes
 * it, and detaching clears the image and unsubscribes. The presenter calls showLoading, showError,
 * showCollectionInfo and showCollection, and a click asks it to show content.
 */
package bbc.mobile.news.v3.widget;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.app.BBCNewsApp;
import bbc.mobile.news.v3.common.net.ImageManager;
import bbc.mobile.news.v3.item.mappers.NewstreamItemMapper;
import bbc.mobile.news.v3.item.newstream.NewstreamMeta;
import bbc.mobile.news.v3.layout.SetViewData;
import bbc.mobile.news.v3.model.content.ItemCollection;
import bbc.mobile.news.v3.ui.newstream.NewstreamActivity;
import bbc.mobile.news.v3.ui.view.BBCNewsImageView;
import bbc.mobile.news.v3.util.NetworkNotificationDisplayer;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import java.util.List;

import javax.inject.Inject;

public class BaseNewstreamBanner extends FrameLayout implements View.OnClickListener, SetViewData, NewstreamBannerView {

    @Inject ImageManager imageManager;
    @Inject NewstreamBannerPresenter presenter;

    @BindView(R.id.image_container) View mImageContainer;
    @BindView(R.id.top_image) BBCNewsImageView mTopImage;
    @BindView(R.id.bottom_image) BBCNewsImageView mBottomImage;
    @BindView(R.id.newstream_promo_summary) TextView mSummaryView;
    @BindView(R.id.newstream_promo_counter) TextView mCounterView;
    @BindView(R.id.loading_layout) View mLoadingLayout;
    @BindView(R.id.error_layout) View mErrorLayout;
    @BindView(R.id.content_layout) View mContentLayout;
    @BindViews({R.id.newstream_promo_watch_label, R.id.newstream_promo_counter}) List<View> mLoadedShowViews;

    protected int layoutResId = -1;
    private final NewstreamImageDelegate imageDelegate;
    private final NetworkNotificationDisplayer notificationDisplayer;

    public BaseNewstreamBanner(Context context) {
        super(context);
        // Injection must come first, since the delegate built next reads the injected
        // imageManager; the module is given this banner.
        NewstreamBannerInjector injector = ((BBCNewsApp) context.getApplicationContext()).getInjector().createNewstreamBannerInjector(new NewstreamBannerModule(this));
        injector.inject(this);
        // The delegate receives getters rather than fixed views, so each call sees which image is
        // visible at that moment.
        imageDelegate = new ImageSlideshowDelegate(imageManager,
                this::getVisibleImageView,
                this::getHiddenImageView);
        notificationDisplayer = new NetworkNotificationDisplayer(context);
    }

    @Override
    public void bindViewData(Object config, String pageId) {
        presenter.bindConfig(config);
    }

    @Override
    public void setLayoutResId(int layoutResId) {
        // Setting the same id again does nothing, while a different id after the first throws.
        // inflate attaches the layout to this banner, and onFinishInflate is then called so
        // ButterKnife binds the views.
        if (this.layoutResId != -1 && this.layoutResId != layoutResId) {
            throw new RuntimeException("LayoutResId already set!");
        } else if (this.layoutResId == -1) {
            this.layoutResId = layoutResId;
            inflate(getContext(), layoutResId, this);
            onFinishInflate();
        }
    }

    public int getLayoutResId() {
        return layoutResId;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binds the @BindView fields, which stay null until this runs.
        ButterKnife.bind(this, this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Each attach to a window asks the presenter to refresh.
        presenter.refresh();
    }

    @Override
    protected void onDetachedFromWindow() {
        // The image is cleared and the presenter unsubscribed before the superclass detaches.
        imageDelegate.clearImage();
        presenter.unsubscribe();
        super.onDetachedFromWindow();
    }

    @Override
    public void setHeader(String header, String subheader) {
        // Only the subheader is written, into the summary view.
        ButterKnife.apply(mSummaryView, Setters.textSetter, subheader);
    }

    @Override
    public void setMarginTop(Integer configuredMargin) {
        int defaultMargin = (int) getResources().getDimension(R.dimen.view_standard_margin);
        // A null configured margin falls back to the standard margin on all four sides; any other
        // value replaces only the top padding.
        setPadding(defaultMargin, configuredMargin != null ? configuredMargin : defaultMargin, defaultMargin, defaultMargin);
    }

    @Override
    public void showLoading() {
        mLoadingLayout.setVisibility(VISIBLE);
        mErrorLayout.setVisibility(GONE);
        mContentLayout.setVisibility(VISIBLE);
        // While loading, the content layout stays visible but the image container is hidden.
        mImageContainer.setVisibility(View.GONE);
    }

    @Override
    public void showCollectionInfo(ItemCollection collection, String summary, String counter) {
        ButterKnife.apply(mCounterView, Setters.textSetter, counter);
        // The counter's content description is the total_videos string followed directly by the
        // counter text.
        ButterKnife.apply(mCounterView, Setters.contentDescriptionSetter, getContext().getString(R.string.total_videos) + counter);
        ButterKnife.apply(mLoadedShowViews, Setters.fadeInAction);
        showContentLayout();
        // The image loads only after the content layout and image container are made visible.
        imageDelegate.loadImage(collection);
    }

    @Override
    public void showError() {
        mLoadingLayout.setVisibility(GONE);
        mErrorLayout.setVisibility(VISIBLE);
        mContentLayout.setVisibility(GONE);
    }

    @Override
    public void showCollection(ItemCollection collection, NewstreamMeta streamMeta, String contentId, boolean isWelcomeEnabled) {
        // Maps the collection to items and starts NewstreamActivity with those items and the
        // stream meta.
        Intent intent = NewstreamActivity.createIntent(getContext(), NewstreamItemMapper.toItems(collection), streamMeta);
        getContext().startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // When triggerConnectivityReminder returns true, the click stops there and the presenter
        // is not asked.
        if (!notificationDisplayer.triggerConnectivityReminder(v)) {
            presenter.showContent();
        }
    }

    /**
     * The bottom image counts as visible when it is VISIBLE, otherwise the top image does.
     */
    final BBCNewsImageView getVisibleImageView() {
        return mBottomImage.getVisibility() == View.VISIBLE ? mBottomImage : mTopImage;
    }

    /**
     * This checks the top image: when the top is visible the bottom image counts as hidden,
     * otherwise the top image does.
     */
    final BBCNewsImageView getHiddenImageView() {
        return mTopImage.getVisibility() == View.VISIBLE ? mBottomImage : mTopImage;
    }

    private void showContentLayout() {
        mLoadingLayout.setVisibility(View.GONE);
        mErrorLayout.setVisibility(View.GONE);
        mContentLayout.setVisibility(View.VISIBLE);
        mImageContainer.setVisibility(View.VISIBLE);
    }
}
