/*
 * Abstract list screen on top of BaseModuleFragment: it inflates a themed layout holding a
 * ListView into the parent's content container and finds the list by id. The list's scroll state
 * is saved on pause and instance saving and restored when the view is created again. A
 * ParallaxListView is linked to this fragment as its action bar while the view exists and unlinked
 * on destroy, and vertical scrolling is answered by the list when one exists.
 */
package bbc.mobile.news.v3.fragments;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.view.ParallaxListView;

public abstract class ListFragment extends BaseModuleFragment {

    protected ListView listView;
    /**
     * Kept in the field as well as the bundle, so a view recreated without a saved bundle still
     * restores the state captured in onPause.
     */
    protected Parcelable listViewState;

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (listView != null) {
            this.listViewState = listView.onSaveInstanceState();
            outState.putParcelable("listview_state", listViewState);
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * Subclasses may override this; the layout must contain R.id.list_view for the list to be
     * found.
     */
    @LayoutRes
    protected int getLayoutId() {
        return R.layout.fragment_collection_nopadding;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LayoutInflater collectionInflater = LayoutInflater.from(getThemedContext());
        ViewGroup fragmentView = (ViewGroup) super.onCreateView(collectionInflater, container, savedInstanceState);
        // Inflated without attaching, then added to the parent's content container by hand.
        View listLayout = collectionInflater.inflate(getLayoutId(), container, false);
        this.getContentContainer().addView(listLayout);
        return fragmentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        listView = (ListView) view.findViewById(R.id.list_view);

        // A saved bundle takes precedence over the state held in the field.
        if (savedInstanceState != null) {
            this.listViewState = savedInstanceState.getParcelable("listview_state");
        }

        if (listViewState != null && listView != null) {
            listView.onRestoreInstanceState(listViewState);
        }
        if (listView instanceof ParallaxListView) {
            ((ParallaxListView) listView).setActionBar(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        ViewGroup view = (ViewGroup) getView();

        if (view != null) {
            // Posted, so the views are removed after this destroy callback has returned.
            getUiHandler().post(view::removeAllViewsInLayout);
        }

        if (listView instanceof ParallaxListView) {
            ((ParallaxListView) listView).clearActionBar();
        }

        // Nulled so that onPause, onSaveInstanceState and canScrollVertically skip the destroyed
        // list.
        listView = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (listView != null) {
            this.listViewState = listView.onSaveInstanceState();
        }
    }

    @Override
    public boolean canScrollVertically(int i) {
        // Falls back to the parent's answer when there is no list view.
        return (listView == null) ? super.canScrollVertically(i) : listView.canScrollVertically(i);
    }
}
