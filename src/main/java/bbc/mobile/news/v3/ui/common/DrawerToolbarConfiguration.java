/*
 * Sets up a toolbar with a side navigation drawer. attach inflates the drawer container into the
 * drawer layout, adds the navigation drawer fragment once and places a centred logo view. It also
 * installs an ActionBarDrawerToggle that fades toolbar action views while sliding, announces open
 * and close for accessibility, and sends an analytics action on each open. The openedFromHamburger
 * flag is shared between the toolbar's navigation click, which sets it, and onDrawerOpened, which
 * reports the source and clears it. detach removes the click listener and the toggle's drawer
 * listener, so it must follow an attach on the same instance, because attach is what sets
 * drawerToggle.
 */
package bbc.mobile.news.v3.ui.common;

import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.graphics.drawable.DrawerArrowDrawable;
import android.support.v7.widget.Toolbar;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.common.CommonManager;
import bbc.mobile.news.v3.fragments.NavDrawerFragment;
import bbc.mobile.news.v3.util.AccessibilityUtils;
import bbc.mobile.news.v3.util.ActionBarUtils;
import bbc.mobile.news.v3.widget.ActionBarCenteredView;

import java.util.HashMap;

public final class DrawerToolbarConfiguration implements ToolbarConfiguration {
    private final FragmentManager fragmentManager;
    private final GestureDetector.SimpleOnGestureListener logoGestureListener;
    private ActionBarDrawerToggle drawerToggle;

    /**
     * Set by openDrawer just before opening and cleared by onDrawerOpened, so an open that did not
     * go through the navigation button reports as a swipe.
     */
    private boolean openedFromHamburger;


    public DrawerToolbarConfiguration(FragmentManager fragmentManager, GestureDetector.SimpleOnGestureListener logoGestureListener) {
        this.fragmentManager = fragmentManager;
        this.logoGestureListener = logoGestureListener;
    }


    @Override
    public void attach(AppCompatActivity activity, NavigationViewProvider navigationViewProvider) {
        Toolbar toolbar = navigationViewProvider.getToolbar();
        // The provider must return a non-null drawer layout here, because the value is used
        // without a check; SearchNavigationViewProvider returns null and so cannot be paired with
        // this configuration.
        DrawerLayout drawerLayout = navigationViewProvider.getDrawerLayout();

        // Inflating first creates R.id.drawer_container inside the drawer layout, which the
        // fragment transaction below needs as its container.
        LayoutInflater.from(activity).inflate(R.layout.drawer_container, drawerLayout, true);

        // The tag check stops a second drawer fragment being added when the fragment manager
        // already holds one, for instance after it restores fragments when the activity is
        // recreated.
        if (fragmentManager.findFragmentByTag("drawer_fragment") == null) {
            fragmentManager.beginTransaction()
                    .add(R.id.drawer_container, NavDrawerFragment.newInstance(), "drawer_fragment")
                    .commit();
        }

        // The gesture listener passed to the constructor is handed to the centred view.
        toolbar.addView(new ActionBarCenteredView(activity, logoGestureListener));
        // The centred logo takes the place of the title that the action bar would show.
        activity.getSupportActionBar().setDisplayShowTitleEnabled(false);

        // Scrim of about 73% black (#BB000000)
        drawerLayout.setScrimColor(-1157627904);

        drawerToggle = new ActionBarDrawerToggle(activity,
                drawerLayout,
                R.string.drawer_open,
                R.string.drawer_close) {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                super.onDrawerSlide(drawerView, slideOffset);

                ActionBarUtils.slideIn(toolbar, 50);
                Menu menu = toolbar.getMenu();
                for (int i = 0; i < menu.size(); i++) {
                    MenuItem item = menu.getItem(i);
                    View view = item.getActionView();
                    if (view != null) {
                        // Action views fade as the drawer opens: a slideOffset of 0.25 gives alpha
                        // 0.75, and at 1 the alpha reaches 0 and the view is set INVISIBLE rather
                        // than drawn fully transparent. Menu items without an action view are
                        // skipped.
                        float newAlpha = 1 - slideOffset;
                        view.setAlpha(newAlpha);
                        view.setVisibility(newAlpha <= 0 ? View.INVISIBLE : View.VISIBLE);
                    }

                }
            }


            /** Called when a drawer has settled in a completely closed state. */
            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                AccessibilityUtils.announceToAccessibility(drawerView, activity.getString(R.string.drawer_closed));
            }


            /** Called when a drawer has settled in a completely open state. */
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                AccessibilityUtils.announceToAccessibility(drawerView, activity.getString(R.string.drawer_opened));

                HashMap<String, String> params = new HashMap<>();
                if (!openedFromHamburger) {
                    params.put("from", "swipe");
                } else {
                    params.put("from", "hamburger");
                }
                CommonManager.get().getAnalyticsManager().sendAction("load", "side-nav", params);
                // Clearing the flag here means the next open counts as a swipe unless openDrawer
                // sets it again.
                openedFromHamburger = false;
            }
        };

        drawerToggle.setDrawerIndicatorEnabled(true);
        // syncState aligns the toggle's indicator with the drawer's current open or closed state.
        drawerToggle.syncState();

        // Registering the toggle as a drawer listener is what routes slide, open and close events
        // to the overrides above.
        drawerLayout.addDrawerListener(drawerToggle);

        DrawerArrowDrawable drawerArrowDrawable = new DrawerArrowDrawable(activity);
        drawerArrowDrawable.setProgress(0.0f);
        // A fresh DrawerArrowDrawable at progress 0 shows the plain three-line icon on the
        // toolbar.
        toolbar.setNavigationIcon(drawerArrowDrawable);

        // Navigation taps go through openDrawer, so the open is reported as coming from the
        // hamburger.
        toolbar.setNavigationOnClickListener(v -> openDrawer(drawerLayout, v));
    }


    void openDrawer(DrawerLayout drawerLayout, View v) {
        openedFromHamburger = true;
        // Gravity.START opens the drawer on the leading edge, so it follows the layout direction.
        drawerLayout.openDrawer(Gravity.START);
    }


    @Override
    public void detach(AppCompatActivity activity, NavigationViewProvider navigationViewProvider) {
        navigationViewProvider.getToolbar().setNavigationOnClickListener(null);
        // drawerToggle is the instance created in attach; removing it stops the slide,
        // announcement and analytics callbacks.
        navigationViewProvider.getDrawerLayout().removeDrawerListener(drawerToggle);
    }
}
