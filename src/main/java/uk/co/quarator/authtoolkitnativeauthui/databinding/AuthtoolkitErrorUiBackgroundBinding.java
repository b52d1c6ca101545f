/*
 * Binds the authtoolkit_error_ui_background layout to typed view fields. Both inflate overloads
 * build the view tree and pass its root to bind, which looks up five child views by id and wraps
 * them with the root ConstraintLayout. Callers can also call bind directly on an already inflated
 * root. Either way, a layout missing a required child fails when the binding is created, with a
 * NullPointerException naming the absent id.
 */
package uk.co.quarator.authtoolkitnativeauthui.databinding;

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

import uk.co.quarator.authtoolkitnativeauthui.R;

public final class AuthtoolkitErrorUiBackgroundBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the passed view to ConstraintLayout, so a root of any other
   * type fails with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final TextView errorMessageHeader;

  @NonNull
  public final ImageView triangle;

  @NonNull
  public final ImageView warningIconBody;

  @NonNull
  public final ImageView warningIconHeader;

  /**
   * Stores the views as given without checking them; only bind confirms that each one was found.
   */
  public AuthtoolkitErrorUiBackgroundBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView errorMessage, @NonNull TextView errorMessageHeader,
      @NonNull ImageView triangle, @NonNull ImageView warningIconBody,
      @NonNull ImageView warningIconHeader) {
    this.rootView = rootView;
    this.errorMessage = errorMessage;
    this.errorMessageHeader = errorMessageHeader;
    this.triangle = triangle;
    this.warningIconBody = warningIconBody;
    this.warningIconHeader = warningIconHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a container, so the root gets no layout params from a parent and is left
   * unattached.
   */
  @NonNull
  public static AuthtoolkitErrorUiBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthtoolkitErrorUiBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.authtoolkit_error_ui_background, parent, false);
    // The inflater gets the parent only to supply layout params, since attachToRoot is false.
    // Attaching happens here instead, so attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthtoolkitErrorUiBackgroundBinding bind(@NonNull View rootView) {
    // On the first missing child view, id holds its resource id for the error message.
    int id;
    // Lookups run in a fixed order, error_message first and warning_icon_header last. Any break
    // skips the return and falls through to the throw, so only the first missing view is reported.
    missingId: {
      id = R.id.error_message;
      TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.error_message_header;
      TextView errorMessageHeader = ViewBindings.findChildViewById(rootView, id);
      if (errorMessageHeader == null) {
        break missingId;
      }

      id = R.id.triangle;
      ImageView triangle = ViewBindings.findChildViewById(rootView, id);
      if (triangle == null) {
        break missingId;
      }

      id = R.id.warning_icon_body;
      ImageView warningIconBody = ViewBindings.findChildViewById(rootView, id);
      if (warningIconBody == null) {
        break missingId;
      }

      id = R.id.warning_icon_header;
      ImageView warningIconHeader = ViewBindings.findChildViewById(rootView, id);
      if (warningIconHeader == null) {
        break missingId;
      }

      return new AuthtoolkitErrorUiBackgroundBinding((ConstraintLayout) rootView, errorMessage,
          errorMessageHeader, triangle, warningIconBody, warningIconHeader);
    }
    // Turns the recorded numeric id into its resource name, so the message names the view that was
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
