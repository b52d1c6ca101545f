/*
 * Supplies the two My News pages, by topic at position 0 and by time at position 1, creating each
 * page fragment on demand. It also keeps a weak reference to whichever page the pager last marked
 * primary, so the host can forward actions to it.
 */
package bbc.mobile.news.v3.fragments.mynews;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import bbc.mobile.news.v3.fragments.BaseFragment;
import bbc.mobile.news.v3.fragments.mynews.time.MyNewsByTimeFragment;
import bbc.mobile.news.v3.fragments.mynews.topic.MyNewsByTopicFragment;

import java.lang.ref.WeakReference;

class MyNewsFragmentAdapter extends FragmentStatePagerAdapter {

    private static final int BY_TOPIC_POSITION = 0;
    private static final int BY_TIME_POSITION = 1;

    // Keeps track of the current primary item for getCurrentFragment()
    private WeakReference<BaseFragment> primaryFragment;

    public MyNewsFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case BY_TOPIC_POSITION:
                return new MyNewsByTopicFragment();
            case BY_TIME_POSITION:
                return MyNewsByTimeFragment.newInstance();
            default:
                // getCount always reports 2, so only positions 0 and 1 are valid.
                throw new RuntimeException("Requested fragment position out of bounds");
        }
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // Only BaseFragment pages are recorded. The weak reference does not keep a destroyed page
        // alive, and once that page is collected getCurrentFragment returns null.
        if (object instanceof BaseFragment) {
            primaryFragment = new WeakReference<BaseFragment>((BaseFragment) object);
        }
    }

    @Nullable
    BaseFragment getCurrentFragment() {
        return primaryFragment != null ? primaryFragment.get() : null;
    }
}
