/*
 * Holds typed references to the views of one inflated text-only promo layout, so callers can reach
 * its children without repeated lookups. A caller either uses an inflate method, which hands the
 * new tree to bind, or passes an existing tree straight to bind. bind looks up each required child
 * in a fixed order and wraps the topic area in a nested RubikTopicContainerBinding. It throws at
 * the first absent view, so a binding is built only after every lookup succeeds and none of its
 * fields is null.
 */
package uk.co.quarator.rubik.hierarchicalcollection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import uk.co.quarator.rubik.hierarchicalcollection.R;
import uk.co.quarator.rubik.hierarchicalcollection.util.LivePulseView;

public final class RubikHcHorizontalTextOnlyPromoLayoutBinding implements ViewBinding {
  /**
   * bind fills this from the same object as horizontalTextOnlyPromoContainer, so both fields refer
   * to one layout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView breakingBadge;

  @NonNull
  public final TextView duration;

  @NonNull
  public final ConstraintLayout horizontalTextOnlyPromoContainer;

  @NonNull
  public final LivePulseView livePulse;

  @NonNull
  public final MaterialTextView liveText;

  @NonNull
  public final ImageView pageTypeIndicator;

  @NonNull
  public final LinearLayout pageTypeIndicatorContainer;

  @NonNull
  public final TextView title;

  @NonNull
  public final Barrier titleBadgeBarrier;

  @NonNull
  public final ConstraintLayout titleBadgeContainer;

  /**
   * This is a nested binding over the topic_container subtree rather than a view, and it exposes
   * that subtree's divider, timestamp and topic link.
   */
  @NonNull
  public final RubikTopicContainerBinding topicContainer;

  /**
   * Only stores the references and does no lookup or checking, so a direct caller is responsible
   * for passing views from the same tree.
   */
  public RubikHcHorizontalTextOnlyPromoLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView breakingBadge, @NonNull TextView duration,
      @NonNull ConstraintLayout horizontalTextOnlyPromoContainer, @NonNull LivePulseView livePulse,
      @NonNull MaterialTextView liveText, @NonNull ImageView pageTypeIndicator,
      @NonNull LinearLayout pageTypeIndicatorContainer, @NonNull TextView title,
      @NonNull Barrier titleBadgeBarrier, @NonNull ConstraintLayout titleBadgeContainer,
      @NonNull RubikTopicContainerBinding topicContainer) {
    this.rootView = rootView;
    this.breakingBadge = breakingBadge;
    this.duration = duration;
    this.horizontalTextOnlyPromoContainer = horizontalTextOnlyPromoContainer;
    this.livePulse = livePulse;
    this.liveText = liveText;
    this.pageTypeIndicator = pageTypeIndicator;
    this.pageTypeIndicatorContainer = pageTypeIndicatorContainer;
    this.title = title;
    this.titleBadgeBarrier = titleBadgeBarrier;
    this.titleBadgeContainer = titleBadgeContainer;
    this.topicContainer = topicContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RubikHcHorizontalTextOnlyPromoLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RubikHcHorizontalTextOnlyPromoLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater, but passing parent still lets it build layout
    // parameters that suit that parent.
    View root = inflater.inflate(R.layout.rubik_hc_horizontal_text_only_promo_layout, parent, false);
    // A true flag needs a non-null parent, because addView on a null parent throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RubikHcHorizontalTextOnlyPromoLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to the view being
    // sought, which skips the constructor. Only the first missing view in this order is reported:
    // if both duration and title are absent, the message names duration.
    missingId: {
      id = R.id.breaking_badge;
      MaterialTextView breakingBadge = ViewBindings.findChildViewById(rootView, id);
      if (breakingBadge == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      // The container is the root itself, so it needs no lookup or null check. The cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout horizontalTextOnlyPromoContainer = (ConstraintLayout) rootView;

      id = R.id.live_pulse;
      LivePulseView livePulse = ViewBindings.findChildViewById(rootView, id);
      if (livePulse == null) {
        break missingId;
      }

      id = R.id.live_text;
      MaterialTextView liveText = ViewBindings.findChildViewById(rootView, id);
      if (liveText == null) {
        break missingId;
      }

      id = R.id.page_type_indicator;
      ImageView pageTypeIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pageTypeIndicator == null) {
        break missingId;
      }

      id = R.id.page_type_indicator_container;
      LinearLayout pageTypeIndicatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (pageTypeIndicatorContainer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_badge_barrier;
      Barrier titleBadgeBarrier = ViewBindings.findChildViewById(rootView, id);
      if (titleBadgeBarrier == null) {
        break missingId;
      }

      id = R.id.title_badge_container;
      ConstraintLayout titleBadgeContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleBadgeContainer == null) {
        break missingId;
      }

      id = R.id.topic_container;
      View topicContainer = ViewBindings.findChildViewById(rootView, id);
      if (topicContainer == null) {
        break missingId;
      }
      // The nested bind does its own lookups, so a missing divider there is reported by its own id
      // rather than topic_container.
      RubikTopicContainerBinding binding_topicContainer = RubikTopicContainerBinding.bind(topicContainer);

      return new RubikHcHorizontalTextOnlyPromoLayoutBinding((ConstraintLayout) rootView, breakingBadge, duration,
          horizontalTextOnlyPromoContainer, livePulse, liveText, pageTypeIndicator,
          pageTypeIndicatorContainer, title, titleBadgeBarrier, titleBadgeContainer,
          binding_topicContainer);
    }
    // getResourceName returns the package:type/entry form, so a missing title gives a message
    // ending in ":id/title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
