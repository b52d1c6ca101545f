package bbc.mobile.news.v3.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.app.BBCNewsApp;
import bbc.mobile.news.v3.common.fetchers.Empty;
import bbc.mobile.news.v3.common.fetchers.internal.Fetcher;
import bbc.mobile.news.v3.common.local.LocalNewsStateHolder;
import bbc.mobile.news.v3.common.provider.DefaultContentProvider;
import bbc.mobile.news.v3.content.model.app.NavDrawerItemModel;
import bbc.mobile.news.v3.fragments.managetopics.EditMyNewsAddTopicsFragment;
import bbc.mobile.news.v3.managers.navigationitem.NavigationItemManager;
import bbc.mobile.news.v3.managers.navigationitem.NavigationUIItem;
import rx.Observable;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * The navigation drawer: each drawer group (My News, local news, the handrail sections) as a
 * heading followed by its entries. Selecting an entry goes to the callback when one is set,
 * otherwise the entry's own intent is started.
 */
public class NavDrawerFragment extends Fragment {

    /**
     * Receives the entry the user picked in the drawer.
     */
    public interface Callback {
        void onNavItemSelected(@NonNull NavDrawerItemModel item);
    }

    @Inject
    DefaultContentProvider defaultContentProvider;
    @Inject
    NavigationItemManager navigationItemManager;
    @Inject
    Fetcher<Empty, LocalNewsStateHolder> localNewsFetcher;

    private final CompositeSubscription subscriptions = new CompositeSubscription();
    private Subscription localNewsSubscription;
    private final List<NavDrawerItemModel> entries = new ArrayList<>();
    private ArrayAdapter<NavDrawerItemModel> adapter;
    private Callback callback;

    public static NavDrawerFragment newInstance() {
        return new NavDrawerFragment();
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * The drawer has opened: its entries are built again so that they show the latest sections.
     */
    public void onDrawerOpened() {
        navigationItemManager.getUiItems().subscribe();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        BBCNewsApp.getInstance().getInjector().injectNavDrawerFragment(this);
        // A new local news state changes the local news entry, so the items are built again. It
        // is listened for while the drawer is attached: the state is also fetched on other screens
        // (Edit My News), while the main screen is stopped.
        localNewsSubscription = localNewsFetcher.listen().subscribe(this::onLocalNewsState, error -> { });
    }

    private void onLocalNewsState(LocalNewsStateHolder holder) {
        navigationItemManager.getLocalNewsUnit().setStateHolder(holder);
        // a build under way (which this joins) may have read the earlier state: one more follows it
        navigationItemManager.getUiItems().concatWith(navigationItemManager.getUiItems()).subscribe();
    }

    @Override
    public void onDetach() {
        localNewsSubscription.unsubscribe();
        super.onDetach();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ListView list = new ListView(inflater.getContext());
        adapter = new ArrayAdapter<NavDrawerItemModel>(inflater.getContext(), android.R.layout.simple_list_item_1, entries) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // a group heading stands apart from its entries: bold, on a band of its own
                TextView row = (TextView) super.getView(position, convertView, parent);
                boolean heading = isHeading(getItem(position));
                row.setTypeface(null, heading ? Typeface.BOLD : Typeface.NORMAL);
                row.setBackgroundColor(heading ? ContextCompat.getColor(getContext(), R.color.index_page_background) : Color.TRANSPARENT);
                return row;
            }
        };
        list.setAdapter(adapter);
        list.setOnItemClickListener(this::onEntryClicked);
        return list;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The current items, then every later change: the change stream alone misses the items
        // built before the drawer started.
        subscriptions.add(Observable.concat(navigationItemManager.getUiItems(), navigationItemManager.observeUiItems())
                .subscribe(this::showItems));
        // The drawer fetches the local news state itself, as Edit My News does (a state that is
        // not fetched, such as a missing permission, reaches no listener).
        subscriptions.add(localNewsFetcher.fetch(Empty.empty(), EditMyNewsAddTopicsFragment.FETCH_OPTIONS)
                .subscribeOn(Schedulers.io())
                .subscribe(this::onLocalNewsState, error -> onLocalNewsState(LocalNewsStateHolder.failed())));
    }

    @Override
    public void onStop() {
        subscriptions.clear();
        super.onStop();
    }

    private void showItems(NavigationUIItem uiItem) {
        entries.clear();
        for (NavDrawerItemModel group : uiItem.getDrawerItems()) {
            entries.add(group);
            entries.addAll(group.getChildren());
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Group headings carry no content of their own.
     */
    private static boolean isHeading(NavDrawerItemModel item) {
        return !item.getChildren().isEmpty() || item.getId() == null;
    }

    private void onEntryClicked(AdapterView<?> parent, View view, int position, long id) {
        NavDrawerItemModel item = entries.get(position);
        if (isHeading(item)) {
            return;
        }
        if (callback != null) {
            callback.onNavItemSelected(item);
        } else {
            Intent intent = item.getIntent();
            if (intent != null) {
                startActivity(intent);
            }
        }
    }
}
