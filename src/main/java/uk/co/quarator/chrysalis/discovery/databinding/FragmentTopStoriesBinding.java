/*
 * Binds the fragment_top_stories layout, whose ConstraintLayout root carries a header guideline,
 * an error view, a progress bar, a swipe-refresh container and a ContentView. inflate creates the
 * view tree and hands it to bind, which resolves the five child ids in order, takes the root
 * itself as topStoriesRoot and builds the binding. Several ids are shared with the discovery
 * layout, but here the swipe-refresh id must resolve to an AndroidSwipeRefreshLayout.
 */
package uk.co.quarator.chrysalis.discovery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.quarator.chrysalis.core.DefaultErrorLayout;
import uk.co.quarator.chrysalis.discovery.R;
import uk.co.quarator.chrysalis.discovery.ui.AndroidSwipeRefreshLayout;
import uk.co.quarator.rubik.baseui.ContentView;

public final class FragmentTopStoriesBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Guideline discoverHeaderGuideline;

  @NonNull
  public final DefaultErrorLayout discoveryErrorView;

  @NonNull
  public final ProgressBar discoveryProgress;

  /**
   * Uses the same id as the discovery binding's swipe-refresh field but a different view class, so
   * each layout must declare the class its own binding expects.
   */
  @NonNull
  public final AndroidSwipeRefreshLayout discoverySwipeRefresh;

  @NonNull
  public final ContentView topStoriesContent;

  /**
   * Set by bind to the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout topStoriesRoot;

  public FragmentTopStoriesBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline discoverHeaderGuideline,
      @NonNull DefaultErrorLayout discoveryErrorView, @NonNull ProgressBar discoveryProgress,
      @NonNull AndroidSwipeRefreshLayout discoverySwipeRefresh,
      @NonNull ContentView topStoriesContent, @NonNull ConstraintLayout topStoriesRoot) {
    this.rootView = rootView;
    this.discoverHeaderGuideline = discoverHeaderGuideline;
    this.discoveryErrorView = discoveryErrorView;
    this.discoveryProgress = discoveryProgress;
    this.discoverySwipeRefresh = discoverySwipeRefresh;
    this.topStoriesContent = topStoriesContent;
    this.topStoriesRoot = topStoriesRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTopStoriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTopStoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using parent only for layout params and attaching afterwards keeps the returned view the
    // layout root in both modes.
    View root = inflater.inflate(R.layout.fragment_top_stories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTopStoriesBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error below.
    int id;
    // A failed lookup leaves id at that lookup's value; for instance, an absent
    // top_stories_content gives a message naming that entry after four successful lookups.
    missingId: {
      id = R.id.discover_header_guideline;
      Guideline discoverHeaderGuideline = ViewBindings.findChildViewById(rootView, id);
      if (discoverHeaderGuideline == null) {
        break missingId;
      }

      id = R.id.discovery_error_view;
      DefaultErrorLayout discoveryErrorView = ViewBindings.findChildViewById(rootView, id);
      if (discoveryErrorView == null) {
        break missingId;
      }

      id = R.id.discovery_progress;
      ProgressBar discoveryProgress = ViewBindings.findChildViewById(rootView, id);
      if (discoveryProgress == null) {
        break missingId;
      }

      id = R.id.discovery_swipe_refresh;
      AndroidSwipeRefreshLayout discoverySwipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (discoverySwipeRefresh == null) {
        break missingId;
      }

      id = R.id.top_stories_content;
      ContentView topStoriesContent = ViewBindings.findChildViewById(rootView, id);
      if (topStoriesContent == null) {
        break missingId;
      }

      // The root serves as both topStoriesRoot and rootView; the cast throws ClassCastException if
      // the layout's top view is not a ConstraintLayout.
      ConstraintLayout topStoriesRoot = (ConstraintLayout) rootView;

      return new FragmentTopStoriesBinding((ConstraintLayout) rootView, discoverHeaderGuideline,
          discoveryErrorView, discoveryProgress, discoverySwipeRefresh, topStoriesContent,
          topStoriesRoot);
    }
    // The exception text carries the full resource name, not the bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
