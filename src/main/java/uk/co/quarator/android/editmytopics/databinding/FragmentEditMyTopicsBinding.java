/*
 * Gives typed access to the views of the fragment_edit_my_topics layout: a coordinator root
 * holding a container, an error view, a no-results text, a progress bar, a search list, a search
 * view and an included tab layout. Callers either call inflate, which builds the layout and passes
 * its root to bind, or call bind on a root they already have. bind looks up each required child by
 * id in a fixed order and stops at the first one it can't find, throwing with that view's resource
 * name. A binding returned by bind therefore holds a reference in every field.
 */
package uk.co.quarator.android.editmytopics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.quarator.android.editmytopics.R;
import uk.co.quarator.android.errorscreen.ErrorView;

public final class FragmentEditMyTopicsBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final ConstraintLayout editMyTopicsContainer;

  /**
   * This is the same object as rootView. bind reuses the root cast to CoordinatorLayout rather
   * than finding a child by id, so a layout whose root is not a CoordinatorLayout fails in bind
   * with ClassCastException.
   */
  @NonNull
  public final CoordinatorLayout editMyTopicsCoordinatorLayout;

  @NonNull
  public final ErrorView editMyTopicsErrorView;

  @NonNull
  public final TextView editMyTopicsNoSearchResults;

  @NonNull
  public final ProgressBar editMyTopicsProgress;

  @NonNull
  public final RecyclerView editMyTopicsSearchRecyclerView;

  @NonNull
  public final SearchView editMyTopicsSearchView;

  /**
   * This is a nested binding for the included tab layout. It is built by
   * EditMyTopicsTabLayoutBinding.bind from the view found under the include's id, not held as a
   * plain View.
   */
  @NonNull
  public final EditMyTopicsTabLayoutBinding editMyTopicsTabLayoutContainer;

  public FragmentEditMyTopicsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout editMyTopicsContainer,
      @NonNull CoordinatorLayout editMyTopicsCoordinatorLayout,
      @NonNull ErrorView editMyTopicsErrorView, @NonNull TextView editMyTopicsNoSearchResults,
      @NonNull ProgressBar editMyTopicsProgress,
      @NonNull RecyclerView editMyTopicsSearchRecyclerView,
      @NonNull SearchView editMyTopicsSearchView,
      @NonNull EditMyTopicsTabLayoutBinding editMyTopicsTabLayoutContainer) {
    this.rootView = rootView;
    this.editMyTopicsContainer = editMyTopicsContainer;
    this.editMyTopicsCoordinatorLayout = editMyTopicsCoordinatorLayout;
    this.editMyTopicsErrorView = editMyTopicsErrorView;
    this.editMyTopicsNoSearchResults = editMyTopicsNoSearchResults;
    this.editMyTopicsProgress = editMyTopicsProgress;
    this.editMyTopicsSearchRecyclerView = editMyTopicsSearchRecyclerView;
    this.editMyTopicsSearchView = editMyTopicsSearchView;
    this.editMyTopicsTabLayoutContainer = editMyTopicsTabLayoutContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditMyTopicsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditMyTopicsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params here and the root is
    // attached by hand just below. Passing attachToParent as true therefore needs a non-null
    // parent, or the addView call fails.
    View root = inflater.inflate(R.layout.fragment_edit_my_topics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditMyTopicsBinding bind(@NonNull View rootView) {
    int id;
    // This is a labeled block. Each lookup stores its id first, so any miss breaks out with id
    // still naming the view that was not found, and the code after the block reports it.
    missingId: {
      id = R.id.edit_my_topics_container;
      ConstraintLayout editMyTopicsContainer = ViewBindings.findChildViewById(rootView, id);
      if (editMyTopicsContainer == null) {
        break missingId;
      }

      CoordinatorLayout editMyTopicsCoordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.edit_my_topics_error_view;
      ErrorView editMyTopicsErrorView = ViewBindings.findChildViewById(rootView, id);
      if (editMyTopicsErrorView == null) {
        break missingId;
      }

      id = R.id.edit_my_topics_no_search_results;
      TextView editMyTopicsNoSearchResults = ViewBindings.findChildViewById(rootView, id);
      if (editMyTopicsNoSearchResults == null) {
        break missingId;
      }

      id = R.id.edit_my_topics_progress;
      ProgressBar editMyTopicsProgress = ViewBindings.findChildViewById(rootView, id);
      if (editMyTopicsProgress == null) {
        break missingId;
      }

      id = R.id.edit_my_topics_search_recycler_view;
      RecyclerView editMyTopicsSearchRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (editMyTopicsSearchRecyclerView == null) {
        break missingId;
      }

      id = R.id.edit_my_topics_search_view;
      SearchView editMyTopicsSearchView = ViewBindings.findChildViewById(rootView, id);
      if (editMyTopicsSearchView == null) {
        break missingId;
      }

      id = R.id.edit_my_topics_tab_layout_container;
      View editMyTopicsTabLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (editMyTopicsTabLayoutContainer == null) {
        break missingId;
      }
      // The found include root is handed to the nested binding's own bind. The result takes the
      // place of the raw View in the constructor call.
      EditMyTopicsTabLayoutBinding binding_editMyTopicsTabLayoutContainer = EditMyTopicsTabLayoutBinding.bind(editMyTopicsTabLayoutContainer);

      return new FragmentEditMyTopicsBinding((CoordinatorLayout) rootView, editMyTopicsContainer,
          editMyTopicsCoordinatorLayout, editMyTopicsErrorView, editMyTopicsNoSearchResults,
          editMyTopicsProgress, editMyTopicsSearchRecyclerView, editMyTopicsSearchView,
          binding_editMyTopicsTabLayoutContainer);
    }
    // This is reached only through a break. For example, if edit_my_topics_progress is absent, id
    // still holds that id, getResourceName turns it into its full resource name for the message,
    // and a NullPointerException is thrown instead of returning a partly filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
