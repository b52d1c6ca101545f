/*
 * Hosts one content fragment under its own toolbar and drawer layout. It builds that child from a
 * FragmentFactory serialized in the arguments, unless a restored child is found under the tag
 * content. The toolbar gets the shared menu first and the content may then add items. Help and
 * contact clicks are handled here; all other clicks go to the content if it implements
 * ToolbarOptionsMenu. The navigation arrow triggers the activity's back handling, while
 * handleBackPress asks the content. While the view exists the fragment is subscribed to the event
 * bus, starting or finishing a toolbar action mode on text-selection events.
 */
package bbc.mobile.news.v3.fragments;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Keep;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.graphics.drawable.DrawerArrowDrawable;
import android.support.v7.widget.Toolbar;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.app.BBCNewsApp;
import bbc.mobile.news.v3.app.ItemActivity;
import bbc.mobile.news.v3.common.CommonManager;
import bbc.mobile.news.v3.common.analytics.AnalyticsManager;
import bbc.mobile.news.v3.common.analytics.Echo;
import bbc.mobile.news.v3.common.managers.PolicyManager;
import bbc.mobile.news.v3.common.util.EventBus;
import bbc.mobile.news.v3.model.app.PolicyModel;
import bbc.mobile.news.v3.ui.fragment.FragmentFactory;
import bbc.mobile.news.v3.ui.newstream.HandleBackPress;
import bbc.mobile.news.v3.util.ActionBarUtils;
import bbc.mobile.news.v3.util.FragmentUtils;
import bbc.mobile.news.v3.util.IntentUtils;
import bbc.mobile.news.v3.view.FlowLayout;

/**
 * A {@link Fragment} which has a {@link Toolbar} associated with it and delegates the toolbars
 * setup and menu selection to child fragments
 */
public class ToolbarFragment extends BaseFragment implements View.OnClickListener, 
		ToolbarOptionsMenu, HandleBackPress {
    public static ToolbarFragment newInstance(FragmentFactory fragmentFactory) {
        ToolbarFragment toolbarFragment = new ToolbarFragment();
        toolbarFragment.setArguments(createArguments(fragmentFactory));
        return toolbarFragment;
    }

    /**
     * Stores the factory under the key onViewCreated reads back; putSerializable requires the
     * factory to be Serializable.
     */
    static Bundle createArguments(FragmentFactory fragmentFactory) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("fragment_factory", fragmentFactory);
        return bundle;
    }

    private Toolbar toolbar;
    /**
     * Non-null only while a text-selection action mode is running; this prevents a second one from
     * starting.
     */
    private ActionMode actionMode;
    private BaseFragment contentFragment;
    protected DrawerLayout drawerLayout;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_toolbar, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On Lollipop and later, lets the layout extend behind the status bar, with the drawer
            // layout painting the status bar background.
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }

        toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        drawerLayout = (DrawerLayout) view.findViewById(R.id.drawer_layout);

        // Reuses the child restored by the child manager after recreation; only a fresh fragment
        // builds one, which needs the arguments from newInstance or createArguments.
        contentFragment = (BaseFragment) getChildFragmentManager().findFragmentByTag("content");
        if (contentFragment == null) {
            FragmentFactory fragmentFactory = (FragmentFactory) getArguments().getSerializable("fragment_factory");
            contentFragment = (BaseFragment) fragmentFactory.createFragment();
            getChildFragmentManager().beginTransaction().add(R.id.content, contentFragment, "content").commit();
        }

        toolbar.setNavigationOnClickListener(this);

        DrawerArrowDrawable navigationIcon = new DrawerArrowDrawable(getContext());
        // Progress 1.0 draws the arrow end of the drawer icon, so the navigation button shows as
        // up rather than as a menu.
        navigationIcon.setProgress(1.0f);

        drawerLayout.setStatusBarBackground(R.color.index_red);

        toolbar.setNavigationIcon(navigationIcon);

        toolbar.setOnMenuItemClickListener(this);
        // Runs after the click listener is set and after contentFragment is assigned, so the
        // content can add its items.
        configureToolbar(toolbar);
        // Paired with unsubscribe in onDestroyView, so text-selection events only arrive while
        // toolbar is set.
        EventBus.get().subscribe(this);
    }

    @Override
    public void onDestroyView() {
        // The action mode is finished before the menu is cleared and the bus unsubscribed, so
        // nothing keeps running on a toolbar whose view is going away.
        clearActionMode();
        toolbar.getMenu().clear();
        EventBus.get().unsubscribe(this);
        super.onDestroyView();
    }

    public BaseFragment getContentFragment() {
        return contentFragment;
    }

    public void updateTitle() {
        // Valid only after onViewCreated, which sets both toolbar and contentFragment.
        toolbar.setTitle(contentFragment.getTitle());
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    /**
     * Starts at the parent, so the given fragment itself is never returned; it walks up to the
     * nearest ToolbarFragment and throws IllegalArgumentException on reaching a fragment with no
     * parent.
     */
    public static ToolbarFragment findAncestor(Fragment fragment) {
        do {
            fragment = fragment.getParentFragment();
            if (fragment == null) {
                throw new IllegalArgumentException("ToolbarFragment isn't a ancestor of the supplied fragment");
            } else if (fragment instanceof ToolbarFragment) {
                return (ToolbarFragment) fragment;
            }
        } while (true);
    }

    @Override
    public void configureToolbar(Toolbar toolbar) {
        toolbar.inflateMenu(R.menu.all);
        // The content gets the field toolbar, which is the same one onViewCreated passes in as the
        // argument.
        if (contentFragment instanceof ToolbarOptionsMenu) {
            ((ToolbarOptionsMenu) contentFragment).configureToolbar(this.toolbar);
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        boolean handled;
        Intent intent;
        // Help and contact are checked first, so the content fragment never sees those ids; every
        // other id is forwarded, or reported unhandled when the content is not a
        // ToolbarOptionsMenu.
        switch (menuItem.getItemId()) {
            case R.id.action_help:
                CommonManager.get().getAnalyticsManager().setReferringAction("from-actionbar-or-overflow");
                String featureId = ((PolicyModel) PolicyManager.get().getModel()).getHelpId();
                startActivity(ItemActivity.createIntentForId(featureId));
                handled = true;
                break;
            case R.id.action_contact_us:
                String contactEmail = ((PolicyModel) PolicyManager.get().getModel()).getContactEmail();
                String emailSubject = String.format(getString(R.string.feedback_subject), getString(R.string.app_name));
                // The feedback body is filled with the device maker, model, OS release and
                // analytics version code.
                String emailBody = String.format(getString(R.string.feedback_text), Build.MANUFACTURER,
                        Build.MODEL, Build.VERSION.RELEASE, AnalyticsManager.getAnalyticsVersionCode(getContext(), BBCNewsApp.getInstance().getInjector().getAnalyticsConfigurationProvider()));

                intent = IntentUtils.createEmailIntent(contactEmail,
                        emailSubject,
                        emailBody);
                startActivity(Intent.createChooser(intent, getString(R.string.action_send_email)));
                handled = true;
                break;
            default:
                if (contentFragment instanceof ToolbarOptionsMenu) {
                    handled = ((ToolbarOptionsMenu) contentFragment).onMenuItemClick(menuItem);
                } else {
                    handled = false;
                }
        }
        return handled;
    }

    @Override
    public void onClick(View view) {
        // Logs the up click and sets the referring action, then hands off to the activity's back
        // handling, so up behaves like the back key.
        CommonManager.get().getAnalyticsManager().sendClickAction("up-button", 
        		Echo.AnalyticsEventsHelper.emptyLabelMap());
        CommonManager.get().getAnalyticsManager().setReferringAction("from-up-button");
        getActivity().onBackPressed();
    }

    @Override
    public void setMenuVisibility(boolean isVisibleToUser) {
        super.setMenuVisibility(isVisibleToUser);
        // Child fragments follow this fragment's menu visibility, so their menu items are hidden
        // along with it.
        for (Fragment fragment : FragmentUtils.safeIterable(getChildFragmentManager().getFragments())) {
            fragment.setMenuVisibility(isVisibleToUser);
        }
    }

    @Override
    public boolean handleBackPress() {
        // False without content or when the content does not implement HandleBackPress, leaving
        // the back press to the caller.
        return contentFragment != null && contentFragment instanceof HandleBackPress && ((HandleBackPress)contentFragment).handleBackPress();
    }
    
    @EventBus.EventMethod
    @Keep
    public void textSelectionEvent(FlowLayout.TextSelectionEvent textSelectionEvent) {
        // An on event while a mode is already running is ignored, and an event that is neither on
        // nor off does nothing.
        if (textSelectionEvent.isOn() && actionMode == null) {
            ActionBarUtils.slideInDefault(toolbar);
            actionMode = toolbar.startActionMode(textSelectionEvent.getCallback());
        } else if (textSelectionEvent.isOff()) {
        	clearActionMode();
        }
    }


    /**
     * Nulls the field after finishing, so a repeated call does nothing and the next on event can
     * start a fresh mode.
     */
    public void clearActionMode() {
        if (actionMode != null) {
            actionMode.finish();
            actionMode = null;
        }
    }
}
