/*
 * Base fragment for pager screens: it inflates the layout named by getLayoutId, looks up the
 * view_pager view once the view exists and keeps a reference to the current child fragment.
 * Subclasses can change the layout or, like GenericItemPager, replace the current-fragment storage
 * by overriding the getter and setter.
 */
package bbc.mobile.news.v3.fragments;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import bbc.mobile.news.v3.R;

public class PagerFragment extends BaseFragment {

    private BaseFragment currentFragment;
    protected ViewPager viewPager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    protected int getLayoutId() {
        return R.layout.fragment_view_pager;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The lookup works for any layout returned by getLayoutId that contains a view with id
        // view_pager.
        viewPager = (ViewPager) getView().findViewById(R.id.view_pager);
    }

    public BaseFragment getCurrentFragment() {
        return currentFragment;
    }

    public void setCurrentFragment(BaseFragment fragment) {
        this.currentFragment = fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Both references are dropped with the view; onViewCreated sets viewPager again when a new
        // view is made.
        currentFragment = null;
        viewPager = null;
    }

}
