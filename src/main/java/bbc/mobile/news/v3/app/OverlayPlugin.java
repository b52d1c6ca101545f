package bbc.mobile.news.v3.app;

import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;

import java.io.Serializable;

/**
 * Plugin that displays a view on top of the content below.
 */
public interface OverlayPlugin extends Serializable {
    /**
     * Called by the {@link OverlayPluginManager} when the plugin is added
     * @param delegate
     *      The manager that is displaying the plugin
     */
    void onAdded(OverlayPluginManager delegate);

    /**
     * Called by the {@link OverlayPluginManager} after the plugin is removed
     * @param container
     *      The container from which the plugin should be removed
     */
    void onRemoved(ViewGroup container);

    /**
     * Returns the view that would go on the screen
     * @param container
     *      The delegate's container
     * @param activity
     *      The delegate's activity
     * @return
     *      The plugin's view
     */
    View createOverlayView(final ViewGroup container, final AppCompatActivity activity);

    /**
     * @return
     *      the name of the fragment that this plugin is associated with, or null if it should
     *      be displayed regardless of the current fragment
     */
    @Nullable
    String getFragmentName();
}
