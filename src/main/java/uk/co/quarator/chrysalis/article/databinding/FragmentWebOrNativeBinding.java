/*
 * Binds the fragment_web_or_native layout to typed fields: an error layout, a progress bar and a
 * container, all inside a FrameLayout root. The inflate overloads create the tree and end in bind,
 * which looks up the three children in order and also exposes the root itself as articleRoot. The
 * first child found missing stops the lookups, and bind throws a NullPointerException naming it.
 */
package uk.co.quarator.chrysalis.article.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.quarator.chrysalis.article.R;
import uk.co.quarator.chrysalis.core.DefaultErrorLayout;

public final class FragmentWebOrNativeBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final DefaultErrorLayout articleErrorView;

  @NonNull
  public final ProgressBar articleProgress;

  /**
   * bind assigns the same root object here as to rootView, so the two fields are interchangeable.
   */
  @NonNull
  public final FrameLayout articleRoot;

  @NonNull
  public final FrameLayout container;

  public FragmentWebOrNativeBinding(@NonNull FrameLayout rootView,
      @NonNull DefaultErrorLayout articleErrorView, @NonNull ProgressBar articleProgress,
      @NonNull FrameLayout articleRoot, @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.articleErrorView = articleErrorView;
    this.articleProgress = articleProgress;
    this.articleRoot = articleRoot;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebOrNativeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebOrNativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, since attachToRoot is false. The attachToParent
    // branch below performs the attach and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_web_or_native, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebOrNativeBinding bind(@NonNull View rootView) {
    // On the first missing child view, id holds its resource id for the error message.
    int id;
    // The order is article_error_view, then article_progress, then container. With both the
    // progress bar and container absent, the message names article_progress.
    missingId: {
      id = R.id.article_error_view;
      DefaultErrorLayout articleErrorView = ViewBindings.findChildViewById(rootView, id);
      if (articleErrorView == null) {
        break missingId;
      }

      id = R.id.article_progress;
      ProgressBar articleProgress = ViewBindings.findChildViewById(rootView, id);
      if (articleProgress == null) {
        break missingId;
      }

      // Taken from the root by a cast, not by lookup, so this step can never break out to the
      // throw.
      FrameLayout articleRoot = (FrameLayout) rootView;

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      return new FragmentWebOrNativeBinding((FrameLayout) rootView, articleErrorView,
          articleProgress, articleRoot, container);
    }
    // id still holds the last value assigned before the break, which is the resource id of the
    // view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
