/*
 * Holds typed references to the views of the fragment_standard_index layout: an app bar, toolbar,
 * content view, error layout and progress bar under a CoordinatorLayout root. The inflate
 * overloads inflate the layout and pass the root to bind. bind looks up each child by ID in turn,
 * stops at the first one missing and throws with its resource name. The root is exposed both as
 * rootView, which getRoot returns, and as indexRoot.
 */
package uk.co.quarator.chrysalis.index.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import uk.co.quarator.chrysalis.core.DefaultErrorLayout;
import uk.co.quarator.chrysalis.index.R;
import uk.co.quarator.rubik.baseui.ContentView;

public final class FragmentStandardIndexBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout indexAppBar;

  @NonNull
  public final ContentView indexContent;

  @NonNull
  public final DefaultErrorLayout indexErrorView;

  @NonNull
  public final ProgressBar indexProgress;

  @NonNull
  public final CoordinatorLayout indexRoot;

  @NonNull
  public final MaterialToolbar indexToolbar;

  public FragmentStandardIndexBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout indexAppBar, @NonNull ContentView indexContent,
      @NonNull DefaultErrorLayout indexErrorView, @NonNull ProgressBar indexProgress,
      @NonNull CoordinatorLayout indexRoot, @NonNull MaterialToolbar indexToolbar) {
    this.rootView = rootView;
    this.indexAppBar = indexAppBar;
    this.indexContent = indexContent;
    this.indexErrorView = indexErrorView;
    this.indexProgress = indexProgress;
    this.indexRoot = indexRoot;
    this.indexToolbar = indexToolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStandardIndexBinding inflate(@NonNull LayoutInflater inflater) {
    // Form with no parent: the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStandardIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the returned view is the layout root rather than the
    // parent. The root is added by hand below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_standard_index, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStandardIndexBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out of this block, and id still names the view that failed, which the
    // message reports. For example, if index_error_view is absent, the app bar and content lookups
    // pass, the exception names index_error_view, and the progress bar and toolbar go unchecked.
    missingId: {
      id = R.id.index_app_bar;
      AppBarLayout indexAppBar = ViewBindings.findChildViewById(rootView, id);
      if (indexAppBar == null) {
        break missingId;
      }

      id = R.id.index_content;
      ContentView indexContent = ViewBindings.findChildViewById(rootView, id);
      if (indexContent == null) {
        break missingId;
      }

      id = R.id.index_error_view;
      DefaultErrorLayout indexErrorView = ViewBindings.findChildViewById(rootView, id);
      if (indexErrorView == null) {
        break missingId;
      }

      id = R.id.index_progress;
      ProgressBar indexProgress = ViewBindings.findChildViewById(rootView, id);
      if (indexProgress == null) {
        break missingId;
      }

      // The root serves as both indexRoot and rootView. This cast throws ClassCastException if
      // bind is handed a view that is not a CoordinatorLayout, before the toolbar is ever looked
      // up.
      CoordinatorLayout indexRoot = (CoordinatorLayout) rootView;

      id = R.id.index_toolbar;
      MaterialToolbar indexToolbar = ViewBindings.findChildViewById(rootView, id);
      if (indexToolbar == null) {
        break missingId;
      }

      return new FragmentStandardIndexBinding((CoordinatorLayout) rootView, indexAppBar,
          indexContent, indexErrorView, indexProgress, indexRoot, indexToolbar);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message
    // identifies the missing view by its layout ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
