/*
 * Base for fragments that show a vertical list in a RecyclerView placed inside BaseFragment's
 * content container. onCreateView lets BaseFragment build its view with a themed inflater and then
 * adds the layout from getLayoutResId to getContentContainer. A subclass that overrides
 * getLayoutResId must still provide the recyclerview id that onViewCreated looks up.
 */
package bbc.mobile.news.v3.fragments;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import bbc.mobile.news.v3.R;

public abstract class RecyclerViewFragment extends BaseFragment {

    protected RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;

    protected int getLayoutResId() {
        return R.layout.fragment_layout_collection;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        LayoutInflater themedInflater = LayoutInflater.from(getThemedContext());
        View view = super.onCreateView(themedInflater, container, savedInstanceState);
        getContentContainer().addView(themedInflater.inflate(getLayoutResId(), container, false));
        return view;
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        layoutManager = new LinearLayoutManager(view.getContext());
        layoutManager.setReverseLayout(false);
        recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public boolean canScrollVertically(final int direction) {
        // Before onViewCreated has run, the answer comes from the superclass.
        return recyclerView == null ? super.canScrollVertically(direction) : recyclerView.canScrollVertically(direction);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (recyclerView != null) {
            // The adapter is cleared when the view is destroyed, so the list no longer holds it.
            recyclerView.setAdapter(null);
        }
    }
}
