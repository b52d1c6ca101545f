/*
 * Binds the four views of the cta_component layout, a feedback title, a feedback subtitle and two
 * MaterialButtons, to typed fields. inflate() adds the layout to a supplied parent and then binds
 * that parent, so getRoot() returns the parent. bind() looks up each view by ID and builds the
 * binding only if all four are found.
 */
package uk.co.quarator.chrysalis.cta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import uk.co.quarator.chrysalis.cta.R;

public final class CtaComponentBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView feedbackSubtitle;

  @NonNull
  public final TextView feedbackTitle;

  @NonNull
  public final MaterialButton firstButton;

  @NonNull
  public final MaterialButton secondButton;

  public CtaComponentBinding(@NonNull View rootView, @NonNull TextView feedbackSubtitle,
      @NonNull TextView feedbackTitle, @NonNull MaterialButton firstButton,
      @NonNull MaterialButton secondButton) {
    this.rootView = rootView;
    this.feedbackSubtitle = feedbackSubtitle;
    this.feedbackTitle = feedbackTitle;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CtaComponentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at runtime, so this check rejects a null parent
    // before inflation, with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, which is why parent, not the
    // value inflate returns, is bound next.
    inflater.inflate(R.layout.cta_component, parent);
    return bind(parent);
  }

  @NonNull
  public static CtaComponentBinding bind(@NonNull View rootView) {
    // id always holds the ID of the latest lookup, so when the labelled block is left early it
    // names the view that was missing. Lookups after a missing view are never made.
    int id;
    missingId: {
      id = R.id.feedback_subtitle;
      TextView feedbackSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (feedbackSubtitle == null) {
        break missingId;
      }

      id = R.id.feedback_title;
      TextView feedbackTitle = ViewBindings.findChildViewById(rootView, id);
      if (feedbackTitle == null) {
        break missingId;
      }

      id = R.id.first_button;
      MaterialButton firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.second_button;
      MaterialButton secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      return new CtaComponentBinding(rootView, feedbackSubtitle, feedbackTitle, firstButton,
          secondButton);
    }
    // getResourceName turns the numeric ID into its resource name. For example, a missing first
    // button gives a message ending in the package-qualified name for id/first_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
