package bbc.mobile.news.v3.app;

import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

/**
 * Object that manages overlay plugins on a screen.  To remove an overlay, pass in the same
 * instance used to add the plugin.
 */
public final class OverlayPluginManager implements FragmentManager.OnBackStackChangedListener {

    private ViewGroup container;
    private AppCompatActivity activity;
    private HashSet<OverlayPlugin> overlayPlugins;

    /**
     * Creates a new plugin manager for the given container in the activity
     * @param container
     *      The container to display plugin views on
     * @param activity
     *      The activity to inflate from
     */
    public OverlayPluginManager(ViewGroup container, AppCompatActivity activity) {
        this(container, activity, new HashSet<OverlayPlugin>());
    }

    /**
     * Creates a new plugin manager for the given container in the activity
     * @param container
     *      The container to display plugin views on
     * @param activity
     *      The activity to inflate from
     */
    public OverlayPluginManager(ViewGroup container, AppCompatActivity activity, HashSet<OverlayPlugin> overlayPlugins) {
        this.container = container;
        this.activity = activity;
        this.overlayPlugins = overlayPlugins;

        // Adding a member that is already in a HashSet leaves the set unchanged, so this loop can
        // call addPlugin on its own set. Each restored plugin gets onAdded and a fresh view.
        for (OverlayPlugin overlayPlugin : this.overlayPlugins) {
            addPlugin(overlayPlugin);
        }
    }

    /**
     * @return
     *      The currently displayed plugins
     */
    public HashSet<OverlayPlugin> getOverlayPlugins() {
        return overlayPlugins;
    }

    /**
     * Adds a plugin to the screen's delegate
     * @param plugin
     *      The plugin to add to the screen
     */
    public void addPlugin(OverlayPlugin plugin) {
        overlayPlugins.add(plugin);
        plugin.onAdded(this);

        View overlay = plugin.createOverlayView(container, activity);
        container.addView(overlay);
    }

    /**
     * Removes the given plugin instance from the delegate's screen
     * @param plugin
     *      The instance of the plugin to remove
     */
    public void removePlugin(OverlayPlugin plugin) {
        // Only a plugin still tracked gets onRemoved, so a second removal is ignored. The plugin
        // itself removes its view from the container.
        if (overlayPlugins.remove(plugin)) {
            plugin.onRemoved(container);
        }
    }

    @Override
    public void onBackStackChanged() {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();

        // plugins without a fragment name are always kept
        HashMap<OverlayPlugin, Boolean> overlayTracker = new HashMap<>();
        // A plugin starts marked as kept only when it has no fragment name. Any other plugin must
        // match a back stack entry name to stay.
        for (OverlayPlugin overlayPlugin : overlayPlugins) {
            overlayTracker.put(overlayPlugin, overlayPlugin.getFragmentName() == null);
        }

        int count = fragmentManager.getBackStackEntryCount();
        for (int i = 0; i < count; i++) {

            FragmentManager.BackStackEntry backStackEntry = fragmentManager.getBackStackEntryAt(i);

            for (OverlayPlugin overlayPlugin : overlayPlugins) {

                if (!overlayTracker.get(overlayPlugin)) {
                    String name = backStackEntry.getName();
                    if (TextUtils.equals(name, overlayPlugin.getFragmentName())) {
                        overlayTracker.put(overlayPlugin, true);
                    }
                }
            }
        }

        // This loop walks the tracker map, not overlayPlugins, so removePlugin can change the set
        // while it runs.
        for (Map.Entry<OverlayPlugin, Boolean> entry : overlayTracker.entrySet()) {
            if (!entry.getValue()) {
                removePlugin(entry.getKey());
            }
        }
    }
}
