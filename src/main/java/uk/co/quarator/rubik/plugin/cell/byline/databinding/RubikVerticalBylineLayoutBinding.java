/*
 * Holds the views of a vertical contributor byline layout under a ConstraintLayout root: the
 * contributor image and a view behind it, name and role texts, and a FrameLayout for show-more
 * content. inflate builds the layout, optionally adds it to a parent, and passes the root to bind.
 * bind looks up the five children in a fixed order. It either returns an object holding them all
 * or throws, naming the first one that is absent. The object only keeps references for callers to
 * use.
 */
package uk.co.quarator.rubik.plugin.cell.byline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.quarator.rubik.plugin.cell.byline.R;

public final class RubikVerticalBylineLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView contributorImage;

  @NonNull
  public final View contributorImageBackdrop;

  @NonNull
  public final TextView contributorName;

  @NonNull
  public final TextView contributorRole;

  /**
   * This container is a required view, so a layout without contributor_show_more_container cannot
   * be bound.
   */
  @NonNull
  public final FrameLayout contributorShowMoreContainer;

  public RubikVerticalBylineLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView contributorImage, @NonNull View contributorImageBackdrop,
      @NonNull TextView contributorName, @NonNull TextView contributorRole,
      @NonNull FrameLayout contributorShowMoreContainer) {
    this.rootView = rootView;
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
  public static RubikVerticalBylineLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RubikVerticalBylineLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the add below happens only when attachToParent is true. That case needs a
    // non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.rubik_vertical_byline_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RubikVerticalBylineLayoutBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id and report it.
    int id;
    // Checks run image, backdrop, name, role, show-more. The first absent child ends the search,
    // so later missing ones go unreported.
    missingId: {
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

      // A root that is not a ConstraintLayout throws ClassCastException here, and only after all
      // five children were found.
      return new RubikVerticalBylineLayoutBinding((ConstraintLayout) rootView, contributorImage,
          contributorImageBackdrop, contributorName, contributorRole, contributorShowMoreContainer);
    }
    // The name comes from the id set before the failed lookup. With the image present but the
    // backdrop absent, it ends in id/contributor_image_backdrop.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
