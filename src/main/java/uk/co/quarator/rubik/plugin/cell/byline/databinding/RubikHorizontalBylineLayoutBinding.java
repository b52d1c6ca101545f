/*
 * Holds the views of a horizontal contributor byline layout under a ConstraintLayout root: a
 * bottom Space, the contributor image and a view behind it, name and role texts, and a FrameLayout
 * for show-more content. Either inflate overload builds the layout and passes its root to bind.
 * bind finds the six children by id in a fixed order and wraps them with the root. If a child is
 * absent, bind throws naming the first one missing. The returned object keeps only these
 * references; filling the views is left to its callers.
 */
package uk.co.quarator.rubik.plugin.cell.byline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.quarator.rubik.plugin.cell.byline.R;

public final class RubikHorizontalBylineLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * This Space is part of this layout's required views, so a layout without
   * contributor_bottom_spacing fails to bind.
   */
  @NonNull
  public final Space contributorBottomSpacing;

  @NonNull
  public final ImageView contributorImage;

  @NonNull
  public final View contributorImageBackdrop;

  @NonNull
  public final TextView contributorName;

  @NonNull
  public final TextView contributorRole;

  @NonNull
  public final FrameLayout contributorShowMoreContainer;

  public RubikHorizontalBylineLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Space contributorBottomSpacing, @NonNull ImageView contributorImage,
      @NonNull View contributorImageBackdrop, @NonNull TextView contributorName,
      @NonNull TextView contributorRole, @NonNull FrameLayout contributorShowMoreContainer) {
    this.rootView = rootView;
    this.contributorBottomSpacing = contributorBottomSpacing;
    this.contributorImage = contributorImage;
    this.contributorImageBackdrop = contributorImageBackdrop;
    this.contributorName = contributorName;
    this.contributorRole = contributorRole;
    this.contributorShowMoreContainer = contributorShowMoreContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RubikHorizontalBylineLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no container layout params and is not added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RubikHorizontalBylineLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false uses the parent's layout params while leaving the decision
    // to add it to attachToParent.
    View root = inflater.inflate(R.layout.rubik_horizontal_byline_layout, parent, false);
    if (attachToParent) {
      // When true, parent must be non-null, otherwise addView throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RubikHorizontalBylineLayoutBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id and report it.
    int id;
    // The six lookups run spacing, image, backdrop, name, role, show-more. A layout missing both
    // name and role reports only the name.
    missingId: {
      id = R.id.contributor_bottom_spacing;
      Space contributorBottomSpacing = ViewBindings.findChildViewById(rootView, id);
      if (contributorBottomSpacing == null) {
        break missingId;
      }

      id = R.id.contributor_image;
      ImageView contributorImage = ViewBindings.findChildViewById(rootView, id);
      if (contributorImage == null) {
        break missingId;
      }

      id = R.id.contributor_image_backdrop;
      View contributorImageBackdrop = ViewBindings.findChildViewById(rootView, id);
      if (contributorImageBackdrop == null) {
        break missingId;
      }

      id = R.id.contributor_name;
      TextView contributorName = ViewBindings.findChildViewById(rootView, id);
      if (contributorName == null) {
        break missingId;
      }

      id = R.id.contributor_role;
      TextView contributorRole = ViewBindings.findChildViewById(rootView, id);
      if (contributorRole == null) {
        break missingId;
      }

      id = R.id.contributor_show_more_container;
      FrameLayout contributorShowMoreContainer = ViewBindings.findChildViewById(rootView, id);
      if (contributorShowMoreContainer == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root. It is reached only after all six children were
      // found, and any other root type throws ClassCastException.
      return new RubikHorizontalBylineLayoutBinding((ConstraintLayout) rootView,
          contributorBottomSpacing, contributorImage, contributorImageBackdrop, contributorName,
          contributorRole, contributorShowMoreContainer);
    }
    // id is still the failed lookup. With the first four children present and the role absent, the
    // message ends in id/contributor_role.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
