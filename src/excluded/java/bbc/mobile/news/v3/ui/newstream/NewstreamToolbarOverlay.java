/*
 * Shows a toolbar that slides down over the activity while this overlay plugin is active and
 * slides back up when it is removed. createOverlayView builds the view: it sizes the toolbar, adds
 * a navigation icon and an always-visible exit item, and queues a one-shot entry animation. The
 * exit item sends an analytics click using the constructor's labels. It then asks the stored
 * manager to remove this plugin and queues a dismissal under the same fragment name that
 * getFragmentName returns. onAdded must run before an exit click, and onRemoved relies on
 * overlayView having been set by createOverlayView.
 */
package bbc.mobile.news.v3.ui.newstream;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.graphics.drawable.DrawerArrowDrawable;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.OvershootInterpolator;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.app.OverlayPlugin;
import bbc.mobile.news.v3.app.OverlayPluginManager;
import bbc.mobile.news.v3.app.TopLevelActivity;
import bbc.mobile.news.v3.common.CommonManager;
import bbc.mobile.news.v3.common.util.Utils;
import bbc.mobile.news.v3.ui.anim.LayerEnablingAnimatorListener;
import bbc.mobile.news.v3.ui.graphics.ChevronCrossDrawable;
import bbc.mobile.news.v3.util.ActionBarUtils;

import java.util.HashMap;

public class NewstreamToolbarOverlay implements OverlayPlugin
{
    /**
     * Java serialization skips transient fields, so after deserialization both are null until
     * onAdded and createOverlayView assign them again; labels is not transient and is kept.
     */
    private transient View overlayView;
    private transient OverlayPluginManager pluginManager;

    /**
     * The caller's map is stored as given, not copied, so the close_type entry written in
     * onMenuItemClick also appears in the caller's map.
     */
    private HashMap<String, String> labels;

    public NewstreamToolbarOverlay(HashMap<String, String> labels) {
        this.labels = labels;
    }

    @Override
    public void onAdded(OverlayPluginManager overlayPluginManager) {
        // Kept only for onMenuItemClick, which calls removePlugin on it.
        pluginManager = overlayPluginManager;
    }

    @Override
    public View createOverlayView(ViewGroup parent, final AppCompatActivity activity) {
        overlayView = LayoutInflater.from(activity).inflate(R.layout.newstream_toolbar_overlay, parent, false);
        Toolbar toolbar = (Toolbar) overlayView.findViewById(R.id.newstream_toolbar_overlay);

        // Makes the toolbar 6dp shorter than the action bar; at density 2 a 112px bar gives 112 -
        // 12 = 100px, truncated to an int, applied as both minimum and layout height.
        int height = (int) (ActionBarUtils.getActionBarHeight(activity) - Utils.dipToPixels(activity, 6f));
        toolbar.setMinimumHeight(height);
        ViewGroup.LayoutParams layoutParams =  toolbar.getLayoutParams();
        layoutParams.height = height;
        toolbar.setLayoutParams(layoutParams);

        DrawerArrowDrawable icon = new DrawerArrowDrawable(activity);
        icon.c(1f);
        toolbar.setNavigationIcon(icon);
        // Passes the same fragment name that getFragmentName returns, with flag 0, to the
        // activity's support fragment manager.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.getSupportFragmentManager().b("bbc.mobile.news.newstream", 0);
            }
        });

        ChevronCrossDrawable chevronCrossDrawable = new ChevronCrossDrawable(activity);
        // The exit item's taps go through the menu listener below into onMenuItemClick.
        toolbar.getMenu().add(
                0,
                R.id.action_toolbar_exit,
                0,
                R.string.newstream_exit)
                .setIcon(chevronCrossDrawable)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                return NewstreamToolbarOverlay.this.onMenuItemClick(activity, item);
            }
        });
        overlayView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removing the listener on its first call means the entry animation starts only
                // once, even if the view is laid out again later.
                overlayView.getViewTreeObserver().removeOnPreDrawListener(this);

                // The view has been measured by now, so getHeight is real; starting at minus that
                // height places it just above its slot before it drops to 0 over 300ms with an
                // overshoot.
                overlayView.setTranslationY(-overlayView.getHeight());

                overlayView.animate()
                        .translationY(0f)
                        .setDuration(300L)
                        .setInterpolator(new OvershootInterpolator())
                        .setListener(new LayerEnablingAnimatorListener(overlayView, true)).start();

                // Returning true lets the current frame draw, already at the offset start
                // position.
                return true;
            }
        });
        return overlayView;
    }

    /**
     * The steps run in this order: tag the labels with close_type, send the analytics click,
     * remove this plugin, then add the fragment name to the activity's pending dismissals. It
     * returns true to mark the tap as handled, and the activity must be a TopLevelActivity for the
     * cast to succeed.
     */
    boolean onMenuItemClick(AppCompatActivity activity, MenuItem menu) {
        labels.put("close_type", "from-overlay");
        CommonManager.get().getAnalyticsManager().sendClickAction("close-ten-to-watch", labels);

        pluginManager.removePlugin(this);
        // Manually request the dismiss
        ((TopLevelActivity) activity).getFragmentDismissHandler().getPendingDismissals().add("bbc.mobile.news.newstream");
        return true;
    }

    @Override
    public void onRemoved(final ViewGroup parent) {
        // Mirrors the entry animation: it slides up by the view's own height over 300ms with an
        // anticipate curve, then detaches the view from parent.
        overlayView.animate()
                .translationY(-overlayView.getHeight())
                .setDuration(300L)
                .setInterpolator(new AnticipateInterpolator())
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationCancel(Animator animation) {
                        super.onAnimationCancel(animation);
                        // Detaching on cancel as well as on end means the view still leaves parent
                        // if the exit animation is interrupted.
                        parent.removeView(overlayView);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        parent.removeView(overlayView);
                    }
                })
                .start();
    }

    @Nullable
    @Override
    public String getFragmentName() {
        // The same name the navigation click and onMenuItemClick use.
        return "bbc.mobile.news.newstream";
    }
}
