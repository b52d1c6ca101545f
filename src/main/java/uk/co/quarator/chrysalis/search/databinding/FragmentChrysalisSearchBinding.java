/*
 * Holds the search screen's inflated layout: the CoordinatorLayout root plus seven child views
 * found by id, from the Compose host and search box to the results list, toolbar and error screen.
 * Both inflate overloads inflate the layout and hand its root to bind, which resolves every child
 * by id in declaration order. If a child is missing, bind throws with the resource name of the
 * first one absent. The root is exposed twice, as rootView and as searchRoot.
 */
package uk.co.quarator.chrysalis.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import uk.co.quarator.chrysalis.core.DefaultErrorLayout;
import uk.co.quarator.chrysalis.search.R;

public final class FragmentChrysalisSearchBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final ComposeView composeColdStateView;

  @NonNull
  public final LinearLayout searchBoxView;

  @NonNull
  public final DefaultErrorLayout searchErrorScreen;

  @NonNull
  public final ProgressBar searchProgressBar;

  @NonNull
  public final RecyclerView searchRecyclerView;

  /**
   * Same object as rootView; bind fills it from the root itself rather than from a child lookup.
   */
  @NonNull
  public final CoordinatorLayout searchRoot;

  @NonNull
  public final MaterialToolbar searchToolbar;

  @NonNull
  public final SearchView searchView;

  public FragmentChrysalisSearchBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ComposeView composeColdStateView, @NonNull LinearLayout searchBoxView,
      @NonNull DefaultErrorLayout searchErrorScreen, @NonNull ProgressBar searchProgressBar,
      @NonNull RecyclerView searchRecyclerView, @NonNull CoordinatorLayout searchRoot,
      @NonNull MaterialToolbar searchToolbar, @NonNull SearchView searchView) {
    this.rootView = rootView;
    this.composeColdStateView = composeColdStateView;
    this.searchBoxView = searchBoxView;
    this.searchErrorScreen = searchErrorScreen;
    this.searchProgressBar = searchProgressBar;
    this.searchRecyclerView = searchRecyclerView;
    this.searchRoot = searchRoot;
    this.searchToolbar = searchToolbar;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false): the root is created detached and without parent
   * layout params.
   */
  @NonNull
  public static FragmentChrysalisSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChrysalisSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred to addView so that bind gets the layout root; parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_chrysalis_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChrysalisSearchBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so when a lookup returns null and breaks here, the
    // throw after the block reports that view's resource name; e.g. a layout lacking the toolbar
    // passes the first five checks and reports R.id.search_toolbar.
    missingId: {
      id = R.id.compose_cold_state_view;
      ComposeView composeColdStateView = ViewBindings.findChildViewById(rootView, id);
      if (composeColdStateView == null) {
        break missingId;
      }

      id = R.id.search_box_view;
      LinearLayout searchBoxView = ViewBindings.findChildViewById(rootView, id);
      if (searchBoxView == null) {
        break missingId;
      }

      id = R.id.search_error_screen;
      DefaultErrorLayout searchErrorScreen = ViewBindings.findChildViewById(rootView, id);
      if (searchErrorScreen == null) {
        break missingId;
      }

      id = R.id.search_progress_bar;
      ProgressBar searchProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (searchProgressBar == null) {
        break missingId;
      }

      id = R.id.search_recycler_view;
      RecyclerView searchRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (searchRecyclerView == null) {
        break missingId;
      }

      // The root is cast rather than searched for, because findChildViewById only looks beneath
      // the given view and would not match the root itself; a root that is not a CoordinatorLayout
      // throws ClassCastException here.
      CoordinatorLayout searchRoot = (CoordinatorLayout) rootView;

      id = R.id.search_toolbar;
      MaterialToolbar searchToolbar = ViewBindings.findChildViewById(rootView, id);
      if (searchToolbar == null) {
        break missingId;
      }

      id = R.id.search_view;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      return new FragmentChrysalisSearchBinding((CoordinatorLayout) rootView, composeColdStateView,
          searchBoxView, searchErrorScreen, searchProgressBar, searchRecyclerView, searchRoot,
          searchToolbar, searchView);
    }
    // getResourceName turns the stored id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
