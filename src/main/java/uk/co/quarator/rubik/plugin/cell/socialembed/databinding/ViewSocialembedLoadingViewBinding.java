/*
 * Binds the social embed loading layout, exposing its error text view and progress bar. inflate
 * adds the layout's views into the given parent and binds against that parent, so the parent is
 * the root and both children are searched beneath it; bind throws naming the first id it cannot
 * find, checking the error text before the loader.
 */
package uk.co.quarator.rubik.plugin.cell.socialembed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.quarator.rubik.plugin.cell.socialembed.R;

public final class ViewSocialembedLoadingViewBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView errorTextView;

  @NonNull
  public final ProgressBar loaderView;

  public ViewSocialembedLoadingViewBinding(@NonNull View rootView,
      @NonNull TextView errorTextView, @NonNull ProgressBar loaderView) {
    this.rootView = rootView;
    this.errorTextView = errorTextView;
    this.loaderView = loaderView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSocialembedLoadingViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not enforced at run time, so a null parent is rejected here with a message
    // naming the argument before any inflation starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_socialembed_loading_view, parent);
    return ViewSocialembedLoadingViewBinding.bind(parent);
  }

  @NonNull
  public static ViewSocialembedLoadingViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Error text is checked first, so when both views are missing the message names
      // errorTextView.
      id = R.id.errorTextView;
      TextView errorTextView = ViewBindings.findChildViewById(rootView, id);
      if (errorTextView == null) {
        break missingId;
      }

      id = R.id.loaderView;
      ProgressBar loaderView = ViewBindings.findChildViewById(rootView, id);
      if (loaderView == null) {
        break missingId;
      }

      return new ViewSocialembedLoadingViewBinding(rootView, errorTextView, loaderView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
