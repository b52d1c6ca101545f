/*
 * Binds the emphasised story promo layout inside a container supplied by the caller. inflate adds
 * the layout to that parent and then calls bind on the parent. bind looks up nine views in order,
 * with no nested include bindings, so every field is a view found directly under the root. The
 * first id that cannot be found stops binding and becomes the subject of a NullPointerException.
 */
package uk.co.quarator.chrysalis.plugin.cell.contentcardchrysalis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import uk.co.quarator.chrysalis.plugin.cell.contentcardchrysalis.R;

public final class EmphasisedStoryPromoBinding implements ViewBinding {
  /**
   * The container the layout was inflated into, which getRoot returns. topStoriesItemCard is a
   * separate view found beneath it.
   */
  @NonNull
  public final View rootView;

  /**
   * Typed only as View, so callers get no layout-specific methods from this field.
   */
  @NonNull
  public final View contentCardBadge;

  @NonNull
  public final ImageView contentCardBadgeIcon;

  @NonNull
  public final MaterialTextView contentCardBadgeText;

  @NonNull
  public final MaterialTextView contentCardOrderedBadge;

  @NonNull
  public final MaterialTextView dateAgoText;

  @NonNull
  public final ImageView emphasizedCardImage;

  @NonNull
  public final MaterialTextView emphasizedCardLiveBadge;

  @NonNull
  public final MaterialTextView titleText;

  /**
   * Found by id like the other fields. Even if it is the layout's outer view, it is never the same
   * object as rootView, because rootView is the parent.
   */
  @NonNull
  public final ConstraintLayout topStoriesItemCard;

  public EmphasisedStoryPromoBinding(@NonNull View rootView, @NonNull View contentCardBadge,
      @NonNull ImageView contentCardBadgeIcon, @NonNull MaterialTextView contentCardBadgeText,
      @NonNull MaterialTextView contentCardOrderedBadge, @NonNull MaterialTextView dateAgoText,
      @NonNull ImageView emphasizedCardImage,
      @NonNull MaterialTextView emphasizedCardLiveBadge, @NonNull MaterialTextView titleText,
      @NonNull ConstraintLayout topStoriesItemCard) {
    this.rootView = rootView;
    this.contentCardBadge = contentCardBadge;
    this.contentCardBadgeIcon = contentCardBadgeIcon;
    this.contentCardBadgeText = contentCardBadgeText;
    this.contentCardOrderedBadge = contentCardOrderedBadge;
    this.dateAgoText = dateAgoText;
    this.emphasizedCardImage = emphasizedCardImage;
    this.emphasizedCardLiveBadge = emphasizedCardLiveBadge;
    this.titleText = titleText;
    this.topStoriesItemCard = topStoriesItemCard;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static EmphasisedStoryPromoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in the order of the fields, and each assigns id before searching. For example,
    // if top_stories_item_card is the only missing view, eight lookups succeed, the last one
    // breaks, and the error names top_stories_item_card.
    missingId: {
      id = R.id.content_card_badge;
      // The search looks only among rootView's children. A view that sits on the root itself would
      // not be found.
      View contentCardBadge = ViewBindings.findChildViewById(rootView, id);
      if (contentCardBadge == null) {
        break missingId;
      }

      id = R.id.content_card_badge_icon;
      ImageView contentCardBadgeIcon = ViewBindings.findChildViewById(rootView, id);
      if (contentCardBadgeIcon == null) {
        break missingId;
      }

      id = R.id.content_card_badge_text;
      MaterialTextView contentCardBadgeText = ViewBindings.findChildViewById(rootView, id);
      if (contentCardBadgeText == null) {
        break missingId;
      }

      id = R.id.content_card_ordered_badge;
      MaterialTextView contentCardOrderedBadge = ViewBindings.findChildViewById(rootView, id);
      if (contentCardOrderedBadge == null) {
        break missingId;
      }

      id = R.id.date_ago_text;
      MaterialTextView dateAgoText = ViewBindings.findChildViewById(rootView, id);
      if (dateAgoText == null) {
        break missingId;
      }

      id = R.id.emphasized_card_image;
      // emphasizedCardImage and contentCardBadgeIcon are both ImageViews, so only their separate
      // ids keep them apart.
      ImageView emphasizedCardImage = ViewBindings.findChildViewById(rootView, id);
      if (emphasizedCardImage == null) {
        break missingId;
      }

      id = R.id.emphasized_card_live_badge;
      MaterialTextView emphasizedCardLiveBadge = ViewBindings.findChildViewById(rootView, id);
      if (emphasizedCardLiveBadge == null) {
        break missingId;
      }

      id = R.id.title_text;
      MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.top_stories_item_card;
      ConstraintLayout topStoriesItemCard = ViewBindings.findChildViewById(rootView, id);
      if (topStoriesItemCard == null) {
        break missingId;
      }

      // The constructor order must match the parameter list, because several arguments share a
      // type and a swap would still compile.
      return new EmphasisedStoryPromoBinding(rootView, contentCardBadge, contentCardBadgeIcon,
          contentCardBadgeText, contentCardOrderedBadge, dateAgoText, emphasizedCardImage,
          emphasizedCardLiveBadge, titleText, topStoriesItemCard);
    }
    // Only reached by a break, so id names the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static EmphasisedStoryPromoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Because the @NonNull annotation is not enforced at runtime, this check turns a null parent
    // into a NullPointerException with the message parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with parent as the attach target puts the layout's views under parent, so
    // bind(parent) can find them. Calling it again on the same parent adds a second set of views.
    inflater.inflate(R.layout.emphasised_story_promo, parent);
    return bind(parent);
  }
}
