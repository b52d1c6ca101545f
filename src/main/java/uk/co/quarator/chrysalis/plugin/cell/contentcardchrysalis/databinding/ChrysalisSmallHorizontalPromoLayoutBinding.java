/*
 * Binds the small horizontal promo layout inside a container passed in by the caller. inflate adds
 * the layout's views to the parent and then runs bind on the parent, which becomes rootView. bind
 * looks up seven views in declaration order. It wraps the media badge box in a nested
 * SmallBadgeIncludeBinding through that class's bind. Any view that is not found ends the lookups
 * with a NullPointerException naming its id.
 */
package uk.co.quarator.chrysalis.plugin.cell.contentcardchrysalis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import uk.co.quarator.chrysalis.plugin.cell.contentcardchrysalis.R;

public final class ChrysalisSmallHorizontalPromoLayoutBinding implements ViewBinding {
  /**
   * Holds the container that the layout was inflated into, so getRoot hands back that container.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final ShapeableImageView contentCardImage;

  @NonNull
  public final MaterialTextView dateAgoText;

  /**
   * A ConstraintLayout Group found by id like any other view. The binding only stores it, and any
   * shared visibility is handled elsewhere.
   */
  @NonNull
  public final Group liveBadgeGroup;

  @NonNull
  public final MaterialTextView liveBadgeText;

  @NonNull
  public final View liveBar;

  @NonNull
  public final SmallBadgeIncludeBinding mediaBadgeBox;

  @NonNull
  public final MaterialTextView titleText;

  public ChrysalisSmallHorizontalPromoLayoutBinding(@NonNull View rootView,
      @NonNull ShapeableImageView contentCardImage, @NonNull MaterialTextView dateAgoText,
      @NonNull Group liveBadgeGroup, @NonNull MaterialTextView liveBadgeText,
      @NonNull View liveBar, @NonNull SmallBadgeIncludeBinding mediaBadgeBox,
      @NonNull MaterialTextView titleText) {
    this.rootView = rootView;
    this.contentCardImage = contentCardImage;
    this.dateAgoText = dateAgoText;
    this.liveBadgeGroup = liveBadgeGroup;
    this.liveBadgeText = liveBadgeText;
    this.liveBar = liveBar;
    this.mediaBadgeBox = mediaBadgeBox;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ChrysalisSmallHorizontalPromoLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labelled block lets each failed lookup jump to one shared error path, with id recording
    // which view was missing. If live_bar is missing, for example, four lookups succeed, the fifth
    // breaks, and the message names live_bar.
    missingId: {
      id = R.id.content_card_image;
      ShapeableImageView contentCardImage = ViewBindings.findChildViewById(rootView, id);
      if (contentCardImage == null) {
        break missingId;
      }

      id = R.id.date_ago_text;
      MaterialTextView dateAgoText = ViewBindings.findChildViewById(rootView, id);
      if (dateAgoText == null) {
        break missingId;
      }

      id = R.id.live_badge_group;
      Group liveBadgeGroup = ViewBindings.findChildViewById(rootView, id);
      if (liveBadgeGroup == null) {
        break missingId;
      }

      id = R.id.live_badge_text;
      MaterialTextView liveBadgeText = ViewBindings.findChildViewById(rootView, id);
      if (liveBadgeText == null) {
        break missingId;
      }

      id = R.id.live_bar;
      View liveBar = ViewBindings.findChildViewById(rootView, id);
      if (liveBar == null) {
        break missingId;
      }

      id = R.id.media_badge_box;
      // Looked up as a plain View because SmallBadgeIncludeBinding.bind, on the next line, finds
      // the include's own children.
      View mediaBadgeBox = ViewBindings.findChildViewById(rootView, id);
      if (mediaBadgeBox == null) {
        break missingId;
      }
      // This runs before title_text is checked, so a missing title discards the nested binding
      // already built here.
      SmallBadgeIncludeBinding binding_mediaBadgeBox = SmallBadgeIncludeBinding.bind(mediaBadgeBox);

      id = R.id.title_text;
      MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new ChrysalisSmallHorizontalPromoLayoutBinding(rootView, contentCardImage, dateAgoText,
          liveBadgeGroup, liveBadgeText, liveBar, binding_mediaBadgeBox, titleText);
    }
    // The only way to get here is a break, so id always names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ChrysalisSmallHorizontalPromoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected explicitly, since the annotation alone does not enforce it at
    // runtime, and the exception message is just parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout to parent, so the result is parent with the
    // layout's views beneath it. bind is then called on parent and not on a new root.
    inflater.inflate(R.layout.chrysalis_small_horizontal_promo_layout, parent);
    return bind(parent);
  }
}
