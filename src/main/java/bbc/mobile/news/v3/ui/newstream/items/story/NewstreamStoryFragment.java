/*
 * Hosts one newstream story page, which starts on a teaser and can swap to video. Views are bound
 * from the layout, and the item, page state and meta are read from the arguments. Child content
 * fragments are pushed onto a stack manager that owns the content container, and the top fragment
 * drives paging transforms, visibility and back handling. The parent fragment supplies the
 * toolbar, progress views, pager and video-state helper. The onward-journey bottom sheet appears
 * only after the presenter calls showRelatedStory. User-visible hints that arrive before onStart
 * are held back and replayed once the fragment has started.
 */
package bbc.mobile.news.v3.ui.newstream.items.story;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.FloatRange;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.app.ApplicationInjector;
import bbc.mobile.news.v3.common.ContextManager;
import bbc.mobile.news.v3.common.fetchers.ItemFetcher;
import bbc.mobile.news.v3.common.util.EventBus;
import bbc.mobile.news.v3.common.util.Utils;
import bbc.mobile.news.v3.common.varianttesting.VariantManagerProvider;
import bbc.mobile.news.v3.common.varianttesting.VariantTestingManager;
import bbc.mobile.news.v3.common.varianttesting.experiment.Experiment;
import bbc.mobile.news.v3.common.varianttesting.experiment.NewstreamExperiment;
import bbc.mobile.news.v3.fragments.FragmentInjectorDelegate;
import bbc.mobile.news.v3.item.newstream.ItemState;
import bbc.mobile.news.v3.item.newstream.NewstreamMeta;
import bbc.mobile.news.v3.item.newstream.RelatedStoryItem;
import bbc.mobile.news.v3.model.VideoHistory;
import bbc.mobile.news.v3.model.app.newstream.NewstreamAd;
import bbc.mobile.news.v3.model.app.newstream.NewstreamItem;
import bbc.mobile.news.v3.model.content.ItemContent;
import bbc.mobile.news.v3.smp.controls.ChromeProvider;
import bbc.mobile.news.v3.smp.controls.portrait.PortraitChromeScene;
import bbc.mobile.news.v3.ui.ListenableFragment;
import bbc.mobile.news.v3.ui.newstream.items.ContentQuery;
import bbc.mobile.news.v3.ui.newstream.items.HandleBackPress;
import bbc.mobile.news.v3.ui.newstream.items.NewstreamAnalyticsDelegate;
import bbc.mobile.news.v3.ui.newstream.items.NewstreamAnalyticsProvider;
import bbc.mobile.news.v3.ui.newstream.items.NewstreamItemAnalytics;
import bbc.mobile.news.v3.ui.newstream.items.NewstreamItemFragment;
import bbc.mobile.news.v3.ui.newstream.items.story.onwardjourney.NewstreamBottomSheetLayout;
import bbc.mobile.news.v3.ui.newstream.items.story.onwardjourney.OnwardJourneyBottomSheetCallback;
import bbc.mobile.news.v3.ui.newstream.items.story.onwardjourney.OnwardJourneyFragment;
import bbc.mobile.news.v3.ui.newstream.items.story.onwardjourney.OnwardJourneyPresenter;
import bbc.mobile.news.v3.ui.newstream.items.story.states.EventActionPlay;
import bbc.mobile.news.v3.ui.newstream.items.story.states.NewstreamStoryDataViewBinder;
import bbc.mobile.news.v3.ui.newstream.items.story.states.NewstreamStoryItemFragment;
import bbc.mobile.news.v3.ui.newstream.items.story.states.TeaserFragment;
import bbc.mobile.news.v3.ui.newstream.items.story.states.TopFurnitureInvalidate;
import bbc.mobile.news.v3.ui.newstream.items.story.states.video.DisableViewPagerScrubberEventListener;
import bbc.mobile.news.v3.ui.newstream.items.story.states.video.VideoFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

public class NewstreamStoryFragment
        extends ListenableFragment
        implements FragmentManager.OnBackStackChangedListener,
                   ViewPager.PageTransformer,
                   ContentQuery,
                   HandleBackPress,
                   NewstreamAnalyticsProvider,
                   PlayingState,
                   TopFurnitureState,
                   OnwardJourneyPresenter.View,
                   TopFurnitureInvalidate
{

    private static final String TAG = NewstreamStoryFragment.class.getSimpleName();

    @Inject @Named ItemFetcher<ItemContent> itemFetcher;

    /**
     * Owns the pushed child fragments; it is created in onCreate with any saved state, so a
     * restored stack survives recreation.
     */
    private StackFragmentManager stackFragmentManager;

    private NewstreamItem item;

    private ItemState itemState;

    private NewstreamMeta meta;

    /**
     * Set in onStart; until then setUserVisibleHint only records the hint in
     * pendingUserVisibleHint.
     */
    private boolean started;

    private OnwardJourneyPresenter onwardJourneyPresenter;

    /**
     * A factor of 0.6 gives 1-(1-x)^1.2, which is a little gentler than the default deceleration
     * curve.
     */
    private static final DecelerateInterpolator interpolator = new DecelerateInterpolator(0.6f);

    /**
     * This is 50dp in pixels, worked out once per instance from the application context; it is the
     * furthest the bottom sheet slides down while paging.
     */
    private final float translationDistance = Utils.dipToPixels(ContextManager.getContext(), 50);

    private NewstreamAnalyticsDelegate analyticsDelegate;

    @Nullable private PlayButtonHelper playButtonHelper;

    /**
     * Null means no hint is waiting; a non-null value is applied and cleared in onStart.
     */
    @Nullable private Boolean pendingUserVisibleHint = null;

    @BindView(R.id.bottom_sheet) NewstreamBottomSheetLayout mBottomSheet;

    @BindView(R.id.newstream_player_chrome) PortraitChromeScene mChromeProvider;

    @BindView(R.id.newstream_summary) TextView mSummary;

    @BindView(R.id.teaser_media_info_container) FrameLayout mMediaInfoContainer;

    @BindView(R.id.teaser_media_info_inner_container) LinearLayout mMediaInfoInnerContainer;

    @BindView(R.id.countdown_view) CountdownView mCountDownView;

    @BindView(R.id.related_container) LinearLayout mRelatedContainer;

    @BindView(R.id.teaser_media_info_icon) ImageView mMediaInfoIcon;

    @BindView(R.id.newstream_tint_overlay) View mTintOverlay;

    @BindView(R.id.newstream_layout_details_text_container) View mDetailsTextContainer;

    private FrameLayout backgroundContainer;

    private NewstreamProgressBar progressBar;

    private View headerView;

    private NewstreamStoryDataViewBinder dataViewBinder;

    /**
     * Injection fills itemFetcher first and only then builds the presenter, so the presenter gets
     * the injected fetcher; onAttach runs this before onViewCreated calls load.
     */
    private final FragmentInjectorDelegate injectorDelegate = new FragmentInjectorDelegate() {
        @Override
        public void inject(ApplicationInjector injector) {
            injector.injectNewstreamStoryFragment(NewstreamStoryFragment.this);
            onwardJourneyPresenter = new OnwardJourneyPresenter(NewstreamStoryFragment.this, itemFetcher);
        }
    };

    /**
     * The argument keys must match the ones onCreate reads back.
     */
    public static NewstreamStoryFragment newInstance(
            NewstreamItem item, ItemState pageState, NewstreamMeta meta) {

        Bundle args = new Bundle();
        args.putParcelable("newstream_item", item);
        args.putParcelable("page_state", pageState);
        args.putParcelable("newstream_meta", meta);
        NewstreamStoryFragment fragment = new NewstreamStoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        stackFragmentManager = new StackFragmentManager(getChildFragmentManager(), this, savedInstanceState);

        Bundle args = getArguments();

        item = args.getParcelable("newstream_item");
        itemState = args.getParcelable("page_state");
        meta = args.getParcelable("newstream_meta");
        analyticsDelegate = new StoryItemNewstreamAnalyticsDelegate(meta, itemState, item);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        injectorDelegate.inject(context);
    }

    @NonNull
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.newstream_story_fragment, container, false);

        EventBus.get().subscribe(this);

        ButterKnife.bind(this, view);

        playButtonHelper = new PlayButtonHelper(mMediaInfoInnerContainer);

        // When the countdown finishes it starts video as autoplay; each tick also hides the
        // countdown and shows the media icon again.
        mCountDownView.setAnimationFinishedListener(new CountdownView.AnimationFinishedListener() {
            @Override public void onFinished() {
                hideCountdown();
                showVideoFragment(true);
            }

            @Override public void onTick() {
                hideCountdown();
            }
        });

        // These views belong to the parent fragment, so this fragment must be hosted inside a
        // NewstreamItemFragment.
        headerView = onVideoStarting().getToolbarContainer();
        backgroundContainer = onVideoStarting().getProgressContainer();
        progressBar = onVideoStarting().getProgressBar();

        dataViewBinder = new NewstreamStoryDataViewBinder(view);
        dataViewBinder.bind(item, itemState);
        getStackFragmentManager().onHostResumed(false);

        // The touch listener only consumes events while a playing video fragment is on top; in
        // every other case the sheet handles them normally.
        mBottomSheet.setOnTouchListener((v, event) -> handleBottomSheetTouch(v, event));

        return view;
    }

    /**
     * A down touch while the chrome is showing hides it, and an up touch on a collapsed sheet
     * brings back the controls. Either one returns true so the sheet ignores that event.
     */
    boolean handleBottomSheetTouch(View v, MotionEvent event)
    {
        boolean consumingEvent = false;
        if (isVideoFragmentActive()) {
            if (event.getAction() == MotionEvent.ACTION_DOWN && getChromeProvider().getChromeScene().isChromeShowing()) {
                getChromeProvider().getChromeScene().hideChrome();
                consumingEvent = true;
            }
            else if (event.getAction() == MotionEvent.ACTION_UP && mBottomSheet.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
                getChromeProvider().getChromeScene().showControls();
                consumingEvent = true;
            }
        }
        return consumingEvent;
    }

    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Fragment f = getChildFragmentManager().findFragmentById(R.id.newstream_item_content);
        // Only show the teaser when no content fragment has been restored
        if (f == null) {
            TeaserFragment fragment = TeaserFragment.newInstance(meta, item, itemState);
            addFragment(fragment, "teaser_fragment");
        }

        // Loading related content for the item may later call back into showRelatedStory.
        onwardJourneyPresenter.load(item.getId());

        ViewPager viewPager = onVideoStarting().getNewstreamFragment().getViewPager();

        DisableViewPagerScrubberEventListener scrubberEventListener =
                new DisableViewPagerScrubberEventListener(viewPager);

        // The scrubber listener is built around the parent's pager, which links scrubbing in the
        // player to the pager.
        mChromeProvider.getTransportControlsScene().addScrubEventListener(scrubberEventListener);

        // The observer keeps the play icon and duration text in step with this item's video
        // history; it is removed again in onDestroyView.
        onVideoStarting().getNewstreamFragment().getVideoStateHelper()
                .observeState(item,
                        this::updateVideoState);
    }

    /**
     * This is called reflectively through the event bus, so it is kept from shrinking. It reacts
     * only while shown, visible to the user, and when the event's index equals this page's current
     * index.
     */
    @SuppressLint("unused")
    @EventBus.EventMethod @Keep public void eventPlay(EventActionPlay eventActionPlay) {
        if (isVisible() && getUserVisibleHint() && eventActionPlay.getIndexToPlay() == itemState.getCurrentIndex()) {
            showCountdown();
            mCountDownView.setAutoplay(true);
            mCountDownView.start();
        }
    }

    private void showCountdown() {
        mCountDownView.setVisibility(View.VISIBLE);
        mMediaInfoIcon.setVisibility(View.GONE);
    }

    private void hideCountdown() {
        mCountDownView.setVisibility(View.GONE);
        mMediaInfoIcon.setVisibility(View.VISIBLE);
    }

    /**
     * Records two experiment goals and then pushes a video fragment on top of the stack. This
     * needs the host activity to implement VariantManagerProvider.
     */
    public void showVideoFragment(boolean wasAutoPlay) {

        // Experiment
        Experiment experiment = this.getVariantTestingManager().getExperiment(Experiment.Id.NEWSTREAM_ENABLED);

        experiment.track(
                NewstreamExperiment.SharedGoalFactory.videoPlayed()
        );

        experiment.track(
                NewstreamExperiment.ExperimentGoalFactory.nsVideoPlayed()
        );

        addFragment(VideoFragment.newInstance(meta, item, itemState, wasAutoPlay), "video_fragment");
    }

    private void updateVideoState(VideoHistory videoState) {
        // State 0 shows the play icon with the item's duration, state 1 shows the play icon with
        // resume text, and state 2 shows the replay icon with watch-again text. Any other value
        // leaves the views unchanged.
        switch (videoState.getState()) {

            case 0:
                mMediaInfoIcon.setImageResource(R.drawable.ic_play_arrow_black_24dp);
                dataViewBinder.bindDuration(item);
                break;
            case 1:
                mMediaInfoIcon.setImageResource(R.drawable.ic_play_arrow_black_24dp);
                dataViewBinder.setDurationText(getString(R.string.newstream_resume));
                break;
            case 2:
                mMediaInfoIcon.setImageResource(R.drawable.ic_replay_white_24dp);
                dataViewBinder.setDurationText(getString(R.string.newstream_watch_again));
                break;
        }
    }

    @Override
    public NewstreamItemAnalytics getItemAnalytics() {
        return analyticsDelegate;
    }

    public NewstreamItemFragment onVideoStarting() {
        return (NewstreamItemFragment) getParentFragment();
    }

    @Override
    public void onResume() {
        // Collapsing the sheet is posted to run later on the UI thread rather than inside
        // onResume, so the page comes back with the sheet closed.
        mBottomSheet.post(() -> isBottomSheetOpen());
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The hint reaches the active child and restarts transition animations only after onStart.
        // Before that, the hint is only stored.
        if (started) {
            super.setUserVisibleHint(isVisibleToUser);

            NewstreamStoryItemFragment fragment = getActiveStoryFragment();

            if (fragment != null) {
                fragment.setUserVisibleHint(isVisibleToUser);
            }

            playTransitionAnimations();
        } else {
            // Applied once the fragment has started
            pendingUserVisibleHint = isVisibleToUser;
        }

        // This runs whether or not the fragment has started; the null check covers calls made
        // before views are bound.
        if (!isVisibleToUser && mCountDownView != null) {
            hideCountdown();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        getStackFragmentManager().onHostResumed(false);
        started = true;

        // The stored hint is replayed through the normal path and then cleared, so it is applied
        // only once.
        if (pendingUserVisibleHint != null) {
            setUserVisibleHint(pendingUserVisibleHint);
            pendingUserVisibleHint = null;
        }
    }

    @Override
    public void onDestroyView() {
        EventBus.get().unsubscribe(this);
        // Pops the whole stack before the views go, so no child content outlives this view.
        getStackFragmentManager().popTo(null);
        mCountDownView.setAnimationFinishedListener(null);
        onVideoStarting().getNewstreamFragment().getVideoStateHelper().removeListeners(item);
        onwardJourneyPresenter.unsubscribe();
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stack state is written before the superclass saves, and onCreate hands it back to the
        // stack manager.
        getStackFragmentManager().saveState(outState);
        super.onSaveInstanceState(outState);
    }

    /**
     * The active child transforms the page first. The bottom sheet then fades by the absolute
     * offset, so the fade is the same whichever way the page moves. Any offset other than zero
     * also collapses the sheet.
     */
    @Override
    public void transformPage(View page, float position) {
        NewstreamStoryItemFragment activeFragment = getActiveStoryFragment();
        if (activeFragment != null) {
            activeFragment.transformPage(page, position);
        }

        if (position < 0) {
            updateBottomSheetTransition(-position);
        } else if (position >= 0) {
            updateBottomSheetTransition(position);
        }

        if (position != 0.0f) {
            isBottomSheetOpen();
        }
    }

    /**
     * Decelerated offset times 1.7, capped at 1. For example, offset 0.5 gives 1-0.5^1.2≈0.565,
     * then ≈0.96, so alpha is ≈0.04 and the sheet sits ≈48dp down. The sheet is fully gone from
     * about offset 0.52.
     */
    private void updateBottomSheetTransition(@FloatRange float positionOffset) {

        float interpolatedOffset = interpolator.getInterpolation(positionOffset);
        float quickTransition = Math.min(interpolatedOffset * 1.7f, 1.0f);

        mBottomSheet.setAlpha(1 - quickTransition);
        mBottomSheet.setTranslationY(translationDistance * quickTransition);
    }

    public void addFragment(Fragment fragment, String stackFragmentTag) {
        stackFragmentManager.pushFragment(fragment, stackFragmentTag);
    }


    /*
        Story Item state specific
     */

    @Override
    public int getVisibility() {
        NewstreamStoryItemFragment activeFragment = getActiveStoryFragment();
        // With no child in the content container, the page counts as visible.
        return activeFragment != null ? activeFragment.getVisibility() : View.VISIBLE;
    }

    @Override
    public boolean consumeBackPress() {
        // Collapsing the sheet takes priority. The stack is popped only when collapse returns
        // false.
        return isBottomSheetOpen() || stackFragmentManager.pop();
    }

    private NewstreamStoryItemFragment getActiveStoryFragment() {
        return (NewstreamStoryItemFragment) getChildFragmentManager().findFragmentById(R.id.newstream_item_content);
    }

    /**
     * In spite of its name, this collapses the sheet and returns the collapse result; callers use
     * it for that side effect.
     */
    final boolean isBottomSheetOpen() {
        return mBottomSheet.collapse();
    }

    @Override
    public List<Animator> createVisibilityAnimators(boolean collapsing, boolean animated, @TopFurnitureVisibility int visibility) {
        List<Animator> animators = new ArrayList<>();
        animators.add(StoryAnimationFactory.visibilityFade(backgroundContainer, visibility));

        ObjectAnimator bottomSheetVisibilityFade = StoryAnimationFactory.visibilityFade(mBottomSheet, visibility);
        bottomSheetVisibilityFade.addListener(new AnimatorListenerAdapter() {
            @Override public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                mBottomSheet.setEnabled(visibility != 1);
                mBottomSheet.setVisibility(visibility == 1 ? View.GONE : View.VISIBLE);
            }

            @Override public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                mBottomSheet.setEnabled(visibility != 1);
                mBottomSheet.setVisibility(visibility == 1 ? View.GONE : View.VISIBLE);
            }
        });

        animators.add(bottomSheetVisibilityFade);
        return animators;
    }

    public ChromeProvider getChromeProvider() {
        return mChromeProvider;
    }

    public PlayButtonHelper getPlayButtonHelper() {
        return playButtonHelper;
    }

    public StackFragmentManager getStackFragmentManager() {
        return stackFragmentManager;
    }

    /**
     * Leaves the overlay alone while the sheet is expanded or being dragged; otherwise the overlay
     * is half dimmed or clear.
     */
    public void updateTintOverlay(boolean show) {
        if (mBottomSheet.getState() != BottomSheetBehavior.STATE_EXPANDED && mBottomSheet.getState() != BottomSheetBehavior.STATE_DRAGGING) {
            mTintOverlay.setAlpha(show ? 0.5f : 0.0f);
        }
    }

    /**
     * After a push or pop the new top fragment may differ, so animations are replayed and the
     * video-state observer is attached again.
     */
    @Override
    public void onBackStackChanged() {
        playTransitionAnimations();
        onVideoStarting().getNewstreamFragment().getVideoStateHelper()
                .observeState(item,
                        this::updateVideoState);
    }

    public void playTransitionAnimations() {
        List<Animator> animatorList = new ArrayList<>();
        // A fade is added only when the media info's alpha disagrees with the video state. It
        // fades out when video is active at full alpha, and fades in when no video is active and
        // alpha is below 1.
        if ((isVideoFragmentActive() && mMediaInfoInnerContainer.getAlpha() == 1.0f)
                || (!isVideoFragmentActive() && mMediaInfoInnerContainer.getAlpha() != 1.0f)) {
            mMediaInfoInnerContainer.clearAnimation();
            animatorList.add(StoryAnimationFactory.fadeAnimator(mMediaInfoInnerContainer, !isVideoFragmentActive()));
        }

        // The parent's animators run together with the media-info fade as one set.
        animatorList.addAll(onVideoStarting().buildAnimators(false, true));
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animatorList);

        Collections.sort(animatorList, (lhs, rhs) -> (int) (lhs.getStartDelay() - rhs.getStartDelay()));

        animatorSet.start();
    }

    public int getBottomSheetState() {
        return mBottomSheet.getState();
    }

    @Override
    public boolean isVideoFragmentActive() {
        Fragment fragment = getActiveStoryFragment();
        // A video fragment counts as active only if it is on top, not being removed, not detached,
        // and actually playing; a paused video fragment does not count.
        return fragment instanceof VideoFragment && !fragment.isRemoving() && !fragment.isDetached() && ((VideoFragment) fragment).isPlaying();
    }

    @Override
    public boolean matchesItem(NewstreamItem item) {
        // Compares by reference, so an equal but separate item object does not match.
        return this.item == item;
    }

    private VariantTestingManager getVariantTestingManager() {
        return ((VariantManagerProvider) getActivity()).getVariantTestingManager();
    }

    @Override
    public boolean matchesAd(NewstreamAd ad) {
        return false;
    }

    /**
     * Puts the onward-journey fragment in the sheet's container with a commit that tolerates saved
     * state, shows the related container, and installs a sheet callback that drives the listed
     * views as the sheet moves. Clicks on the details text are wired only from this point on.
     */
    @Override public void showRelatedStory(final RelatedStoryItem relatedStoryItem) {
        Fragment f = OnwardJourneyFragment.newInstance(meta,
                relatedStoryItem, analyticsDelegate.getImpressionLabels());
        getChildFragmentManager().beginTransaction().replace(R.id.scrollable_bottom_sheet_container, f, "onward_journey").commitAllowingStateLoss();

        mRelatedContainer.setVisibility(View.VISIBLE);

        View[] hardwareAcceleratedViews = {mTintOverlay, mMediaInfoContainer, progressBar, headerView, mSummary};

        mBottomSheet.setBottomSheetCallback(
                new OnwardJourneyBottomSheetCallback(
                        this,
                        hardwareAcceleratedViews,
                        mChromeProvider,
                        mTintOverlay,
                        mRelatedContainer,
                        headerView,
                        mMediaInfoContainer,
                        progressBar));

        mDetailsTextContainer.setOnClickListener(v -> onDetailsClicked(v));
    }

    /**
     * Bounces the sheet only while it is collapsed, by a quarter of the peek height. Because the
     * division is on an int, a peek of 130 gives 32.
     */
    void onDetailsClicked(View view) {
        if (mBottomSheet.getBottomSheetBehaviour().getState() == BottomSheetBehavior.STATE_COLLAPSED) {
            float midHeight = mBottomSheet.getBottomSheetBehaviour().getPeekHeight() / 4;
            Animator anim = StoryAnimationFactory.bounceAnimator(mBottomSheet, midHeight);
            anim.start();
        }
    }
}
