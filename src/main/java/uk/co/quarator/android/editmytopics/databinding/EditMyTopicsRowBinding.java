/*
 * Binds the edit_my_topics_row layout to typed fields, so callers reach its views without lookups.
 * The inflate overloads inflate the layout unattached, add it to the parent only when asked, and
 * pass the root to bind. bind looks up each required child by id and builds the binding, or throws
 * NullPointerException naming the first id it could not find. The root must be a ConstraintLayout
 * and also serves as followItemRow.
 */
package uk.co.quarator.android.editmytopics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.quarator.android.editmytopics.R;

public final class EditMyTopicsRowBinding implements ViewBinding {
  /**
   * rootView and followItemRow refer to the same inflated root object.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView addRemoveFollowItem;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView editMyTopicTitleText;

  @NonNull
  public final TextView editMyTopicsHint;

  @NonNull
  public final ConstraintLayout followItemContainer;

  @NonNull
  public final ConstraintLayout followItemRow;

  @NonNull
  public final ImageView followsReorder;

  public EditMyTopicsRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView addRemoveFollowItem, @NonNull View divider,
      @NonNull TextView editMyTopicTitleText, @NonNull TextView editMyTopicsHint,
      @NonNull ConstraintLayout followItemContainer, @NonNull ConstraintLayout followItemRow,
      @NonNull ImageView followsReorder) {
    this.rootView = rootView;
    this.addRemoveFollowItem = addRemoveFollowItem;
    this.divider = divider;
    this.editMyTopicTitleText = editMyTopicTitleText;
    this.editMyTopicsHint = editMyTopicsHint;
    this.followItemContainer = followItemContainer;
    this.followItemRow = followItemRow;
    this.followsReorder = followsReorder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditMyTopicsRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout params declared on the XML root are not applied to the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditMyTopicsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to the inflater and adding the view by hand means bind always receives the
    // inflated root, never the parent; if attachToParent is true and the parent is null, addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.edit_my_topics_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditMyTopicsRowBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with the current id is missing.
    int id;
    // id is set before each lookup, so after a break it holds the missing view's id; when several
    // views are missing, the lookup order decides which one is reported.
    missingId: {
      id = R.id.add_remove_follow_item;
      ImageView addRemoveFollowItem = ViewBindings.findChildViewById(rootView, id);
      if (addRemoveFollowItem == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.edit_my_topic_title_text;
      TextView editMyTopicTitleText = ViewBindings.findChildViewById(rootView, id);
      if (editMyTopicTitleText == null) {
        break missingId;
      }

      id = R.id.edit_my_topics_hint;
      TextView editMyTopicsHint = ViewBindings.findChildViewById(rootView, id);
      if (editMyTopicsHint == null) {
        break missingId;
      }

      id = R.id.follow_item_container;
      ConstraintLayout followItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (followItemContainer == null) {
        break missingId;
      }

      // followItemRow needs no lookup because it is the root itself; a root that is not a
      // ConstraintLayout throws ClassCastException here, not the missing-view error.
      ConstraintLayout followItemRow = (ConstraintLayout) rootView;

      id = R.id.follows_reorder;
      ImageView followsReorder = ViewBindings.findChildViewById(rootView, id);
      if (followsReorder == null) {
        break missingId;
      }

      return new EditMyTopicsRowBinding((ConstraintLayout) rootView, addRemoveFollowItem, divider,
          editMyTopicTitleText, editMyTopicsHint, followItemContainer, followItemRow,
          followsReorder);
    }
    // getResourceName turns the numeric id into its package:type/entry name; for example, a
    // missing divider gives a message ending in the app package followed by :id/divider.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
