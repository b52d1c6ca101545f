/*
 * Supplies the Toolbar that a screen displays.
 */
package bbc.mobile.news.v3.ui.common;

import android.support.v7.widget.Toolbar;

public interface ToolbarProvider {
    public abstract Toolbar getToolbar();
}
