/*
 * Shows My News as a pager with a tab bar for "by category" and "by time", keeping the tab
 * selection and the pager page in step both ways and saving the chosen page in shared preferences.
 * Tab clicks move the pager, while page changes highlight the tab, store the position and send
 * tab-switcher analytics. Navigation, refresh, scroll-to-top and scroll checks go to whichever
 * page the adapter last marked primary. The nested factory lets MyNewsFragment create this
 * fragment under a fixed tag.
 */
package bbc.mobile.news.v3.fragments.mynews;

import android.database.DataSetObserver;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.common.CommonManager;
import bbc.mobile.news.v3.common.analytics.Echo;
import bbc.mobile.news.v3.common.util.SharedPreferencesManager;
import bbc.mobile.news.v3.fragments.BaseFragment;
import bbc.mobile.news.v3.ui.fragment.FragmentFactory;
import bbc.mobile.news.v3.util.AccessibilityUtils;
import bbc.mobile.news.v3.widget.StandardTabsLayout;

/**
 * <code>MyNewsTabFragment</code> show a pager using tabs.
 */
public class MyNewsTabFragment extends BaseFragment {

    private ViewPager viewPager;
    private MyNewsFragmentAdapter pagerAdapter;
    private StandardTabsLayout tabsLayout;

    public static MyNewsTabFragmentFactory newFactory() {
        return new MyNewsTabFragmentFactory();
    }

    public static MyNewsTabFragment newInstance() {
        return new MyNewsTabFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_myn, container, false);

        viewPager = (ViewPager) rootView.findViewById(R.id.my_news_pager);
        // The child fragment manager nests the page fragments under this fragment rather than the
        // activity.
        pagerAdapter = new MyNewsFragmentAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        String byCategory = getString(R.string.by_category);
        String byTime = getString(R.string.by_time);

        tabsLayout = (StandardTabsLayout) rootView.findViewById(R.id.my_news_tab_bar);
        tabsLayout.addTab(new StandardTabsLayout.TabModel(byCategory, false, this::onByCategoryClicked));
        tabsLayout.addTab(new StandardTabsLayout.TabModel(byTime, false, this::onByTimeClicked));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Keeps the tab bar following swipes as well as tab clicks; without this, a swipe
                // would leave the old tab highlighted.
                tabsLayout.setSelectedTab(position);
                // Saving every new position lets the next view creation reopen the same page
                // through getMyNewsTabPreference.
                SharedPreferencesManager.setMyNewsTabPreference(position);

                CommonManager.get().getAnalyticsManager()
                        .sendClickAction("tab-switcher", Echo.AnalyticsEventsHelper.emptyLabelMap());
                CommonManager.get().getAnalyticsManager().setReferringAction("from-tab-switcher");
            }
        });

        final int tabPreference = SharedPreferencesManager.getMyNewsTabPreference();
        // The stored value is the index last saved by onPageSelected: 0 for by category or 1 for
        // by time.
        viewPager.setCurrentItem(tabPreference);

        // Recomputes tab visibility whenever the adapter reports a data change, and once more
        // right away for the initial state. With the fixed count of 2 the tabs stay visible.
        pagerAdapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                updateTabsVisibility();
            }
        });
        updateTabsVisibility();

        return rootView;
    }

    /**
     * Handles clicks to the by category tab, scrolls the viewpager to the first position, displaying the byTopic fragment
     *
     * @param view the clicked view
     */
    void onByCategoryClicked(View view) {
        viewPager.setCurrentItem(0);
    }

    /**
     * Handles clicks to the by time tab, scrolls the viewpager to the second position, displaying the byTime fragment
     *
     * @param view the clicked view
     */
    void onByTimeClicked(View view) {
        viewPager.setCurrentItem(1);
    }

    @Override
    public void onResume() {
        super.onResume();
        updateTabsVisibility();
        // Re-syncs the highlighted tab with the pager's current page every time the fragment
        // resumes.
        tabsLayout.setSelectedTab(viewPager.getCurrentItem());
    }

    @Override
    public boolean onNavigationItemSelected(int itemId) {
        final Fragment frag = getCurrentFragment();
        // The visible page handles navigation first; with no primary page the base behaviour is
        // used instead.
        return frag != null ? ((BaseFragment) frag).onNavigationItemSelected(itemId) : super.onNavigationItemSelected(itemId);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    BaseFragment getCurrentFragment() {
        // Null before onCreateView has built the adapter, or while no page is primary.
        return pagerAdapter != null ? pagerAdapter.getCurrentFragment() : null;
    }

    @Override
    public void refresh() {
        super.refresh();
        final Fragment frag = getCurrentFragment();
        if (frag != null) {
            ((BaseFragment) frag).refresh();
        }

        // onFetchFinished runs straight after the child call and does not wait for the child's
        // refresh to finish.
        onFetchFinished();
    }

    @Override
    public void scrollToTop() {
        final BaseFragment frag = getCurrentFragment();
        if (frag != null) {
            frag.scrollToTop();
        }
    }

    @Override
    public boolean canScrollVertically(int direction) {
        final BaseFragment frag = getCurrentFragment();
        // Reports false when there is no primary page, so callers treat the view as unable to
        // scroll.
        return frag != null && frag.canScrollVertically(direction);
    }

    private void updateTabsVisibility() {
        // Hides the tab bar when the adapter has one page or fewer, since there is nothing to
        // switch between.
        tabsLayout.setVisibility(pagerAdapter.getCount() > 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onVisibleToUser(boolean isVisibleToUser) {
        super.onVisibleToUser(isVisibleToUser);
        if (isVisibleToUser) {
            // Announces the screen title to accessibility services only when the fragment becomes
            // visible, not when it is hidden.
            AccessibilityUtils.announceIfAccessibilityEnabled(getView(), getTitle());
        }
    }

    public static class MyNewsTabFragmentFactory implements FragmentFactory {
        @Override
        public Fragment createFragment() {
            return MyNewsTabFragment.newInstance();
        }

        @Override
        public String getFragmentTag() {
            // MyNewsFragment looks this tag up with findFragmentByTag to avoid re-adding the tab
            // fragment, so it must differ from the tag of any other child placed in that
            // container.
            return "MyNewsTabFragment";
        }
    }
}
