/*
 * Holds typed references to the fragment_following layout: a ConstraintLayout root with an
 * explainer text and a following list. inflate builds the layout and hands its root to bind. bind
 * looks up both children by id, explainer first, and throws with the name of the first one it
 * can't find.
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

public final class FragmentFollowingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView explainerText;

  @NonNull
  public final RecyclerView followingRecyclerView;

  public FragmentFollowingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView explainerText, @NonNull RecyclerView followingRecyclerView) {
    this.rootView = rootView;
    this.explainerText = explainerText;
    this.followingRecyclerView = followingRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFollowingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFollowingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here. When attachToParent is true the root is added in
    // the next step, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_following, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFollowingBinding bind(@NonNull View rootView) {
    int id;
    // If explainer_text is missing, the block exits with id still set to it. The error then names
    // that view, and following_recycler_view is never searched.
    missingId: {
      id = R.id.explainer_text;
      TextView explainerText = ViewBindings.findChildViewById(rootView, id);
      if (explainerText == null) {
        break missingId;
      }

      id = R.id.following_recycler_view;
      RecyclerView followingRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (followingRecyclerView == null) {
        break missingId;
      }

      // The root is cast without a check, so bind needs a ConstraintLayout root or it throws
      // ClassCastException.
      return new FragmentFollowingBinding((ConstraintLayout) rootView, explainerText,
          followingRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
