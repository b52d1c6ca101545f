/*
 * Installs a shared toolbar as the activity's action bar and shows a contextual action bar while
 * text is being selected. attach subscribes to the event bus, tints the drawer's status bar area
 * when a drawer exists, applies the toolbar configuration and, on Lollipop and above, lets content
 * lay out behind the system bars. detach reverses the subscription and action bar and then hands
 * teardown to the same configuration, so calls must pair as attach then detach on the same
 * activity. The actionMode field is shared between the event handler and finishActionMode.
 */
package bbc.mobile.news.v3.ui.common;

import android.os.Build;
import android.support.annotation.Keep;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.ActionMode;
import android.view.View;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.common.util.EventBus;
import bbc.mobile.news.v3.util.ActionBarUtils;
import bbc.mobile.news.v3.view.FlowLayout;

/**
 * Manages the interaction between the Toolbar and associated components
 */
public final class ToolbarDelegate {
    private final AppCompatActivity activity;
    private final NavigationViewProvider navigationViewProvider;
    private final ToolbarConfiguration toolbarConfiguration;

    /**
     * Non-null only while a contextual action mode started here is showing; it stops a second
     * selection-on event from starting another mode.
     */
    private ActionMode actionMode;

    public ToolbarDelegate(AppCompatActivity activity,
                           NavigationViewProvider navigationViewProvider,
                           ToolbarConfiguration optionsConfiguration) {
        this.activity = activity;
        this.navigationViewProvider = navigationViewProvider;
        this.toolbarConfiguration = optionsConfiguration;
    }

    public void attach() {
        activity.setSupportActionBar(navigationViewProvider.getToolbar());
        // Registers this object so the bus can deliver text selection events to the annotated
        // handler below.
        EventBus.get().subscribe(this);

        if (navigationViewProvider.getDrawerLayout() != null) {
            navigationViewProvider.getDrawerLayout().setStatusBarBackground(R.color.index_red);
        }
        // Runs after the toolbar has been installed as the support action bar, so the
        // configuration acts on the toolbar that is now live.
        toolbarConfiguration.attach(activity, navigationViewProvider);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    public void detach() {
        // Unsubscribing first stops selection events from arriving after the action bar has been
        // cleared.
        EventBus.get().unsubscribe(this);
        activity.setSupportActionBar(null);

        toolbarConfiguration.detach(activity, navigationViewProvider);
    }

    @EventBus.EventMethod
    @Keep
    public void textSelectionEvent(FlowLayout.TextSelectionEvent event) {
        // An "on" event while a mode is already active is ignored; an "off" event always goes
        // through finishActionMode, which does nothing when no mode is active.
        if (event.isOn() && actionMode == null) {
            // Use contextual app bar
            Toolbar toolbar = navigationViewProvider.getToolbar();
            ActionBarUtils.slideInDefault(toolbar);
            actionMode = toolbar.startActionMode(event.getCallback());
        } else if (event.isOff()) {
            finishActionMode();
        }
    }

    public void finishActionMode() {
        if (actionMode != null) {
            actionMode.finish();
            // Cleared so the next selection-on event can start a fresh mode.
            actionMode = null;
        }
    }
}
