/*
 * Wraps the popular screen's inflated layout in a holder that exposes its root ConstraintLayout
 * and four child views as final fields. Callers either inflate the layout through one of the
 * inflate overloads or pass an already inflated view to bind. Both routes end in bind, which looks
 * each child up by id and fails fast with a named error if any is absent.
 */
package uk.co.quarator.chrysalis.popularsscreen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.quarator.chrysalis.core.DefaultErrorLayout;
import uk.co.quarator.chrysalis.popularsscreen.R;
import uk.co.quarator.rubik.baseui.ContentView;

public final class PopularFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ContentView popularContent;

  @NonNull
  public final DefaultErrorLayout popularErrorView;

  @NonNull
  public final ProgressBar popularProgress;

  @NonNull
  public final SwipeRefreshLayout popularSwipeRefresh;

  public PopularFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ContentView popularContent, @NonNull DefaultErrorLayout popularErrorView,
      @NonNull ProgressBar popularProgress,
      @NonNull SwipeRefreshLayout popularSwipeRefresh) {
    this.rootView = rootView;
    this.popularContent = popularContent;
    this.popularErrorView = popularErrorView;
    this.popularProgress = popularProgress;
    this.popularSwipeRefresh = popularSwipeRefresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the layout root gets no parent-derived layout params and is left
   * detached.
   */
  @NonNull
  public static PopularFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopularFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false and attaching is done by hand below, so the parent still
    // supplies layout params while bind receives the layout root rather than the parent;
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.popular_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopularFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so breaking out of this block leaves id naming
    // the first view not found; lookups stop at that first miss.
    missingId: {
      id = R.id.popular_content;
      ContentView popularContent = ViewBindings.findChildViewById(rootView, id);
      if (popularContent == null) {
        break missingId;
      }

      id = R.id.popular_error_view;
      DefaultErrorLayout popularErrorView = ViewBindings.findChildViewById(rootView, id);
      if (popularErrorView == null) {
        break missingId;
      }

      id = R.id.popular_progress;
      ProgressBar popularProgress = ViewBindings.findChildViewById(rootView, id);
      if (popularProgress == null) {
        break missingId;
      }

      id = R.id.popular_swipe_refresh;
      SwipeRefreshLayout popularSwipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (popularSwipeRefresh == null) {
        break missingId;
      }

      // Throws ClassCastException if the given view is not a ConstraintLayout.
      return new PopularFragmentBinding((ConstraintLayout) rootView, popularContent,
          popularErrorView, popularProgress, popularSwipeRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
