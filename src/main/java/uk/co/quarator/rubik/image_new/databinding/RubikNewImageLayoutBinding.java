/*
 * Binds a layout whose six views are placed directly into a parent the caller gives: an image,
 * badge text, two vertical line views and a rich text caption. inflate adds these views to the
 * parent and calls bind on that parent. bind fetches each child by id in a fixed order. It either
 * returns an object holding every view or throws, naming the first one that is missing.
 */
package uk.co.quarator.rubik.image_new.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import uk.co.quarator.rubik.image_new.R;
import uk.co.quarator.rubik.image_new.RichTextCaptionView;

public final class RubikNewImageLayoutBinding implements ViewBinding {
  /**
   * This is the parent supplied to inflate or bind; the layout itself creates no root view.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView imageItem;

  @NonNull
  public final MaterialTextView imageItemBadge;

  @NonNull
  public final View imageItemVerticalLineLeft;

  @NonNull
  public final View imageItemVerticalLineRight;

  @NonNull
  public final RichTextCaptionView imageRichTextCaption;

  public RubikNewImageLayoutBinding(@NonNull View rootView, @NonNull ImageView imageItem,
      @NonNull MaterialTextView imageItemBadge, @NonNull View imageItemVerticalLineLeft,
      @NonNull View imageItemVerticalLineRight,
      @NonNull RichTextCaptionView imageRichTextCaption) {
    this.rootView = rootView;
    this.imageItem = imageItem;
    this.imageItemBadge = imageItemBadge;
    this.imageItemVerticalLineLeft = imageItemVerticalLineLeft;
    this.imageItemVerticalLineRight = imageItemVerticalLineRight;
    this.imageRichTextCaption = imageRichTextCaption;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RubikNewImageLayoutBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id and report it.
    int id;
    // Lookups run image, badge, left line, right line, caption. Only the first absent id is ever
    // reported, even when several are missing.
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

      id = R.id.image_item_vertical_line_left;
      View imageItemVerticalLineLeft = ViewBindings.findChildViewById(rootView, id);
      if (imageItemVerticalLineLeft == null) {
        break missingId;
      }

      id = R.id.image_item_vertical_line_right;
      View imageItemVerticalLineRight = ViewBindings.findChildViewById(rootView, id);
      if (imageItemVerticalLineRight == null) {
        break missingId;
      }

      id = R.id.image_rich_text_caption;
      // findChildViewById is generic, so a view with this id of another class throws
      // ClassCastException on assignment, not the missing-view error.
      RichTextCaptionView imageRichTextCaption = ViewBindings.findChildViewById(rootView, id);
      if (imageRichTextCaption == null) {
        break missingId;
      }

      return new RubikNewImageLayoutBinding(rootView, imageItem, imageItemBadge,
          imageItemVerticalLineLeft, imageItemVerticalLineRight, imageRichTextCaption);
    }
    // id keeps the value set just before the failed lookup. If only the caption is missing, the
    // name ends in id/image_rich_text_caption.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RubikNewImageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked despite the non-null annotation, because the layout's views go straight into parent
    // and parent becomes the bound root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with a parent and no flag adds the views to parent and returns parent, so bind
    // searches parent for them.
    inflater.inflate(R.layout.rubik_new_image_layout, parent);
    return bind(parent);
  }
}
