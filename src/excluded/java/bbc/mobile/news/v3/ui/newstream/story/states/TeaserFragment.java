/*
 * Shows the teaser page for one newstream item. The page has a title and summary bound through
 * NewstreamStoryDataViewBinder, a teaser image loaded at its laid-out width, and a slow zoom when
 * the page becomes visible. The arguments written by newInstance are read back in onCreate, which
 * also takes the shared VideoStateHelper from the enclosing fragments; onStart then observes the
 * item's video history to dim the image. A tap on the container, or an EventActionPlay whose index
 * matches while the page is visible, tracks experiment goals and adds a VideoFragment to the story
 * fragment.
 */
package bbc.mobile.news.v3.ui.newstream.story.states;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Keep;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.common.net.ImageManager;
import bbc.mobile.news.v3.common.util.EventBus;
import bbc.mobile.news.v3.common.util.Utils;
import bbc.mobile.news.v3.common.varianttesting.VariantManagerProvider;
import bbc.mobile.news.v3.common.varianttesting.VariantTestingManager;
import bbc.mobile.news.v3.common.varianttesting.experiment.Experiment;
import bbc.mobile.news.v3.common.varianttesting.experiment.NewstreamExperiment;
import bbc.mobile.news.v3.model.VideoHistory;
import bbc.mobile.news.v3.model.app.newstream.NewstreamItem;
import bbc.mobile.news.v3.ui.fragment.FragmentFactory;
import bbc.mobile.news.v3.ui.newstream.ItemState;
import bbc.mobile.news.v3.ui.newstream.story.NewstreamStoryFragment;
import bbc.mobile.news.v3.ui.newstream.story.StoryAnimationFactory;

/**
 * Represents the teaser state of the story for a single {@link NewstreamItem} instance.
 */
public class TeaserFragment extends NewstreamStoryItemFragment implements ViewPager.PageTransformer {

    private static final String TAG = TeaserFragment.class.getSimpleName();

    private NewstreamItem newstreamItem;
    private ItemState itemState;

    private FrameLayout container;
    private ImageView teaserImage;

    private VideoStateHelper videoStateHelper;

    /**
     * Half the teaser image's measured size, set by measureCenter after layout and used as the
     * zoom pivot. Both stay 0 until then.
     */
    private int centerX;
    private int centerY;

    private String newstreamId;

    /**
     * Wraps construction in a FragmentFactory so the caller can create the fragment later and look
     * it up by a fixed tag.
     */
    public static FragmentFactory createFactory(final NewstreamItem newstreamItem,
                                                String newstreamId, final ItemState itemState) {
        return new TeaserFragmentFactory(newstreamItem, newstreamId, itemState);
    }

    private static class TeaserFragmentFactory implements FragmentFactory {

        private final NewstreamItem newstreamItem;
        private final ItemState itemState;
        private String newstreamId;

        public TeaserFragmentFactory(final NewstreamItem newstreamItem, String newstreamId, final ItemState itemState) {
            this.newstreamItem = newstreamItem;
            this.itemState = itemState;
            this.newstreamId = newstreamId;
        }

        @Override
        public Fragment create() {
            return TeaserFragment.newInstance(newstreamItem, newstreamId, itemState);
        }

        @Override
        public String getTag() {
            // Every factory returns this same tag, whatever item it holds.
            return "teaser_fragment";
        }
    }

    /**
     * Stores the inputs as arguments so the framework can recreate the fragment. onCreate reads
     * them back under the same keys.
     */
    public static TeaserFragment newInstance(NewstreamItem newstreamItem, String newstreamId, ItemState itemState) {
        Bundle args = new Bundle();
        args.putSerializable("newstream_item", newstreamItem);
        args.putSerializable("newstream_id", newstreamId);
        args.putSerializable("page_state", itemState);
        TeaserFragment fragment = new TeaserFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Relies on the arguments from newInstance, so the keys here must match the ones written
        // there.
        newstreamItem = (NewstreamItem) getArguments().getSerializable("newstream_item");
        newstreamId = getArguments().getString("newstream_id");
        itemState = (ItemState) getArguments().getSerializable("page_state");
        // Takes the VideoStateHelper from the enclosing newstream fragment, so that parent chain
        // must already be in place when onCreate runs.
        videoStateHelper = getStoryFragment()
                .getItemFragment()
                .getNewstreamFragment()
                .getVideoStateHelper();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View teaserContent = inflater.inflate(R.layout.newstream_teaser_fragment, container, false);
        // Binds the text fields once at inflation. The image is loaded later because its width is
        // not known yet.
        NewstreamStoryDataViewBinder storyDataViewBinder = new NewstreamStoryDataViewBinder(teaserContent);
        storyDataViewBinder.bind(newstreamItem, itemState);
        this.container = (FrameLayout) teaserContent.findViewById(R.id.main_content_container);
        this.teaserImage = (ImageView) teaserContent.findViewById(R.id.teaser_image);
        return teaserContent;
    }

    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Subscribes so that eventPlay can receive EventActionPlay events. The matching
        // unsubscribe is in onDestroyView.
        EventBus.get().subscribe(this);

        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onContainerClick(v);
            }
        });

        teaserImage.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft,
                                       int oldTop, int oldRight, int oldBottom) {
                // Removes itself first, so the image is requested only on the first layout change
                // and not on each later one.
                teaserImage.removeOnLayoutChangeListener(this);
                // The laid-out width, right minus left, picks the image URL. For example, left 0
                // and right 1080 ask for the URL for width 1080.
                String url = newstreamItem.getImageUrl(right - left);
                ImageManager.getPicasso().a(url).c().a().a(teaserImage);
            }
        });

        measureCenter();
    }

    /**
     * A tap passes autoPlay false, which VideoFragment reports as the autoplay label 0.
     */
    void onContainerClick(View v) {
        playVideo(false);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Each state change reported for this item's video history dims the teaser image again
        // through updateTeaserAlpha.
        videoStateHelper.observeState(
                newstreamItem,
                new VideoStateHelper.StateChangedListener() {
                    @Override
                    public void onStateChanged(VideoHistory videoState) {
                        updateTeaserAlpha(videoState);
                    }
                }
        );
    }

    /**
     * Tracks both experiment goals before adding the video fragment, and passes autoPlay on so the
     * video page can label the play.
     */
    private void playVideo(final boolean autoPlay) {
        Experiment experiment = getVariantManager().getExperiment(Experiment.Id.NEWSTREAM_ENABLED);
        experiment.track(NewstreamExperiment.SharedGoalFactory.videoPlayed());
        experiment.track(NewstreamExperiment.ExperimentGoalFactory.nsVideoPlayed());

        // The video fragment is added as a child under the tag video_fragment, with the same item,
        // id and state that this teaser holds.
        getStoryFragment().addChildFragment(VideoFragment.newInstance(newstreamItem, newstreamId, itemState, autoPlay), "video_fragment");
    }

    @Override
    public void onDestroyView() {
        EventBus.get().unsubscribe(this);
        super.onDestroyView();
    }

    /**
     * A global layout listener waits until the image is measured, stores half its width and
     * height, then removes itself. For example, 1080 by 608 gives a centre of 540, 304.
     */
    private void measureCenter() {
        final ViewTreeObserver vto = teaserImage.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                centerX = teaserImage.getMeasuredWidth() / 2;
                centerY = teaserImage.getMeasuredHeight() / 2;
                Utils.removeOnGlobalLayoutListener(teaserImage, this);
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Zooms only while the scale is still 1, so showing the page again during or after the
        // zoom does not restart it. The animation goes from 1 to 1.14 over 8000 ms around the
        // centre found by measureCenter.
        if (isVisibleToUser && teaserImage.getScaleX() == 1f) {
            ObjectAnimator animator = StoryAnimationFactory.scaleAnimator(
                    teaserImage,
                    centerX,
                    centerY,
                    1f,
                    1.14f,
                    8000L);
            animator.start();
        }
    }

    /**
     * Dims the teaser image according to the watched state of the video.
     *
     * @param videoState : The video progress results.
     */
    private void updateTeaserAlpha(VideoHistory videoState) {
        // A state value of 2 counts as watched and dims the image to 0.2. Any other value sets it
        // to 0.8.
        boolean watched = videoState.getState() == 2;
        teaserImage.setAlpha(watched ? 0.2f : 0.8f);
    }

    @Override
    public NewstreamStoryFragment getStoryFragment() {
        return (NewstreamStoryFragment) getParentFragment();
    }

    @Nullable
    @Override
    protected View getDarkenView() {
        return container;
    }

    @Override
    public boolean isBackPressConsumed() {
        return false;
    }

    @Override
    public int getVisibility() {
        // Always reports visibility 0 for the top furniture.
        return 0;
    }

    @EventBus.EventMethod
    @Keep
    @SuppressLint("unused")
    public void eventPlay(EventActionPlay action) {
        // Plays only when this page is visible to the user and the event's index equals this
        // page's current index, so a teaser at a different index ignores the event. It passes
        // autoPlay true because the start did not come from a tap.
        if (isVisible() && getUserVisibleHint() && (action.getIndex() == itemState.getCurrentIndex())) {
            playVideo(true);
        }
    }

    private VariantTestingManager getVariantManager() {
        // The hosting activity must implement VariantManagerProvider, or this cast throws.
        return ((VariantManagerProvider) getActivity()).getVariantTestingManager();
    }
}
