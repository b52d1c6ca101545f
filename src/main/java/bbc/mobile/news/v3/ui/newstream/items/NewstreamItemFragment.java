/*
 * Hosts one page of a horizontally paged stream by embedding a single child fragment inside a
 * frame that has a toolbar and a progress bar; the child is built from a parcelable factory passed
 * in the arguments. Back presses, menu clicks, furniture visibility, analytics and content
 * matching are all delegated to that child. As the pager's page transformer it masks, slides and
 * fades each page while scrolling. Visibility hints that arrive before onStart are held and
 * replayed there; a visible page reports a page view and passes the hint to the child. The child
 * is added in onCreateView, and most delegating methods expect it to exist by then.
 */
package bbc.mobile.news.v3.ui.newstream.items;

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
import bbc.mobile.news.v3.item.newstream.ItemState;
import bbc.mobile.news.v3.model.app.newstream.NewstreamAd;
import bbc.mobile.news.v3.model.app.newstream.NewstreamItem;
import bbc.mobile.news.v3.ui.ListenableFragment;
import bbc.mobile.news.v3.ui.fragment.ParcelableFragmentFactory;
import bbc.mobile.news.v3.ui.graphics.ChevronCrossDrawable;
import bbc.mobile.news.v3.ui.newstream.items.story.NewstreamProgressBar;
import bbc.mobile.news.v3.ui.newstream.items.story.StoryAnimationFactory;
import bbc.mobile.news.v3.ui.newstream.items.story.TopFurnitureState;
import bbc.mobile.news.v3.ui.newstream.items.story.states.NewstreamStoryDataViewBinder;
import bbc.mobile.news.v3.ui.newstream.items.story.states.TopFurnitureInvalidate;
import bbc.mobile.news.v3.ui.view.MaskLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NewstreamItemFragment extends ListenableFragment implements ViewPager.PageTransformer, Toolbar.OnMenuItemClickListener, HandleBackPress, NewstreamAnalyticsProvider, TopFurnitureState {

    private static final String TAG = NewstreamItemFragment.class.getSimpleName();
    private Toolbar toolbar;
    private boolean started;
    /**
     * Null means no hint is waiting; otherwise it holds the latest hint received before onStart.
     */
    private Boolean pendingUserVisible;
    private View toolbarContainer;
    private FrameLayout progressContainer;
    private NewstreamProgressBar progressBar;
    /**
     * Position and count shown by the progress bar; ad pages pass null, so nothing is bound.
     */
    @Nullable
    private ItemState itemState;

    /**
     * Both values travel in the arguments under the keys read back in onCreate and onCreateView,
     * so they survive fragment recreation.
     */
    public static NewstreamItemFragment newInstance(ParcelableFragmentFactory fragmentFactory, @Nullable ItemState state) {
        final Bundle args = new Bundle();
        args.putParcelable("fragment_factory", fragmentFactory);
        args.putParcelable("key_item_state", state);
        final NewstreamItemFragment fragment = new NewstreamItemFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Opacity falls linearly with distance: 0 gives 1, 0.25 gives 0.75, and 1 gives 0; callers
     * pass the non-negative distance from the centre.
     */
    public static void applyFadeAlpha(@FloatRange float position, @NonNull final View page) {
        final float absPos = position;
        float alpha = 1 - absPos;
        page.setAlpha(alpha);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        itemState = getArguments().getParcelable("key_item_state");
    }

    @NonNull
    @Override
    public View onCreateView(LayoutInflater inflator, @Nullable ViewGroup viewgroup, @Nullable Bundle bundle) {
        View view = inflator.inflate(R.layout.newstream_item_fragment, viewgroup, false);
        // The tag lets code that holds only the page view reach this fragment without keeping it
        // alive.
        view.setTag(new WeakReference<>(this));
        toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        ParcelableFragmentFactory fragmentFactory = getArguments().getParcelable("fragment_factory");
        // On recreation the child manager has already restored the child, so a child is added only
        // on first creation; commitNow makes it findable immediately for onViewCreated and later
        // calls.
        if (getChildItemFragment() == null) {
            getChildFragmentManager()
                    .beginTransaction()
                    .add(R.id.newstream_item_container, fragmentFactory.createFragment())
                    .commitNow();
        }
        final ChevronCrossDrawable chevronCrossDrawable = new ChevronCrossDrawable(toolbar.getContext());
        // The exit item has order 1 and is always shown as an action; its clicks arrive in
        // onMenuItemClick.
        toolbar.getMenu().add(Menu.NONE, R.id.action_toolbar_back, 1, R.string.newstream_exit)
                  .setIcon(chevronCrossDrawable)
                  .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        toolbar.setOnMenuItemClickListener(this);
        return view;
    }

    @Override
    public void onViewCreated(View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        toolbarContainer = v.findViewById(R.id.toolbar_container);
        progressContainer = (FrameLayout) v.findViewById(R.id.newstream_progress_container);
        progressBar = (NewstreamProgressBar) v.findViewById(R.id.newstream_progress);
        NewstreamStoryDataViewBinder dataViewBinder = new NewstreamStoryDataViewBinder(v);
        // Ad pages carry no state, so their progress bar is left unbound.
        if (itemState != null) {
            dataViewBinder.bindProgress(itemState);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the toolbar calling into this fragment once its view is gone.
        toolbar.setOnMenuItemClickListener(null);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        boolean consumed = false;

        switch (item.getItemId()) {
            case R.id.action_toolbar_back:
                // The back press happens first, then the close is reported with close_type added
                // to the child's impression labels; getItemAnalytics throws if the child is
                // missing or is not an analytics provider.
                getActivity().onBackPressed();
                if(getItemAnalytics() != null) {
                 HashMap<String, String> labels = getItemAnalytics().getImpressionLabels();
                 labels.put("close_type", "from-exit-button");

                 CommonManager.get()
                         .getAnalyticsManager()
                         .sendClickAction("close-ten-to-watch", labels);
                }
                consumed = true;
                break;
            default:
                // Any other item goes to the child when it implements the listener; otherwise it
                // is reported as not consumed.
                Fragment fragment = getChildItemFragment();
                consumed = fragment instanceof Toolbar.OnMenuItemClickListener && ((Toolbar.OnMenuItemClickListener) fragment).onMenuItemClick(item);
                break;
        }
        return consumed;
    }

    @Override
    public void onStart() {
        super.onStart();
        // From now on, hints go straight to dispatchUserVisible instead of being held.
        started = true;
        if (pendingUserVisible != null) {
            // Only the latest pre-start hint is replayed, and it is cleared so a later onStart
            // does not send it again.
            boolean visible = pendingUserVisible;
            dispatchUserVisible(visible);
            pendingUserVisible = null;
        }
    }

    private boolean isStarted() {
        return started;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isStarted()) {
            dispatchUserVisible(isVisibleToUser);
        } else {
            pendingUserVisible = isVisibleToUser;
        }
    }

    private void dispatchUserVisible(boolean visible) {
        // A page view is sent only on becoming visible; hiding only forwards the hint to the
        // child.
        if(visible && getItemAnalytics() != null) {
            CommonManager.get()
                    .getAnalyticsManager()
                    .sendPageView(getItemAnalytics().getAnalyticsName(),
                            getItemAnalytics().getClickLabels());
        }
        if (getChildItemFragment() != null) {
            getChildItemFragment().setUserVisibleHint(visible);
        }
    }

    @Override
    @CallSuper
    public void transformPage(View view, float position) {

        // The child transforms the same view first, so where it sets the same properties, the
        // mask, alpha and translation set below override them.
        final Fragment childItemFragment = getChildItemFragment();
        if (childItemFragment instanceof ViewPager.PageTransformer) {
            ((ViewPager.PageTransformer) childItemFragment).transformPage(view, position);
        }

        // Assumes the page root is a MaskLayout; any other view type throws ClassCastException.
        final MaskLayout maskLayout = (MaskLayout) view;
        final int pageWidth = maskLayout.getWidth();

        if (position < -1) { // [-Infinity,-1)
            maskLayout.setAlpha(0);

        } else if (position < 0) { // [-1,0)
            // Leaving to the left, e.g. at -0.25: right mask 0.75, translationX +0.25 page widths
            // against the pager's own offset, and child alpha 0.75.
            maskLayout.setMaskRightPercentage(1 + position);
            maskLayout.setMaskLeftPercentage(1);
            maskLayout.setAlpha(1);
            maskLayout.setTranslationX(pageWidth * -position);
            updateMaskVisibility(-position, maskLayout);
            // Keeps the progress label sliding out with the visible strip. With width 400 and
            // label 320 at -0.25, the strip is 300, so the bar shifts by -20.
            if(view.getWidth() * (1 + position) < progressBar.getLabelWidth()) {
                progressBar.setTranslationX(view.getWidth() * (1 + position) - progressBar.getLabelWidth());
            } else {
                progressBar.setTranslationX(0);
            }
            applyFadeAlpha(-position, getChildFragmentView());

        } else if (position >= 0) { // [0,+Infinity)
            // Entering from the right, e.g. at 0.4: left mask 0.6, the page pinned by translationX
            // of -0.4 widths, the progress bar pushed 0.4 widths right, and child alpha 0.6.
            maskLayout.setMaskLeftPercentage(1 - position);
            maskLayout.setMaskRightPercentage(1);
            maskLayout.setAlpha(1);
            maskLayout.setTranslationX(pageWidth * -position);
            updateMaskVisibility(position, maskLayout);
            progressBar.setTranslationX(view.getWidth() * position);
            applyFadeAlpha(position, getChildFragmentView());
        } else { // NaN
            maskLayout.setAlpha(0);
        }
    }

    /**
     * Only a page exactly one step away is removed from layout; any other value shows it again.
     * Visibility is read first so unchanged pages skip the setter.
     */
    private void updateMaskVisibility(@FloatRange float position, MaskLayout maskLayout) {
        if(position == 1) {
            if(maskLayout.getVisibility() == View.VISIBLE) {
                maskLayout.setVisibility(View.GONE);
            }
        } else if(maskLayout.getVisibility() == View.GONE) {
            maskLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The same toolbar is the target of both furniture animators in buildFurnitureAnimators.
     */
    public Toolbar onVideoStarting() {
        return toolbar;
    }

    /**
     * Throws NullPointerException when there is no child.
     */
    private View getChildFragmentView() {
        return getChildItemFragment().getView();
    }

    public List<Animator> buildAnimators(boolean requested, boolean commitOnEnd) {
        return buildFurnitureAnimators(requested, commitOnEnd, getVisibility());
    }

    /**
     * Gathers the child's own furniture animators, a toolbar fade, and a toolbar visibility fade
     * toward the given visibility into one list.
     */
    private List<Animator> buildFurnitureAnimators(boolean requested, boolean commitOnEnd, @TopFurnitureVisibility int visibility) {
        final List<Animator> animatorSet = new ArrayList<>();

        final Fragment fragment = getChildItemFragment();
        if (fragment instanceof TopFurnitureInvalidate) {
            final List<Animator> fragmentAnimators = ((TopFurnitureInvalidate) fragment).createVisibilityAnimators(requested, commitOnEnd, visibility);
            animatorSet.addAll(fragmentAnimators);
        }
        animatorSet.add(StoryAnimationFactory.fadeAnimator(onVideoStarting(), commitOnEnd));
        final ObjectAnimator furnitureAnimation = StoryAnimationFactory.visibilityFade(onVideoStarting(), visibility);
        furnitureAnimation.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // A final value of 0 means fully faded, so the toolbar leaves layout; any other
                // value keeps it visible.
                if ((Float) furnitureAnimation.getAnimatedValue() == 0) {
                    toolbar.setVisibility(View.GONE);
                } else {
                    toolbar.setVisibility(View.VISIBLE);
                }
            }
        });
        animatorSet.add(furnitureAnimation);

        // When requested, all animators start together here; otherwise the caller gets the list
        // unstarted to combine with its own.
        if (requested) {
            final AnimatorSet set = new AnimatorSet();
            set.playTogether(animatorSet);
            set.start();
        }
        return animatorSet;
    }

    /**
     * The cast assumes this page is always hosted by a NewstreamFragment.
     */
    public NewstreamFragment getNewstreamFragment() {
        return (NewstreamFragment) getParentFragment();
    }

    @Override
    public boolean consumeBackPress() {
        Fragment fragment = getChildItemFragment();
        // False when there is no child or it does not handle back presses, leaving the press to
        // the caller.
        return fragment instanceof HandleBackPress && ((HandleBackPress) fragment).consumeBackPress();
    }

    /**
     * Looked up by container id each time rather than kept in a field, so it also finds a child
     * restored by the child manager.
     */
    private Fragment getChildItemFragment() {
        return getChildFragmentManager().findFragmentById(R.id.newstream_item_container);
    }


    @Override
    public int getVisibility() {
        Fragment fragment = getChildItemFragment();
        if (fragment instanceof TopFurnitureState) {
            return ((TopFurnitureState) fragment).getVisibility();
        }

        // 0 is returned when the child does not report furniture state.
        return 0;
    }

    @Override
    @Nullable
    public NewstreamItemAnalytics getItemAnalytics() {
        Fragment fragment = getChildItemFragment();
        // This throw reaches dispatchUserVisible and the exit click, which both call this method.
        if(!(fragment instanceof NewstreamAnalyticsProvider)) {
            throw new IllegalArgumentException("NewstreamItemFragment must have a child fragment that implements " +
                "NewstreamAnalyticsProvider");
        }

        return ((NewstreamAnalyticsProvider) fragment).getItemAnalytics();
    }

    public boolean isItemDisplayed(NewstreamItem item) {
        // The child must implement ContentQuery; otherwise the cast throws.
        ContentQuery query = (ContentQuery) getChildItemFragment();
        return query.matchesItem(item);
    }

    public boolean isAdDisplayed(NewstreamAd ad) {
        ContentQuery query = (ContentQuery) getChildItemFragment();
        return query.matchesAd(ad);
    }

    public View getToolbarContainer(){
        return toolbarContainer;
    }

    public FrameLayout getProgressContainer(){
        return progressContainer;
    }

    public NewstreamProgressBar getProgressBar() {
        return progressBar;
    }
}
