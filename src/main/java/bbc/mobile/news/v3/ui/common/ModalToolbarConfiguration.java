/*
 * Turns the toolbar into a modal close bar. attach sets a close icon and makes the navigation
 * button finish the activity, and detach removes that click listener while leaving the icon in
 * place.
 */
package bbc.mobile.news.v3.ui.common;

import android.support.v7.app.AppCompatActivity;

import bbc.mobile.news.v3.R;

public class ModalToolbarConfiguration implements ToolbarConfiguration {
    @Override
    public void attach(AppCompatActivity activity, NavigationViewProvider navigationViewProvider) {
        navigationViewProvider.getToolbar().setNavigationIcon(R.drawable.ic_gel_close_white_16dp);
        // The lambda holds the activity, so clearing the listener in detach drops that reference
        // from the toolbar.
        navigationViewProvider.getToolbar().setNavigationOnClickListener(v -> activity.finish());
    }


    @Override
    public void detach(AppCompatActivity activity, NavigationViewProvider navigationViewProvider) {
        navigationViewProvider.getToolbar().setNavigationOnClickListener(null);
    }
}
