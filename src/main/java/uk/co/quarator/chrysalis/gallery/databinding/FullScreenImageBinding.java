/*
 * Wraps the full_screen_image layout, whose root view is itself a PhotoView, in a view binding.
 * inflate builds the view and passes it to bind, which casts the root and exposes that one object
 * both through getRoot and as fullscreenImage.
 */
package uk.co.quarator.chrysalis.gallery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.github.chrisbanes.photoview.PhotoView;

import uk.co.quarator.chrysalis.gallery.R;

public final class FullScreenImageBinding implements ViewBinding {
  @NonNull
  public final PhotoView root;

  @NonNull
  public final PhotoView fullscreenImage;

  public FullScreenImageBinding(@NonNull PhotoView rootView, @NonNull PhotoView fullscreenImage) {
    this.root = rootView;
    this.fullscreenImage = fullscreenImage;
  }

  @Override
  @NonNull
  public PhotoView getRoot() {
    return root;
  }

  @NonNull
  public static FullScreenImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FullScreenImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached and added by hand afterwards; when attachToParent is
    // true, parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.full_screen_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FullScreenImageBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view is the image itself, so both fields hold the same object; a layout whose root
    // is not a PhotoView fails here with a ClassCastException.
    PhotoView fullscreenImage = (PhotoView) rootView;

    return new FullScreenImageBinding((PhotoView) rootView, fullscreenImage);
  }
}
