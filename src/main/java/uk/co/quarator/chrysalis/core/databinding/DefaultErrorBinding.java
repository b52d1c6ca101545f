/*
 * Binds the views of the default_error layout to typed fields: two message TextViews, a retry
 * TextView and a no-network image. Both inflate overloads inflate the layout and delegate to bind.
 * bind looks up four children by id in a fixed order and reuses the root itself as
 * errorMessageContainer. The first child that cannot be found stops the lookup and produces a
 * NullPointerException naming that id's resource.
 */
package uk.co.quarator.chrysalis.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.quarator.chrysalis.core.R;

public final class DefaultErrorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final ConstraintLayout errorMessageContainer;

  @NonNull
  public final TextView errorMessageNoResults;

  @NonNull
  public final TextView errorRetry;

  @NonNull
  public final AppCompatImageView noNetworkConnection;

  public DefaultErrorBinding(@NonNull ConstraintLayout rootView, @NonNull TextView errorMessage,
      @NonNull ConstraintLayout errorMessageContainer, @NonNull TextView errorMessageNoResults,
      @NonNull TextView errorRetry, @NonNull AppCompatImageView noNetworkConnection) {
    this.rootView = rootView;
    this.errorMessage = errorMessage;
    this.errorMessageContainer = errorMessageContainer;
    this.errorMessageNoResults = errorMessageNoResults;
    this.errorRetry = errorRetry;
    this.noNetworkConnection = noNetworkConnection;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DefaultErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DefaultErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root itself, which is what bind
    // expects. When attachToParent is true, the root is added to parent afterwards.
    View root = inflater.inflate(R.layout.default_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DefaultErrorBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block to the shared throw below. id always holds the
    // id last tried, so the message reports exactly which view was missing.
    missingId: {
      id = R.id.error_message;
      TextView errorMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      // No lookup is done for the container: the root view is cast and stored in both rootView and
      // errorMessageContainer. A root that is not a ConstraintLayout fails here with a
      // ClassCastException.
      ConstraintLayout errorMessageContainer = (ConstraintLayout) rootView;

      id = R.id.error_message_no_results;
      TextView errorMessageNoResults = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (errorMessageNoResults == null) {
        break missingId;
      }

      id = R.id.error_retry;
      TextView errorRetry = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (errorRetry == null) {
        break missingId;
      }

      id = R.id.no_network_connection;
      AppCompatImageView noNetworkConnection = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (noNetworkConnection == null) {
        break missingId;
      }

      return new DefaultErrorBinding(errorMessageContainer, errorMessage,
          errorMessageContainer, errorMessageNoResults, errorRetry, noNetworkConnection);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
