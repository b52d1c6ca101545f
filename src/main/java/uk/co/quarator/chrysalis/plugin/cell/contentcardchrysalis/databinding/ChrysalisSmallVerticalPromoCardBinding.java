/*
 * Binds the small vertical promo card layout, which is inflated into a caller's container that
 * then serves as the binding's root. bind checks eight ids in turn. It passes the live badge view
 * to LiveBadgeIncludeBinding.bind to get a nested binding, and stores the other views directly.
 * When a lookup fails, bind stops at once and throws a NullPointerException with that view's
 * resource name.
 */
package uk.co.quarator.chrysalis.plugin.cell.contentcardchrysalis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import uk.co.quarator.chrysalis.plugin.cell.contentcardchrysalis.R;

public final class ChrysalisSmallVerticalPromoCardBinding implements ViewBinding {
  /**
   * This is the parent given to inflate, or any view passed to bind, and it is what getRoot
   * returns.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LiveBadgeIncludeBinding liveBadge;

  /**
   * mediaBadgeContainer, mediaBadgeIcon and mediaBadgeText are separate lookups under the same
   * root. The binding records no parent-child link between them.
   */
  @NonNull
  public final ConstraintLayout mediaBadgeContainer;

  @NonNull
  public final ImageView mediaBadgeIcon;

  @NonNull
  public final TextView mediaBadgeText;

  @NonNull
  public final MaterialTextView orderedBadge;

  @NonNull
  public final MaterialTextView timestamp;

  @NonNull
  public final MaterialTextView title;

  public ChrysalisSmallVerticalPromoCardBinding(@NonNull View rootView, @NonNull ImageView image,
      @NonNull LiveBadgeIncludeBinding liveBadge,
      @NonNull ConstraintLayout mediaBadgeContainer, @NonNull ImageView mediaBadgeIcon,
      @NonNull TextView mediaBadgeText, @NonNull MaterialTextView orderedBadge,
      @NonNull MaterialTextView timestamp, @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.image = image;
    this.liveBadge = liveBadge;
    this.mediaBadgeContainer = mediaBadgeContainer;
    this.mediaBadgeIcon = mediaBadgeIcon;
    this.mediaBadgeText = mediaBadgeText;
    this.orderedBadge = orderedBadge;
    this.timestamp = timestamp;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ChrysalisSmallVerticalPromoCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each successful lookup falls through to the next one. For example, if ordered_badge is
    // missing, the image, live badge and three media badge views are found first, then the break
    // leaves id as ordered_badge for the message.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.live_badge;
      // The include is first found as a generic View so that its own binding class can resolve the
      // children inside it.
      View liveBadge = ViewBindings.findChildViewById(rootView, id);
      if (liveBadge == null) {
        break missingId;
      }
      // If this nested bind fails, its exception comes from LiveBadgeIncludeBinding, not from the
      // error path below.
      LiveBadgeIncludeBinding binding_liveBadge = LiveBadgeIncludeBinding.bind(liveBadge);

      id = R.id.media_badge_container;
      ConstraintLayout mediaBadgeContainer = ViewBindings.findChildViewById(rootView, id);
      if (mediaBadgeContainer == null) {
        break missingId;
      }

      id = R.id.media_badge_icon;
      ImageView mediaBadgeIcon = ViewBindings.findChildViewById(rootView, id);
      if (mediaBadgeIcon == null) {
        break missingId;
      }

      id = R.id.media_badge_text;
      TextView mediaBadgeText = ViewBindings.findChildViewById(rootView, id);
      if (mediaBadgeText == null) {
        break missingId;
      }

      id = R.id.ordered_badge;
      MaterialTextView orderedBadge = ViewBindings.findChildViewById(rootView, id);
      if (orderedBadge == null) {
        break missingId;
      }

      id = R.id.timestamp;
      MaterialTextView timestamp = ViewBindings.findChildViewById(rootView, id);
      if (timestamp == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ChrysalisSmallVerticalPromoCardBinding(rootView, image, binding_liveBadge,
          mediaBadgeContainer, mediaBadgeIcon, mediaBadgeText, orderedBadge, timestamp, title);
    }
    // getResourceName converts the stored id into its resource name, so the message shows a name
    // rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ChrysalisSmallVerticalPromoCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent would fail inside the inflater. This check fails first, with a
    // NullPointerException whose message is parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaching during inflation makes parent the container of the new views, which is why the
    // next line binds parent.
    inflater.inflate(R.layout.chrysalis_small_vertical_promo_card, parent);
    return bind(parent);
  }
}
