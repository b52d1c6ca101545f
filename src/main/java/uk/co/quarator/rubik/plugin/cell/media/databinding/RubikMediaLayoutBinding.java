/*
 * Binds the media cell layout's caption text view and media container frame to typed fields, so
 * callers reach them without repeated lookups. inflate adds the layout's views straight into the
 * given parent and then calls bind on that same parent, so the parent becomes the root and both
 * lookups run beneath it. bind checks each required id in turn and fails on the first one absent.
 */
package uk.co.quarator.rubik.plugin.cell.media.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import uk.co.quarator.rubik.plugin.cell.media.R;

public final class RubikMediaLayoutBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final MaterialTextView mediaItemCaption;

  @NonNull
  public final FrameLayout mediaViewContainer;

  public RubikMediaLayoutBinding(@NonNull View rootView,
      @NonNull MaterialTextView mediaItemCaption, @NonNull FrameLayout mediaViewContainer) {
    this.rootView = rootView;
    this.mediaItemCaption = mediaItemCaption;
    this.mediaViewContainer = mediaViewContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RubikMediaLayoutBinding bind(@NonNull View rootView) {
    // Holds the id being searched; when the block is left early it still names the view that was
    // not found, e.g. a missing container leaves media_view_container here, and its resource name
    // goes into the message.
    int id;
    missingId: {
      id = R.id.media_item_caption;
      MaterialTextView mediaItemCaption = ViewBindings.findChildViewById(rootView, id);
      if (mediaItemCaption == null) {
        break missingId;
      }

      id = R.id.media_view_container;
      FrameLayout mediaViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (mediaViewContainer == null) {
        break missingId;
      }

      return new RubikMediaLayoutBinding(rootView, mediaItemCaption, mediaViewContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RubikMediaLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked at run time because the NonNull annotation alone does not stop a caller passing
    // null.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.rubik_media_layout, parent);
    return RubikMediaLayoutBinding.bind(parent);
  }
}
