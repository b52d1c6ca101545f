/*
 * Adds a navigation drawer to the toolbar fragment: the drawer layout is inflated into the
 * parent's view, a NavDrawerFragment child is reused by tag or created, and an
 * ActionBarDrawerToggle ties the toolbar icon to the drawer. Selecting a drawer item closes the
 * drawer first and forwards the item to the host's callback only once the close finishes. Opening
 * the drawer announces it for accessibility, notifies the drawer fragment and sends an analytics
 * action labelled by whether the hamburger button or a swipe opened it.
 */
package bbc.mobile.news.v3.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.graphics.drawable.DrawerArrowDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.common.CommonManager;
import bbc.mobile.news.v3.content.model.app.NavDrawerItemModel;
import bbc.mobile.news.v3.ui.fragment.FragmentFactory;
import bbc.mobile.news.v3.util.AccessibilityUtils;
import bbc.mobile.news.v3.util.ActionBarUtils;
import bbc.mobile.news.v3.widget.ActionBarCenteredView;

import java.util.HashMap;

/**
 * Fragment which holds a drawer and a custom toolbar.
 * <p/>
 * [DrawerToolbarFragment#getDrawerLayout] returns the drawer layout contained in this Fragment.
 */
public class DrawerToolbarFragment extends ToolbarFragment {
    /**
     * Built once with the fragment and handed to the drawer child in onViewCreated, including a
     * child restored by tag.
     */
    private final NavDrawerFragment.Callback drawerItemListener = this::closeDrawerAndNavigate;
    private NavDrawerFragment navDrawer;
    private ActionBarDrawerToggle drawerToggle;
    /**
     * Set by onClick, read and cleared in onDrawerOpened.
     */
    private boolean fromHamburger;
    /**
     * The host context cast in onAttach; it receives the selected item after the drawer has
     * closed.
     */
    private NavDrawerFragment.Callback navCallback;

    void closeDrawerAndNavigate(@NonNull final NavDrawerItemModel item) {
        // A one-shot listener: it removes itself on close, so repeated selections do not pile up
        // listeners, and navigation waits until the drawer has finished closing.
        drawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerClosed(View drawerView) {

                // Unregister the listener
                drawerLayout.removeDrawerListener(this);

                // Listener should be registered on attach
                navCallback.onNavItemSelected(item);
            }
        });
        // Closing fires the listener just registered.
        drawerLayout.closeDrawers();
    }

    public static DrawerToolbarFragment newInstance(FragmentFactory fragmentFactory) {
        DrawerToolbarFragment drawerToolbarFragment = new DrawerToolbarFragment();
        drawerToolbarFragment.setArguments(createArguments(fragmentFactory));
        return drawerToolbarFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement NavDrawerFragment.Callback makes this cast throw.
        navCallback = (NavDrawerFragment.Callback) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ViewGroup view = (ViewGroup) super.onCreateView(inflater, container, savedInstanceState);
        // Attached to the parent's view, so the returned view is the parent's ViewGroup with the
        // drawer inside it.
        inflater.inflate(R.layout.drawer_container, view, true);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // After recreation the child fragment still exists under its tag; reusing it avoids adding
        // a second drawer.
        navDrawer = (NavDrawerFragment) getChildFragmentManager().findFragmentByTag("drawer");

        if (navDrawer == null) {
            navDrawer = NavDrawerFragment.newInstance();
            getChildFragmentManager()
                    .beginTransaction()
                    .add(R.id.drawer_container, navDrawer, "drawer")
                    .commit();
        }

        navDrawer.setCallback(drawerItemListener);

        this.getToolbar().addView(new ActionBarCenteredView(this.getContext()));

        // ARGB with alpha 0xBB, about 73% opaque black, dims the content behind the open drawer.
        drawerLayout.setScrimColor(0xBB000000);

        drawerToggle = new ActionBarDrawerToggle(getActivity(), drawerLayout, R.string.drawer_open,
                R.string.drawer_close) {

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                super.onDrawerSlide(drawerView, slideOffset);

                ActionBarUtils.slideIn(getToolbar(), 50);

                Menu menu = getToolbar().getMenu();
                for (int i = 0; i < menu.size(); i++) {
                    View actionView = menu.getItem(i).getActionView();
                    if (actionView != null) {

                        // Menu action views fade as the drawer opens: slideOffset 0.25 gives alpha
                        // 0.75, and a fully open drawer (1) gives alpha 0 and hides them.
                        float alpha = 1 - slideOffset;
                        actionView.setAlpha(alpha);
                        actionView.setVisibility(alpha <= 0 ? View.INVISIBLE : View.VISIBLE);
                    }
                }
            }

            @Override
            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);

                AccessibilityUtils.announceToAccessibility(view, getString(R.string.drawer_closed));
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                AccessibilityUtils.announceToAccessibility(drawerView, getString(R.string.drawer_opened));

                navDrawer.onDrawerOpened();

                HashMap<String, String> labels = new HashMap<String, String>();
                // Without a hamburger tap the open is counted as a swipe.
                if (!fromHamburger) {
                    labels.put("from", "swipe");
                } else {
                    labels.put("from", "hamburger");
                }
                CommonManager.get().getAnalyticsManager().sendAction("load", "side-nav", labels);
                // Cleared so that the next open is labelled as a swipe unless onClick sets it
                // again.
                fromHamburger = false;
            }
        };

        drawerToggle.setDrawerIndicatorEnabled(true);
        drawerToggle.syncState();
        // The toggle is synced before it starts listening, and is removed again in onDestroyView.
        drawerLayout.addDrawerListener(drawerToggle);

        ((DrawerArrowDrawable) getToolbar().getNavigationIcon()).setProgress(0f);
    }

    @Override
    public void onDestroyView() {
        // Removes the toggle before the parent tears the view down.
        drawerLayout.removeDrawerListener(drawerToggle);
        super.onDestroyView();
    }

    @Override
    public void onClick(View view) {
        // Set before opening, so onDrawerOpened labels this open as coming from the hamburger.
        this.fromHamburger = true;
        drawerLayout.openDrawer(Gravity.START);
    }

    public DrawerLayout getDrawerLayout() {
        return drawerLayout;
    }

    /**
     * Casts whatever findAncestor returns for the given fragment to this type.
     */
    public static DrawerToolbarFragment fromFragment(Fragment fragment) {
        return (DrawerToolbarFragment) findAncestor(fragment);
    }
}
