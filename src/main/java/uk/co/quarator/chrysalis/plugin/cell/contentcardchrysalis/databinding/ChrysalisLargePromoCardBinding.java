/*
 * Binds the large promo card layout, which is inflated straight into a caller-supplied container,
 * so the binding's root is that container rather than a new view. inflate adds the layout's views
 * to the parent and then calls bind on the parent. bind looks up eight views in a fixed order. For
 * the live badge and the media badge box it hands the found view to that include's own bind,
 * building nested bindings. The first lookup that returns null stops the sequence and throws a
 * NullPointerException naming that id.
 */
package uk.co.quarator.chrysalis.plugin.cell.contentcardchrysalis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import uk.co.quarator.chrysalis.plugin.cell.contentcardchrysalis.R;

public final class ChrysalisLargePromoCardBinding implements ViewBinding {
  /**
   * This is the container given to inflate, or whatever view the caller passed to bind. It is not
   * a view created by this layout.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final Guideline badgeContainerGuideLine;

  @NonNull
  public final MaterialTextView breakingText;

  @NonNull
  public final ConstraintLayout contentCardBackground;

  @NonNull
  public final ImageView contentCardImage;

  @NonNull
  public final MaterialTextView contentCardTimeStamp;

  @NonNull
  public final MaterialTextView contentCardTitle;

  @NonNull
  public final LiveBadgeIncludeBinding liveBadge;

  @NonNull
  public final MediaBadgeIncludeBinding mediaBadgeBox;

  public ChrysalisLargePromoCardBinding(@NonNull View rootView,
      @NonNull Guideline badgeContainerGuideLine, @NonNull MaterialTextView breakingText,
      @NonNull ConstraintLayout contentCardBackground, @NonNull ImageView contentCardImage,
      @NonNull MaterialTextView contentCardTimeStamp, @NonNull MaterialTextView contentCardTitle,
      @NonNull LiveBadgeIncludeBinding liveBadge,
      @NonNull MediaBadgeIncludeBinding mediaBadgeBox) {
    this.rootView = rootView;
    this.badgeContainerGuideLine = badgeContainerGuideLine;
    this.breakingText = breakingText;
    this.contentCardBackground = contentCardBackground;
    this.contentCardImage = contentCardImage;
    this.contentCardTimeStamp = contentCardTimeStamp;
    this.contentCardTitle = contentCardTitle;
    this.liveBadge = liveBadge;
    this.mediaBadgeBox = mediaBadgeBox;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ChrysalisLargePromoCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // id is reassigned before each lookup, so when a break leaves the block it holds exactly the
    // id that was not found. For example, if content_card_image is missing, the guideline,
    // breaking text and background are found first, and the message names content_card_image.
    missingId: {
      id = R.id.badge_container_guide_line;
      Guideline badgeContainerGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (badgeContainerGuideLine == null) {
        break missingId;
      }

      id = R.id.breaking_text;
      MaterialTextView breakingText = ViewBindings.findChildViewById(rootView, id);
      if (breakingText == null) {
        break missingId;
      }

      id = R.id.content_card_background;
      ConstraintLayout contentCardBackground = ViewBindings.findChildViewById(rootView, id);
      if (contentCardBackground == null) {
        break missingId;
      }

      id = R.id.content_card_image;
      ImageView contentCardImage = ViewBindings.findChildViewById(rootView, id);
      if (contentCardImage == null) {
        break missingId;
      }

      id = R.id.content_card_time_stamp;
      MaterialTextView contentCardTimeStamp = ViewBindings.findChildViewById(rootView, id);
      if (contentCardTimeStamp == null) {
        break missingId;
      }

      id = R.id.content_card_title;
      MaterialTextView contentCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (contentCardTitle == null) {
        break missingId;
      }

      id = R.id.live_badge;
      // Looked up as a plain View because only LiveBadgeIncludeBinding.bind, on the next line,
      // knows the include's inner types.
      View liveBadge = ViewBindings.findChildViewById(rootView, id);
      if (liveBadge == null) {
        break missingId;
      }
      // The nested binding is built before the later lookups run. If media_badge_box then proves
      // missing, this object is dropped along with the thrown exception.
      LiveBadgeIncludeBinding binding_liveBadge = LiveBadgeIncludeBinding.bind(liveBadge);

      id = R.id.media_badge_box;
      View mediaBadgeBox = ViewBindings.findChildViewById(rootView, id);
      if (mediaBadgeBox == null) {
        break missingId;
      }
      // mediaBadgeBox is bound the same way as the live badge, and the resulting nested binding,
      // not the raw view, is what the field stores.
      MediaBadgeIncludeBinding binding_mediaBadgeBox = MediaBadgeIncludeBinding.bind(mediaBadgeBox);

      return new ChrysalisLargePromoCardBinding(rootView, badgeContainerGuideLine, breakingText,
          contentCardBackground, contentCardImage, contentCardTimeStamp, contentCardTitle,
          binding_liveBadge, binding_mediaBadgeBox);
    }
    // Only breaks reach this point, since every successful path returns inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ChrysalisLargePromoCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation does not stop a null argument at runtime. This check makes a null
    // parent fail here, with the message parent, before the inflater runs.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This overload of inflate attaches the layout to parent, so its views end up beneath parent.
    // Binding parent on the next line then finds them among its children.
    inflater.inflate(R.layout.chrysalis_large_promo_card, parent);
    // Calling inflate twice on the same parent adds a second copy of the views, and bind then
    // returns whichever matches findViewById reaches first.
    return bind(parent);
  }
}
