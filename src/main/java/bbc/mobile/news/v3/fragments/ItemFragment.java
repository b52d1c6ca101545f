/*
 * Shows one news item: it reads the item URI and referral source from its arguments, fetches the
 * item through an Rx pipeline and renders it into a list view with a page creator picked by
 * content format. Photo galleries instead open a gallery activity, and live-event extension items
 * open their share URL in a custom tab. The lifecycle callbacks share the content, listView,
 * listViewState and pageCreator fields. The stats delegate gets every lifecycle step for analytics
 * and experiments. Injection must run before the delegate tracks anything, and onViewCreated must
 * create the subscription set before the first fetch adds to it.
 */
package bbc.mobile.news.v3.fragments;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.actions.ActionCollection;
import bbc.mobile.news.v3.actions.ItemActions;
import bbc.mobile.news.v3.app.ApplicationInjector;
import bbc.mobile.news.v3.app.Navigation;
import bbc.mobile.news.v3.app.PictureGalleryGridActivity;
import bbc.mobile.news.v3.common.analytics.AnalyticsManager;
import bbc.mobile.news.v3.common.executors.PriorityExecutorScheduler;
import bbc.mobile.news.v3.common.executors.tasks.Priority;
import bbc.mobile.news.v3.common.fetchers.ItemFetcher;
import bbc.mobile.news.v3.common.fetchers.internal.FetchOptions;
import bbc.mobile.news.v3.common.managers.InterstitialAdvertManagerInterface;
import bbc.mobile.news.v3.common.net.DownloadManager;
import bbc.mobile.news.v3.common.net.ImageManager;
import bbc.mobile.news.v3.common.provider.AdUnitProvider;
import bbc.mobile.news.v3.common.provider.AdvertStatusProvider;
import bbc.mobile.news.v3.common.provider.AppConfigurationProvider;
import bbc.mobile.news.v3.common.provider.DefaultContentProvider;
import bbc.mobile.news.v3.common.util.BBCLog;
import bbc.mobile.news.v3.common.util.CommonNetworkUtil;
import bbc.mobile.news.v3.common.util.EventBus;
import bbc.mobile.news.v3.common.util.InternalTypes;
import bbc.mobile.news.v3.common.util.SharedPreferencesManager;
import bbc.mobile.news.v3.common.varianttesting.VariantTestingManager;
import bbc.mobile.news.v3.common.varianttesting.experiment.Experiment;
import bbc.mobile.news.v3.common.varianttesting.experiment.NewstreamExperiment;
import bbc.mobile.news.v3.common.varianttesting.experiment.VideoStreamExperiment;
import bbc.mobile.news.v3.common.walkthrough.WalkThroughManager;
import bbc.mobile.news.v3.item.ItemPageCreator;
import bbc.mobile.news.v3.item.LiveEventPageCreator;
import bbc.mobile.news.v3.item.PageCreator;
import bbc.mobile.news.v3.layout.providers.PageableProvider;
import bbc.mobile.news.v3.managers.MetricsManager;
import bbc.mobile.news.v3.media.MediaContainerView;
import bbc.mobile.news.v3.model.content.ItemContent;
import bbc.mobile.news.v3.model.content.ItemContentFormat;
import bbc.mobile.news.v3.model.content.ItemLiveEventExt;
import bbc.mobile.news.v3.text.MeasureManager;
import bbc.mobile.news.v3.ui.dialog.ShareDialogBuilder;
import bbc.mobile.news.v3.ui.dialog.TextSizeDialogFragment;
import bbc.mobile.news.v3.ui.walkthrough.SwipeItemsHintFragment;
import bbc.mobile.news.v3.ui.web.InAppBrowserHelper;
import bbc.mobile.news.v3.ui.widget.BBCSnackbar;
import bbc.mobile.news.v3.ui.widget.RxSnackbar;
import bbc.mobile.news.v3.util.AccessibilityUtils;
import bbc.mobile.news.v3.view.FlowLayout;
import bbc.mobile.news.v3.view.ParallaxListView;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Named;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;

/**
 * Also serves as the AdvertisingActions target for the page creators, which receive this fragment
 * in their constructors.
 */
public class ItemFragment extends BaseFragment implements AdvertisingActions {
    private static final String TAG = ItemFragment.class.getSimpleName();

    /**
     * Supplies the ItemContent for assetUri; fetchItem sets its cache lifetimes and threads.
     */
    @Inject
    @Named("itemFetcher")
    ItemFetcher<ItemContent> itemContentFetcher;

    @Inject
    ImageManager imageManager;

    @Inject
    VariantTestingManager variantTestingManager;

    @Inject
    AnalyticsManager analyticsManager;

    /**
     * Anchor view for the indefinite reload snackbar shown by maybeOfferReload.
     */
    private FrameLayout listContainer;

    @Inject
    CommonNetworkUtil commonNetworkUtil;

    @Inject
    AppConfigurationProvider appConfigurationProvider;

    @Inject
    DefaultContentProvider defaultContentProvider;

    @Inject
    PageableProvider pageableProvider;

    /**
     * Null until a fetch reaches showContent or onViewCreated restores it from saved state; the
     * menu, title, advert and autoplay logic all check it for null first.
     */
    @Nullable
    private ItemContent content;

    /**
     * Taken from the "extraId" argument, which newInstance leaves out when given a null URI;
     * restoreOnResume refetches only when it is non-null.
     */
    private String assetUri;

    /**
     * Records whether text selection has disabled the refresh layout, so repeated on or off events
     * change it only once.
     */
    private boolean textSelectionActive;

    /**
     * Created in onViewCreated and unsubscribed in onDestroyView, which cancels any fetch still
     * running when the view goes.
     */
    private CompositeSubscription subscriptions;

    @Inject
    InterstitialAdvertManagerInterface advertManager;

    @Inject
    AdvertStatusProvider advertStatusProvider;

    @Inject
    AdUnitProvider adUnitProvider;

    private Navigation.ReferralSource referralSource;


    /**
     * Built at field init, before injection, so it cannot track experiments until
     * injectDependencies calls configure.
     */
    private final VariantTestingStatsDelegate statsDelegate = new ItemStatsDelegate(this);

    /**
     * Packs the URI, the autoplay flag and the referral source into the argument bundle that
     * onCreate and onVisibleToUser read back.
     */
    public static ItemFragment newInstance(String articleUri, boolean autoPlay, Navigation.ReferralSource referralSource) {
        ItemFragment articleFragment = new ItemFragment();
        Bundle args = new Bundle();
        if (articleUri != null) {
            args.putString("extraId", articleUri);
        }
        args.putBoolean("extra_auto_play", autoPlay);
        args.putSerializable("from_source", referralSource);
        articleFragment.setArguments(args);
        return articleFragment;
    }

    // region Lifecycle

    @Override
    protected void injectDependencies(ApplicationInjector applicationInjector) {
        // Fills the @Inject fields first; configure would otherwise receive null managers.
        applicationInjector.injectItemFragment(this);
        statsDelegate.configure(analyticsManager, variantTestingManager);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        Bundle args = getArguments();
        assetUri = args.getString("extraId");
        referralSource = (Navigation.ReferralSource) args.getSerializable("from_source");
        // The item actions need the host activity and the pageable provider; getActionCollection
        // hands the result out.
        actions = ActionCollection.Builder.create()
                .add(new ItemActions(getActivity(), pageableProvider))
                .build();

        statsDelegate.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Rebuilds the inflater from the themed context so both the base layout and the collection
        // layout use this fragment's theme.
        inflater = LayoutInflater.from(getThemedContext());
        ViewGroup rootView = (ViewGroup) super.onCreateView(inflater, container, savedInstanceState);
        // The item layout goes inside the base class's content container, so base-class views such
        // as the error and refresh views stay around it.
        getContentContainer().addView(inflater.inflate(R.layout.fragment_collection, container, false));
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        listContainer = (FrameLayout) view.findViewById(R.id.list_container);
        listView = (ListView) view.findViewById(R.id.list_view);

        // If listView is not in the layout, the state stays in listViewState and renderItem
        // applies it to the page creator's list view.
        if (savedInstanceState != null) {
            listViewState = savedInstanceState.getParcelable("listview_state");
        }

        if (listViewState != null && listView != null) {
            listView.onRestoreInstanceState(listViewState);
        }
        if (listView instanceof ParallaxListView) {
            ((ParallaxListView) listView).setActionBar(this);
        }
        // Must exist before fetchItem below, which adds its subscription to this set.
        subscriptions = new CompositeSubscription();
        // Registers this fragment's @EventMethod handlers for text-size and text-selection events.
        EventBus.get().subscribe(this);

        if (!isEmbedded()) {
            getActivity().getWindow().setBackgroundDrawable(ContextCompat.getDrawable(getContext(), R.color.window_background));
        }

        // Content is read from the bundle only when this instance holds none, as after the
        // fragment is re-created; an instance that kept its content through a view rebuild reuses
        // it without a fetch.
        boolean shouldLoadNewContent = savedInstanceState != null & content == null;
        if (shouldLoadNewContent) {
            content = (ItemContent) savedInstanceState.getSerializable("extra_content");
            statsDelegate.trackItemLoaded(content);
        }
        if (content == null) {
            fetchItem(false);
        } else {
            renderItemSafely(content);
            // Re-render the options menu now that the content is set
            getActivity().supportInvalidateOptionsMenu();
        }
        // Reapply the user visibility once the view has been posted
        getUiHandler().post(this::reapplyUserVisibleHint);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saving here as well as in onSaveInstanceState keeps the scroll position when the view is
        // torn down without a saved-state bundle, as on the back stack.
        if (listView != null) {
            listViewState = listView.onSaveInstanceState();
        }
        if (pageCreator != null) {
            pageCreator.onPause();
        }

        statsDelegate.onPause();
    }

    /**
     * Cycles the base-class hint false, true, then the real value, so the base class sees both
     * transitions even if the value did not change; with visible true the sequence is false, true,
     * true. It calls super so this class's override is skipped, and it does nothing when the
     * posted call runs after the view is gone.
     */
    final void reapplyUserVisibleHint() {
        if (!isViewDestroyed()) {
            boolean visible = getUserVisibleHint();
            super.setUserVisibleHint(false);
            super.setUserVisibleHint(true);
            super.setUserVisibleHint(visible);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (listView != null) {
            listViewState = listView.onSaveInstanceState();
            outState.putParcelable("listview_state", listViewState);
        }
        // Serialized so onViewCreated can render at once after re-creation instead of fetching
        // again.
        if (content != null) {
            outState.putSerializable("extra_content", content);
        }

        statsDelegate.onSaveInstanceState(outState);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.article, menu);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Help is shown only once content has loaded, a help id is configured, and the item is not
        // the help item itself.
        MenuItem help = menu.findItem(R.id.action_help);
        if (help != null) {
            String helpId = appConfigurationProvider.getHelpId();
            help.setVisible(content != null
                    && helpId != null
                    && !helpId.equals(content.getId()));
        }
        MenuItem searchMenuItem = menu.findItem(R.id.action_search);
        //if item is not in default content or on a tablet then show search in action bar
        if (searchMenuItem != null) {
            // On a phone with content still null the condition is false, so search stays in the
            // overflow until showContent invalidates the menu.
            boolean showSearchInOverflow = (content != null && !defaultContentProvider.isInDefaultContent(content.getId())) || getResources().getBoolean(R.bool.is_tablet) ? true : false;
            searchMenuItem.setShowAsAction(showSearchInOverflow ? MenuItem.SHOW_AS_ACTION_IF_ROOM : MenuItem.SHOW_AS_ACTION_NEVER);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns false for ids not handled here so the host or other fragments can handle them.
        boolean result = true;

        switch (item.getItemId()) {
            case R.id.share:
                if (content != null) {
                    ShareDialogBuilder.create(content).show(getChildFragmentManager());
                }
                break;
            case R.id.size_change:
                TextSizeDialogFragment frag = new TextSizeDialogFragment();
                // A text-size change event from this dialog type is handled in textSizeChanged
                // through the EventBus.
                frag.setTargetFragment(ItemFragment.this, 0);
                frag.show(getFragmentManager(), "seek");
                break;
            default:
                result = false;
                break;
        }
        return result;
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // A pager may call this before the view or page creator exists, hence the null checks
        // below.
        super.setUserVisibleHint(isVisibleToUser);
        if (pageCreator != null) {
            pageCreator.setUserVisible(isVisibleToUser);
        }


        if (content != null) {
            // Runs for both visible and hidden hints whenever content is present; the interstitial
            // below needs visibility and ad permission as well.
            MetricsManager.getInstance().registerItem(content);

            if (isAdvertisingAllowed() && isVisibleToUser) {
                advertManager.potentiallyShowInterstitial(advertStatusProvider, adUnitProvider, content);
            }
        }

        statsDelegate.setVisibleToUser(isVisibleToUser);
    }

    @Override
    public void restoreOnResume() {
        super.restoreOnResume();
        // Passing true for userInitiated makes fetchItem show the refreshed content without the
        // tap-to-reload snackbar.
        if (assetUri != null) {
            statsDelegate.onRefresh(true);
            fetchItem(true);
        }
    }

    @SuppressWarnings("unused")
    @EventBus.EventMethod
    @Keep
    public void textSizeChanged(TextSizeDialogFragment.EventTextSizeChanged event) {
        if (listView != null) {
            // Pending measurements are cancelled and cached ones dropped so text is re-measured at
            // the new size.
            MeasureManager.cancelAll();
            MeasureManager.clearCache();
            // Keep the selected position across the re-measure
            int position = listView.getSelectedItemPosition();
            if (pageCreator != null) {
                pageCreator.release();
            }
            listView.setSelection(position);
        }
    }

    @Override
    public String getTitle() {
        // Uses the name of the collection that homes the item, or the base title while content is
        // missing or unhomed.
        if (content != null && content.getHomedCollection() != null) {
            return content.getHomedCollection().getName();
        } else {
            return super.getTitle();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregister the ActionBar from the ListView
        if (listView instanceof ParallaxListView) {
            ((ParallaxListView) listView).clearActionBar();
        }
        // Nulled so results that arrive after this point skip list work in showError and
        // renderItem.
        listView = null;
        subscriptions.unsubscribe();
        EventBus.get().unsubscribe(this);
        if (!isEmbedded()) {
            resetWindowBackground();
        }

        if (content != null) {
            // The key is the item id hash plus the configuration hash, the same key showContent
            // evicts, so only this item's measurement in the current configuration is cancelled.
            MeasureManager.cancel(content.getId().hashCode() + getActivity().getResources().getConfiguration().hashCode());
        }
    }
    // endregion

    //region implementation
    public ActionCollection getActionCollection() {
        return actions;
    }

    private void fetchItem(boolean userInitiated) {
        // A fresh lifetime of two minutes and a stale lifetime of five days are passed to the
        // fetcher.
        FetchOptions fetchOptions = new FetchOptions.Builder()
                .setFreshLifetimeMs(2L, TimeUnit.MINUTES)
                .setStaleLifetimeMs(5L, TimeUnit.DAYS)
                .createFetchOptions();
        // The fetch runs on the ARTICLE_RENDERING priority scheduler and results come back on the
        // main thread. The refresh state ends for each emission before filtering, so it also ends
        // for dropped items. A result that passes the filter may then wait on a reload tap before
        // showContent receives it.
        subscriptions.add(itemContentFetcher
                .fetch(assetUri, fetchOptions)
                .subscribeOn(PriorityExecutorScheduler.getScheduler(Priority.ARTICLE_RENDERING))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::onContentLoaded)
                        // Skip content that is opened elsewhere instead of being rendered here
                .filter(createVisibilityFilter())
                        // Unless user initiated, offer a reload before showing the content
                .flatMap(createLoadTransformer(userInitiated))
                .subscribe(item -> showContent(item), ex -> showError(ex)));
    }

    /**
     * Ignores its argument; it only ends the fetch state in the base class.
     */
    void onContentLoaded(ItemContent content) {
        onFetchFinished();
    }

    void showContent(ItemContent item) {
        content = item;
        statsDelegate.trackItemLoaded(content);
        // Evicts the cached measurement under the item id plus configuration key so the new
        // content is measured afresh.
        MeasureManager.evictFromCache(item.getId().hashCode() + getActivity().getResources().getConfiguration().hashCode());

        if (listView != null) {
            // Clearing the adapter defeats the early return in renderItem, which skips any list
            // that already has an adapter, so refreshed content is rendered again.
            listView.setAdapter(null);
        }

        trackReferralSource();
        statsDelegate.trackItem(item);
        renderItemSafely(item);

        // Only show an interstitial while the fragment is visible to the user
        if (isAdvertisingAllowed() && getUserVisibleHint()) {
            advertManager.potentiallyShowInterstitial(advertStatusProvider, adUnitProvider, content);
        }
        getActivity().invalidateOptionsMenu();
    }

    void showError(Throwable ex) {
        onFetchFinished();
        // A full error view appears only when nothing has been rendered yet; otherwise the old
        // content stays and a snackbar reports the error, and only while the fragment is visible.
        if (listView == null || listView.getAdapter() == null) {
            if (ex instanceof IOException) {
                BBCLog.e(TAG, "Error in load", ex);
                showError(R.string.error_network);
            } else if (ex instanceof DownloadManager.DownloadException) {
                BBCLog.e(TAG, "Error in load", ex);
                showError(R.string.error_network);
            } else {
                showError(R.string.error_other);
                BBCLog.e(TAG, "Error in load", ex);
            }
        } else {
            if (getUserVisibleHint()) {
                BBCSnackbar.showErrorSnackbar(listView, ex);
            }
        }
    }

    private void trackReferralSource() {
        if (referralSource != null) {
            referralSource.sendReferringAction(analyticsManager);
        }
    }

    @NonNull
    private Func1<ItemContent, Observable<ItemContent>> createLoadTransformer(final boolean userInitiated) {
        // Adapts maybeOfferReload to flatMap, binding the userInitiated flag for the whole
        // pipeline.
        return content -> maybeOfferReload(userInitiated, content);
    }

    /**
     * When visible, not user-initiated and the base class wants a reload offer, an indefinite
     * snackbar is shown and the content is emitted for each click on its reload action, so nothing
     * renders until the user taps. In every other case the content is emitted at once.
     */
    Observable maybeOfferReload(boolean userInitiated, ItemContent content) {
        if (getUserVisibleHint() && !userInitiated && shouldOfferReload()) {
            Snackbar snackbar = BBCSnackbar.makeSnackbarFromResource(listContainer, R.string.tap_to_refresh, Snackbar.LENGTH_INDEFINITE);
            snackbar.show();
            return RxSnackbar.snackbarActionClicks(snackbar, R.string.snackbar_action_reload).map(click -> content);
        } else {
            return Observable.just(content);
        }
    }

    @NonNull
    private Func1<ItemContent, Boolean> createVisibilityFilter() {
        // Wraps shouldRenderContent for the filter step in fetchItem.
        return content -> shouldRenderContent(content);
    }

    Boolean shouldRenderContent(ItemContent content) {
        // A live-event extension item opens its share URL in a custom tab and finishes the host
        // activity; returning false drops it from the pipeline so it never reaches showContent.
        if (content instanceof ItemLiveEventExt) {
            InAppBrowserHelper.openCustomTab(getActivity(), content.getShareUrl(), null);
            getActivity().finish();
            return false;
        }
        return true;
    }

    private void renderItemSafely(@NonNull ItemContent content) {
        // Any exception from rendering becomes the generic error view instead of reaching the Rx
        // error path.
        try {
            renderItem(content);
        } catch (Exception ex) {
            showError(R.string.error_other);
            BBCLog.e(TAG, "Error in load", ex);
        }
    }

    private void renderItem(ItemContent content) {
        // Also stops re-rendering after a restore; showContent clears the adapter when new content
        // must be shown.
        if (listView != null && listView.getAdapter() != null) {
            // list has already been populated
            return;
        }

        if (getUserVisibleHint()) {
            MetricsManager.getInstance().registerItem(content);
        }

        // Textual and media formats share PageCreator and LiveEvent uses LiveEventPageCreator. The
        // creator is made once and kept, so later content of a different format keeps the first
        // creator's type.
        if (content.getFormat() == ItemContentFormat.Textual || InternalTypes.isMediaFormat(content.getFormat())) {
            if (pageCreator == null) {
                pageCreator = new PageCreator(this, this, defaultContentProvider.getDefaultContent(), adUnitProvider);
            }
            pageCreator.setContent(content);

            // The layout's list view is replaced by the creator's, so the saved scroll state is
            // applied to that one.
            listView = pageCreator.getListView();
            pageCreator.setUserVisible(getUserVisibleHint());
            if (listViewState != null) {
                listView.onRestoreInstanceState(listViewState);
            }
            showContentView(R.id.list_container);
        } else if (content.getFormat() == ItemContentFormat.LiveEvent) {
            if (pageCreator == null) {
                pageCreator = new LiveEventPageCreator(this, this, defaultContentProvider.getDefaultContent(), adUnitProvider);
            }
            pageCreator.setContent(content);
            listView = pageCreator.getListView();
            pageCreator.setUserVisible(getUserVisibleHint());
            if (listViewState != null) {
                listView.onRestoreInstanceState(listViewState);
            }

            showContentView(R.id.list_container);
        } else if (content.getFormat() == ItemContentFormat.PhotoGallery) {
            // Posted so the gallery opens after the current UI work; the return skips the
            // action-bar and scroll-listener steps.
            getUiHandler().post(() -> openPhotoGallery(content));
            return;
        } else {
            // getString needs an attached activity, so a detached fragment shows no message.
            if (getActivity() == null) {
                return;
            }
            String message = String.format(getString(R.string.error_unsupported_format), content.getFormat());
            showError(message);
            return;
        }

        // Action-bar hiding on scroll applies only to standalone fragments or those inside a
        // GenericItemPager.
        if (!isEmbedded() || getParentFragment() instanceof GenericItemPager) {
            if (listView instanceof ParallaxListView) {
                ((ParallaxListView) listView).enableActionBarHiding();
            }
        }

        if (listView != null) {
            // The scroll listener is given the image manager; it is set on whichever list view
            // renderItem ends with.
            listView.setOnScrollListener(new ImagePauseScrollListener(imageManager));
        }
    }

    void openPhotoGallery(ItemContent content) {
        // Finishes the current activity before starting the gallery for the same content, so back
        // navigation skips this item screen.
        getActivity().finish();
        startActivity(PictureGalleryGridActivity.createIntent(content, true, null));
    }

    // endregion

    //region public methods for actions

    @Override
    public boolean canScrollVertically(final int direction) {
        // Reports false until a page creator exists.
        return pageCreator != null && pageCreator.canScrollVertically(direction);
    }

    //endregion

    //region Lifecycle

    @Override
    public void onResume() {
        super.onResume();
        if (content != null) {
            // Tracks the item again on each resume, not only on first load.
            statsDelegate.trackItem(content);
        }

        if (pageCreator != null) {
            pageCreator.onResume();
        }
    }

    @Override
    public void onVisibleToUser(boolean isVisibleToUser) {
        super.onVisibleToUser(isVisibleToUser);

        // The flag is cleared in the arguments on the first visible call, so autoplay happens at
        // most once per fragment even when it becomes visible again. Setting 1 plays only on
        // Wi-Fi, setting 2 plays on any connection, and any other value never plays.
        boolean autoPlay = getArguments().getBoolean("extra_auto_play");
        if (isVisibleToUser && autoPlay) {
            getArguments().putBoolean("extra_auto_play", false);
            int autoPlaySetting = SharedPreferencesManager.getAutoPlaySetting();
            if (autoPlaySetting == 1 && commonNetworkUtil.getConnectionType() == CommonNetworkUtil.ConnectionType.CONNECTION_WIFI) {
                getUiHandler().postDelayed(autoPlayRunnable, 100L);
            } else if (autoPlaySetting == 2) {
                getUiHandler().postDelayed(autoPlayRunnable, 100L);
            }
        }

        if (isVisibleToUser) {
            // Announces the title when accessibility is enabled, so screen-reader users hear which
            // item came into view.
            AccessibilityUtils.announceIfAccessibilityEnabled(getView(), getTitle());
        }
    }

    @Override
    public void onDestroy() {
        // The page creator is stopped here, not in onDestroyView, because it outlives view
        // rebuilds; clearing it makes a later render create a new one.
        if (pageCreator != null) {
            pageCreator.onStop();
            pageCreator = null;
        }
        super.onDestroy();
    }
    // endregion

    //region fields
    private ItemPageCreator pageCreator;

    /**
     * Written on pause and save and read back in onViewCreated and renderItem.
     */
    private Parcelable listViewState;
    /**
     * Starts as the layout's list view and is replaced by the page creator's in renderItem.
     */
    @Nullable
    private ListView listView;
    private ActionCollection actions;

    /**
     * Defaults to true and is combined with the content's own flag in isAdvertisingAllowed.
     */
    private boolean allowAdvertising = true;

    /**
     * Polls every 100 ms while the fragment is visible. It waits for content, then for a media
     * item whose primary video is missing or has no guidance it presses play once the player is
     * ready. Polling stops when the fragment is hidden, the content is not such media, or the
     * media view is missing.
     */
    private final Runnable autoPlayRunnable = new Runnable() {
        @Override
        public void run() {
            if (ItemFragment.this.isVisible()) {
                if (ItemFragment.this.content != null) {
                    if (InternalTypes.isMediaFormat(ItemFragment.this.content.getFormat()) && (ItemFragment.this.content.getFirstPrimaryVideo() == null || ItemFragment.this.content.getFirstPrimaryVideo().getGuidance() == null)) {
                        View view = getView();
                        if (view != null) {
                            View mediaView = view.findViewById(R.id.media_media_view);
                            if (mediaView != null) {

                                if (((MediaContainerView) mediaView).getPlayer().isReady()) {
                                    View mediaButton = mediaView.findViewById(R.id.media_play);
                                    mediaButton.performClick();

                                } else {
                                    getUiHandler().postDelayed(ItemFragment.this.autoPlayRunnable, 100L);
                                }
                            }
                        }
                    }
                } else {
                    getUiHandler().postDelayed(ItemFragment.this.autoPlayRunnable, 100L);
                }
            }
        }
    };

    // endregion

    @Override
    public boolean isAdvertisingAllowed() {
        // Vendor mode alone allows adverts; otherwise the local flag and the content's flag must
        // both hold. With vendor mode off, the flag true and content null, the result is false.
        return (SharedPreferencesManager.isVendorModeEnabled() || allowAdvertising && content != null && content.getAllowAdvertising());
    }

    @Override
    public void setAllowAdvertising(boolean allow) {
        allowAdvertising = allow;
    }

    @Override
    public void applyAdvertisingPolicy() {
        // Resets the flag from vendor mode or the content's own flag; with vendor mode off and
        // content null it becomes false.
        setAllowAdvertising(SharedPreferencesManager.isVendorModeEnabled() || (content != null && content.getAllowAdvertising()));
    }

    @SuppressWarnings("unused")
    @EventBus.EventMethod
    @Keep
    public void textSelectionEvent(FlowLayout.TextSelectionEvent event) {
        // The refresh layout is disabled while text is selected and re-enabled afterward; the flag
        // turns duplicate on or off events into no-ops.
        if (event.isOn() && !textSelectionActive) {
            refreshLayout.setEnabled(false);
            textSelectionActive = true;
        } else if (event.isOff() && textSelectionActive) {
            refreshLayout.setEnabled(true);
            textSelectionActive = false;
        }
    }

    /**
     * Adds a configure step so the delegate can be built at field init and receive its managers
     * after injection.
     */
    private interface VariantTestingStatsDelegate extends StatsDelegate {
        public void configure(AnalyticsManager analyticsManager, VariantTestingManager variantTestingManager);
    }

    /**
     * Keeps the fragment to read its arguments and parent pager when a story view is tracked.
     */
    private static class ItemStatsDelegate extends BaseStatsDelegate implements VariantTestingStatsDelegate {
        private VariantTestingManager variantTestingManager;
        private final Fragment fragment;

        ItemStatsDelegate(Fragment fragment) {
            super(fragment);
            this.fragment = fragment;
        }

        @Override
        public void configure(AnalyticsManager analyticsManager, VariantTestingManager variantTestingManager) {
            setAnalyticsManager(analyticsManager);
            this.variantTestingManager = variantTestingManager;
        }

        @Override
        protected void trackStoryViewed() {
            // Records the story-viewed goal in the newstream and video-stream experiments;
            // configure must already have run, or the manager is null.
            Experiment newstreamEnabledExperiment = variantTestingManager.getExperiment(Experiment.Id.NEWSTREAM_ENABLED);
            newstreamEnabledExperiment.track(NewstreamExperiment.SharedGoalFactory.storyViewed());

            Experiment videoStreamEnabledExperiment = variantTestingManager.getExperiment(Experiment.Id.VIDEO_STREAM_ENABLED);
            videoStreamEnabledExperiment.track(VideoStreamExperiment.SharedGoalFactory.storyViewed());

            // Show the swipe hint when the pager holds more than one item
            final Bundle args = fragment.getArguments();
            // Without arguments no swipe hint is considered.
            if (args == null) {
                return;
            }
            // The swipe hint is offered only inside a GenericItemPager with more than one page,
            // using the hint and counter keys and the value 15 given to the walkthrough manager.
            if (fragment.getParentFragment() instanceof GenericItemPager) {
                if (((GenericItemPager) fragment.getParentFragment()).getPageCount() > 1) {
                    WalkThroughManager.get().showWalkThroughHint("hintSwipeItems", "counterSwipeItems",
                            15, fragment.getFragmentManager(), new SwipeItemsHintFragment());
                }
            }
        }
    }

    //endregion
}
