package bbc.mobile.news.v3.view.support;

import bbc.mobile.news.v3.fragments.BaseFragment;

/**
 * A pager adapter that can name the page fragment currently shown.
 */
public interface GetPrimary {
    BaseFragment getPrimaryFragment();
}
