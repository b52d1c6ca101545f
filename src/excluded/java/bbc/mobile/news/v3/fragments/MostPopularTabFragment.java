/*
 * Hosts the most-popular screen's child fragments. On tablets one TabletMostPopularFragment is
 * added once under the tag "pop". On phones selectPage switches between a most-read child (index
 * 0) and a most-watched child (index 1), creating each on first use under a tag that onViewCreated
 * uses to find it again after recreation. The selected index is saved in the instance state and
 * restored in onCreate. Scroll, refresh, scroll-to-top and accessibility calls go to whichever
 * child getCurrentFragment returns.
 */
package bbc.mobile.news.v3.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.util.AccessibilityUtils;

public class MostPopularTabFragment extends BaseFragment {

    private static final String KEY_SELECTED = "lastSel";

    private BaseFragment readFragment;
    private BaseFragment watchedFragment;
    /**
     * 0 means read; getCurrentFragment treats any other value as watched.
     */
    private int selectedPage;

    public static MostPopularTabFragment newInstance() {
        return new MostPopularTabFragment();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_SELECTED, selectedPage);
    }

    @Override
    public String getTitle() {
        return getString(R.string.navigation_most_popular);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);

        if (savedInstanceState != null) {
            selectedPage = savedInstanceState.getInt(KEY_SELECTED);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_most_popular, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Child fragments are kept by the child fragment manager across recreation, so references
        // are found again by tag instead of being kept.
        readFragment = (BaseFragment) getChildFragmentManager().findFragmentByTag("read");
        watchedFragment = (BaseFragment) getChildFragmentManager().findFragmentByTag("watched");

        if (getResources().getBoolean(R.bool.is_tablet)) {
            // The tag check stops a second tablet fragment being added after recreation.
            if (getChildFragmentManager().findFragmentByTag("pop") == null) {
                BaseFragment mTabletMostPop = TabletMostPopularFragment.newInstance();
                getChildFragmentManager()
                        .a()
                        .b(R.id.content_container, mTabletMostPop, "pop")
                        .b();
                mTabletMostPop.setUserVisibleHint(getUserVisibleHint());
            }
        } else {

            // Select correct page
            selectPage(selectedPage);
        }
    }

    /**
     * Index 0 gives the read child this fragment's visibility hint and sets the watched child's
     * hint to false; index 1 does the reverse. A missing child is created and registered under its
     * tag ("read" or "watched"), so the tag lookup in onViewCreated finds it later.
     */
    public void selectPage(int index) {

        // Set page transaction
        FragmentTransaction transaction = getChildFragmentManager().a();

        if (index == 0) {
            if (watchedFragment != null) {
                transaction.b(watchedFragment);
                watchedFragment.setUserVisibleHint(false);
            }

            if (readFragment == null) {
                readFragment = MostPopularReadFragment.newInstance();
                transaction.a(R.id.content_container, readFragment, "read");
                readFragment.setUserVisibleHint(getUserVisibleHint());
            } else {
                transaction.c(readFragment);
                readFragment.setUserVisibleHint(getUserVisibleHint());
            }
        } else if (index == 1) {
            if (readFragment != null) {
                transaction.b(readFragment);
                readFragment.setUserVisibleHint(false);
            }

            if (watchedFragment == null) {
                watchedFragment = MostPopularWatchedFragment.newInstance();
                transaction.a(R.id.content_container, watchedFragment, "watched");
                watchedFragment.setUserVisibleHint(getUserVisibleHint());
            } else {
                transaction.c(watchedFragment);
                watchedFragment.setUserVisibleHint(getUserVisibleHint());
            }
        }

        transaction.b();

        // Store selected page index
        selectedPage = index;
    }

    @Override
    public boolean canScrollVertically(final int direction) {
        Fragment fragment = getCurrentFragment();
        return fragment != null && fragment instanceof BaseFragment ?
                ((BaseFragment) fragment).canScrollVertically(direction) : super.canScrollVertically(direction);
    }

    /**
     * On tablets both children can be null, so every caller checks for null.
     */
    protected BaseFragment getCurrentFragment() {
        BaseFragment fragment;
        if (selectedPage == 0) {
            fragment = readFragment;
        } else {
            fragment = watchedFragment;
        }
        return fragment;
    }

    @Override
    public void announceForAccessibility(final boolean force) {
        super.announceForAccessibility(force);
        Fragment fragment = getCurrentFragment();
        if (fragment == null) {
            // Fallback lookup by the content container id when the selected child is null.
            fragment = getChildFragmentManager().a(R.id.content_container);
        }

        if (fragment != null) {
            // The child's visibility hint follows force, so a forced announcement also marks the
            // child visible.
            fragment.setUserVisibleHint(force);
        }

        if (force) {
            //make sure to add our title to the view.
            AccessibilityUtils.announce(getView(), getTitle());
        }
    }

    @Override
    public void onPullRefresh() {
        Fragment fragment = getCurrentFragment();
        if(fragment != null && fragment instanceof BaseFragment) {
            ((BaseFragment) fragment).onPullRefresh();
        }
    }

    @Override
    public void scrollToTop() {
        BaseFragment baseFragment = getCurrentFragment();
        if (baseFragment != null) {
            baseFragment.scrollToTop();
        }
    }
}
