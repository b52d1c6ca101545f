/*
 * Holds the views of a layout whose image, badge text and caption text are placed directly inside
 * a parent the caller supplies, with no root of their own. inflate adds those views to the parent
 * and then passes the parent to bind. bind finds each child by id and stops at the first one that
 * is absent; the object it returns only keeps the found views.
 */
package uk.co.quarator.rubik.image.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import uk.co.quarator.rubik.image.R;

public final class RubikImageLayoutBinding implements ViewBinding {
  /**
   * This is the parent given to inflate or bind, not a view created by this layout, so getRoot
   * returns a view the caller already had.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView imageItem;

  @NonNull
  public final MaterialTextView imageItemBadge;

  @NonNull
  public final MaterialTextView imageItemCaption;

  public RubikImageLayoutBinding(@NonNull View rootView, @NonNull ImageView imageItem,
      @NonNull MaterialTextView imageItemBadge, @NonNull MaterialTextView imageItemCaption) {
    this.rootView = rootView;
    this.imageItem = imageItem;
    this.imageItemBadge = imageItemBadge;
    this.imageItemCaption = imageItemCaption;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RubikImageLayoutBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id and report it.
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

      return new RubikImageLayoutBinding(rootView, imageItem, imageItemBadge, imageItemCaption);
    }
    // id still holds the lookup that failed, so when only the badge is absent the message ends
    // with a resource name of the form package:id/image_item_badge.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RubikImageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parameter is marked non-null, but it is checked anyway because the views are added
    // straight into parent and bind then uses it as the root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Given a parent and no attach flag, the inflater adds the layout's views to parent and
    // returns parent, so bind is run on parent to find them.
    inflater.inflate(R.layout.rubik_image_layout, parent);
    return bind(parent);
  }
}
