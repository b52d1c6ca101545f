/*
 * Gives empty bodies for all three TabLayout tab callbacks, so a subclass overrides only the
 * callbacks it needs.
 */
package bbc.mobile.news.v3.ui.widget;

import android.support.design.widget.TabLayout;

public class OnTabSelectedListenerAdapter implements TabLayout.OnTabSelectedListener {

    @Override
    public void onTabSelected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
