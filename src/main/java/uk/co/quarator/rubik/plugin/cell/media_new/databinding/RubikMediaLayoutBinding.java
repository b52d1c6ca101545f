/*
 * Gives typed access to the newer media cell layout: two vertical line views, a rich text caption
 * view and the frame that hosts the media view. bind looks each one up under the root in a fixed
 * order and either builds the binding with all four or throws naming the first absent id. inflate
 * places the layout into the supplied parent and binds against that parent, so getRoot returns the
 * parent rather than a separately inflated view.
 */
package uk.co.quarator.rubik.plugin.cell.media_new.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.quarator.rubik.media_new.RichTextMediaCaptionView;
import uk.co.quarator.rubik.plugin.cell.media_new.R;

public final class RubikMediaLayoutBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final View mediaItemVerticalLineLeft;

  @NonNull
  public final View mediaItemVerticalLineRight;

  @NonNull
  public final RichTextMediaCaptionView mediaRichTextCaption;

  @NonNull
  public final FrameLayout mediaViewContainer;

  public RubikMediaLayoutBinding(@NonNull View rootView, @NonNull View mediaItemVerticalLineLeft,
      @NonNull View mediaItemVerticalLineRight,
      @NonNull RichTextMediaCaptionView mediaRichTextCaption,
      @NonNull FrameLayout mediaViewContainer) {
    this.rootView = rootView;
    this.mediaItemVerticalLineLeft = mediaItemVerticalLineLeft;
    this.mediaItemVerticalLineRight = mediaItemVerticalLineRight;
    this.mediaRichTextCaption = mediaRichTextCaption;
    this.mediaViewContainer = mediaViewContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RubikMediaLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is left line, right line, caption, container; if both lines were missing, only
    // the left one's name would appear in the error, since the block exits at the first null.
    missingId: {
      id = R.id.media_item_vertical_line_left;
      View mediaItemVerticalLineLeft = ViewBindings.findChildViewById(rootView, id);
      if (mediaItemVerticalLineLeft == null) {
        break missingId;
      }

      id = R.id.media_item_vertical_line_right;
      View mediaItemVerticalLineRight = ViewBindings.findChildViewById(rootView, id);
      if (mediaItemVerticalLineRight == null) {
        break missingId;
      }

      id = R.id.media_rich_text_caption;
      RichTextMediaCaptionView mediaRichTextCaption = ViewBindings.findChildViewById(rootView, id);
      if (mediaRichTextCaption == null) {
        break missingId;
      }

      id = R.id.media_view_container;
      FrameLayout mediaViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (mediaViewContainer == null) {
        break missingId;
      }

      return new RubikMediaLayoutBinding(rootView, mediaItemVerticalLineLeft,
          mediaItemVerticalLineRight, mediaRichTextCaption, mediaViewContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RubikMediaLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Required because the layout is added into parent and parent then serves as the binding root;
    // with null there would be no container to attach to and nothing to search.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.rubik_media_layout, parent);
    return RubikMediaLayoutBinding.bind(parent);
  }
}
