/*
 * Binds the fragment_force_app_update layout, a FrameLayout root holding a DefaultErrorLayout
 * child, to typed fields. Both inflate overloads create the view tree and pass its root to bind.
 * bind reuses that root as articleRoot and finds the error view by id. It throws a
 * NullPointerException with the resource name when that view is absent.
 */
package uk.co.quarator.chrysalis.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.quarator.chrysalis.core.DefaultErrorLayout;
import uk.co.quarator.chrysalis.core.R;

public final class FragmentForceAppUpdateBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout articleRoot;

  @NonNull
  public final DefaultErrorLayout defaultErrorView;

  public FragmentForceAppUpdateBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout articleRoot, @NonNull DefaultErrorLayout defaultErrorView) {
    this.rootView = rootView;
    this.articleRoot = articleRoot;
    this.defaultErrorView = defaultErrorView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForceAppUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForceAppUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached during inflation, so the returned view is always the new root.
    // attachToParent only triggers the later addView call.
    View root = inflater.inflate(R.layout.fragment_force_app_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForceAppUpdateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      FrameLayout articleRoot = (FrameLayout) rootView;

      id = R.id.default_error_view;
      DefaultErrorLayout defaultErrorView = (DefaultErrorLayout) ViewBindings.findChildViewById(rootView, id);
      if (defaultErrorView == null) {
        break missingId;
      }

      // rootView and articleRoot are the same FrameLayout, so layout changes made through either
      // reference affect the same view.
      return new FragmentForceAppUpdateBinding(articleRoot, articleRoot,
          defaultErrorView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
