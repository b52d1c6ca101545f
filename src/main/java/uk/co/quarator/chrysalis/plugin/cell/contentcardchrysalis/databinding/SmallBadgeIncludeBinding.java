/*
 * Wraps the small badge layout, a ConstraintLayout root holding one image. The inflate overloads
 * inflate it detached, optionally attach it, then call bind. bind requires only badge_image and
 * reuses the cast root as the box field.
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

import uk.co.quarator.chrysalis.plugin.cell.contentcardchrysalis.R;

public final class SmallBadgeIncludeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView badgeImage;

  /**
   * Holds the same ConstraintLayout as rootView.
   */
  @NonNull
  public final ConstraintLayout mediaBadgeBox;

  public SmallBadgeIncludeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView badgeImage, @NonNull ConstraintLayout mediaBadgeBox) {
    this.rootView = rootView;
    this.badgeImage = badgeImage;
    this.mediaBadgeBox = mediaBadgeBox;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmallBadgeIncludeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmallBadgeIncludeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params here, and attaching is done separately.
    View root = inflater.inflate(R.layout.small_badge_include, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmallBadgeIncludeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only required child; if it is absent the error names badge_image.
      id = R.id.badge_image;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with a ClassCastException rather than the
      // missing-ID error.
      ConstraintLayout mediaBadgeBox = (ConstraintLayout) rootView;

      return new SmallBadgeIncludeBinding((ConstraintLayout) rootView, badgeImage, mediaBadgeBox);
    }
    // Reached only when badge_image was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
