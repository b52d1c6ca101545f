/*
 * Turns the toolbar navigation button into a back arrow that navigates up, or closes the activity
 * when up navigation is not handled.
 */
package bbc.mobile.news.v3.ui.common;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.graphics.drawable.DrawerArrowDrawable;

import bbc.mobile.news.v3.R;

public class UpNavigationToolbarConfiguration implements ToolbarConfiguration {
    @Override
    public void attach(AppCompatActivity activity, NavigationViewProvider navigationViewProvider) {
        final DrawerArrowDrawable drawable = new DrawerArrowDrawable(activity);
        // Progress 1.0 draws the drawable in its full arrow form rather than as the three-line
        // menu icon.
        drawable.setProgress(1.0f);

        navigationViewProvider.getToolbar().setNavigationIcon(drawable);
        navigationViewProvider.getToolbar().setNavigationContentDescription(R.string.back);
        navigationViewProvider.getToolbar().setNavigationOnClickListener(view -> {
            // onSupportNavigateUp returns false when up navigation was not carried out, and in
            // that case the activity is simply finished.
            if (!activity.onSupportNavigateUp()) {
                activity.finish();
            }
        });
    }

    @Override
    public void detach(AppCompatActivity activity, NavigationViewProvider navDrawerView) {
        // Removes the listener so the toolbar no longer holds the lambda that captured the
        // activity.
        navDrawerView.getToolbar().setNavigationOnClickListener(null);
    }
}
