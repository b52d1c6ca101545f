/*
 * Ties the topics_fragment layout to typed fields for its outer ConstraintLayout and four required
 * children. The inflate() overloads build the view tree and then call bind(), so a fresh layout
 * and an already-inflated root go through the same lookup. bind() finds each child by id and
 * returns a binding whose getRoot() is the outer layout. If any child is absent, bind() throws
 * instead of returning a partly filled binding.
 */
package uk.co.quarator.chrysalis.topicsscreen.databinding;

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
import uk.co.quarator.chrysalis.topicsscreen.R;
import uk.co.quarator.rubik.baseui.ContentView;

public final class TopicsFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ContentView topicsContent;

  @NonNull
  public final DefaultErrorLayout topicsErrorView;

  @NonNull
  public final ProgressBar topicsProgress;

  @NonNull
  public final SwipeRefreshLayout topicsSwipeRefresh;

  public TopicsFragmentBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ContentView topicsContent,
      @NonNull DefaultErrorLayout topicsErrorView, @NonNull ProgressBar topicsProgress,
      @NonNull SwipeRefreshLayout topicsSwipeRefresh) {
    this.rootLayout = rootLayout;
    this.topicsContent = topicsContent;
    this.topicsErrorView = topicsErrorView;
    this.topicsProgress = topicsProgress;
    this.topicsSwipeRefresh = topicsSwipeRefresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static TopicsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and no parent container takes part in the
    // inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopicsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching and then adds the view by hand, so the returned binding's
    // root is the inflated layout rather than the parent. A non-null parent is required whenever
    // attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.topics_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopicsFragmentBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name
    int id;
    // Each lookup sets id before testing the result, so breaking out of this block leaves id
    // naming the first absent view. For example, if topics_content and topics_error_view are found
    // but topics_progress is not, the block exits at the third check and the error names
    // topics_progress.
    missingId: {
      id = R.id.topics_content;
      // The cast assumes the view found under this id has that type. A layout that uses a
      // different class for it raises ClassCastException rather than the missing-view error.
      ContentView topicsContent = (ContentView) ViewBindings.findChildViewById(rootView, id);
      if (topicsContent == null) {
        break missingId;
      }

      id = R.id.topics_error_view;
      DefaultErrorLayout topicsErrorView = (DefaultErrorLayout) ViewBindings.findChildViewById(rootView, id);
      if (topicsErrorView == null) {
        break missingId;
      }

      id = R.id.topics_progress;
      ProgressBar topicsProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (topicsProgress == null) {
        break missingId;
      }

      id = R.id.topicsSwipeRefresh;
      SwipeRefreshLayout topicsSwipeRefresh = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (topicsSwipeRefresh == null) {
        break missingId;
      }

      // The root is cast instead of being looked up, so bind() requires rootView itself to be a
      // ConstraintLayout.
      return new TopicsFragmentBinding((ConstraintLayout) rootView, topicsContent,
          topicsErrorView, topicsProgress, topicsSwipeRefresh);
    }
    // This point is reached only through a break from the block above. It turns the numeric id
    // into its resource name so the exception message identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
