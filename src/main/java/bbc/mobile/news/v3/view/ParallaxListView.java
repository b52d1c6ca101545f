package bbc.mobile.news.v3.view;

import android.content.Context;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.AbsListView;
import android.widget.ListView;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.fragments.BaseFragment;
import bbc.mobile.news.v3.media.MediaContainerView;
import bbc.mobile.news.v3.ui.common.ToolbarProvider;
import bbc.mobile.news.v3.util.ActionBarUtils;

/**
 * A {@link ListView} that applies parallax scrolling to the views tagged "PARALLAX" inside its
 * children, and can optionally hide and show the toolbar while scrolling.
 */
public class ParallaxListView extends ListView {

    public final static String tag = ParallaxListView.class.getSimpleName();

    private BaseFragment fragment;

    private Toolbar toolbar;

    /**
     * Flag which can be set to true to enable auto hiding of the action bar when scrolling
     */
    private boolean toolbarEnabled = false;

    public interface OnScrollWindowUpdated {
        void onWindowScrolled(int offsetTop);
    }

    /**
     * Scroll listener used to apply parallax scrolling
     */
    private class ParallaxScrollListener implements OnScrollListener {
        private OnScrollListener wrappedListener;

        public ParallaxScrollListener() {
        }

        public ParallaxScrollListener(OnScrollListener listener) {
            this.wrappedListener = listener;
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            if (wrappedListener != null) {
                wrappedListener.onScrollStateChanged(view, scrollState);
            }
        }

        @Override
        public void onScroll(AbsListView view,
                             int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            if (wrappedListener != null) {
                wrappedListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            }

            View topChild = ParallaxListView.this.getChildAt(0);
            if (topChild == null) {
                return;
            }
            if (totalItemCount == 0 || visibleItemCount == 0) {
                return;
            }
            // fragment must be set through setActionBar before any scroll with visible items,
            // because it is read here without a null check.
            if (!fragment.getUserVisibleHint()) {
                return;
            }

            int position = getPositionForView(topChild);
            int top = topChild.getTop();
            // if toolbar is enabled we must adjust the size to take into account the toolbar height
            if (toolbarEnabled) {
                // When hiding is enabled, toolbar must be non-null, which needs setActionBar with
                // an activity that is a ToolbarProvider.
                top += toolbar.getHeight();
            }

            /**If the toolbar is enabled and needs controlling then we
             * do so below by hiding/showing it when the first item is/isnt in view
             */
            if (toolbarEnabled) {

                // if we are at the top, make sure the action bar is showing
                // Top == -toolbar.getHeight() is true when you're fully into the first view
                // when you are not fully into viewing the item the top will be
                // less than it
                if (topChild.getTop() >= -toolbar.getHeight() && firstVisibleItem == 0 && totalItemCount > 0) {

                    // only slide the toolbar in if it is not already visible
                    if (toolbar.getVisibility() != View.VISIBLE) {
                        ActionBarUtils.slideInDefault(toolbar);
                    }
                } else {

                    // defines where we consider the image has been sufficiently scrolled off top
                    // of the list view for us to apply the translation of the toolbar when scrolling
                    // down
                    float pivotPoint = (-1f * (topChild.getHeight() * 0.30f));
                    // The pivot is 30% of the top child's height above the list top, e.g. -120 for
                    // a 400px child.
                    boolean isFirstItemAndUnderActionBarHeight = (position == 0 && (
                            top >= (-1 * getPaddingTop()) || top > pivotPoint));

                    // The 3px margin on both sides keeps small jitters from toggling the toolbar.
                    boolean isFurtherDownListThanLastUpdate = top < pivotPoint && (top < lastOffset - 3);
                    boolean isFutherUpListThanLastUpdate = top > lastOffset + 3;

                    // flag for whether 'hiding' is currently happening
                    boolean isCurrentlyHiding = !(toolbar.getTag(R.id.tag_animating_out) == null
                            || toolbar.getTag(R.id.tag_animating_out) != Boolean.TRUE);

                    // if our view has moved more than 3px and we are past the pivot point
                    // then we should hide the Toolbar
                    if (position >= lastPosition && Math.abs(lastOffset - top) > 3
                            && isFurtherDownListThanLastUpdate && toolbar.getVisibility() == View.VISIBLE) {
                        ActionBarUtils.slideOut(toolbar);
                    } else if ((toolbar.getVisibility() != View.VISIBLE || isCurrentlyHiding) && position
                            <= lastPosition && (isFirstItemAndUnderActionBarHeight || isFutherUpListThanLastUpdate)) {
                        ActionBarUtils.slideInDefault(toolbar);
                    }

                    // lastOffset is updated only outside the top-of-list case, so the next
                    // comparison uses the last offset taken away from the top.
                    lastOffset = top;
                }
            }
            // This is always updated, so the next scroll can tell whether the list moved down
            // (position grows) or up.
            lastPosition = position;

            // apply the parallax offset to each visible child
            for (int i = 0; i < getChildCount(); i++) {
                topChild = getChildAt(i);

                // to allow for specify behaviour of views within the option for support for
                // translating a view should be applied to the ImageLayout that sits within the group
                // the parallax view should just implement OnScrollWindowUpdated so we can
                // defer the specified behaviour to the view itself
                if (topChild == null) continue;
                top = topChild.getTop();
                // Padding is subtracted so an item resting just below the toolbar gives an offset
                // of 0 and its parallax view is not shifted.
                top = top - getPaddingTop();

                topChild = topChild.findViewWithTag("PARALLAX");

                if (topChild instanceof ImageLayout || topChild instanceof MediaContainerView) {
                    // For these containers the first child is moved, not the container itself.
                    topChild = ((ViewGroup) topChild).getChildAt(0);
                }

                if (topChild == null) continue;
                // A view implementing OnScrollWindowUpdated handles the offset itself. Any other
                // view is translated by -0.7 of the offset: a child scrolled up 100px moves its
                // image down 70px, so the image rises only 30px.
                if (topChild instanceof OnScrollWindowUpdated) {
                    ((OnScrollWindowUpdated) topChild).onWindowScrolled(top);
                } else {
                    // if you're just 'parallaxing' the image then move it up
                    // slower than the image itself is scrolled
                    topChild.setTranslationY(top * -0.7f);
                }
            }
        }
    }

    public ParallaxListView(Context context) {
        super(context);
        init();
    }

    public ParallaxListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ParallaxListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }


    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        // Any listener set from outside is wrapped so parallax still runs after it. A
        // ParallaxScrollListener is passed through as is, so it is never wrapped twice.
        if (!(listener instanceof ParallaxScrollListener)) {
            listener = new ParallaxScrollListener(listener);
        }
        super.setOnScrollListener(listener);
    }

    protected void init() {
        this.setOnScrollListener(new ParallaxScrollListener());
        // Top padding equal to the action bar height starts the first item below the toolbar. The
        // offsets above and below are measured against it.
        this.setPadding(this.getPaddingLeft(), (int) ActionBarUtils
                .getActionBarHeight(getContext()), this.getPaddingRight(), this.getPaddingBottom());
    }

    /**
     * These hold the previous scroll sample and are compared with the current one to tell the
     * scroll direction.
     */
    int lastOffset = 0;
    int lastPosition = 0;

    /**
     * Add the functionality of action bar hide-on-scroll
     */
    public void setActionBar(final BaseFragment baseFragment) {
        fragment = baseFragment;
        if (baseFragment.getActivity() instanceof ToolbarProvider) {
            this.toolbar = ((ToolbarProvider) baseFragment.getActivity()).getToolbar();
        }
    }

    public void clearActionBar() {
        this.fragment = null;
        this.toolbar = null;
    }

    /**
     * Enables hiding of the action bar while scrolling
     */
    public void enableActionBarHiding() {
        this.toolbarEnabled = true;
    }


    @Override
    public void onInitializeAccessibilityEvent(AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(event);

        // Reset the item range reported to accessibility services
        event.setCurrentItemIndex(getSelectedItemPosition());
        // The range from super is replaced with zeros, so only the selected position is reported.
        event.setFromIndex(0);
        event.setToIndex(0);
        event.setItemCount(0);
    }
}
