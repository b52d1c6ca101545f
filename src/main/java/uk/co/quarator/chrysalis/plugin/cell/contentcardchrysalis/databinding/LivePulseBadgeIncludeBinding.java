/*
 * Wraps the pulse badge layout, whose root is a CardView holding a ConstraintLayout box, a pulse
 * icon and a title. The inflate overloads inflate it detached, optionally attach it, and call
 * bind. bind finds three children by ID and casts the root, throwing on the first missing child.
 */
package uk.co.quarator.chrysalis.plugin.cell.contentcardchrysalis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import uk.co.quarator.rubik.hierarchicalcollection.util.LivePulseView;
import uk.co.quarator.chrysalis.plugin.cell.contentcardchrysalis.R;

public final class LivePulseBadgeIncludeBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final ConstraintLayout liveBadgeBox;

  @NonNull
  public final LivePulseView liveIcon;

  /**
   * Refers to the same CardView as rootView, as bind passes the cast root for both.
   */
  @NonNull
  public final CardView livePulseBadgeCard;

  @NonNull
  public final MaterialTextView liveTitle;

  public LivePulseBadgeIncludeBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout liveBadgeBox, @NonNull LivePulseView liveIcon,
      @NonNull CardView livePulseBadgeCard, @NonNull MaterialTextView liveTitle) {
    this.rootView = rootView;
    this.liveBadgeBox = liveBadgeBox;
    this.liveIcon = liveIcon;
    this.livePulseBadgeCard = livePulseBadgeCard;
    this.liveTitle = liveTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LivePulseBadgeIncludeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LivePulseBadgeIncludeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the layout params here, and attaching happens in the
    // next step.
    View root = inflater.inflate(R.layout.live_pulse_badge_include, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LivePulseBadgeIncludeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Unlike the LinearLayout live badge, the box is a child found by ID here, not the root
      // itself.
      id = R.id.live_badge_box;
      ConstraintLayout liveBadgeBox = ViewBindings.findChildViewById(rootView, id);
      if (liveBadgeBox == null) {
        break missingId;
      }

      id = R.id.liveIcon;
      LivePulseView liveIcon = ViewBindings.findChildViewById(rootView, id);
      if (liveIcon == null) {
        break missingId;
      }

      // This cast comes after two lookups, so a missing box or icon is reported before a root of
      // the wrong type fails.
      CardView livePulseBadgeCard = (CardView) rootView;

      id = R.id.liveTitle;
      MaterialTextView liveTitle = ViewBindings.findChildViewById(rootView, id);
      if (liveTitle == null) {
        break missingId;
      }

      return new LivePulseBadgeIncludeBinding((CardView) rootView, liveBadgeBox, liveIcon,
          livePulseBadgeCard, liveTitle);
    }
    // Names the first of live_badge_box, liveIcon and liveTitle that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
