/*
 * Hosts one newstream page: a child fragment built from a serialized FragmentFactory, wrapped in a
 * toolbar with an exit item and a progress bar. Menu clicks, back presses, top-furniture
 * visibility, animators and analytics are passed to the child whenever it implements the matching
 * interface. The child is looked up again by its container id each time rather than held in a
 * field. As the ViewPager's PageTransformer it masks and slides pages during swipes. Visibility
 * hints that arrive before onStart are held and applied once the fragment has started.
 */
package bbc.mobile.news.v3.ui.newstream;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.FloatRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.common.CommonManager;
import bbc.mobile.news.v3.model.app.newstream.NewstreamAd;
import bbc.mobile.news.v3.model.app.newstream.NewstreamAdProvider;
import bbc.mobile.news.v3.model.app.newstream.NewstreamItem;
import bbc.mobile.news.v3.ui.ListenableFragment;
import bbc.mobile.news.v3.ui.fragment.FragmentFactory;
import bbc.mobile.news.v3.ui.graphics.ChevronCrossDrawable;
import bbc.mobile.news.v3.ui.newstream.story.NewstreamProgressBar;
import bbc.mobile.news.v3.ui.newstream.story.StoryAnimationFactory;
import bbc.mobile.news.v3.ui.newstream.story.TopFurnitureState;
import bbc.mobile.news.v3.ui.newstream.story.states.NewstreamStoryDataViewBinder;
import bbc.mobile.news.v3.ui.newstream.story.states.TopFurnitureInvalidate;
import bbc.mobile.news.v3.ui.view.MaskLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NewstreamItemFragment extends ListenableFragment implements ViewPager.PageTransformer, Toolbar.OnMenuItemClickListener, AdProvider, HandleBackPress, NewstreamAnalyticsProvider, TopFurnitureState {

    private static final String logTag = NewstreamItemFragment.class.getSimpleName();

    /**
     * Progress position for story and completion pages; null for ad pages, which then get no
     * progress binding in onViewCreated.
     */
    @Nullable
    private ItemState itemState;

    private Toolbar toolbar;
    private View toolbarContainer;
    private FrameLayout progressContainer;
    private NewstreamProgressBar progressBar;
    private View rightHandProgressNode;
    /**
     * Set once onStart has run; setUserVisibleHint uses it to decide whether the child can be told
     * directly.
     */
    private boolean started;
    /**
     * Latest visibility hint received before onStart, or null when none is waiting; it is a boxed
     * Boolean so that null can mean nothing is pending.
     */
    private Boolean pendingUserVisibleHint;

    /**
     * Both values go into the fragment arguments, which the framework keeps across recreation, so
     * onCreate and onCreateView read them back from there instead of from fields.
     */
    public static NewstreamItemFragment newInstance(FragmentFactory fragmentFactory, @Nullable ItemState itemState) {
        Bundle args = new Bundle();
        args.putSerializable("fragment_factory", fragmentFactory);
        args.putSerializable("key_item_state", itemState);
        NewstreamItemFragment fragment = new NewstreamItemFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        itemState = (ItemState) getArguments().getSerializable("key_item_state");
    }

    @Override @NonNull
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.newstream_item_fragment, container, false);
        // The tag holds only a weak reference, so the inflated view does not keep this fragment
        // alive.
        view.setTag(new WeakReference<>(this));

        toolbar = (Toolbar) view.findViewById(R.id.toolbar);

        // Create child fragment
        FragmentFactory fragmentFactory = (FragmentFactory) getArguments().getSerializable("fragment_factory");

        // A child already in the container, for example one restored with the fragment's saved
        // state, is reused instead of a second one being created from the factory.
        if (getChildFragment() == null) {
            getChildFragmentManager().beginTransaction().a(R.id.newstream_item_container, fragmentFactory.createFragment()).d();
        }

        ChevronCrossDrawable chevronCrossDrawable = new ChevronCrossDrawable(toolbar.getContext());

        // The exit item gets order 1 and is always shown as an icon; its id is what
        // onMenuItemClick matches to close the stream.
        MenuItem exitItem = toolbar.getMenu().add(Menu.NONE, R.id.action_toolbar_back, 1, R.string.newstream_exit).setIcon(chevronCrossDrawable);

        exitItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        toolbar.setOnMenuItemClickListener(this);

        rightHandProgressNode = view.findViewById(R.id.right_hand_progress_node);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        toolbarContainer = view.findViewById(R.id.toolbar_container);
        progressContainer = (FrameLayout) view.findViewById(R.id.newstream_progress_container);
        progressBar = (NewstreamProgressBar) view.findViewById(R.id.newstream_progress);

        NewstreamStoryDataViewBinder dataViewBinder = new NewstreamStoryDataViewBinder(view);

        if (itemState != null) {
            dataViewBinder.bindProgress(itemState);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the listener stops the toolbar from calling back into this fragment once its
        // view is gone.
        toolbar.setOnMenuItemClickListener(null);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_toolbar_back:
                getActivity().getSupportFragmentManager().c();
                if (getAnalytics() != null) {
                    // The exit event reuses the child's analytics labels, tagged with how the
                    // stream was closed.
                    HashMap<String, String> labels = getAnalytics().getLabels();
                    labels.put("close_type", "from-exit-button");

                    CommonManager.get().getAnalyticsManager().sendClickAction("close-ten-to-watch", labels);
                }

                // getNewstreamFragment casts the parent, so this path requires the page to be
                // hosted by a NewstreamFragment.
                NewstreamFragment fragment = getNewstreamFragment();
                fragment.resetAds();

                return true;

            default:
                Fragment childFragment = getChildFragment();
                if (childFragment instanceof Toolbar.OnMenuItemClickListener) {
                    return ((Toolbar.OnMenuItemClickListener) childFragment).onMenuItemClick(item);
                }

                return false;
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        started = true;

        // Applies a hint that setUserVisibleHint received too early, then clears it so it is
        // applied only once.
        if (pendingUserVisibleHint != null) {
            setChildUserVisible(pendingUserVisibleHint);
            pendingUserVisibleHint = null;
        }
    }

    public boolean isStarted() {
        return started;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isStarted()) {
            setChildUserVisible(isVisibleToUser);
        } else {

            pendingUserVisibleHint = isVisibleToUser;
        }
    }

    public void setChildUserVisible(boolean isVisibleToUser) {
        // A page view is reported only when the page becomes visible, not when it is hidden; the
        // hint itself is passed on to the child whenever one exists.
        if (isVisibleToUser && getAnalytics() != null) {
            CommonManager.get().getAnalyticsManager().sendNewstreamPageView(getAnalytics().getAnalyticsKey(), getAnalytics().getExtraLabels());
        }

        if (getChildFragment() != null) {
            getChildFragment().setUserVisibleHint(isVisibleToUser);
        }
    }

    @Override
    @CallSuper
    public void transformPage(View view, float position) {
        Fragment childFragment = getChildFragment();
        if (childFragment instanceof ViewPager.PageTransformer) {
            ViewPager.PageTransformer child = ((ViewPager.PageTransformer) childFragment);
            child.transformPage(view, position);
        }

        // Each page view handed to this transformer must be a MaskLayout, or the cast fails.
        MaskLayout maskLayout = ((MaskLayout) view);

        int width = maskLayout.getWidth();

        if (position < -1) {
            // off screen left
            maskLayout.setAlpha(0);

        } else if (position < 0) {
            // slide left view
            maskLayout.setMaskRightPercentage(1 + position);
            maskLayout.setMaskLeftPercentage(1);
            maskLayout.setAlpha(1);
            maskLayout.setTranslationX(width * (-position));

            updateMaskVisibility(-position, maskLayout);

            // While the visible strip is narrower than the progress label, the bar slides left to
            // keep the label's right edge on the mask edge. A width of 1000, position -0.9 and a
            // label of 150 give a strip of 100 and a translation of -50.
            if (view.getWidth() * (1 + position) < progressBar.getLabelWidth()) {
                progressBar.setTranslationX(view.getWidth() * (1 + position) - progressBar.getLabelWidth());
            } else {
                progressBar.setTranslationX(0);
            }

            setAlphaFromPosition(-position, getChildView());

        } else if (position >= 0) {
            // slide right view
            maskLayout.setMaskLeftPercentage(1 - position);
            maskLayout.setMaskRightPercentage(1);
            maskLayout.setAlpha(1);
            maskLayout.setTranslationX(width * (-position));

            updateMaskVisibility(position, maskLayout);

            // On the incoming page the progress bar moves right with the uncovered edge, by width
            // * position: 300 px at position 0.3 on a 1000 px page.
            progressBar.setTranslationX(view.getWidth() * position);
            setAlphaFromPosition(position, getChildView());

        } else {
            maskLayout.setAlpha(0);
        }

    }

    /**
     * The view is switched only between GONE and VISIBLE, and only when its current state differs,
     * so a view set INVISIBLE elsewhere is left untouched here.
     */
    private void updateMaskVisibility(@FloatRange float position, MaskLayout maskLayout) {
        // the mask is hidden while the page is fully off screen and shown again otherwise
        if (position == 1) {
            if (maskLayout.getVisibility() == View.VISIBLE) {
                maskLayout.setVisibility(View.GONE);
            }
        } else {
            if (maskLayout.getVisibility() == View.GONE) {
                maskLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Fades linearly with distance: 0 gives alpha 1, 0.5 gives 0.5 and 1 gives 0. Callers pass the
     * offset as a positive value.
     */
    public static void setAlphaFromPosition(@FloatRange float position, @NonNull View view) {
        view.setAlpha(1 - position);
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    protected View getChildView() {
        return getChildFragment().getView();
    }

    /**
     * Uses the child's current top-furniture visibility as the target.
     */
    public List<Animator> createAnimators(boolean start, boolean animated) {
        return createAnimators(start, animated, getVisibility());
    }

    /**
     * Collects the child's animators, the back-icon animator and a toolbar fade toward the given
     * visibility. When start is true they are played together here. The list is returned either
     * way, so a caller can run it inside its own set.
     */
    protected List<Animator> createAnimators(boolean start, boolean animated, @TopFurnitureVisibility int visibility) {
        List<Animator> animators = new ArrayList<>();

        Fragment fragment = getChildFragment();
        if (fragment instanceof TopFurnitureInvalidate) {
            List<Animator> childAnimators = ((TopFurnitureInvalidate) fragment).createAnimators(start, animated, visibility);
            animators.addAll(childAnimators);
        }

        animators.add(StoryAnimationFactory.backIconAnimator(getToolbar(), animated));

        final ObjectAnimator fadeAnim = StoryAnimationFactory.fadeToVisibility(getToolbar(), visibility);
        fadeAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                // The toolbar's final animated value decides its visibility: fully faded means
                // GONE, so it stops taking space and touches, and anything else makes it VISIBLE
                // again.
                float visibility = (float) fadeAnim.getAnimatedValue();
                if (visibility == 0.0F) {
                    toolbar.setVisibility(View.GONE);
                } else {
                    toolbar.setVisibility(View.VISIBLE);
                }
            }
        });

        animators.add(fadeAnim);

        if (start) {
            AnimatorSet set = new AnimatorSet();
            set.playTogether(animators);

            set.start();
        }

        return animators;
    }

    /**
     * Assumes the parent fragment is a NewstreamFragment; any other parent fails the cast.
     */
    public NewstreamFragment getNewstreamFragment() {
        return (NewstreamFragment) getParentFragment();
    }

    @Override
    public boolean onBackPressed() {
        Fragment childFragment = getChildFragment();
        if (childFragment instanceof HandleBackPress) {
            return ((HandleBackPress) childFragment).onBackPressed();
        } else {
            return false;
        }
    }

    /**
     * The child is looked up in the container on each call, so this returns whatever fragment the
     * child manager currently holds there, including a restored one.
     */
    private Fragment getChildFragment() {
        FragmentManager manager = getChildFragmentManager();
        return manager.findFragmentById(R.id.newstream_item_container);
    }

    @Override
    public int getVisibility() {
        Fragment childFragment = getChildFragment();
        if (childFragment instanceof TopFurnitureState) {
            return ((TopFurnitureState) childFragment).getVisibility();
        } else {
            return 0;
        }
    }

    @Nullable
    @Override
    public NewstreamItemAnalytics getAnalytics() {
        // A child that provides no analytics causes an exception instead of a null result; null
        // can still come from the child itself.
        Fragment childFragment = getChildFragment();
        if (childFragment instanceof NewstreamAnalyticsProvider) {
            return ((NewstreamAnalyticsProvider) childFragment).getAnalytics();
        } else {
            throw new IllegalArgumentException("NewstreamItemFragment must have a child fragment that implements NewstreamAnalyticsProvider");
        }
    }

    public NewstreamAdProvider getAdProvider() {
        return getNewstreamFragment().getAdProvider();
    }

    /**
     * Used by the pager adapter to find this page's new index; the child must implement
     * ContentQuery or the cast fails.
     */
    public boolean containsStory(NewstreamItem item) {
        ContentQuery fragment = (ContentQuery) getChildFragment();
        return fragment.matchesItem(item);
    }

    public boolean containsAd(NewstreamAd ad) {
        ContentQuery fragment = (ContentQuery) getChildFragment();
        return fragment.matchesAd(ad);
    }

    public View getToolbarContainer() {
        return toolbarContainer;
    }

    public FrameLayout getProgressContainer() {
        return progressContainer;
    }

    public NewstreamProgressBar getProgressBar() {
        return progressBar;
    }

    public View getRightHandProgressNode() {
        return rightHandProgressNode;
    }
}
