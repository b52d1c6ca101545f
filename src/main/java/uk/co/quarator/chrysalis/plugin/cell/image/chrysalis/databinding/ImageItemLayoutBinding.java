/*
 * Holds typed references to the image, badge and caption views of the image item layout, whose
 * root must be a ConstraintLayout. Both inflate overloads create a detached root, optionally add
 * it to a parent, and pass it to bind. bind finds the three children by ID and throws naming the
 * first one that is missing.
 */
package uk.co.quarator.chrysalis.plugin.cell.image.chrysalis.databinding;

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

import uk.co.quarator.chrysalis.plugin.cell.image.chrysalis.R;

public final class ImageItemLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageItem;

  @NonNull
  public final MaterialTextView imageItemBadge;

  @NonNull
  public final MaterialTextView imageItemCaption;

  public ImageItemLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageItem,
      @NonNull MaterialTextView imageItemBadge, @NonNull MaterialTextView imageItemCaption) {
    this.rootView = rootView;
    this.imageItem = imageItem;
    this.imageItemBadge = imageItemBadge;
    this.imageItemCaption = imageItemCaption;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not applied and the view is
    // returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so parent only supplies layout parameters. Attaching happens
    // below through addView, which needs parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.image_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageItemLayoutBinding bind(@NonNull View rootView) {
    // The three lookups stop at the first null and leave that view's ID in id for the error
    // message.
    int id;
    missingId: {
      id = R.id.image_item;
      ImageView imageItem = ViewBindings.findChildViewById(rootView, id);
      if (imageItem == null) {
        break missingId;
      }

      id = R.id.image_item_badge;
      MaterialTextView imageItemBadge = ViewBindings.findChildViewById(rootView, id);
      if (imageItemBadge == null) {
        break missingId;
      }

      id = R.id.image_item_caption;
      MaterialTextView imageItemCaption = ViewBindings.findChildViewById(rootView, id);
      if (imageItemCaption == null) {
        break missingId;
      }

      // The cast runs only after all three children are found. A rootView that is not a
      // ConstraintLayout therefore fails with ClassCastException rather than the missing-ID error.
      return new ImageItemLayoutBinding((ConstraintLayout) rootView, imageItem, imageItemBadge,
          imageItemCaption);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
