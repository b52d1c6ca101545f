/*
 * Binds the fragment_profile layout, a ConstraintLayout root holding a divider, four
 * MaterialButtons and two MaterialTextViews. inflate builds the view tree and always routes it
 * through bind, which resolves the seven child ids in order and passes them, with the cast root,
 * to the constructor. Callers then read the public fields. A layout lacking any of the ids makes
 * bind throw a NullPointerException naming the first absent one.
 */
package uk.co.quarator.chrysalis.discovery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import uk.co.quarator.chrysalis.discovery.R;

public final class FragmentProfileBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View nameDivider;

  @NonNull
  public final MaterialButton privacyCta;

  @NonNull
  public final MaterialButton settingsCta;

  @NonNull
  public final MaterialButton signOutCta;

  @NonNull
  public final MaterialButton tosCta;

  /**
   * userAvatar is a text view, not an image view, so the view at that id must be a
   * MaterialTextView or the assignment in bind fails.
   */
  @NonNull
  public final MaterialTextView userAvatar;

  @NonNull
  public final MaterialTextView userName;

  public FragmentProfileBinding(@NonNull ConstraintLayout rootView, @NonNull View nameDivider,
      @NonNull MaterialButton privacyCta, @NonNull MaterialButton settingsCta,
      @NonNull MaterialButton signOutCta, @NonNull MaterialButton tosCta,
      @NonNull MaterialTextView userAvatar, @NonNull MaterialTextView userName) {
    this.rootView = rootView;
    this.nameDivider = nameDivider;
    this.privacyCta = privacyCta;
    this.settingsCta = settingsCta;
    this.signOutCta = signOutCta;
    this.tosCta = tosCta;
    this.userAvatar = userAvatar;
    this.userName = userName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, leaving the returned root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the inflater returns the layout's own root rather than
    // parent; attachment is done separately below.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error below.
    int id;
    // Each miss breaks out with id naming the lookup that failed; for example, if only tosCta is
    // absent, the first four lookups succeed and the message names the tosCta resource.
    missingId: {
      id = R.id.nameDivider;
      View nameDivider = ViewBindings.findChildViewById(rootView, id);
      if (nameDivider == null) {
        break missingId;
      }

      id = R.id.privacyCta;
      MaterialButton privacyCta = ViewBindings.findChildViewById(rootView, id);
      if (privacyCta == null) {
        break missingId;
      }

      id = R.id.settingsCta;
      MaterialButton settingsCta = ViewBindings.findChildViewById(rootView, id);
      if (settingsCta == null) {
        break missingId;
      }

      id = R.id.signOutCta;
      MaterialButton signOutCta = ViewBindings.findChildViewById(rootView, id);
      if (signOutCta == null) {
        break missingId;
      }

      id = R.id.tosCta;
      MaterialButton tosCta = ViewBindings.findChildViewById(rootView, id);
      if (tosCta == null) {
        break missingId;
      }

      id = R.id.userAvatar;
      MaterialTextView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.userName;
      MaterialTextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the root cast throws ClassCastException if
      // the layout's top view is not a ConstraintLayout.
      return new FragmentProfileBinding((ConstraintLayout) rootView, nameDivider, privacyCta,
          settingsCta, signOutCta, tosCta, userAvatar, userName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
