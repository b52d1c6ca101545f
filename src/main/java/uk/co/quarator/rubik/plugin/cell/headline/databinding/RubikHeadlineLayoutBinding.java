/*
 * Binds the headline layout, which is inflated straight into a parent the caller supplies rather
 * than into a root of its own, so that parent doubles as the binding's root. inflate adds the
 * layout's children to the parent and then runs bind on the parent. bind finds seven required
 * descendants by id in a fixed order and either returns a binding holding them or throws naming
 * the first one absent. Because the root is never cast, bind accepts any View as root.
 */
package uk.co.quarator.rubik.plugin.cell.headline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import uk.co.quarator.rubik.plugin.cell.headline.R;

public final class RubikHeadlineLayoutBinding implements ViewBinding {
  /**
   * Holds whatever view was passed to bind; after inflate this is the caller's parent, not a view
   * created from the layout.
   */
  @NonNull
  public final View headlineRoot;

  @NonNull
  public final MaterialTextView headlineAuthor;

  @NonNull
  public final ImageView headlineAuthorImage;

  @NonNull
  public final MaterialTextView headlineByline;

  @NonNull
  public final MaterialTextView headlineLink;

  @NonNull
  public final MaterialTextView headlineTimestamp;

  @NonNull
  public final FrameLayout headlineTimestampImageFrame;

  @NonNull
  public final MaterialTextView headlineTitle;

  public RubikHeadlineLayoutBinding(@NonNull View rootView,
      @NonNull MaterialTextView headlineAuthor, @NonNull ImageView headlineAuthorImage,
      @NonNull MaterialTextView headlineByline, @NonNull MaterialTextView headlineLink,
      @NonNull MaterialTextView headlineTimestamp,
      @NonNull FrameLayout headlineTimestampImageFrame,
      @NonNull MaterialTextView headlineTitle) {
    this.headlineRoot = rootView;
    this.headlineAuthor = headlineAuthor;
    this.headlineAuthorImage = headlineAuthorImage;
    this.headlineByline = headlineByline;
    this.headlineLink = headlineLink;
    this.headlineTimestamp = headlineTimestamp;
    this.headlineTimestampImageFrame = headlineTimestampImageFrame;
    this.headlineTitle = headlineTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return headlineRoot;
  }

  @NonNull
  public static RubikHeadlineLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked at run time because Java does not enforce @NonNull; a null parent fails here with
    // the message "parent" before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to the parent and returns the parent
    // itself, so the result is not kept and the parent is bound instead.
    inflater.inflate(R.layout.rubik_headline_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static RubikHeadlineLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The order of lookups fixes which id is reported: with both the byline and the link absent,
    // the block exits at R.id.headline_byline and the link is never searched.
    missingId: {
      id = R.id.headline_author;
      MaterialTextView headlineAuthor = ViewBindings.findChildViewById(rootView, id);
      if (headlineAuthor == null) {
        break missingId;
      }

      id = R.id.headline_author_image;
      ImageView headlineAuthorImage = ViewBindings.findChildViewById(rootView, id);
      if (headlineAuthorImage == null) {
        break missingId;
      }

      id = R.id.headline_byline;
      MaterialTextView headlineByline = ViewBindings.findChildViewById(rootView, id);
      if (headlineByline == null) {
        break missingId;
      }

      id = R.id.headline_link;
      MaterialTextView headlineLink = ViewBindings.findChildViewById(rootView, id);
      if (headlineLink == null) {
        break missingId;
      }

      id = R.id.headline_timestamp;
      MaterialTextView headlineTimestamp = ViewBindings.findChildViewById(rootView, id);
      if (headlineTimestamp == null) {
        break missingId;
      }

      id = R.id.headline_timestamp_image_frame;
      FrameLayout headlineTimestampImageFrame = ViewBindings.findChildViewById(rootView, id);
      if (headlineTimestampImageFrame == null) {
        break missingId;
      }

      id = R.id.headline_title;
      MaterialTextView headlineTitle = ViewBindings.findChildViewById(rootView, id);
      if (headlineTitle == null) {
        break missingId;
      }

      return new RubikHeadlineLayoutBinding(rootView, headlineAuthor, headlineAuthorImage,
          headlineByline, headlineLink, headlineTimestamp, headlineTimestampImageFrame,
          headlineTitle);
    }
    // getResourceName gives the id in package:type/entry form, and throws
    // Resources.NotFoundException instead if the resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
