/*
 * Shows a story's teaser image inside the story pager and opens the video when the content is
 * tapped. The item comes from the arguments that newInstance sets. onAttach injects the image
 * manager, and onCreate takes the video state helper from the parent story fragment, both before
 * any views exist. Once laid out, the image is loaded at its measured width and its centre is
 * recorded for a slow zoom that starts when the page becomes visible. Its opacity follows the
 * watched state that the helper reports.
 */
package bbc.mobile.news.v3.ui.newstream.items.story.states;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.app.ApplicationInjector;
import bbc.mobile.news.v3.common.net.ImageManager;
import bbc.mobile.news.v3.common.net.ImageRequest;
import bbc.mobile.news.v3.common.util.EventBus;
import bbc.mobile.news.v3.common.util.Utils;
import bbc.mobile.news.v3.fragments.FragmentInjectorDelegate;
import bbc.mobile.news.v3.item.newstream.ItemState;
import bbc.mobile.news.v3.item.newstream.NewstreamMeta;
import bbc.mobile.news.v3.model.VideoHistory;
import bbc.mobile.news.v3.model.app.newstream.NewstreamItem;
import bbc.mobile.news.v3.ui.newstream.items.story.NewstreamStoryFragment;
import bbc.mobile.news.v3.ui.newstream.items.story.StoryAnimationFactory;

import butterknife.BindView;
import butterknife.ButterKnife;

import javax.inject.Inject;

/**
 * Teaser page of a newstream story, showing the item's image.
 */
public class TeaserFragment extends NewstreamStoryItemFragment implements ViewPager.PageTransformer {

    private static final String TAG = TeaserFragment.class.getSimpleName();

    @BindView(R.id.main_content_container) FrameLayout mContentContainer;
    @BindView(R.id.teaser_image) ImageView mImageView;

    @Inject ImageManager imageManager;
    private final FragmentInjectorDelegate injectorDelegate = new FragmentInjectorDelegate() {
        @Override
        public void inject(ApplicationInjector applicationInjector) {
            applicationInjector.injectTeaserFragment(TeaserFragment.this);
        }
    };

    private int centerX;
    private int centerY;
    private NewstreamItem newstreamItem;
    private VideoStateHelper videoStateHelper;

    /**
     * The three values travel in the argument bundle, which the framework keeps when it recreates
     * the fragment.
     */
    public static TeaserFragment newInstance(NewstreamMeta newstreamMeta, NewstreamItem newstreamItem, ItemState itemState) {
        Bundle args = new Bundle();
        args.putParcelable("newstream_item", newstreamItem);
        args.putParcelable("newstream_meta", newstreamMeta);
        args.putParcelable("page_state", itemState);
        final TeaserFragment fragment = new TeaserFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Must run in onAttach, before onViewCreated adds the layout listener that reads
        // imageManager.
        injectorDelegate.inject(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        newstreamItem = getArguments().getParcelable("newstream_item");
        // Requires the parent to be a NewstreamStoryFragment. onStart uses this helper later, so
        // it must be set here first.
        videoStateHelper = getStoryFragment().onVideoStarting().getNewstreamFragment().getVideoStateHelper();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View fragmentView = inflater.inflate(R.layout.newstream_teaser_fragment, container, false);
        ButterKnife.bind(this, fragmentView);

        return fragmentView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Paired with the unsubscribe in onDestroyView, so the subscription lasts only as long as
        // the view.
        EventBus.get().subscribe(this);

        mContentContainer.setOnClickListener(this::onContentClick);
        mImageView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // The listener removes itself on the first layout, so the image is requested only
                // once. The width right - left sizes the request; for example, a view from 0 to
                // 1080 asks for 1080.
                mImageView.removeOnLayoutChangeListener(this);
                ImageRequest.with(imageManager)
                        .centerCrop()
                        .fit()
                        .load(newstreamItem.getImageId(), (right - left))
                        .into(mImageView);
            }
        });
        measureCenter();
    }

    void onContentClick(View view) {
        getStoryFragment().showVideoFragment(false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The callback may run at once when the state is already known, or later when the helper's
        // pending fetch succeeds or fails.
        videoStateHelper.observeState(newstreamItem, this::applyVideoState);
    }

    @Override
    public void onDestroyView() {
        EventBus.get().unsubscribe(this);
        super.onDestroyView();
    }

    private void measureCenter() {
        ViewTreeObserver vto = mImageView.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Stores half the measured size, for example 540 by 300 for a 1080 by 600 image;
                // both values stay 0 until the first global layout.
                centerX = mImageView.getMeasuredWidth() / 2;
                centerY = mImageView.getMeasuredHeight() / 2;
                Utils.removeOnGlobalLayoutListener(mImageView, this);
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The view may not exist yet, because the hint can be set before onCreateView. The scale
        // check skips the zoom once it has moved the image off scale 1.
        if (isVisibleToUser && mImageView != null && mImageView.getScaleX() == 1f) {
            // Zooms from 1 to 1.14 over 8000 ms around the recorded centre.
            ObjectAnimator anim = StoryAnimationFactory.scaleAnimator(mImageView, centerX, centerY, 1f, 1.14f, 8000L);
            anim.start();
        }
    }

    @Override
    public int getVisibility() {
        return View.VISIBLE;
    }

    private void applyVideoState(VideoHistory videoHistory) {
        boolean isWatched = videoHistory.getState() == VideoHistory.WATCHED;
        // Watched items are dimmed to 0.2 opacity; every other state is shown at 0.8.
        mImageView.setAlpha(isWatched ? 0.2f : 0.8f);
    }

    @Override
    public NewstreamStoryFragment getStoryFragment() {
        return (NewstreamStoryFragment) getParentFragment();
    }

    @Nullable
    @Override
    protected View onVideoStarting() {
        // Returning the container makes the base transformPage fade the whole teaser content while
        // swiping.
        return mContentContainer;
    }

    @Override
    public boolean consumeBackPress() {
        // Never handles back presses, so they go to other handlers.
        return false;
    }

}
