/*
 * Supplies the top-level pager screen: each createFragment call builds a new
 * TopLevelPagerFragment. getFragmentTag returns null, so no tag is provided.
 */
package bbc.mobile.news.v3.fragments.toplevel;

import android.support.v4.app.Fragment;

import bbc.mobile.news.v3.ui.fragment.FragmentFactory;

public class TopLevelPagerFragmentFragmentFactory implements FragmentFactory {
    @Override
    public Fragment createFragment() {
        return TopLevelPagerFragment.newInstance();
    }

    @Override
    public String getFragmentTag() {
        return null;
    }
}
