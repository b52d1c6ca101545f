/*
 * Supplies the toolbar, drawer layout and content frame of the classic screen frame. createView
 * inflates the base toolbar layout, ButterKnife fills the three fields through the matching
 * binding class, and after that the getters return them. Each getter throws through Preconditions
 * if called before createView, since the fields stay null until then.
 */
package bbc.mobile.news.v3.ui.common;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.common.util.Preconditions;

import butterknife.BindView;
import butterknife.ButterKnife;

public final class ClassicNavigationViewProvider implements NavigationViewProvider {
    /**
     * The fields are package-private so the binding class in this package can assign them.
     */
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;
    @BindView(R.id.content)
    FrameLayout mContent;


    public ViewGroup createView(LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToContainer) {
        // When attachToContainer is true, inflate returns the container rather than the inflated
        // layout, and ButterKnife then searches the views under that container.
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.base_toolbar_furniture, container, attachToContainer);
        ButterKnife.bind(this, root);
        return root;
    }


    @Override
    @NonNull
    public Toolbar getToolbar() {
        Preconditions.checkNotNull(mToolbar, "inflate method must be called first");
        return mToolbar;
    }


    @Override
    @NonNull
    public DrawerLayout getDrawerLayout() {
        Preconditions.checkNotNull(mDrawerLayout, "inflate method must be called first");
        return mDrawerLayout;
    }


    @NonNull
    public FrameLayout getContent() {
        Preconditions.checkNotNull(mContent, "inflate method must be called first");
        return mContent;
    }
}
