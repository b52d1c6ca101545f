/*
 * Gives typed access to the child views of the headline layout once they have been found by ID.
 * inflate adds the layout's views straight into a caller-supplied parent and then hands that
 * parent to bind. bind searches the root for each required child in a fixed order, and either
 * builds the holder or throws naming the first ID it could not find. The holder keeps the view it
 * was bound against as its root, so it points at the parent when it is built through inflate.
 */
package uk.co.quarator.chrysalis.plugin.cell.headline.chrysalis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;
import com.google.android.material.textview.MaterialTextView;

import uk.co.quarator.chrysalis.plugin.cell.headline.chrysalis.R;

public final class ChrysalisHeadlineLayoutBinding implements ViewBinding {
  /**
   * The view passed to bind. When the holder comes from inflate this is the caller's parent, not a
   * view created from the layout, so getRoot returns that parent.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final MaterialTextView headlineAuthor;

  @NonNull
  public final ImageView headlineAuthorImage;

  @NonNull
  public final MaterialTextView headlineByline;

  @NonNull
  public final MaterialTextView headlineReadTime;

  @NonNull
  public final MaterialTextView headlineSeparator;

  @NonNull
  public final MaterialTextView headlineTitle;

  @NonNull
  public final Chip headlineTopic;

  @NonNull
  public final MaterialTextView headlineUpdated;

  public ChrysalisHeadlineLayoutBinding(@NonNull View rootView,
      @NonNull MaterialTextView headlineAuthor, @NonNull ImageView headlineAuthorImage,
      @NonNull MaterialTextView headlineByline, @NonNull MaterialTextView headlineReadTime,
      @NonNull MaterialTextView headlineSeparator, @NonNull MaterialTextView headlineTitle,
      @NonNull Chip headlineTopic, @NonNull MaterialTextView headlineUpdated) {
    this.rootView = rootView;
    this.headlineAuthor = headlineAuthor;
    this.headlineAuthorImage = headlineAuthorImage;
    this.headlineByline = headlineByline;
    this.headlineReadTime = headlineReadTime;
    this.headlineSeparator = headlineSeparator;
    this.headlineTitle = headlineTitle;
    this.headlineTopic = headlineTopic;
    this.headlineUpdated = headlineUpdated;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ChrysalisHeadlineLayoutBinding bind(@NonNull View rootView) {
    // id is set before every lookup, so after a break out of the block it still holds the ID of
    // the first view that was not found.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first miss. If headline_author and
      // headline_author_image are found but headline_byline is not, the exception names
      // headline_byline and the remaining five views are never searched.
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

      id = R.id.headline_read_time;
      MaterialTextView headlineReadTime = ViewBindings.findChildViewById(rootView, id);
      if (headlineReadTime == null) {
        break missingId;
      }

      id = R.id.headline_separator;
      MaterialTextView headlineSeparator = ViewBindings.findChildViewById(rootView, id);
      if (headlineSeparator == null) {
        break missingId;
      }

      id = R.id.headline_title;
      MaterialTextView headlineTitle = ViewBindings.findChildViewById(rootView, id);
      if (headlineTitle == null) {
        break missingId;
      }

      id = R.id.headline_topic;
      Chip headlineTopic = ViewBindings.findChildViewById(rootView, id);
      if (headlineTopic == null) {
        break missingId;
      }

      id = R.id.headline_updated;
      MaterialTextView headlineUpdated = ViewBindings.findChildViewById(rootView, id);
      if (headlineUpdated == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null, which is what lets every field be
      // marked NonNull.
      return new ChrysalisHeadlineLayoutBinding(rootView, headlineAuthor, headlineAuthorImage,
          headlineByline, headlineReadTime, headlineSeparator, headlineTitle, headlineTopic,
          headlineUpdated);
    }
    // getResourceName turns the numeric ID into its readable resource name, so the message shows
    // which view the layout lacks. Failure is signalled by throwing, never by returning null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ChrysalisHeadlineLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required because the layout's views are attached directly to it. A null parent
    // fails here with the message "parent" before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, LayoutInflater adds the inflated views to parent,
    // so bind then searches parent itself and parent becomes rootView.
    inflater.inflate(R.layout.chrysalis_headline_layout, parent);
    return ChrysalisHeadlineLayoutBinding.bind(parent);
  }
}
