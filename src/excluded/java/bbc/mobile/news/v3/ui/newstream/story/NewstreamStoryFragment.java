/*
 * Hosts one newstream story page: it reads the item, stream id, state and meta from its arguments
 * and builds a bottom-sheet layout, an analytics delegate and a stack of child fragments inside
 * it, starting with the teaser. onCreateView binds views and borrows the toolbar, progress
 * container and progress bar from the parent NewstreamItemFragment, so the parent must already be
 * attached. onViewCreated adds the base child fragment and registers sheet, scrub and video-state
 * listeners, and onDestroyView unwinds the stack and removes the video-state listener. Sheet
 * slides, page swipes and top-furniture changes all drive alpha, scale and translation of shared
 * views. Visibility hints that arrive before onStart are held and replayed there.
 */
package bbc.mobile.news.v3.ui.newstream.story;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.support.annotation.FloatRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.common.ContextManager;
import bbc.mobile.news.v3.common.loaders.ItemLoader;
import bbc.mobile.news.v3.common.util.Utils;
import bbc.mobile.news.v3.item.mappers.RelatedStoryItemMapper;
import bbc.mobile.news.v3.model.VideoHistory;
import bbc.mobile.news.v3.model.app.newstream.NewstreamAd;
import bbc.mobile.news.v3.model.app.newstream.NewstreamItem;
import bbc.mobile.news.v3.model.content.ItemContent;
import bbc.mobile.news.v3.model.content.ItemFilterer;
import bbc.mobile.news.v3.model.content.RelationModel;
import bbc.mobile.news.v3.model.content.TrevorItem;
import bbc.mobile.news.v3.smp.controls.ChromeProvider;
import bbc.mobile.news.v3.smp.controls.portrait.PortraitChromeScene;
import bbc.mobile.news.v3.ui.ListenableFragment;
import bbc.mobile.news.v3.ui.dialog.ShareDialogBuilder;
import bbc.mobile.news.v3.ui.fragment.FragmentFactory;
import bbc.mobile.news.v3.ui.newstream.ContentQuery;
import bbc.mobile.news.v3.ui.newstream.HandleBackPress;
import bbc.mobile.news.v3.ui.newstream.ItemState;
import bbc.mobile.news.v3.ui.newstream.NewstreamAnalyticsDelegate;
import bbc.mobile.news.v3.ui.newstream.NewstreamAnalyticsProvider;
import bbc.mobile.news.v3.ui.newstream.NewstreamBottomSheetLayout;
import bbc.mobile.news.v3.ui.newstream.NewstreamItemAnalytics;
import bbc.mobile.news.v3.ui.newstream.NewstreamItemFragment;
import bbc.mobile.news.v3.ui.newstream.NewstreamMeta;
import bbc.mobile.news.v3.ui.newstream.RelatedStoryItem;
import bbc.mobile.news.v3.ui.newstream.story.states.NewstreamStoryDataViewBinder;
import bbc.mobile.news.v3.ui.newstream.story.states.NewstreamStoryItemFragment;
import bbc.mobile.news.v3.ui.newstream.story.states.TeaserFragment;
import bbc.mobile.news.v3.ui.newstream.story.states.TopFurnitureInvalidate;
import bbc.mobile.news.v3.ui.newstream.story.states.VideoFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import uk.co.quarator.smpan.ui.transportcontrols.TransportControlsScene;

/**
 * Acts as page transformer, back-press handler, menu listener, analytics provider and
 * top-furniture source, and forwards much of this to whichever NewstreamStoryItemFragment sits in
 * R.id.newstream_item_content.
 */
public class NewstreamStoryFragment extends ListenableFragment implements FragmentManager.OnBackStackChangedListener, ViewPager
        .PageTransformer, Toolbar.OnMenuItemClickListener, ContentQuery, HandleBackPress, NewstreamAnalyticsProvider, TopFurnitureState,
        TopFurnitureInvalidate {

    /**
     * The argument keys written here are read back in onCreate, onViewCreated and onMenuItemClick,
     * so any renamed key must change in every one of those places; the base fragment is stored as
     * a serializable TeaserFragment factory, not as a fragment.
     */
    public static NewstreamStoryFragment newInstance(NewstreamItem item, String newstreamId, ItemState itemState, NewstreamMeta meta) {
        Bundle args = new Bundle();
        args.putSerializable("newstream_item", item);
        args.putSerializable("page_state", itemState);
        args.putString("newstream_id", newstreamId);
        args.putSerializable("base_fragment", TeaserFragment.createFactory(item, newstreamId, itemState));
        args.putSerializable("newstream_meta", meta);
        NewstreamStoryFragment itemFragment = new NewstreamStoryFragment();
        itemFragment.setArguments(args);
        return itemFragment;
    }

    private View headerView;
    private StackFragmentManager stackFragmentManager;
    private NewstreamItem mItem;
    private NewstreamMeta mMeta;
    private ItemState itemState;
    private String newstreamId;
    private LinearLayout relatedContainer;

    private FrameLayout videoContainer;
    private FrameLayout mediaInfoContainer;
    private View mTintOverlay;
    private NewstreamBottomSheetLayout mBottomSheet;
    private NewstreamProgressBar progressBar;
    private LinearLayout mediaInfoInnerContainer;
    private TextView summaryText;
    private PortraitChromeScene chromeScene;
    private NewstreamAnalyticsDelegate analyticsDelegate;
    private ImageView playIcon;

    /**
     * Set in onCreateView, so it is null before the view exists and getPlayButtonHelper can return
     * null then.
     */
    @Nullable
    private PlayButtonHelper playButtonHelper;

    /**
     * Holds the most recent visibility hint received before onStart; only the last value is kept,
     * and null means none is waiting.
     */
    @Nullable
    private Boolean pendingUserVisibleHint = null;
    /**
     * Becomes true in onStart and is never reset here, so after the first start every hint is
     * applied directly.
     */
    private boolean started;
    private View detailsTextContainer;
    private NewstreamStoryDataViewBinder dataViewBinder;
    private static final String TAG = NewstreamStoryFragment.class.getSimpleName();

    /**
     * Shared by every instance to shape the swipe fade in applyTransitionOffset.
     */
    private static final DecelerateInterpolator interpolator = new DecelerateInterpolator(0.6f);
    /**
     * Computed once when the class loads, so ContextManager must already return a context at that
     * point; it is the 50dp distance the sheet slides down while a page swipes away.
     */
    private static final float slideDistancePx = Utils.dipToPixels(ContextManager.getContext(), 50);


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before the arguments are read and given the saved state, which pairs with
        // saveState in onSaveInstanceState so the child stack survives recreation.
        stackFragmentManager = new StackFragmentManager(getChildFragmentManager(), this, savedInstanceState);
        Bundle bundle = getArguments();
        mItem = ((NewstreamItem) bundle.getSerializable("newstream_item"));
        newstreamId = bundle.getString("newstream_id");
        itemState = (ItemState) bundle.getSerializable("page_state");
        mMeta = (NewstreamMeta) bundle.getSerializable("newstream_meta");

        // Both overrides below put media_id, and the ad flag becomes "1" or "0" from the meta's
        // advertising setting; the counter name from the item serves as the analytics key.
        analyticsDelegate = new NewstreamAnalyticsDelegate(mMeta.getNewstreamId(), itemState, mItem.getTitle()) {
            @Override
            public void addDefaultLabels(HashMap<String, String> labels) {
                labels.put("media_id", mItem.getVPID());
            }

            @Override
            public void addExtraLabels(HashMap<String, String> labels) {
                labels.put("page_type", mItem.getPageType());
                labels.put("b_ap_homeindex", mItem.getSection());
                labels.put("b_av_format", "video");
                labels.put("media_id", mItem.getVPID());
                labels.put("b_ap_ad_enabled", mMeta.isAllowAdvertising() ? "1" : "0");
            }

            @Override
            public String getAnalyticsKey() {
                return mItem.getCountername();
            }
        };

    }

    @Override
    @NonNull
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        final View itemView = inflater.inflate(R.layout.newstream_story_fragment, container, false);
        mBottomSheet = (NewstreamBottomSheetLayout) itemView.findViewById(R.id.bottom_sheet);
        mTintOverlay = itemView.findViewById(R.id.newstream_tint_overlay);
        mediaInfoContainer = (FrameLayout) itemView.findViewById(R.id.teaser_media_info_container);
        mediaInfoInnerContainer = (LinearLayout) itemView.findViewById(R.id.teaser_media_info_inner_container);
        playButtonHelper = new PlayButtonHelper(mediaInfoInnerContainer);

        playIcon = (ImageView) itemView.findViewById(R.id.teaser_media_info_icon);
        summaryText = (TextView) itemView.findViewById(R.id.newstream_summary);
        relatedContainer = (LinearLayout) itemView.findViewById(R.id.related_container);

        // These three views belong to the parent item fragment, not to this layout; they are faded
        // in onSlide and createAnimators, so the cast in getItemFragment must succeed here.
        headerView = getItemFragment().getToolbarContainer();
        videoContainer = getItemFragment().getProgressContainer();
        progressBar = getItemFragment().getProgressBar();
        chromeScene = (PortraitChromeScene) itemView.findViewById(R.id.newstream_player_chrome);

        detailsTextContainer = itemView.findViewById(R.id.newstream_layout_details_text_container);

        dataViewBinder = new NewstreamStoryDataViewBinder(itemView);
        // Binds item text and state once; applyVideoState later overwrites only the duration text.
        dataViewBinder.bind(mItem, itemState);

        // Called with false here and again in onStart, so the stack refreshes both when the view
        // is built and when the fragment starts.
        getStackFragmentManager().onResumeFragments(false);

        // Load the item's related content for the onward journey
        loadOnwardJourney();
        // Touches are consumed only while a playing VideoFragment is active: on ACTION_DOWN when
        // the chrome scene's b() is true it calls c(), and on ACTION_UP while the sheet is
        // collapsed it calls e(). Any other event returns false so the sheet handles it normally.
        mBottomSheet.setOnTouchListener((v, event) -> {
            if (isVideoFragmentActive()) {
                if (event.getAction() == MotionEvent.ACTION_DOWN && getChromeProvider().getChromeScene().b()) {
                    getChromeProvider().getChromeScene().c();
                    return true;
                } else if (event.getAction() == MotionEvent.ACTION_UP && mBottomSheet.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
                    getChromeProvider().getChromeScene().e();
                    return true;
                }
            }
            // Event not handled here
            return false;
        });

        return itemView;
    }

    /**
     * Loads the item by id through an ItemLoader and, if it has at least one item or group-index
     * relation, shows the first as an onward-journey fragment inside the sheet.
     */
    private void loadOnwardJourney() {
        getLoaderManager().a(234324, Bundle.EMPTY, new LoaderManager.LoaderCallbacks<ItemLoader.ItemLoaderResults>() {
            @Override
            public Loader<ItemLoader.ItemLoaderResults> onCreateLoader(int id, Bundle args) {
                return new ItemLoader(getContext(), args, mItem.getId());
            }

            @Override
            public void onLoadFinished(Loader<ItemLoader.ItemLoaderResults> loader, ItemLoader.ItemLoaderResults data) {
                // A null result or null results field leaves the related container hidden and no
                // click handler set.
                if (data == null || data.results == null) {
                    return;
                }
                // The relations are copied into a new list before filtering, so the loaded
                // ItemContent is not handed to the filter directly.
                final List<RelationModel> relationModels = new ArrayList<>();
                relationModels.addAll(((ItemContent) data.results).getRelations());
                TrevorItem.RelationFilter filter = new TrevorItem.RelationFilter("bbc.mobile.news.item",
                        "bbc.mobile.news.group.index");
                // Only relations matching the item type or the group-index type survive; if none
                // match, nothing is shown.
                List<RelationModel> onwardItems = ItemFilterer.filter(filter, relationModels);
                if (onwardItems.isEmpty()) {
                    return;
                }
                // Only the first matching relation is mapped, and its content is cast to
                // ItemContent, so a relation with other content would fail here.
                RelatedStoryItem relatedStoryItem = RelatedStoryItemMapper.map((ItemContent) onwardItems.get(0).getContent());
                Fragment journey = OnwardJourneyFragment.newInstance(relatedStoryItem, analyticsDelegate
                        .getLabels(), newstreamId);
                // The journey fragment receives the delegate's current labels and the stream id
                // and goes into the scrollable sheet container under the tag "onward_journey".
                getChildFragmentManager().a().b(R.id.scrollable_bottom_sheet_container, journey, "onward_journey").c();

                // The container becomes visible and the details text becomes clickable only after
                // a related story has been attached.
                relatedContainer.setVisibility(View.VISIBLE);
                detailsTextContainer.setOnClickListener(this::onRelatedStoryClick);
            }

            // Bounces the sheet only when the behaviour's b() equals STATE_COLLAPSED; in any other
            // case the tap does nothing.
            void onRelatedStoryClick(View v) {
                if (mBottomSheet.getBottomSheetBehaviour().b() == BottomSheetBehavior.STATE_COLLAPSED) {
                    // The bounce height is a quarter of the behaviour's a() value; for example 400
                    // gives a 100 bounce.
                    float bounceHeight = mBottomSheet.getBottomSheetBehaviour().a() / 4;
                    Animator anim = StoryAnimationFactory.createBounceAnimator(mBottomSheet, bounceHeight);
                    anim.start();
                }
            }

            @Override
            public void onLoaderReset(Loader<ItemLoader.ItemLoaderResults> loader) {

            }
        });
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Add the base fragment (teaser)
        if (getChildFragmentManager().findFragmentById(R.id.newstream_item_content) == null) {
            // The teaser is built from the serialized factory only when no fragment sits in the
            // content slot, so a restored stack is not covered by a second teaser.
            FragmentFactory baseFragmentFactory = (FragmentFactory) getArguments().getSerializable("base_fragment");
            final Fragment fragment = baseFragmentFactory.createFragment();
            addChildFragment(fragment, "teaser_fragment");
        }

        setupBottomSheetCallback();
        setupScrubListener();
        // Listens by item for video history changes; the same item is used to remove the listener
        // in onDestroyView.
        getItemFragment().getNewstreamFragment().getVideoStateHelper().addStateChangedListener(mItem, state -> applyVideoState(state));
    }

    @Override
    public NewstreamItemAnalytics getAnalytics() {
        return analyticsDelegate;
    }

    /**
     * During a scrub, a(long) makes the ViewPager stop intercepting touches and a() lets it
     * intercept again, so dragging the scrubber doesn't swipe pages.
     */
    private void setupScrubListener() {
        chromeScene.getTransportControlsScene().a(new TransportControlsScene.ScrubEventListener() {
            @Override
            public void a(long l, long l1) {
            }

            @Override
            public void a(long l) {
                getItemFragment().getNewstreamFragment().getViewPager().requestDisallowInterceptTouchEvent(true);
            }

            @Override
            public void a() {
                getItemFragment().getNewstreamFragment().getViewPager().requestDisallowInterceptTouchEvent(false);
            }

            @Override
            public void b(long l) {
            }
        });
    }

    /**
     * Casts the parent fragment, so this fragment must live inside a NewstreamItemFragment.
     */
    public NewstreamItemFragment getItemFragment() {
        return (NewstreamItemFragment) getParentFragment();
    }

    @Override
    public void onResume() {
        // Posted so it runs after the pending layout pass, calling the sheet's collapseIfExpanded
        // when the page resumes; the returned value is dropped.
        mBottomSheet.post(() ->
                isSheetExpanded()
        );
        super.onResume();
    }

    /**
     * State 0 shows the play icon with the item's duration, 1 the play icon with the resume text,
     * and 2 the replay icon with the watch-again text; any other state leaves the icon and text as
     * they are.
     */
    private void applyVideoState(VideoHistory videoHistory) {
        switch (videoHistory.getState()) {
            case 0:
                playIcon.setImageResource(R.drawable.ic_play_arrow_black_24dp);
                dataViewBinder.bindDuration(mItem);
                break;
            case 1:
                playIcon.setImageResource(R.drawable.ic_play_arrow_black_24dp);
                dataViewBinder.setDurationText(getString(R.string.newstream_resume));
                break;
            case 2:
                playIcon.setImageResource(R.drawable.ic_replay_white_24dp);
                dataViewBinder.setDurationText(getString(R.string.newstream_watch_again));
                break;
            default:
                break;
        }
    }

    private void setupBottomSheetCallback() {
        mBottomSheet.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {

            // Captured when the callback is built, so these views must already be bound; this is
            // why the call comes from onViewCreated after onCreateView.
            private final View[] layerViews = new View[]{mTintOverlay, mediaInfoContainer, progressBar, headerView, summaryText};

            @Override
            public void onStateChanged(@Nullable View bottomSheet, int newState) {
                // Hardware layers stay on these views while the sheet is anywhere but collapsed,
                // which covers the whole slide, and are removed once it settles collapsed.
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    if (isVideoFragmentActive()) {
                        getChromeProvider().getChromeScene().e();
                    }
                    applyLayerType(View.LAYER_TYPE_NONE, layerViews);
                } else {
                    applyLayerType(View.LAYER_TYPE_HARDWARE, layerViews);
                }

                // The inner chrome scene's c() runs whenever the user starts dragging or the sheet
                // reaches expanded.
                if (newState == BottomSheetBehavior.STATE_DRAGGING || newState == BottomSheetBehavior.STATE_EXPANDED) {
                    chromeScene.getChromeScene().c();
                }
            }

            private void applyLayerType(int layerType, View[] views) {
                for (View view : views) {
                    view.setLayerType(layerType, null);
                }
            }

            // slideOffset grows as the sheet opens; for example 0.2 gives a tint of 0.2 (or 0.5
            // when the chrome scene's b() is true), info and header alpha 0.8, chrome alpha 0.6,
            // and related alpha one third.
            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                // The tint never drops below 0.5 while the chrome scene's b() is true, matching
                // the 0.5 used in setBackgroundVisible.
                float backgroundAlpha = slideOffset;
                if (getChromeProvider().getChromeScene().b()) {
                    backgroundAlpha = Math.max(backgroundAlpha, 0.5f);
                }
                mTintOverlay.setAlpha(backgroundAlpha);

                // Chrome fades twice as fast as the info views and reaches 0 at offset 0.5, when
                // it becomes INVISIBLE; it changes only while a video is playing.
                float infoAlpha = 1 - slideOffset;
                float chromeAlpha = Math.max(1 - (2 * slideOffset), 0);
                if (isVideoFragmentActive()) {
                    chromeScene.setAlpha(chromeAlpha);
                    chromeScene.setVisibility((chromeAlpha == 0) ? View.INVISIBLE : View.VISIBLE);
                }

                mediaInfoContainer.setAlpha(infoAlpha);
                progressBar.setAlpha(infoAlpha);
                relatedContainer.setScaleX(infoAlpha);
                relatedContainer.setScaleY(infoAlpha);
                // Related alpha ramps linearly from 0 at infoAlpha 0.7 to 1 at infoAlpha 1, for
                // example 0.85 gives 0.5; below 0.7 it stays hidden while its scale keeps
                // shrinking.
                if (infoAlpha >= 0.7f) {
                    float relatedAlpha = Math.abs((10f * infoAlpha / 3) - (7f / 3));
                    relatedContainer.setAlpha(relatedAlpha);
                } else {
                    relatedContainer.setAlpha(0f);
                }
                headerView.setAlpha(infoAlpha);
                // The header is removed from layout only at a fully open sheet, where infoAlpha is
                // exactly 0.
                if (infoAlpha == 0) {
                    headerView.setVisibility(View.GONE);
                } else {
                    headerView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        getStackFragmentManager().onResumeFragments(false);
        started = true;
        // Replays the hint deferred by setUserVisibleHint now that the child stack is resumed,
        // then clears it so it isn't applied twice.
        if (pendingUserVisibleHint != null) {
            setUserVisibleHint(pendingUserVisibleHint);
            pendingUserVisibleHint = null;
        }
    }

    @Override
    public void onDestroyView() {
        // Passing null pops the whole child stack before the view goes, then the video-state
        // listener added by item is removed.
        getStackFragmentManager().popTo((String) null);
        getItemFragment().getNewstreamFragment().getVideoStateHelper().removeStateChangedListener(mItem);
        super.onDestroyView();
    }

    /**
     * Before onStart the value is only stored, and the super call, the forwarding to the active
     * child and the animation refresh all wait for onStart.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (started) {
            super.setUserVisibleHint(isVisibleToUser);
            final NewstreamStoryItemFragment activeFragment = getActiveFragment();
            if (activeFragment != null) {
                activeFragment.setUserVisibleHint(isVisibleToUser);
            }
            refreshAnimations();
        } else {
            pendingUserVisibleHint = isVisibleToUser;
        }
    }

    /**
     * The active child transforms the page first, and then the sheet fades and slides by the
     * distance from centre whatever the swipe direction.
     */
    @Override
    public void transformPage(View view, float position) {

        final NewstreamStoryItemFragment fragment = getActiveFragment();
        if (fragment != null) {
            fragment.transformPage(view, position);
        }
        if (position < 0) {
            applyTransitionOffset(-position);
        } else if (position >= 0) {
            applyTransitionOffset(position);
        }

        if (position != 0) {
            // collapse the bottom sheet while the page is moving away
            isSheetExpanded();
        }
    }

    /**
     * For example position 0.5 gives 1 - 0.5^1.2 ≈ 0.565, then 0.96 after the 1.7 factor, so alpha
     * is about 0.04 and the sheet moves 96% of 50dp; the clamp makes it fully faded from about
     * 0.52 onward.
     */
    private void applyTransitionOffset(@FloatRange float position) {
        float scaledOffset = interpolator.getInterpolation(position);
        scaledOffset = Math.min(1f, scaledOffset * 1.7f);
        mBottomSheet.setAlpha(1f - scaledOffset);
        mBottomSheet.setTranslationY(scaledOffset * slideDistancePx);
    }

    /**
     * Every child, including the teaser, goes through the stack manager rather than a direct
     * transaction.
     */
    public void addChildFragment(Fragment frag, String name) {
        stackFragmentManager.showFragment(frag, name);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_share:
                // The item is read from the arguments again rather than from mItem, so the share
                // always uses the item this fragment was created with.
                NewstreamItem shareItem = ((NewstreamItem) getArguments().getSerializable("newstream_item"));
                ShareDialogBuilder.create(shareItem).show(getFragmentManager());
                return true;
            default:
                return false;
        }
    }

    /**
     * Falls back to VISIBLE when no child occupies the content slot.
     */
    @Override
    public int getVisibility() {
        NewstreamStoryItemFragment fragment = getActiveFragment();
        return (fragment != null ? fragment.getVisibility() : View.VISIBLE);
    }

    /**
     * If isSheetExpanded returns true the back press is consumed there and the child stack is not
     * popped.
     */
    @Override
    public boolean onBackPressed() {
        return isSheetExpanded() || stackFragmentManager.popBackStack();
    }

    /**
     * Returns null when the slot is empty and throws a ClassCastException if it holds any other
     * fragment type.
     */
    private NewstreamStoryItemFragment getActiveFragment() {
        return (NewstreamStoryItemFragment) getChildFragmentManager().findFragmentById(R.id.newstream_item_content);
    }

    /**
     * Despite its name it returns whatever the sheet's collapseIfExpanded returns.
     */
    final boolean isSheetExpanded() {
        return mBottomSheet.collapseIfExpanded();
    }

    /**
     * Only visibility and the video and sheet views are used; the entering and isSelected flags
     * are ignored here.
     */
    @Override
    public List<Animator> createAnimators(boolean entering,
                                          boolean isSelected,
                                          @TopFurnitureVisibility int visibility) {
        List<Animator> animators = new ArrayList<>();
        animators.add(StoryAnimationFactory.fadeToVisibility(videoContainer, visibility));

        ObjectAnimator sheetAnimator = StoryAnimationFactory.fadeToVisibility(mBottomSheet, visibility);

        sheetAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // Set at both start and end so the sheet is disabled and GONE for visibility 1,
                // and enabled and VISIBLE otherwise, whether or not the animation completes.
                mBottomSheet.setEnabled(visibility != 1);
                mBottomSheet.setVisibility(visibility == 1 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                mBottomSheet.setEnabled(visibility != 1);
                mBottomSheet.setVisibility(visibility == 1 ? View.GONE : View.VISIBLE);
            }
        });

        animators.add(sheetAnimator);
        return animators;
    }

    /**
     * The player chrome view itself serves as the ChromeProvider.
     */
    public ChromeProvider getChromeProvider() {
        return chromeScene;
    }

    public PlayButtonHelper getPlayButtonHelper() {
        return playButtonHelper;
    }

    public StackFragmentManager getStackFragmentManager() {
        return stackFragmentManager;
    }

    /**
     * Only touches the tint while the sheet is neither expanded nor dragging, so it doesn't fight
     * the alpha onSlide sets.
     */
    public void setBackgroundVisible(boolean visible) {
        if (mBottomSheet.getState() != BottomSheetBehavior.STATE_EXPANDED
                && mBottomSheet.getState() != BottomSheetBehavior.STATE_DRAGGING) {
            mTintOverlay.setAlpha(visible ? 0.5f : 0f);
        }
    }

    /**
     * Saved before super so the stack's state is in the bundle that onCreate hands back to
     * StackFragmentManager.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        getStackFragmentManager().saveState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void invalidateTopFurniture() {
        refreshAnimations();
        // Registers the video-state listener again by item so the icon and duration text follow
        // the newly active child.
        getItemFragment().getNewstreamFragment().getVideoStateHelper().addStateChangedListener(mItem, historyMap -> applyVideoState(historyMap));
    }

    public void refreshAnimations() {
        List<Animator> animations = new ArrayList<>();

        // Fades the media info only when its alpha doesn't match the playing state, for example a
        // playing video while alpha is still 1, or no playing video while alpha is below 1; the
        // flag passed is true when no video is playing.
        if (isVideoFragmentActive() && mediaInfoInnerContainer.getAlpha() == 1 || !isVideoFragmentActive() && mediaInfoInnerContainer.getAlpha() != 1) {
            mediaInfoInnerContainer.clearAnimation();
            animations.add(StoryAnimationFactory.fadeAnimator(mediaInfoInnerContainer, !isVideoFragmentActive()));
        }
        // The parent's animators are added and everything is started together as one set.
        animations.addAll(getItemFragment().createAnimators(false, true));
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animations);

        Collections.sort(animations, (lhs, rhs) -> (int) (lhs.getStartDelay() - rhs.getStartDelay()));
        animatorSet.start();
    }

    public int getSheetState() {
        return mBottomSheet.getState();
    }

    /**
     * True only when the active child is a VideoFragment that is neither being removed nor
     * detached and reports isPlaying.
     */
    private boolean isVideoFragmentActive() {
        final Fragment fragment = getActiveFragment();
        return (fragment instanceof VideoFragment && !fragment.isRemoving() && !fragment.isDetached() && ((VideoFragment) fragment).isPlaying());
    }

    /**
     * Serializable recipe that builds a story fragment through newInstance with the captured item,
     * stream id, state and meta.
     */
    public static class StoryFragmentFactory implements FragmentFactory {

        private final NewstreamItem item;
        private final NewstreamMeta meta;
        private final ItemState itemState;
        private String newstreamId;

        public StoryFragmentFactory(NewstreamItem item, String newstreamId, ItemState itemState, NewstreamMeta meta) {
            this.item = item;
            this.meta = meta;
            this.itemState = itemState;
            this.newstreamId = newstreamId;
        }

        @NonNull
        @Override
        public Fragment createFragment() {
            return newInstance(item, newstreamId, itemState, meta);
        }

        /**
         * Returns null, so no tag is supplied with fragments made by this factory.
         */
        @Override
        public String getFragmentTag() {
            return null;
        }
    }

    /**
     * Compares by reference, so an equal but different NewstreamItem instance does not match.
     */
    @Override
    public boolean matchesItem(NewstreamItem item) {
        return this.mItem == item;
    }

    /**
     * A story page never stands for an ad, so this returns false for every ad.
     */
    @Override
    public boolean matchesAd(NewstreamAd ad) {
        return false;
    }
}
