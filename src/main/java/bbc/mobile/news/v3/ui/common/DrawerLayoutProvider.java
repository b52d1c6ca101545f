/*
 * Declares a single accessor for a DrawerLayout, with no nullness annotation, unlike the one in
 * NavigationViewProvider.
 */
package bbc.mobile.news.v3.ui.common;

import android.support.v4.widget.DrawerLayout;

public interface DrawerLayoutProvider {
    DrawerLayout getDrawerLayout();
}
