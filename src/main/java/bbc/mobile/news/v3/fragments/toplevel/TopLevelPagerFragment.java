/*
 * Runs the app's top-level tabbed screen: a ViewPager of child fragments fed by
 * TopLevelPagerAdapter, with a TabLayout ribbon, placed inside the drawer and toolbar layout that
 * ClassicNavigationViewProvider builds. onCreate makes the adapter and toolbar delegate,
 * onViewCreated wires the pager, tabs, page listeners and the search-availability stream, and
 * onResume subscribes to navigation items, which replace the tab list and choose the first tab
 * only when the adapter was empty. A BehaviorSubject keeps the latest search-enabled flag so that
 * each newly prepared options menu can show or hide its search item. Walkthrough hints are checked
 * on page selection and by a runnable that is posted on resume and removed on pause.
 */
package bbc.mobile.news.v3.fragments.toplevel;

import android.annotation.TargetApi;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.app.ApplicationInjector;
import bbc.mobile.news.v3.app.ItemActivity;
import bbc.mobile.news.v3.common.CommonManager;
import bbc.mobile.news.v3.common.analytics.AnalyticsManager;
import bbc.mobile.news.v3.common.managers.UserPreferences;
import bbc.mobile.news.v3.common.net.ImageManager;
import bbc.mobile.news.v3.common.provider.AnalyticsConfigurationProvider;
import bbc.mobile.news.v3.common.provider.AppConfigurationProvider;
import bbc.mobile.news.v3.common.provider.DefaultContentProvider;
import bbc.mobile.news.v3.common.provider.EndpointProvider;
import bbc.mobile.news.v3.common.provider.FeatureSetProvider;
import bbc.mobile.news.v3.common.util.DeviceUtils;
import bbc.mobile.news.v3.common.walkthrough.WalkThroughManager;
import bbc.mobile.news.v3.content.model.app.NavDrawerItemModel;
import bbc.mobile.news.v3.enums.NavDrawerItemType;
import bbc.mobile.news.v3.fragments.BaseFragment;
import bbc.mobile.news.v3.fragments.ImagePauseOnPageChangeListener;
import bbc.mobile.news.v3.managers.DeveloperSettingsManager;
import bbc.mobile.news.v3.managers.DistributionManagers;
import bbc.mobile.news.v3.managers.navigationitem.NavigationItemManager;
import bbc.mobile.news.v3.managers.navigationitem.NavigationUIItem;
import bbc.mobile.news.v3.model.app.EndPointParams;
import bbc.mobile.news.v3.ui.common.ClassicNavigationViewProvider;
import bbc.mobile.news.v3.ui.common.DrawerLayoutProvider;
import bbc.mobile.news.v3.ui.common.DrawerToolbarConfiguration;
import bbc.mobile.news.v3.ui.common.ToolbarDelegate;
import bbc.mobile.news.v3.ui.common.ToolbarProvider;
import bbc.mobile.news.v3.ui.preference.SettingsActivity;
import bbc.mobile.news.v3.ui.search.SearchActivity;
import bbc.mobile.news.v3.ui.walkthrough.CompactModeHintFragment;
import bbc.mobile.news.v3.ui.walkthrough.HintPageChangeListener;
import bbc.mobile.news.v3.ui.walkthrough.MyNewsIntroDialogFragment;
import bbc.mobile.news.v3.ui.walkthrough.SwipeCollectionsHintFragment;
import bbc.mobile.news.v3.ui.widget.BBCSnackbar;
import bbc.mobile.news.v3.ui.widget.OnTabSelectedListenerAdapter;
import bbc.mobile.news.v3.util.IntentUtils;
import bbc.mobile.news.v3.util.MyNewsConfig;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;
import rx.subscriptions.CompositeSubscription;

/**
 * Serves as DrawerLayoutProvider and ToolbarProvider by handing back the drawer and toolbar of the
 * classic navigation view built in onCreateView.
 */
public class TopLevelPagerFragment extends BaseFragment implements DrawerLayoutProvider, ToolbarProvider {
    private static final String logTag = TopLevelPagerFragment.class.getSimpleName();

    public static TopLevelPagerFragment newInstance() {
        return new TopLevelPagerFragment();
    }

    /**
     * Injected fields are left package-private so that TopLevelPagerFragment_MembersInjector can
     * assign them directly.
     */
    @Inject
    AppConfigurationProvider appConfigurationProvider;
    @Inject
    AnalyticsConfigurationProvider analyticsConfigurationProvider;
    @Inject
    NavigationItemManager navigationItemManager;
    @Inject
    EndpointProvider endpointProvider;
    @Inject
    ImageManager imageManager;
    @Inject
    DefaultContentProvider defaultContentProvider;
    @Inject
    FeatureSetProvider featureSetProvider;

    /**
     * Bound by ButterKnife in onCreateView and set to null in onDestroyView, which is why later
     * callers such as selectItem and onShown check mViewPager for null.
     */
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    /**
     * Created once in onCreate and kept across view recreation; its item list drives tab
     * selection, saved state and hint checks.
     */
    private TopLevelPagerAdapter pagerAdapter;
    private Subscription navigationSubscription;
    /**
     * Handed out through getRecycledViewPool, so every RecyclerView given this pool draws recycled
     * item views from one shared set.
     */
    private final RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();

    private ClassicNavigationViewProvider classicNavigationViewProvider = new ClassicNavigationViewProvider();
    private ToolbarDelegate toolbarDelegate;

    private CompositeSubscription subscriptions;
    /**
     * A BehaviorSubject replays its latest value to each new subscriber, so a menu prepared after
     * the search check has emitted still receives the current flag. Before the first emission the
     * search item keeps its inflated visibility.
     */
    private BehaviorSubject<Boolean> searchEnabledSubject = BehaviorSubject.create();
    /**
     * Holds the subscription tied to the current menu's search item so it can be swapped out when
     * the menu is prepared again.
     */
    private Subscription searchMenuSubscription;

    /**
     * Posted 30 seconds after onResume and again on every page selection; onPause removes any
     * pending copies.
     */
    private final Runnable hintRunnable = new Runnable() {
        @Override
        public void run() {
            showSwipeCollectionsHint();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        // Caps how many recycled views are kept for each layout id. The three ad layouts get 0, so
        // their views are never kept in the pool for reuse.
        recycledViewPool.setMaxRecycledViews(R.layout.view_item_av_normal, 15);
        recycledViewPool.setMaxRecycledViews(R.layout.view_item_single_normal, 10);
        recycledViewPool.setMaxRecycledViews(R.layout.view_item_single_large, 10);
        recycledViewPool.setMaxRecycledViews(R.layout.view_item_single_normal_inverse, 10);
        recycledViewPool.setMaxRecycledViews(R.layout.gnl_article_mpu, 0);
        recycledViewPool.setMaxRecycledViews(R.layout.gnl_banner, 0);
        recycledViewPool.setMaxRecycledViews(R.layout.gnl_leaderboard, 0);

        // Uses the child fragment manager, so the page fragments belong to this fragment rather
        // than to the activity.
        pagerAdapter = new TopLevelPagerAdapter(getContext(), getChildFragmentManager());

        DrawerToolbarConfiguration toolbarConfiguration = new DrawerToolbarConfiguration(getChildFragmentManager(), new TopLevelLogoGestureListener(this));
        // The cast requires the host activity to be an AppCompatActivity; any other host throws
        // ClassCastException here.
        toolbarDelegate = new ToolbarDelegate((AppCompatActivity) getActivity(), classicNavigationViewProvider, toolbarConfiguration);
    }

    @Override
    protected void injectDependencies(ApplicationInjector applicationInjector) {
        applicationInjector.injectTopLevelPagerFragment(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The provider builds the outer drawer and toolbar layout, and the pager layout is
        // inflated into its content container. ButterKnife binds against the whole tree so that
        // tab_layout and view_pager are found inside that container.
        View view = classicNavigationViewProvider.createView(inflater, container, false);
        inflater.inflate(R.layout.fragment_view_pager_with_ribbon, classicNavigationViewProvider.getContent(), true);
        ButterKnife.bind(this, view);
        return view;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        getActivity().getWindow().setBackgroundDrawable(ContextCompat.getDrawable(getActivity(), R.color.index_page_background));

        super.onViewCreated(view, savedInstanceState);

        toolbarDelegate.attach();

        // Restoring the saved tabs before setAdapter gives the pager its previous pages at once.
        // When the restored list is non-empty, onNavigationItems later sees a non-empty adapter
        // and skips the initial selection, so the user's tab is kept.
        if (savedInstanceState != null) {
            //restore state of previous viewpager tabs if exists
            ArrayList<NavDrawerItemModel> navDrawerItemModels = (ArrayList<NavDrawerItemModel>) savedInstanceState.getSerializable("tab_items");
            pagerAdapter.setTabItems(navDrawerItemModels);
        }

        mViewPager.setAdapter(pagerAdapter);
        mViewPager.setPageMargin(getResources().getDimensionPixelSize(R.dimen.standard_horizontal_margin));
        mViewPager.setPageMarginDrawable(R.color.index_page_background);
        // setupWithViewPager builds one tab per adapter page and links them, so selecting a tab
        // also moves the pager.
        mTabLayout.setupWithViewPager(mViewPager);
        // Tapping the tab that is already selected does not change the page; instead it calls
        // onReselected on the adapter's primary fragment.
        mTabLayout.addOnTabSelectedListener(new OnTabSelectedListenerAdapter() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                refreshCurrentFragment();
            }
        });

        mViewPager.addOnPageChangeListener(new ImagePauseOnPageChangeListener(getUiHandler(), imageManager));
        // On each page change this re-posts the hint runnable and invalidates the options menu.
        // The invalidation makes onPrepareOptionsMenu rebind the search item, and the new tab is
        // then checked for hints. When the swipe settles, it records "from-swipe" as the referring
        // action and passes false to setHintShown for the swipe-collections hint.
        mViewPager.addOnPageChangeListener(new HintPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                getUiHandler().post(hintRunnable);
                getActivity().invalidateOptionsMenu();

                NavDrawerItemModel navTab = pagerAdapter.getItems().get(position);
                maybeShowHints(navTab);
            }

            @Override
            public void onPageSettled() {
                CommonManager.get().getAnalyticsManager().setReferringAction("from-swipe");
                WalkThroughManager.get().setHintShown("hintSwipeCollections", false);
            }
        });

        setScrollableViewId(R.id.view_pager);

        // A new CompositeSubscription is made for each created view and cleared in onDestroyView,
        // so these subscriptions live only as long as the view.
        subscriptions = new CompositeSubscription();

        // search is enabled when the feature and at least one search endpoint are available
        subscriptions.add(
            Observable.combineLatest(
                featureSetProvider.isFeatureAvailable("search"),
                endpointProvider.isEndpointAvailable(EndPointParams.EndPoint.SEARCH_TOPICS),
                endpointProvider.isEndpointAvailable(EndPointParams.EndPoint.SEARCH_ARTICLES),
                (searchFeature, topicsEndpoint, articlesEndpoint) ->
                    searchFeature && (topicsEndpoint || articlesEndpoint)
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(searchEnabledSubject::onNext)
        );
    }

    /**
     * Resolved which NavDrawerItemModel to select. This checks the starting intent for
     * the extra SELECT_URI, if present, it will pick the element containing that id.
     * The id is the id of the NavigationItem.
     *
     * @return the matching NavDrawerItemModel, or the starting item of the given ui item if none matches
     */
    private NavDrawerItemModel resolveSelectedItem(NavigationUIItem uiItem) {
        // Reads the extra from the activity's own intent, so the choice applies to whatever intent
        // started or last updated the activity.
        Intent intent = getActivity().getIntent();
        String selectUri = intent.getStringExtra("select_uri");
        intent.removeExtra("select_uri"); // just handled once
        if (selectUri != null) {
            // Matches by id against the adapter's current items, so this must run after
            // setTabItems, as onNavigationItems does. For example, a select_uri equal to the id of
            // the third tab returns that tab's model.
            for (NavDrawerItemModel item : pagerAdapter.getItems()) {
                if (item.getId().equals(selectUri)) {
                    return item;
                }
            }
        }
        // Used when the extra is absent or no tab has a matching id.
        return uiItem.getStartingItem();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        toolbarDelegate.detach();
        // The adapter is kept, but the view references are dropped so that methods called between
        // onDestroyView and the next onViewCreated can see that there is no view.
        mViewPager = null;
        mTabLayout = null;
        // clear unsubscribes everything added so far, including the current search menu
        // subscription, and leaves the composite ready for reuse.
        subscriptions.clear();
    }

    @Override
    public void onResume() {
        super.onResume();

        // concat first delivers the current items from getUiItems and only subscribes to
        // observeUiItems after that source completes. No scheduler is given, so onNavigationItems
        // runs on whatever thread those sources emit on.
        navigationSubscription = Observable.concat(
            this.navigationItemManager.getUiItems(),
            this.navigationItemManager.observeUiItems()
        ).subscribe(
            this::onNavigationItems
        );

        // Delay of 30000 ms, that is 30 seconds after each resume.
        getUiHandler().postDelayed(hintRunnable, 30000L);
    }

    /**
     * Updates the tabs when the navigation items change and selects the initial item on the first load.
     */
    void onNavigationItems(NavigationUIItem uiItem) {
        // An empty adapter means first load, either a fresh fragment or a restored state whose
        // saved list was empty.
        boolean isInitLoad = pagerAdapter.getItems().isEmpty();
        // List equality avoids resetting the adapter when an update carries the same tabs, which
        // would otherwise rebuild the pages for no reason.
        if (isInitLoad || !pagerAdapter.getItems().equals(uiItem.getTabItems())) {
            pagerAdapter.setTabItems(uiItem.getTabItems());
        }
        if (isInitLoad) {
            // Selection happens only on the first load, so later navigation updates keep whatever
            // tab the user is on.
            selectItem(resolveSelectedItem(uiItem));
        }
    }

    /**
     * Shows the swipe collections hint when no walkthrough is showing and this fragment is visible.
     */
    final void showSwipeCollectionsHint() {
        // All three checks must pass: no walkthrough is already showing, this fragment is visible,
        // and the manager's day check with 18 succeeds.
        if (!WalkThroughManager.get().isShowing(getFragmentManager()) && isVisible() && WalkThroughManager.get().isDaysSinceFirstOpenedApp(18)) {
            WalkThroughManager.get().showWalkThroughHint("hintSwipeCollections", getFragmentManager(), new SwipeCollectionsHintFragment());
        }
    }

    /**
     * Shows the appropriate hint dialog, if necessary, based on the currently selected navigation item.
     */
    private void maybeShowHints(@NonNull NavDrawerItemModel navTab) {
        WalkThroughManager walkThroughManager = WalkThroughManager.get();
        int numFollowed = CommonManager.get().getFollowManager().getFollowed().size();

        // check if currently shown page is the MyNews page or a topic page
        boolean isShowingMyNews = navTab.getEntryType() == NavDrawerItemType.MyNewsGroup;
        // The compact hint applies to a GroupPrimary tab whose type is not "bbc.mobile.news.item",
        // or to the MyNews tab when at least one topic is followed. A MyNews tab with 0 followed
        // gives false, and the else branch below also skips it because it requires a non-MyNews
        // tab.
        boolean shouldShowCompactModeHint =
                (navTab.getEntryType() == NavDrawerItemType.GroupPrimary && !"bbc.mobile.news.item".equals(navTab.getType()))
                        || (isShowingMyNews && (numFollowed > 0));

        // The compact-mode hint takes priority. It is only offered on phones, when compact mode is
        // off and the 14-day check passes; otherwise the welcome hint is considered.
        if (shouldShowCompactModeHint && !DeviceUtils.isTablet() && !UserPreferences.get().isCompactMode() &&
                walkThroughManager.isDaysSinceFirstOpenedApp(14)) {
            walkThroughManager.showWalkThroughHint("hintCompactMode", getFragmentManager(), new CompactModeHintFragment());
        } else if (numFollowed == 0 && !isShowingMyNews && MyNewsConfig.isMyNewsDefault(this.defaultContentProvider) &&
                walkThroughManager.isDaysSinceFirstOpenedApp(3)) {
            // Reached only when no topics are followed, the current tab is not MyNews, MyNews is
            // the default content and the 3-day check passes.
            walkThroughManager.showWalkThroughHint("hintWelcome", getFragmentManager(), new MyNewsIntroDialogFragment());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops navigation updates while paused. onResume subscribes again and replays the current
        // items through getUiItems.
        navigationSubscription.unsubscribe();
        // Cancels both the 30-second post and any post made by a page selection, so no hint
        // appears while paused.
        getUiHandler().removeCallbacks(hintRunnable);
    }

    /**
     * Selects the specified item from the current adapter. If the specified item does not exist in the current adapter, {@code false} is returned.
     *
     * @param navDrawerItem the item to be selected.
     * @return {@code true} if the item exists in the current adapter and has been selected.
     */
    public boolean selectItem(NavDrawerItemModel navDrawerItem) {
        // Returns false when there is no adapter, when the item is not in the list (compared with
        // equals), or when the view has been destroyed. Selecting the tab moves the pager through
        // the link set up by setupWithViewPager.
        if (pagerAdapter != null && pagerAdapter.getItems().contains(navDrawerItem) && mViewPager != null) {
            final int pos = pagerAdapter.getItems().indexOf(navDrawerItem);
            TabLayout.Tab tab = mTabLayout.getTabAt(pos);
            tab.select();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onShown() {
        super.onShown();
        if (mViewPager != null && pagerAdapter != null) {
            // Visibility is passed on only to the adapter's current page, not to the other pages
            // the pager keeps alive.
            BaseFragment baseFragment = pagerAdapter.getCurrentFragment();
            if (baseFragment != null) {
                baseFragment.onShown();
            }
        }
    }

    @Override
    public void onHidden() {
        super.onHidden();
        if (mViewPager != null && pagerAdapter != null) {
            BaseFragment baseFragment = pagerAdapter.getCurrentFragment();
            if (baseFragment != null) {
                baseFragment.onHidden();
            }
        }
    }

    @Override
    public String getTitle() {
        // Uses the current page's title when one exists, and falls back to the base fragment's
        // title otherwise.
        if (pagerAdapter != null && pagerAdapter.getCurrentFragment() != null) {
            return pagerAdapter.getCurrentFragment().getTitle();
        }

        return super.getTitle();
    }

    private void refreshCurrentFragment() {
        BaseFragment currentFragment = pagerAdapter.getPrimaryFragment();
        if (currentFragment != null) {
            currentFragment.onReselected();
        }
    }

    /**
     * Exposes the shared pool configured in onCreate.
     */
    public RecyclerView.RecycledViewPool getRecycledViewPool() {
        return recycledViewPool;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Both menu resources are inflated into the same menu, so the items from both appear
        // together.
        inflater.inflate(R.menu.all, menu);
        inflater.inflate(R.menu.main, menu);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Hide the developer settings items
        menu.findItem(R.id.action_internal_settings).setVisible(false);
        menu.findItem(R.id.action_vendor_settings).setVisible(false);

        // Show search only while searching is enabled.
        final MenuItem searchItem = menu.findItem(R.id.action_search);
        // Runs each time the menu is prepared, including after every page change. The previous
        // menu's subscription is removed, and the new one sits in subscriptions with the search
        // check and targets that menu's search item.
        if (searchMenuSubscription != null) {
            subscriptions.remove(searchMenuSubscription);
        }
        // Subscribing to the BehaviorSubject sets the new search item's visibility at once from
        // the latest flag, and again on every later change.
        searchMenuSubscription = searchEnabledSubject.subscribe(searchItem::setVisible);
        subscriptions.add(searchMenuSubscription);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Stays true for each id handled below. Unknown ids return false so the host can handle
        // them.
        boolean processed = true;

        final int itemId = item.getItemId();

        if (itemId == R.id.action_help) {
            // The referring action is set before launching, so it is in place when the next screen
            // starts.
            CommonManager.get().getAnalyticsManager().setReferringAction("from-actionbar-or-overflow");
            String helpId = appConfigurationProvider.getHelpId();
            startActivity(ItemActivity.createIntentForId(helpId));
        } else if (itemId == R.id.action_contact_us) {
            String recipients = appConfigurationProvider.getContactEmail();
            String subject = String.format(getString(R.string.feedback_subject), getString(R.string.app_name));
            // The arguments fill feedback_text's placeholders in this order: manufacturer, model,
            // OS release, analytics version code.
            String text = String.format(getString(R.string.feedback_text), Build.MANUFACTURER, Build.MODEL, Build.VERSION.RELEASE,
                    AnalyticsManager.getAnalyticsVersionCode(getContext(), analyticsConfigurationProvider));
            Intent emailIntent = IntentUtils.createEmailIntent(recipients, subject, text);
            startActivity(Intent.createChooser(emailIntent, getString(R.string.action_send_email)));
        } else if (itemId == R.id.action_search) {
            SearchActivity.start(getContext());
        } else if (itemId == R.id.action_settings) {
            CommonManager.get().getAnalyticsManager().setReferringAction("from-actionbar-or-overflow");
            startActivity(SettingsActivity.getStartIntent(getContext()));
        } else if (itemId == R.id.action_other_apps) {
            // Any exception, whether from parsing the configured URI or from startActivity finding
            // no handler, is caught and shown as a short snackbar anchored to the toolbar.
            try {
                String appURI = appConfigurationProvider.getMediaATStoreUri();
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(appURI));
                startActivity(intent);
            } catch (Exception e) {
                BBCSnackbar.makeSnackbarFromResource(classicNavigationViewProvider.getToolbar(), R.string.missing_google_play, Snackbar.LENGTH_SHORT).show();
            }
        } else if (itemId == R.id.action_internal_settings) {
            // lookup can return null when no DeveloperSettingsManager is registered. In that case
            // nothing opens, but the item still counts as processed.
            DeveloperSettingsManager settingsManager = (DeveloperSettingsManager) DistributionManagers.lookup(DeveloperSettingsManager.class);
            if (settingsManager != null) {
                settingsManager.openInternalSettings(getContext());
            }
        } else if (itemId == R.id.action_vendor_settings) {
            DeveloperSettingsManager settingsManager = (DeveloperSettingsManager) DistributionManagers.lookup(DeveloperSettingsManager.class);
            if (settingsManager != null) {
                settingsManager.openVendorSettings(getContext());
            }
        } else {
            processed = false;
        }

        return processed;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves the current tab list as a Serializable; onViewCreated casts it back to ArrayList,
        // so getItems must return an ArrayList for the restore to work.
        outState.putSerializable("tab_items", pagerAdapter.getItems());
        super.onSaveInstanceState(outState);
    }

    @Override
    public DrawerLayout getDrawerLayout() {
        return classicNavigationViewProvider.getDrawerLayout();
    }

    @Override
    public Toolbar getToolbar() {
        return classicNavigationViewProvider.getToolbar();
    }
}
