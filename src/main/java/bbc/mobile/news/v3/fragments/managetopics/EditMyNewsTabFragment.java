/*
 * Hosts two topic pages, my topics and add topics, in a ViewPager, and puts a search action in the
 * menu that follows a chosen suggestion. On phones a TabLayout switches the pages and opens on the
 * add page when nothing is followed. On tablets each page takes half the width, so both show
 * together. One stats delegate receives the analytics manager at injection plus lifecycle and
 * visibility events, and child pages reach it through getStatsDelegate.
 */
package bbc.mobile.news.v3.fragments.managetopics;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.app.ApplicationInjector;
import bbc.mobile.news.v3.common.CommonManager;
import bbc.mobile.news.v3.common.ContextManager;
import bbc.mobile.news.v3.common.analytics.AnalyticsManager;
import bbc.mobile.news.v3.common.analytics.Echo;
import bbc.mobile.news.v3.common.search.SearchService;
import bbc.mobile.news.v3.fragments.BaseFragment;
import bbc.mobile.news.v3.model.app.FollowModel;
import bbc.mobile.news.v3.ui.widget.BBCSnackbar;
import bbc.mobile.news.v3.ui.widget.OnTabSelectedListenerAdapter;
import bbc.mobile.news.v3.util.SearchViewBuilder;

import javax.inject.Inject;

public class EditMyNewsTabFragment extends BaseFragment implements DelegateToParentStatsDelegate.ParentStatsDelegateProvider {

    public static EditMyNewsTabFragment newInstance() {
        return new EditMyNewsTabFragment();
    }

    @Inject SearchService searchService;
    @Inject AnalyticsManager analyticsManager;
    private ViewPager viewPager;
    private MenuItem searchMenuItem;
    private ManageTopicsAdapter pagerAdapter;

    /**
     * Both child fragments are created once in the constructor, and getItem hands back those same
     * instances for positions 0 and 1.
     */
    private class ManageTopicsAdapter extends FragmentStatePagerAdapter {

        @Override
        public Fragment getItem(int position) {
            return getFragmentForPosition(position);
        }

        private final BaseTopicsFragment myTopicsFragment;
        private final BaseTopicsFragment addTopicsFragment;
        public ManageTopicsAdapter(FragmentManager fm) {
            super(fm);
            myTopicsFragment = new EditMyNewsMyTopicsFragment();
            addTopicsFragment = new EditMyNewsAddTopicsFragment();
        }

        /**
         * Position 0 is my topics and 1 is add topics; any other position throws, matching
         * getCount of 2.
         */
        public BaseTopicsFragment getFragmentForPosition(int position) {
            BaseTopicsFragment frag = null;
            switch (position) {
                case 0:
                    frag = myTopicsFragment;
                    break;
                case 1:
                    frag = addTopicsFragment;
                    break;
                default:
                    throw new RuntimeException("Item requested exceeds limit of 2");
            }

            return frag;
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public float getPageWidth(int position) {
            // On tablets each page reports half the width, so both pages fit on screen at once.
            // Otherwise the pager's default width is used.
            return ContextManager.getContext().getResources().getBoolean(R.bool.is_tablet) ? 0.5f : super.getPageWidth(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Positions other than 0 and 1 get a null title.
            String title = null;
            switch (position) {
                case 0:
                    title = getString(R.string.my_topics);
                    break;
                case 1:
                    title = getString(R.string.add_topics);
                    break;
            }
            return title;
        }
    }

    @Override
    protected void injectDependencies(final ApplicationInjector applicationInjector) {
        applicationInjector.injectEditMyNewsTabFragment(this);
        // The statsDelegate field initializer runs at construction, so the delegate exists here
        // even though it is declared at the end of the class. It must receive the analytics
        // manager only after injection has filled it.
        statsDelegate.setAnalyticsManager(analyticsManager);
    }

    public EditMyNewsTabFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        statsDelegate.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        statsDelegate.onSaveInstanceState(outState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tabs_edit_my_news, container, false);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        viewPager = (ViewPager) view.findViewById(R.id.view_pager);

        pagerAdapter = new ManageTopicsAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        // Tabs are set up only on phones; on tablets both pages are visible, so there is no tab
        // strip to drive.
        if (!getResources().getBoolean(R.bool.is_tablet)) {
            final TabLayout tabLayout = (TabLayout) view.findViewById(R.id.standard_tabs);
            tabLayout.addOnTabSelectedListener(new OnTabSelectedListenerAdapter(){

                @Override
                public void onTabSelected(final TabLayout.Tab tab) {
                    CommonManager.get().getAnalyticsManager().sendClickAction("tab-switcher", Echo.AnalyticsEventsHelper.emptyLabelMap());
                    CommonManager.get().getAnalyticsManager().setReferringAction("from-tab-switcher");
                }
            });
            tabLayout.setupWithViewPager(viewPager);

            // With nothing followed, the phone layout opens on the add-topics page instead of an
            // empty list.
            if (CommonManager.get().getFollowManager().getFollowed().size() == 0) {
                viewPager.setCurrentItem(1);
            }
        }
        // Invalidating the menu causes onPrepareOptionsMenu to run and build the search view.
        getActivity().invalidateOptionsMenu();
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        inflater.inflate(R.menu.follow_add, menu);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // The search view is rebuilt each time the menu is prepared. The returned item is kept so
        // the suggestion listener can read its query and collapse it.
        searchMenuItem = new SearchViewBuilder(getContext(), menu.findItem(R.id.search_t), searchService)
                .setSuggestionListener(suggestionListener)
                .setShowPlusSign(true)
                .setQueryHint(R.string.action_search_add_hint)
                .setupSearchView();
        searchMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
    }

    @Override
    public void onPause() {
        super.onPause();
        statsDelegate.onPause();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        statsDelegate.setVisibleToUser(isVisibleToUser);
    }

    public boolean canSelectPosition(int position) {
        return true;
    }

    public boolean isMyTopicsSelected() {
        // Compares page 0's width with 1f, the default full-page width. It is therefore true on
        // phones and false on tablets, whichever page is showing.
        return pagerAdapter.getPageWidth(0) == 1f;
    }

    @Override
    public void scrollToTop() {
        if (! isMyTopicsSelected()) {
            return;
        }
        // instantiateItem returns the fragment already attached for the current page, so this
        // scrolls the page on screen.
        final BaseTopicsFragment frag = (BaseTopicsFragment) pagerAdapter.instantiateItem(viewPager, viewPager.getCurrentItem());
        if (frag != null) {
            frag.scrollToTop();
        }
    }


    @Override
    public String getTitle() {
        return getString(R.string.navigation_edit_my_news);
    }

    private final SearchViewBuilder.SearchViewOnSuggestionListener suggestionListener = new SearchViewBuilder.SearchViewOnSuggestionListener("follow-screen") {

        @Override
        public boolean onSuggestionClick(int position) {
            final SearchInfo searchInfo = buildSearchInfo(position, searchMenuItem);
            // Only suggestions with an id and content type 0 are acted on; the rest are swallowed
            // by returning true.
            if (searchInfo.contentId == null || searchInfo.contentType != 0) {
                return true;
            }
            CommonManager.get().getAnalyticsManager().sendClickAction("add-topic", searchInfo.labels);

            String msg;
            // The message depends on canFollowMore, but follow is called in both cases, so the
            // follow manager decides whether the topic is added.
            if (!CommonManager.get().getFollowManager().canFollowMore()) {
                msg = getString(R.string.too_many_followed);
            } else {
                msg = getString(R.string.follow_start, searchInfo.contentName);
            }

            CommonManager.get().getFollowManager().follow(new FollowModel(searchInfo.contentName, searchInfo.contentId));
            BBCSnackbar.makeStyledSnackbar(viewPager, msg, 0).show();

            // Collapsing the search view after a pick returns the user to the pager.
            searchMenuItem.collapseActionView();
            return true;
        }
    };

    @Override
    public TopicStatsDelegate getStatsDelegate() {
        return statsDelegate;
    }

    /**
     * Shared with the child pages through getStatsDelegate, and fed this fragment's lifecycle and
     * visibility events.
     */
    private final TopicStatsDelegate statsDelegate = new MyNewsTabStatsDelegate(this);
}
