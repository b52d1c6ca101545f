/*
 * Holds typed references to the views of the fragment_discovery layout, whose root is a
 * MotionLayout. Both inflate overloads build the view tree and always pass it to bind. bind looks
 * up each required child by id in a fixed order and hands the results, with the cast root, to the
 * constructor, after which callers read the public fields. bind throws a NullPointerException
 * naming the first id it cannot find, so the layout must keep these ids and view types in step
 * with this class.
 */
package uk.co.quarator.chrysalis.discovery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import uk.co.quarator.chrysalis.core.DefaultErrorLayout;
import uk.co.quarator.chrysalis.discovery.R;
import uk.co.quarator.chrysalis.discovery.ui.SwipeRefreshLayout;
import uk.co.quarator.rubik.baseui.ContentView;

public final class FragmentDiscoveryBinding implements ViewBinding {
  /**
   * The single top-level view of the binding, returned by getRoot.
   */
  @NonNull
  public final MotionLayout rootView;

  @NonNull
  public final Guideline discoverHeaderGuideline;

  @NonNull
  public final LottieAnimationView discoveryBbcBlocks;

  @NonNull
  public final ContentView discoveryContent;

  @NonNull
  public final DefaultErrorLayout discoveryErrorView;

  @NonNull
  public final View discoveryHeader;

  @NonNull
  public final ImageView discoveryHeaderIcLeft;

  @NonNull
  public final ImageView discoveryIconSearch;

  @NonNull
  public final FrameLayout discoveryIconSearchContainer;

  @NonNull
  public final ProgressBar discoveryProgress;

  /**
   * bind passes the same root object for both rootView and discoveryRoot, so these two fields
   * refer to one MotionLayout instance.
   */
  @NonNull
  public final MotionLayout discoveryRoot;

  @NonNull
  public final SwipeRefreshLayout discoverySwipeRefresh;

  /**
   * Stores the views unchanged; bind is the path that checks each one is present before calling
   * here.
   */
  public FragmentDiscoveryBinding(@NonNull MotionLayout rootView,
      @NonNull Guideline discoverHeaderGuideline, @NonNull LottieAnimationView discoveryBbcBlocks,
      @NonNull ContentView discoveryContent, @NonNull DefaultErrorLayout discoveryErrorView,
      @NonNull View discoveryHeader, @NonNull ImageView discoveryHeaderIcLeft,
      @NonNull ImageView discoveryIconSearch, @NonNull FrameLayout discoveryIconSearchContainer,
      @NonNull ProgressBar discoveryProgress, @NonNull MotionLayout discoveryRoot,
      @NonNull SwipeRefreshLayout discoverySwipeRefresh) {
    this.rootView = rootView;
    this.discoverHeaderGuideline = discoverHeaderGuideline;
    this.discoveryBbcBlocks = discoveryBbcBlocks;
    this.discoveryContent = discoveryContent;
    this.discoveryErrorView = discoveryErrorView;
    this.discoveryHeader = discoveryHeader;
    this.discoveryHeaderIcLeft = discoveryHeaderIcLeft;
    this.discoveryIconSearch = discoveryIconSearch;
    this.discoveryIconSearchContainer = discoveryIconSearchContainer;
    this.discoveryProgress = discoveryProgress;
    this.discoveryRoot = discoveryRoot;
    this.discoverySwipeRefresh = discoverySwipeRefresh;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params derived from a container and
   * stays detached for the caller to add.
   */
  @NonNull
  public static FragmentDiscoveryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so LayoutInflater can still use parent to build the root's
   * layout params, then attaches by hand only when asked; parent must be non-null whenever
   * attachToParent is true, because addView is called on it.
   */
  @NonNull
  public static FragmentDiscoveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_discovery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Every tree inflated here goes through bind, so the same id checks apply whether the view
    // came from these overloads or elsewhere.
    return bind(root);
  }

  /**
   * Returns only after every lookup succeeds; a view that is found but has the wrong type fails on
   * assignment with a ClassCastException rather than with the missing-view error.
   */
  @NonNull
  public static FragmentDiscoveryBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error below.
    int id;
    // The labelled block lets any failed lookup jump past the return while id still holds the id
    // that was not found; for example, if discovery_header is absent, the four lookups before it
    // succeed and id stays at R.id.discovery_header.
    missingId: {
      id = R.id.discover_header_guideline;
      Guideline discoverHeaderGuideline = ViewBindings.findChildViewById(rootView, id);
      if (discoverHeaderGuideline == null) {
        break missingId;
      }

      id = R.id.discovery_bbc_blocks;
      LottieAnimationView discoveryBbcBlocks = ViewBindings.findChildViewById(rootView, id);
      if (discoveryBbcBlocks == null) {
        break missingId;
      }

      id = R.id.discovery_content;
      ContentView discoveryContent = ViewBindings.findChildViewById(rootView, id);
      if (discoveryContent == null) {
        break missingId;
      }

      id = R.id.discovery_error_view;
      DefaultErrorLayout discoveryErrorView = ViewBindings.findChildViewById(rootView, id);
      if (discoveryErrorView == null) {
        break missingId;
      }

      id = R.id.discovery_header;
      View discoveryHeader = ViewBindings.findChildViewById(rootView, id);
      if (discoveryHeader == null) {
        break missingId;
      }

      id = R.id.discovery_header_ic_left;
      ImageView discoveryHeaderIcLeft = ViewBindings.findChildViewById(rootView, id);
      if (discoveryHeaderIcLeft == null) {
        break missingId;
      }

      id = R.id.discovery_icon_search;
      ImageView discoveryIconSearch = ViewBindings.findChildViewById(rootView, id);
      if (discoveryIconSearch == null) {
        break missingId;
      }

      id = R.id.discovery_icon_search_container;
      FrameLayout discoveryIconSearchContainer = ViewBindings.findChildViewById(rootView, id);
      if (discoveryIconSearchContainer == null) {
        break missingId;
      }

      id = R.id.discovery_progress;
      ProgressBar discoveryProgress = ViewBindings.findChildViewById(rootView, id);
      if (discoveryProgress == null) {
        break missingId;
      }

      // No lookup is needed here because the root itself is this view; the cast throws
      // ClassCastException before the swipe-refresh check if the inflated root is not a
      // MotionLayout.
      MotionLayout discoveryRoot = (MotionLayout) rootView;

      id = R.id.discovery_swipe_refresh;
      SwipeRefreshLayout discoverySwipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (discoverySwipeRefresh == null) {
        break missingId;
      }

      return new FragmentDiscoveryBinding((MotionLayout) rootView, discoverHeaderGuideline,
          discoveryBbcBlocks, discoveryContent, discoveryErrorView, discoveryHeader,
          discoveryHeaderIcLeft, discoveryIconSearch, discoveryIconSearchContainer,
          discoveryProgress, discoveryRoot, discoverySwipeRefresh);
    }
    // getResourceName turns the numeric id into its full package:type/entry name so the message
    // identifies the view; it throws Resources.NotFoundException if the id matches no resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
