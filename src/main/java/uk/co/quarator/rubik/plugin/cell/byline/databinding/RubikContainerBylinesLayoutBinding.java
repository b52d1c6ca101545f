/*
 * Holds the views of a byline container layout: a LinearLayout root holding a spacer and two
 * FrameLayout slots for contributors. inflate builds the layout, attaches it if asked, and passes
 * its root to bind. bind treats the root itself as the byline container. It then looks up only the
 * spacer and the two slots by id, stopping at the first one that is absent.
 */
package uk.co.quarator.rubik.plugin.cell.byline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.quarator.rubik.plugin.cell.byline.R;

public final class RubikContainerBylinesLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * This is the same object as rootView; both fields refer to the root LinearLayout.
   */
  @NonNull
  public final LinearLayout bylineContainer;

  @NonNull
  public final Space bylineContainerContributorSpacing;

  @NonNull
  public final FrameLayout firstContributor;

  @NonNull
  public final FrameLayout secondContributor;

  public RubikContainerBylinesLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bylineContainer,
      @NonNull Space bylineContainerContributorSpacing, @NonNull FrameLayout firstContributor,
      @NonNull FrameLayout secondContributor) {
    this.rootView = rootView;
    this.bylineContainer = bylineContainer;
    this.bylineContainerContributorSpacing = bylineContainerContributorSpacing;
    this.firstContributor = firstContributor;
    this.secondContributor = secondContributor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RubikContainerBylinesLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root has no container layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RubikContainerBylinesLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here, and adding happens below only when attachToParent is true. That case
    // needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.rubik_container_bylines_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RubikContainerBylinesLayoutBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id and report it.
    int id;
    missingId: {
      // The container is the root itself, so there is no id lookup. A root that is not a
      // LinearLayout throws ClassCastException here, before any child is checked, instead of the
      // missing-view NullPointerException.
      LinearLayout bylineContainer = (LinearLayout) rootView;

      id = R.id.byline_container_contributor_spacing;
      Space bylineContainerContributorSpacing = ViewBindings.findChildViewById(rootView, id);
      if (bylineContainerContributorSpacing == null) {
        break missingId;
      }

      id = R.id.firstContributor;
      FrameLayout firstContributor = ViewBindings.findChildViewById(rootView, id);
      if (firstContributor == null) {
        break missingId;
      }

      id = R.id.secondContributor;
      FrameLayout secondContributor = ViewBindings.findChildViewById(rootView, id);
      if (secondContributor == null) {
        break missingId;
      }

      return new RubikContainerBylinesLayoutBinding((LinearLayout) rootView, bylineContainer,
          bylineContainerContributorSpacing, firstContributor, secondContributor);
    }
    // id names the failed lookup. For example, with the spacer present but firstContributor
    // absent, the message ends in id/firstContributor.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
