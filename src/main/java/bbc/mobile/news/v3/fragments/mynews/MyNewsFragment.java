/*
 * Hosts the My News screen and fills its single child container with either a tabbed news view or
 * a call-to-action view. The choice depends on whether the follow manager reports any followed
 * topics. The choice is re-made when the view is created, on each start, and on every follow
 * change heard while the listener is registered. The options menu opens the topic editing screen
 * and shows search in the action bar only on tablets.
 */
package bbc.mobile.news.v3.fragments.mynews;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.app.ApplicationInjector;
import bbc.mobile.news.v3.common.CommonManager;
import bbc.mobile.news.v3.common.managers.FollowManager;
import bbc.mobile.news.v3.common.managers.FollowersChangedListener;
import bbc.mobile.news.v3.common.provider.DefaultContentProvider;
import bbc.mobile.news.v3.fragments.BaseFragment;
import bbc.mobile.news.v3.fragments.managetopics.EditMyNewsActivity;
import bbc.mobile.news.v3.fragments.mynews.cta.MyNewsCtaFragment;
import bbc.mobile.news.v3.ui.fragment.FragmentFactory;

import javax.inject.Inject;

public class MyNewsFragment extends BaseFragment implements FollowersChangedListener {

    /**
     * Set by the injector that injectDependencies calls.
     */
    @Inject
    DefaultContentProvider contentProvider;

    /**
     * Obtained in onCreate, so every later lifecycle callback relies on onCreate having run first.
     */
    private FollowManager followManager;

    // Factories for the tab and call-to-action child fragments, created once in onCreate
    private FragmentFactory tabFragmentFactory;
    private FragmentFactory ctaFragmentFactory;

    public static MyNewsFragment newInstance() {
        return new MyNewsFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be assigned before onViewCreated, which immediately reads followers and registers
        // the listener through this manager.
        followManager = CommonManager.get().getFollowManager();
        tabFragmentFactory = MyNewsTabFragment.newFactory();
        ctaFragmentFactory = MyNewsCtaFragment.newFactory();

        setHasOptionsMenu(true);
    }

    @Override
    protected void injectDependencies(ApplicationInjector injector) {
        injector.injectMyNewsFragment(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_news, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Picks the first child straight away instead of waiting for a follow change; registering
        // afterwards makes later changes re-run the same choice.
        onFollowersChanged();
        registerFollowListener();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Rechecks on each start because the listener is removed in onStop, so follow changes made
        // while stopped were never heard.
        onFollowersChanged();
        registerFollowListener();
    }

    @Override
    public void onStop() {
        // Unregistering in both onStop and onDestroyView pairs with the two registration points in
        // onViewCreated and onStart.
        unregisterFollowListener();
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        unregisterFollowListener();
        super.onDestroyView();
    }

    private void registerFollowListener() {
        followManager.registerListener(this);
    }

    private void unregisterFollowListener() {
        followManager.unregisterListener(this);
    }

    @Override
    public void onFollowersChanged() {
        // Any followed topic selects the tab view, and none selects the call-to-action view. For
        // example, following a first topic switches the container from call-to-action to tabs.
        FragmentFactory factory = hasFollowedTopics()
                ? tabFragmentFactory
                : ctaFragmentFactory;

        // Only transact if the fragment has not been transacted yet.
        if (getChildFragmentManager().findFragmentByTag(factory.getFragmentTag()) == null) {
            // replace removes whichever child was in the container, so when the choice later flips
            // back the tag lookup is empty again and a new child is created.
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.my_news_container, factory.createFragment(), factory.getFragmentTag())
                    .commit();
        }
    }

    private boolean hasFollowedTopics() {
        // A null followed collection is treated like an empty one, and both lead to the
        // call-to-action view.
        return followManager.getFollowed() != null && followManager.getFollowed().size() > 0;
    }

    @Override
    public String getTitle() {
        // getString needs the fragment to be attached to an activity
        return (getActivity() != null) ? getString(R.string.navigation_my_news) : super.getTitle();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.my_news, menu);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        final MenuItem searchMenuItem = menu.findItem(R.id.action_search);

        // Show the search icon in the action bar only on tablets
        if (searchMenuItem != null) {
            final boolean showSearchIcon = getResources().getBoolean(R.bool.is_tablet);
            // SHOW_AS_ACTION_NEVER keeps search out of the action bar, in the overflow menu, on
            // non-tablet devices.
            searchMenuItem.setShowAsAction(showSearchIcon ? MenuItem.SHOW_AS_ACTION_IF_ROOM : MenuItem.SHOW_AS_ACTION_NEVER);
        }
    }

    @Override
    public boolean onOptionsItemSelected(android.view.MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_edit_followed:
                // The referring action is recorded before the edit screen is started.
                CommonManager.get().getAnalyticsManager().setReferringAction("from-actionbar-or-overflow");
                startActivity(EditMyNewsActivity.createIntent(getContext()));
                return true;
            default:
                break;

        }

        // Returning false for any other item id leaves the item for other handlers to process.
        return false;
    }
}
