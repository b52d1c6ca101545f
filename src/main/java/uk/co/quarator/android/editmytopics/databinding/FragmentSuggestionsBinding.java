/*
 * Holds typed references to the fragment_suggestions layout: a ConstraintLayout root with an
 * explainer text and a suggestions list. inflate builds the layout and hands its root to bind.
 * bind finds both children by id, in that order, and throws with the name of the first missing one
 * instead of returning a partial binding.
 */
package uk.co.quarator.android.editmytopics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.quarator.android.editmytopics.R;

public final class FragmentSuggestionsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView explainerText;

  @NonNull
  public final RecyclerView suggestionsRecyclerView;

  public FragmentSuggestionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView explainerText, @NonNull RecyclerView suggestionsRecyclerView) {
    this.rootView = rootView;
    this.explainerText = explainerText;
    this.suggestionsRecyclerView = suggestionsRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSuggestionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSuggestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets the parent set layout params without adding the view.
    // Adding happens only when attachToParent is true, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_suggestions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSuggestionsBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so a break always leaves id naming the view that
    // failed. If suggestions_recycler_view is absent, the message reports
    // suggestions_recycler_view.
    missingId: {
      id = R.id.explainer_text;
      TextView explainerText = ViewBindings.findChildViewById(rootView, id);
      if (explainerText == null) {
        break missingId;
      }

      id = R.id.suggestions_recycler_view;
      RecyclerView suggestionsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (suggestionsRecyclerView == null) {
        break missingId;
      }

      // This is an unchecked cast of the root: a layout whose root is not a ConstraintLayout makes
      // bind throw ClassCastException here.
      return new FragmentSuggestionsBinding((ConstraintLayout) rootView, explainerText,
          suggestionsRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
