package bbc.mobile.news.v3.ui.widget;

import android.support.design.widget.TabLayout;

/**
 * Implements every tab callback as an empty body, so subclasses override only the ones they need.
 */
public class OnTabSelectedListenerAdapter implements TabLayout.OnTabSelectedListener {

    @Override
    public void a(TabLayout.Tab tab) {

    }

    @Override
    public void b(TabLayout.Tab tab) {

    }

    @Override
    public void c(TabLayout.Tab tab) {

    }
}
