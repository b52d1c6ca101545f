package bbc.mobile.news.v3.ui.common;

import android.support.v7.app.AppCompatActivity;

/**
 * This interface allows to customise {@link android.support.v7.widget.Toolbar}s according to different
 * use cases.
 */
public interface ToolbarConfiguration {

    void attach(AppCompatActivity activity, NavigationViewProvider navigationViewProvider);


    /**
     * Call with the same activity and provider that were passed to attach.
     */
    void detach(AppCompatActivity activity, NavigationViewProvider navigationViewProvider);
}
