/*
 * Supplies the toolbar, content frame and search text field of the search screen frame, which has
 * no drawer. createView inflates the search toolbar layout, ButterKnife fills the three fields,
 * and after that the getters return them. The toolbar, content and search getters throw through
 * Preconditions if createView has not run, while getDrawerLayout returns null in every case.
 */
package bbc.mobile.news.v3.ui.common;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.common.util.Preconditions;

import butterknife.BindView;
import butterknife.ButterKnife;

public final class SearchNavigationViewProvider implements NavigationViewProvider {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.content)
    FrameLayout mContent;
    @BindView(R.id.search)
    EditText mSearchView;


    public ViewGroup createView(LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToContainer) {
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.search_toolbar_furniture, container, attachToContainer);
        ButterKnife.bind(this, root);
        return root;
    }


    @Override
    @NonNull
    public Toolbar getToolbar() {
        Preconditions.checkNotNull(mToolbar, "inflate method must be called first");
        return mToolbar;
    }


    @Nullable
    @Override
    public DrawerLayout getDrawerLayout() {
        // This layout has no drawer, so configurations that dereference one, such as
        // DrawerToolbarConfiguration, cannot use this provider.
        return null;
    }


    @NonNull
    public FrameLayout getContent() {
        Preconditions.checkNotNull(mContent, "inflate method must be called first");
        return mContent;
    }


    @NonNull
    public TextView getSearchView() {
        Preconditions.checkNotNull(mSearchView, "inflate method must be called first");
        return mSearchView;
    }
}
