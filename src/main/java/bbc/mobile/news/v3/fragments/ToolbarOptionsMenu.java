package bbc.mobile.news.v3.fragments;

import android.support.v7.widget.Toolbar;

/**
 * Contributes items to the given toolbar and handles their selection.
 */
public interface ToolbarOptionsMenu extends Toolbar.OnMenuItemClickListener {
    /**
     * Called after the host has inflated its shared menu, so items are added alongside it.
     */
    public void configureToolbar(Toolbar toolbar);
}
