/*
 * Connects SearchNavigationViewProvider to its inflated layout. The constructor finds the toolbar,
 * content frame and search field by id under the source view and stores them on the provider, and
 * unbind clears all three and forgets the provider.
 */
package bbc.mobile.news.v3.ui.common;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import bbc.mobile.news.v3.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class SearchNavigationViewProvider_ViewBinding implements Unbinder {
    private SearchNavigationViewProvider target;


    @UiThread
    public SearchNavigationViewProvider_ViewBinding(SearchNavigationViewProvider target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", FrameLayout.class);
        // A missing R.id.search view, or one that is not an EditText, makes this throw during
        // createView.
        target.mSearchView = Utils.findRequiredViewAsType(source, R.id.search, "field 'mSearchView'", EditText.class);
    }


    @Override
    public void unbind() {
        SearchNavigationViewProvider target = this.target;
        // Throws on a second unbind, since the first one sets target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.mToolbar = null;
        target.mContent = null;
        target.mSearchView = null;

        this.target = null;
    }
}
