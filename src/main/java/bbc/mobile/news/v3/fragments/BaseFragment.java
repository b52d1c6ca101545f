package bbc.mobile.news.v3.fragments;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.LayoutRes;
import android.support.annotation.StringRes;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.app.ApplicationInjector;
import bbc.mobile.news.v3.app.BBCNewsApp;
import bbc.mobile.news.v3.common.net.ImageManager;
import bbc.mobile.news.v3.media.MediaFragment;

/**
 * Base of the app's screens, a {@link MediaFragment} so that the media on them has an owner. It
 * injects the fragment when attached, and its default view holds the subclass's layout (added to
 * {@link #getContentContainer()}) under pull-to-refresh, beside a loading indicator, an error view
 * with a retry button and an empty view; one of the four shows at a time. It also forwards
 * visibility, hiding, tab reselection and resumes after a stop to the hooks subclasses override.
 */
public class BaseFragment extends MediaFragment {

    protected final String TAG = getClass().getSimpleName();

    private final Handler uiHandler = new Handler(Looper.getMainLooper());

    protected SwipeRefreshLayout refreshLayout;
    private ViewGroup contentContainer;
    private View loadingView;
    private View errorView;
    private TextView errorMessageView;
    private View emptyView;
    @LayoutRes
    private int emptyViewLayoutId;
    private int scrollableViewId = View.NO_ID;

    private boolean inPager;
    private boolean injected;
    private boolean stopped;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        injectOnce();
    }

    /**
     * A pager hands its pages visibility before it attaches them, so a page is injected when it
     * is prepared for the pager; every other fragment when it is attached.
     */
    private void injectOnce() {
        if (!injected) {
            injected = true;
            injectDependencies(BBCNewsApp.getInstance().getInjector());
        }
    }

    /**
     * Fills the fragment's injected fields, once, before onCreate.
     */
    protected void injectDependencies(ApplicationInjector applicationInjector) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        FrameLayout root = new FrameLayout(context);

        contentContainer = new FrameLayout(context);
        refreshLayout = new SwipeRefreshLayout(context);
        refreshLayout.addView(contentContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        refreshLayout.setOnRefreshListener(this::refresh);
        refreshLayout.setOnChildScrollUpCallback((parent, child) -> canScrollVertically(-1));
        root.addView(refreshLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        loadingView = new ProgressBar(context);
        root.addView(loadingView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        errorView = inflater.inflate(getErrorLayoutId(), root, false);
        errorMessageView = (TextView) errorView.findViewById(R.id.error_message);
        errorView.findViewById(R.id.error_retry).setOnClickListener(v -> onRetry());
        root.addView(errorView);

        if (emptyViewLayoutId != 0) {
            emptyView = inflater.inflate(emptyViewLayoutId, root, false);
        } else {
            TextView emptyText = new TextView(context);
            emptyText.setGravity(Gravity.CENTER);
            emptyText.setText(R.string.empty_page);
            emptyView = emptyText;
        }
        root.addView(emptyView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        showLoading();
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        refreshLayout = null;
        contentContainer = null;
        loadingView = null;
        errorView = null;
        errorMessageView = null;
        emptyView = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only a screen's outermost fragment is told; it passes the call on to its current page.
        if (stopped && !isEmbedded()) {
            restoreOnResume();
        }
        stopped = false;
        if (getUserVisibleHint()) {
            onVisibleToUser(true);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        stopped = true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isResumed()) {
            onVisibleToUser(isVisibleToUser);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            onHidden();
        } else {
            onShown();
        }
    }

    // region hooks

    /**
     * The fragment has become visible to the user, or stopped being so, while resumed.
     */
    public void onVisibleToUser(boolean isVisibleToUser) {
    }

    public void onShown() {
    }

    public void onHidden() {
    }

    /**
     * The screen comes back after being stopped, for example when the user returns from another
     * activity.
     */
    public void restoreOnResume() {
    }

    /**
     * The user pulled to refresh. Without anything to reload, the indicator just stops.
     */
    public void refresh() {
        onFetchFinished();
    }

    /**
     * The retry button of the error view was pressed; subclasses fetch again after this.
     */
    public void onRetry() {
        showLoading();
    }

    /**
     * The user selected the screen's tab again.
     */
    public void onReselected() {
        scrollToTop();
    }

    public void scrollToTop() {
    }

    /**
     * The user scrolled the content vertically.
     */
    public void onContentScrolled() {
    }

    /**
     * Whether the content can scroll further in the direction (negative is up); pull-to-refresh
     * only starts when it cannot scroll up. By default the view set by setScrollableViewId is
     * asked.
     */
    public boolean canScrollVertically(int direction) {
        View scrollable = getView() != null ? getView().findViewById(scrollableViewId) : null;
        return scrollable != null && scrollable.canScrollVertically(direction);
    }

    public void setScrollableViewId(int viewId) {
        scrollableViewId = viewId;
    }

    public boolean onNavigationItemSelected(int itemId) {
        return false;
    }

    public String getTitle() {
        return null;
    }

    // endregion

    // region content states

    public ViewGroup getContentContainer() {
        return contentContainer;
    }

    @LayoutRes
    protected int getErrorLayoutId() {
        return R.layout.include_default_error;
    }

    public void showLoading() {
        showOnly(loadingView);
    }

    /**
     * Shows the content, with the view of the given id in the content container visible.
     */
    public void showContentView(int viewId) {
        showOnly(refreshLayout);
        if (contentContainer != null) {
            View view = contentContainer.findViewById(viewId);
            if (view != null) {
                view.setVisibility(View.VISIBLE);
            }
        }
    }

    public void showEmpty() {
        showOnly(emptyView);
    }

    /**
     * Replaces the default empty view (a line of text) with the given layout.
     */
    public void setEmptyViewLayout(@LayoutRes int layoutId) {
        emptyViewLayoutId = layoutId;
        if (emptyView != null && emptyView.getParent() instanceof ViewGroup) {
            ViewGroup root = (ViewGroup) emptyView.getParent();
            View view = LayoutInflater.from(root.getContext()).inflate(layoutId, root, false);
            view.setVisibility(emptyView.getVisibility());
            int index = root.indexOfChild(emptyView);
            root.removeView(emptyView);
            root.addView(view, index, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            emptyView = view;
        }
    }

    public void showError(@StringRes int messageId) {
        showError(getString(messageId));
    }

    public void showError(String message) {
        if (errorMessageView != null) {
            errorMessageView.setText(message);
        }
        onFetchFinished();
        showOnly(errorView);
    }

    public boolean isLoading() {
        return loadingView != null && loadingView.getVisibility() == View.VISIBLE;
    }

    public boolean isErrorShown() {
        return errorView != null && errorView.getVisibility() == View.VISIBLE;
    }

    /**
     * True while content is shown, so newer content can be offered instead of swapped in.
     */
    public boolean shouldOfferReload() {
        return refreshLayout != null && refreshLayout.getVisibility() == View.VISIBLE;
    }

    /**
     * Shows the refresh indicator while content is fetched again.
     */
    public void prepareRefresh() {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(true);
        }
    }

    /**
     * A fetch has ended; the refresh indicator stops.
     */
    public void onFetchFinished() {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }

    public boolean isRefreshing() {
        return refreshLayout != null && refreshLayout.isRefreshing();
    }

    private void showOnly(View shown) {
        for (View view : new View[]{refreshLayout, loadingView, errorView, emptyView}) {
            if (view != null) {
                view.setVisibility(view == shown ? View.VISIBLE : View.GONE);
            }
        }
    }

    // endregion

    // region placement

    public Handler getUiHandler() {
        return uiHandler;
    }

    public Context getThemedContext() {
        return getActivity();
    }

    /**
     * Whether the fragment lives inside another fragment rather than directly in its activity.
     */
    public boolean isEmbedded() {
        return getParentFragment() != null;
    }

    /**
     * Marks the fragment as a page of a pager.
     */
    public void prepareForPager() {
        inPager = true;
        injectOnce();
    }

    public boolean isInPager() {
        return inPager;
    }

    public boolean isViewDestroyed() {
        return getView() == null;
    }

    /**
     * Gives the window back the background of the activity's theme.
     */
    public void resetWindowBackground() {
        if (getActivity() != null) {
            TypedArray a = getActivity().getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowBackground});
            getActivity().getWindow().setBackgroundDrawable(a.getDrawable(0));
            a.recycle();
        }
    }

    // endregion

    /**
     * Pauses the image requests tagged "picasso" while a list scrolls and resumes them when it is
     * idle. Scroll states are those of AbsListView and RecyclerView, where 0 is idle in both.
     */
    public static class ImagePauseScrollListener implements AbsListView.OnScrollListener {
        private final ImageManager imageManager;

        public ImagePauseScrollListener(ImageManager imageManager) {
            this.imageManager = imageManager;
        }

        public void onScrollStateChanged(int scrollState) {
            if (scrollState == SCROLL_STATE_IDLE) {
                imageManager.resumeTag("picasso");
            } else {
                imageManager.pauseTag("picasso");
            }
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            onScrollStateChanged(scrollState);
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        }
    }
}
