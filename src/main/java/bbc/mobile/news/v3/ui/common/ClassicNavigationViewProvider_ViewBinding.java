/*
 * Connects ClassicNavigationViewProvider to its inflated layout. The constructor looks up the
 * toolbar, drawer layout and content frame by id within the source view and writes them into the
 * provider's fields, and unbind nulls all three and drops the provider.
 */
package bbc.mobile.news.v3.ui.common;

import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;

import bbc.mobile.news.v3.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class ClassicNavigationViewProvider_ViewBinding implements Unbinder {
    private ClassicNavigationViewProvider target;


    @UiThread
    public ClassicNavigationViewProvider_ViewBinding(ClassicNavigationViewProvider target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type, so createView
        // fails at once on a layout that lacks one of these views.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
        target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", FrameLayout.class);
    }


    @Override
    public void unbind() {
        ClassicNavigationViewProvider target = this.target;
        // Guards against a second unbind, since the first one clears target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.mToolbar = null;
        target.mDrawerLayout = null;
        target.mContent = null;

        this.target = null;
    }
}
