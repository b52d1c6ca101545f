/*
 * Wraps the most read item layout, exposing its headline, last updated text and rank number.
 * inflate requires a parent, adds the layout's views into it and binds against that parent. bind
 * looks up the three text views in order and throws on the first one missing.
 */
package uk.co.quarator.chrysalis.plugin.cell.contentcardchrysalis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import uk.co.quarator.chrysalis.plugin.cell.contentcardchrysalis.R;

public final class MostReadItemBinding implements ViewBinding {
  /**
   * Typed only as View because bind does no cast, so any container holding the three children is
   * accepted.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final MaterialTextView mostReadHeadline;

  @NonNull
  public final MaterialTextView mostReadLastupdatedText;

  @NonNull
  public final MaterialTextView rankNumberText;

  public MostReadItemBinding(@NonNull View rootView, @NonNull MaterialTextView mostReadHeadline,
      @NonNull MaterialTextView mostReadLastupdatedText,
      @NonNull MaterialTextView rankNumberText) {
    this.rootView = rootView;
    this.mostReadHeadline = mostReadHeadline;
    this.mostReadLastupdatedText = mostReadLastupdatedText;
    this.rankNumberText = rankNumberText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MostReadItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent throws with the message "parent" before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Adds the inflated views directly to parent, which is why the next line binds parent rather
    // than a new root.
    inflater.inflate(R.layout.most_read_item, parent);
    return bind(parent);
  }

  @NonNull
  public static MostReadItemBinding bind(@NonNull View rootView) {
    int id;
    // IDs are checked headline, then last updated text, then rank number, and the first one
    // missing ends the block.
    missingId: {
      id = R.id.most_read_headline;
      MaterialTextView mostReadHeadline = ViewBindings.findChildViewById(rootView, id);
      if (mostReadHeadline == null) {
        break missingId;
      }

      id = R.id.most_read_lastupdated_text;
      MaterialTextView mostReadLastupdatedText = ViewBindings.findChildViewById(rootView, id);
      if (mostReadLastupdatedText == null) {
        break missingId;
      }

      id = R.id.rank_number_text;
      MaterialTextView rankNumberText = ViewBindings.findChildViewById(rootView, id);
      if (rankNumberText == null) {
        break missingId;
      }

      return new MostReadItemBinding(rootView, mostReadHeadline, mostReadLastupdatedText,
          rankNumberText);
    }
    // Turns the failed ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
