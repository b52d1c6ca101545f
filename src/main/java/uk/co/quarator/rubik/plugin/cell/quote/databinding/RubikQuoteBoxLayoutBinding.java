/*
 * Holds direct references to the quote box views: attribution text, body text, an image and a
 * source title text. Callers either inflate the layout into a parent, which then acts as the root,
 * or pass an existing view to bind. Either way bind resolves all four children before constructing
 * the binding, so an instance returned by bind never carries a null field.
 */
package uk.co.quarator.rubik.plugin.cell.quote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import uk.co.quarator.rubik.plugin.cell.quote.R;

public final class RubikQuoteBoxLayoutBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final MaterialTextView quoteAttribution;

  @NonNull
  public final MaterialTextView quoteBody;

  @NonNull
  public final ImageView quoteImage;

  @NonNull
  public final MaterialTextView quoteSourceTitle;

  public RubikQuoteBoxLayoutBinding(@NonNull View rootView,
      @NonNull MaterialTextView quoteAttribution, @NonNull MaterialTextView quoteBody,
      @NonNull ImageView quoteImage, @NonNull MaterialTextView quoteSourceTitle) {
    this.rootView = rootView;
    this.quoteAttribution = quoteAttribution;
    this.quoteBody = quoteBody;
    this.quoteImage = quoteImage;
    this.quoteSourceTitle = quoteSourceTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RubikQuoteBoxLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup breaks out with id still set to the view just tried, so
    // the code after the block can report that exact view; reaching the return means all four were
    // found.
    missingId: {
      id = R.id.quote_attribution;
      MaterialTextView quoteAttribution = ViewBindings.findChildViewById(rootView, id);
      if (quoteAttribution == null) {
        break missingId;
      }

      id = R.id.quote_body;
      MaterialTextView quoteBody = ViewBindings.findChildViewById(rootView, id);
      if (quoteBody == null) {
        break missingId;
      }

      id = R.id.quote_image;
      ImageView quoteImage = ViewBindings.findChildViewById(rootView, id);
      if (quoteImage == null) {
        break missingId;
      }

      id = R.id.quote_source_title;
      MaterialTextView quoteSourceTitle = ViewBindings.findChildViewById(rootView, id);
      if (quoteSourceTitle == null) {
        break missingId;
      }

      return new RubikQuoteBoxLayoutBinding(rootView, quoteAttribution, quoteBody, quoteImage,
          quoteSourceTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RubikQuoteBoxLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, which is why bind below
    // searches parent instead of a returned view.
    inflater.inflate(R.layout.rubik_quote_box_layout, parent);
    return RubikQuoteBoxLayoutBinding.bind(parent);
  }
}
