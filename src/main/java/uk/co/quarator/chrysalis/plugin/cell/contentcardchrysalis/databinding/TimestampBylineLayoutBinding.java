/*
 * Wraps the timestamp and byline layout, exposing author job title, author name, author image and
 * timestamp under a ConstraintLayout root. The inflate overloads inflate detached, optionally
 * attach, and call bind. bind looks up all four children in order before casting the root,
 * throwing on the first child missing.
 */
package uk.co.quarator.chrysalis.plugin.cell.contentcardchrysalis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import uk.co.quarator.chrysalis.plugin.cell.contentcardchrysalis.R;

public final class TimestampBylineLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView authorJobTitle;

  @NonNull
  public final MaterialTextView headlineAuthor;

  @NonNull
  public final ImageView headlineAuthorImage;

  @NonNull
  public final MaterialTextView timestamp;

  public TimestampBylineLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView authorJobTitle, @NonNull MaterialTextView headlineAuthor,
      @NonNull ImageView headlineAuthorImage, @NonNull MaterialTextView timestamp) {
    this.rootView = rootView;
    this.authorJobTitle = authorJobTitle;
    this.headlineAuthor = headlineAuthor;
    this.headlineAuthorImage = headlineAuthorImage;
    this.timestamp = timestamp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimestampBylineLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimestampBylineLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that attaching stays under the caller's control; a non-null parent
    // still supplies layout params.
    View root = inflater.inflate(R.layout.timestamp_byline_layout, parent, false);
    // Adding needs a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimestampBylineLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is author_job_title, headline_author, headline_author_image, timestamp; for
    // example, if only the image is missing, id ends on headline_author_image.
    missingId: {
      id = R.id.author_job_title;
      MaterialTextView authorJobTitle = ViewBindings.findChildViewById(rootView, id);
      if (authorJobTitle == null) {
        break missingId;
      }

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

      // This uses the same ID name as the promo card's timestamp, but it is searched only under
      // this binding's root.
      id = R.id.timestamp;
      MaterialTextView timestamp = ViewBindings.findChildViewById(rootView, id);
      if (timestamp == null) {
        break missingId;
      }

      // The root is cast only here, so a wrong root type surfaces as a ClassCastException only
      // after all four children were found.
      return new TimestampBylineLayoutBinding((ConstraintLayout) rootView, authorJobTitle,
          headlineAuthor, headlineAuthorImage, timestamp);
    }
    // Names the child whose lookup ended the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
