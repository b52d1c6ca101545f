/*
 * Gives typed access to the views of the fragment_gallery layout, so callers use fields instead of
 * repeated lookups. Either inflate overload inflates the layout and passes the root to bind. bind
 * looks up each required child by ID, casts the root and builds the binding, and a missing child
 * ends in an exception naming its resource. rootView and galleryRoot both hold the same
 * CoordinatorLayout.
 */
package uk.co.quarator.chrysalis.gallery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.quarator.chrysalis.gallery.R;

public final class FragmentGalleryBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final ComposeView composeScreenContainer;

  @NonNull
  public final ConstraintLayout galleryBottomSheet;

  @NonNull
  public final CoordinatorLayout galleryRoot;

  public FragmentGalleryBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ComposeView composeScreenContainer,
      @NonNull ConstraintLayout galleryBottomSheet, @NonNull CoordinatorLayout galleryRoot) {
    this.rootView = rootView;
    this.composeScreenContainer = composeScreenContainer;
    this.galleryBottomSheet = galleryBottomSheet;
    this.galleryRoot = galleryRoot;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the parent's layout params are still applied while the
    // add is done by hand below; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGalleryBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the ID being searched,
    // which the code after the block turns into a resource name for the message.
    missingId: {
      id = R.id.compose_screen_container;
      ComposeView composeScreenContainer = ViewBindings.findChildViewById(rootView, id);
      if (composeScreenContainer == null) {
        break missingId;
      }

      id = R.id.gallery_bottom_sheet;
      ConstraintLayout galleryBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (galleryBottomSheet == null) {
        break missingId;
      }

      // The root itself serves as galleryRoot; the cast throws ClassCastException if the view
      // passed in is not a CoordinatorLayout.
      CoordinatorLayout galleryRoot = (CoordinatorLayout) rootView;

      return new FragmentGalleryBinding((CoordinatorLayout) rootView, composeScreenContainer,
          galleryBottomSheet, galleryRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
