/*
 * Wraps the media badge layout, a ConstraintLayout root with a duration label and an image.
 * inflate creates the layout detached, optionally adds it to a parent and passes it to bind. bind
 * looks up the two children, then reuses the cast root as the box field.
 */
package uk.co.quarator.chrysalis.plugin.cell.contentcardchrysalis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import uk.co.quarator.chrysalis.plugin.cell.contentcardchrysalis.R;

public final class MediaBadgeIncludeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView badgeDuration;

  @NonNull
  public final ImageView badgeImage;

  /**
   * Holds the same ConstraintLayout as rootView.
   */
  @NonNull
  public final ConstraintLayout mediaBadgeBox;

  public MediaBadgeIncludeBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView badgeDuration, @NonNull ImageView badgeImage,
      @NonNull ConstraintLayout mediaBadgeBox) {
    this.rootView = rootView;
    this.badgeDuration = badgeDuration;
    this.badgeImage = badgeImage;
    this.mediaBadgeBox = mediaBadgeBox;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaBadgeIncludeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaBadgeIncludeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is detached; the parent, if present, only supplies layout params until addView
    // runs.
    View root = inflater.inflate(R.layout.media_badge_include, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaBadgeIncludeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // badge_duration is checked first, so if both children are absent the error names
      // badge_duration.
      id = R.id.badge_duration;
      MaterialTextView badgeDuration = ViewBindings.findChildViewById(rootView, id);
      if (badgeDuration == null) {
        break missingId;
      }

      id = R.id.badge_image;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws a ClassCastException here, after both
      // children were found.
      ConstraintLayout mediaBadgeBox = (ConstraintLayout) rootView;

      return new MediaBadgeIncludeBinding((ConstraintLayout) rootView, badgeDuration, badgeImage,
          mediaBadgeBox);
    }
    // Reached only through a break, so id is whichever child lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
