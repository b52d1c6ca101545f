/*
 * Holds the views of a full-screen item layout under a ConstraintLayout root: a zoomable
 * PhotoView, a RichTextCaptionView and two plain views for left and right vertical lines. inflate
 * builds the layout, adds it to a parent if asked, and passes the root to bind. bind looks up the
 * four children in a fixed order. It either returns an object holding all of them or throws,
 * naming the first one that is absent. The object does no work of its own beyond keeping these
 * references.
 */
package uk.co.quarator.rubik.image_new.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;

import uk.co.quarator.rubik.image_new.R;
import uk.co.quarator.rubik.image_new.RichTextCaptionView;

public final class RubikItemNewFullscreenImageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * This field and the right-hand line are typed only as View, so callers get base View methods
   * unless they cast.
   */
  @NonNull
  public final View imageItemVerticalLineLeft;

  @NonNull
  public final View imageItemVerticalLineRight;

  @NonNull
  public final PhotoView rubikGalleryImage;

  @NonNull
  public final RichTextCaptionView rubikGalleryRichTextCaption;

  public RubikItemNewFullscreenImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull View imageItemVerticalLineLeft, @NonNull View imageItemVerticalLineRight,
      @NonNull PhotoView rubikGalleryImage,
      @NonNull RichTextCaptionView rubikGalleryRichTextCaption) {
    this.rootView = rootView;
    this.imageItemVerticalLineLeft = imageItemVerticalLineLeft;
    this.imageItemVerticalLineRight = imageItemVerticalLineRight;
    this.rubikGalleryImage = rubikGalleryImage;
    this.rubikGalleryRichTextCaption = rubikGalleryRichTextCaption;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RubikItemNewFullscreenImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RubikItemNewFullscreenImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here so that adding to parent happens below under attachToParent.
    // That flag needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.rubik_item_new_fullscreen_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RubikItemNewFullscreenImageBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id and report it.
    int id;
    // The checks run in this order: left line, right line, image, caption. A layout lacking both
    // the image and the caption therefore reports only the image.
    missingId: {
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

      id = R.id.rubik_gallery_image;
      PhotoView rubikGalleryImage = ViewBindings.findChildViewById(rootView, id);
      if (rubikGalleryImage == null) {
        break missingId;
      }

      id = R.id.rubik_gallery_rich_text_caption;
      // The lookup is generic, so a view with this id that is not a RichTextCaptionView throws
      // ClassCastException on assignment instead of reaching the null check.
      RichTextCaptionView rubikGalleryRichTextCaption = ViewBindings.findChildViewById(rootView, id);
      if (rubikGalleryRichTextCaption == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root. It runs only after all four children were
      // found.
      return new RubikItemNewFullscreenImageBinding((ConstraintLayout) rootView,
          imageItemVerticalLineLeft, imageItemVerticalLineRight, rubikGalleryImage,
          rubikGalleryRichTextCaption);
    }
    // id is the id whose lookup failed. For example, a missing right line yields a message ending
    // in id/image_item_vertical_line_right.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
