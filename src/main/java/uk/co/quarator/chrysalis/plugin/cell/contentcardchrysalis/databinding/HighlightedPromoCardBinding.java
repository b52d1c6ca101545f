/*
 * Wraps the promo card layout in a holder that exposes its barrier, breaking label, timestamp,
 * title and nested live badge as typed fields. inflate adds the layout's views straight into the
 * given parent and then binds against that parent. bind looks up each child in a fixed order and
 * stops at the first one absent.
 */
package uk.co.quarator.chrysalis.plugin.cell.contentcardchrysalis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import uk.co.quarator.chrysalis.plugin.cell.contentcardchrysalis.R;

public final class HighlightedPromoCardBinding implements ViewBinding {
  /**
   * Holds whatever view bind received; after inflate this is the caller's parent ViewGroup, not a
   * newly created view.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final Barrier badgeBarrier;

  @NonNull
  public final MaterialTextView breaking;

  /**
   * A nested binding rather than a raw view, so the badge's icon and title are reached through it.
   */
  @NonNull
  public final LiveBadgeIncludeBinding liveBox;

  @NonNull
  public final MaterialTextView timestamp;

  @NonNull
  public final MaterialTextView title;

  public HighlightedPromoCardBinding(@NonNull View rootView, @NonNull Barrier badgeBarrier,
      @NonNull MaterialTextView breaking, @NonNull LiveBadgeIncludeBinding liveBox,
      @NonNull MaterialTextView timestamp, @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.badgeBarrier = badgeBarrier;
    this.breaking = breaking;
    this.liveBox = liveBox;
    this.timestamp = timestamp;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HighlightedPromoCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // With a null parent, this fails with the message "parent" before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.highlighted_promo_card, parent);
    return bind(parent);
  }

  @NonNull
  public static HighlightedPromoCardBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id on the first missing
    // view in this order.
    missingId: {
      id = R.id.badgeBarrier;
      Barrier badgeBarrier = ViewBindings.findChildViewById(rootView, id);
      if (badgeBarrier == null) {
        break missingId;
      }

      id = R.id.breaking;
      MaterialTextView breaking = ViewBindings.findChildViewById(rootView, id);
      if (breaking == null) {
        break missingId;
      }

      id = R.id.liveBox;
      View liveBox = ViewBindings.findChildViewById(rootView, id);
      if (liveBox == null) {
        break missingId;
      }
      // The badge's own bind runs before timestamp and title are checked, so a badge missing its
      // children throws from there first.
      LiveBadgeIncludeBinding binding_liveBox = LiveBadgeIncludeBinding.bind(liveBox);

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

      return new HighlightedPromoCardBinding(rootView, badgeBarrier, breaking, binding_liveBox,
          timestamp, title);
    }
    // The numeric ID is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
