/*
 * Holds the two views of a full-screen item layout, a caption text and a zoomable PhotoView, under
 * a ConstraintLayout root. Either inflate overload builds the layout and hands its root to bind.
 * bind finds both children by id and wraps them, together with the root, in the returned object.
 * getRoot returns that same ConstraintLayout.
 */
package uk.co.quarator.rubik.image.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;

import uk.co.quarator.rubik.image.R;

public final class RubikItemFullscreenImageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView rubikGalleryCaption;

  @NonNull
  public final PhotoView rubikGalleryImage;

  public RubikItemFullscreenImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView rubikGalleryCaption, @NonNull PhotoView rubikGalleryImage) {
    this.rootView = rootView;
    this.rubikGalleryCaption = rubikGalleryCaption;
    this.rubikGalleryImage = rubikGalleryImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RubikItemFullscreenImageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root takes no layout params from a container, and it is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RubikItemFullscreenImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the parent's layout params apply to root while the
    // caller still decides whether to add it. attachToParent true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.rubik_item_fullscreen_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RubikItemFullscreenImageBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id and report it.
    int id;
    // The caption is checked before the image, so a layout missing both reports only the caption.
    missingId: {
      id = R.id.rubik_gallery_caption;
      TextView rubikGalleryCaption = ViewBindings.findChildViewById(rootView, id);
      if (rubikGalleryCaption == null) {
        break missingId;
      }

      id = R.id.rubik_gallery_image;
      PhotoView rubikGalleryImage = ViewBindings.findChildViewById(rootView, id);
      if (rubikGalleryImage == null) {
        break missingId;
      }

      // The layout's root must be a ConstraintLayout. Any other root throws ClassCastException
      // here, after both children were found.
      return new RubikItemFullscreenImageBinding((ConstraintLayout) rootView, rubikGalleryCaption,
          rubikGalleryImage);
    }
    // If the caption is found but the image is not, id is rubik_gallery_image at the break, so
    // that is the name reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
