/*
 * Binds the edit_my_topics_search_row layout to typed fields for a search result row. Both inflate
 * overloads inflate the layout unattached, add it to the parent only when asked, and hand the root
 * to bind. bind finds each required child by id and builds the binding, or throws
 * NullPointerException naming the first id it could not find. The root must be a ConstraintLayout
 * and also serves as searchRow.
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

public final class EditMyTopicsSearchRowBinding implements ViewBinding {
  /**
   * rootView and searchRow refer to the same inflated root object.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView searchAddRemoveFollowItem;

  @NonNull
  public final TextView searchHint;

  @NonNull
  public final ConstraintLayout searchItemContainer;

  @NonNull
  public final ConstraintLayout searchRow;

  @NonNull
  public final TextView searchTopicTitleText;

  public EditMyTopicsSearchRowBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull ImageView searchAddRemoveFollowItem, @NonNull TextView searchHint,
      @NonNull ConstraintLayout searchItemContainer, @NonNull ConstraintLayout searchRow,
      @NonNull TextView searchTopicTitleText) {
    this.rootView = rootView;
    this.divider = divider;
    this.searchAddRemoveFollowItem = searchAddRemoveFollowItem;
    this.searchHint = searchHint;
    this.searchItemContainer = searchItemContainer;
    this.searchRow = searchRow;
    this.searchTopicTitleText = searchTopicTitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditMyTopicsSearchRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the XML root's layout params are dropped; use the three-argument form to
    // keep them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditMyTopicsSearchRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and then calling addView keeps the root as the value given to bind;
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.edit_my_topics_search_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditMyTopicsSearchRowBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with the current id is missing.
    int id;
    // Each lookup stores its id first, so the id left after a break is that of the missing view;
    // the first missing view in lookup order is the one reported.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.search_add_remove_follow_item;
      ImageView searchAddRemoveFollowItem = ViewBindings.findChildViewById(rootView, id);
      if (searchAddRemoveFollowItem == null) {
        break missingId;
      }

      id = R.id.search_hint;
      TextView searchHint = ViewBindings.findChildViewById(rootView, id);
      if (searchHint == null) {
        break missingId;
      }

      id = R.id.search_item_container;
      ConstraintLayout searchItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchItemContainer == null) {
        break missingId;
      }

      // searchRow is the root itself rather than a found child, so a root of another type fails
      // with ClassCastException here.
      ConstraintLayout searchRow = (ConstraintLayout) rootView;

      id = R.id.search_topic_title_text;
      TextView searchTopicTitleText = ViewBindings.findChildViewById(rootView, id);
      if (searchTopicTitleText == null) {
        break missingId;
      }

      return new EditMyTopicsSearchRowBinding((ConstraintLayout) rootView, divider,
          searchAddRemoveFollowItem, searchHint, searchItemContainer, searchRow,
          searchTopicTitleText);
    }
    // The resource name in the message reads like package:id/search_hint when, for example, the
    // hint view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
