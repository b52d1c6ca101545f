/*
 * Exposes the toolbar and an optional drawer layout of a screen frame. The toolbar is annotated as
 * never null, while the drawer may be null, as it is in SearchNavigationViewProvider.
 */
package bbc.mobile.news.v3.ui.common;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;

public interface NavigationViewProvider {
    @NonNull
    Toolbar getToolbar();


    @Nullable
    DrawerLayout getDrawerLayout();
}
