/*
 * Wraps the my_topics_error_view layout in typed fields: a primary and a secondary message, a
 * retry button and a no-network image inside a ConstraintLayout root. inflate builds the layout
 * and passes its root to bind. bind checks the four children by id in order and throws naming the
 * first one missing. The message container is not a separate child but the root itself, so
 * rootView and errorMessageContainer refer to the same view.
 */
package uk.co.quarator.android.errorscreen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.quarator.android.errorscreen.R;

public final class MyTopicsErrorViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView errorMessage;

  /**
   * This is the same ConstraintLayout as rootView, because bind assigns the root here instead of
   * finding a child.
   */
  @NonNull
  public final ConstraintLayout errorMessageContainer;

  @NonNull
  public final TextView errorMessageSecondary;

  @NonNull
  public final Button errorRetry;

  /**
   * This is found under no_network_connection. The assignment in bind requires that view to be an
   * AppCompatImageView, or a ClassCastException is thrown.
   */
  @NonNull
  public final AppCompatImageView noNetworkConnection;

  public MyTopicsErrorViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView errorMessage, @NonNull ConstraintLayout errorMessageContainer,
      @NonNull TextView errorMessageSecondary, @NonNull Button errorRetry,
      @NonNull AppCompatImageView noNetworkConnection) {
    this.rootView = rootView;
    this.errorMessage = errorMessage;
    this.errorMessageContainer = errorMessageContainer;
    this.errorMessageSecondary = errorMessageSecondary;
    this.errorRetry = errorRetry;
    this.noNetworkConnection = noNetworkConnection;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyTopicsErrorViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyTopicsErrorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. When attachToParent is true the root is added by
    // hand next, so parent must then be non-null.
    View root = inflater.inflate(R.layout.my_topics_error_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyTopicsErrorViewBinding bind(@NonNull View rootView) {
    int id;
    // Each required id is written to id before its lookup. A failed lookup breaks out of this
    // block with id naming the absent view, and the lines after the block report it.
    missingId: {
      id = R.id.error_message;
      TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      // The root is taken as the container with an unchecked cast, which throws ClassCastException
      // if the root is some other type.
      ConstraintLayout errorMessageContainer = (ConstraintLayout) rootView;

      id = R.id.error_message_secondary;
      TextView errorMessageSecondary = ViewBindings.findChildViewById(rootView, id);
      if (errorMessageSecondary == null) {
        break missingId;
      }

      id = R.id.error_retry;
      Button errorRetry = ViewBindings.findChildViewById(rootView, id);
      if (errorRetry == null) {
        break missingId;
      }

      id = R.id.no_network_connection;
      AppCompatImageView noNetworkConnection = ViewBindings.findChildViewById(rootView, id);
      if (noNetworkConnection == null) {
        break missingId;
      }

      return new MyTopicsErrorViewBinding((ConstraintLayout) rootView, errorMessage,
          errorMessageContainer, errorMessageSecondary, errorRetry, noNetworkConnection);
    }
    // This is reached only on a break. getResourceName maps the stored id to its full resource
    // name, so the NullPointerException message says exactly which of the four views is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
