/*
 * Binds the views of a large promo layout, which has an image area, a description, badges and a
 * topic area, and exposes them as public final fields. Both inflate methods create the view tree
 * and then pass it to bind; bind can also wrap a tree that already exists. Lookups run one after
 * another, and any absent child ends the binding with an exception that names its id. The
 * topic_container child is handed to RubikTopicContainerBinding.bind, so its inner views must also
 * be present before this binding exists.
 */
package uk.co.quarator.rubik.hierarchicalcollection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import uk.co.quarator.rubik.hierarchicalcollection.R;
import uk.co.quarator.rubik.hierarchicalcollection.util.LivePulseView;

public final class RubikHcLargePromoLayoutBinding implements ViewBinding {
  /**
   * bind takes this from the same object as largePromoContainer, so the two fields alias one
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout badgesContainer;

  @NonNull
  public final MaterialTextView breakingBadge;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView duration;

  @NonNull
  public final ImageView imageview;

  @NonNull
  public final ConstraintLayout imageviewContainer;

  @NonNull
  public final ConstraintLayout largePromoContainer;

  @NonNull
  public final LivePulseView livePulse;

  @NonNull
  public final MaterialTextView liveText;

  @NonNull
  public final ImageView pageTypeIndicator;

  @NonNull
  public final ConstraintLayout pageTypeIndicatorContainer;

  @NonNull
  public final TextView title;

  /**
   * This is a nested binding and not a view, and it is built from the topic_container child found
   * in bind.
   */
  @NonNull
  public final RubikTopicContainerBinding topicContainer;

  /**
   * Assigns the fields as given, with no validation, so bind is the path that guarantees the views
   * belong together.
   */
  public RubikHcLargePromoLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout badgesContainer, @NonNull MaterialTextView breakingBadge,
      @NonNull TextView description, @NonNull TextView duration, @NonNull ImageView imageview,
      @NonNull ConstraintLayout imageviewContainer, @NonNull ConstraintLayout largePromoContainer,
      @NonNull LivePulseView livePulse, @NonNull MaterialTextView liveText,
      @NonNull ImageView pageTypeIndicator,
      @NonNull ConstraintLayout pageTypeIndicatorContainer, @NonNull TextView title,
      @NonNull RubikTopicContainerBinding topicContainer) {
    this.rootView = rootView;
    this.badgesContainer = badgesContainer;
    this.breakingBadge = breakingBadge;
    this.description = description;
    this.duration = duration;
    this.imageview = imageview;
    this.imageviewContainer = imageviewContainer;
    this.largePromoContainer = largePromoContainer;
    this.livePulse = livePulse;
    this.liveText = liveText;
    this.pageTypeIndicator = pageTypeIndicator;
    this.pageTypeIndicatorContainer = pageTypeIndicatorContainer;
    this.title = title;
    this.topicContainer = topicContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RubikHcLargePromoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated without a parent, so it receives no parent-specific layout parameters
    // and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RubikHcLargePromoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the parent is used only to produce suitable
    // layout parameters. Attachment happens separately below.
    View root = inflater.inflate(R.layout.rubik_hc_large_promo_layout, parent, false);
    // If this is true while parent is null, the addView call throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RubikHcLargePromoLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // The labeled block runs straight through only when every lookup succeeds and ends in a
    // return. A break leaves id holding the first missing view in lookup order. For example, if
    // imageview and title are both absent, the exception names imageview, because imageview is
    // checked first.
    missingId: {
      id = R.id.badges_container;
      ConstraintLayout badgesContainer = ViewBindings.findChildViewById(rootView, id);
      if (badgesContainer == null) {
        break missingId;
      }

      id = R.id.breaking_badge;
      MaterialTextView breakingBadge = ViewBindings.findChildViewById(rootView, id);
      if (breakingBadge == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.imageview;
      ImageView imageview = ViewBindings.findChildViewById(rootView, id);
      if (imageview == null) {
        break missingId;
      }

      id = R.id.imageview_container;
      ConstraintLayout imageviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageviewContainer == null) {
        break missingId;
      }

      // This container is the root itself and cannot be missing, so it has no lookup. If the root
      // is not a ConstraintLayout, the cast throws ClassCastException.
      ConstraintLayout largePromoContainer = (ConstraintLayout) rootView;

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
      ConstraintLayout pageTypeIndicatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (pageTypeIndicatorContainer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.topic_container;
      View topicContainer = ViewBindings.findChildViewById(rootView, id);
      if (topicContainer == null) {
        break missingId;
      }
      // A failure inside the nested bind throws with the inner id, such as timestamp, not
      // topic_container.
      RubikTopicContainerBinding binding_topicContainer = RubikTopicContainerBinding.bind(topicContainer);

      return new RubikHcLargePromoLayoutBinding((ConstraintLayout) rootView, badgesContainer,
          breakingBadge, description, duration, imageview, imageviewContainer, largePromoContainer,
          livePulse, liveText, pageTypeIndicator, pageTypeIndicatorContainer, title,
          binding_topicContainer);
    }
    // The resolved name has the package:id/entry form, so a missing description yields a message
    // ending in ":id/description".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
