/*
 * Binds the small topic layout, made of a divider, a timestamp and a topic link, to typed fields.
 * inflate creates the layout and calls bind, and promo bindings call bind directly on their
 * topic_container child. bind throws, naming the id, at the first view it cannot find.
 */
package uk.co.quarator.rubik.hierarchicalcollection.databinding;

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

import uk.co.quarator.rubik.hierarchicalcollection.R;

public final class RubikTopicContainerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView divider;

  @NonNull
  public final TextView timestamp;

  @NonNull
  public final TextView topicLink;

  public RubikTopicContainerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView divider,
      @NonNull TextView timestamp, @NonNull TextView topicLink) {
    // rootView is the layout's own ConstraintLayout, the same view that a parent binding found
    // under topic_container.
    this.rootView = rootView;
    this.divider = divider;
    this.timestamp = timestamp;
    this.topicLink = topicLink;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RubikTopicContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent and no parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RubikTopicContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; when attachToParent is true, a non-null parent is needed for
    // the addView below.
    View root = inflater.inflate(R.layout.rubik_topic_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RubikTopicContainerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Lookups run in the order divider, timestamp, topic_link. If both divider and timestamp are
    // missing, only divider is named.
    missingId: {
      id = R.id.divider;
      ImageView divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.timestamp;
      TextView timestamp = ViewBindings.findChildViewById(rootView, id);
      if (timestamp == null) {
        break missingId;
      }

      id = R.id.topic_link;
      TextView topicLink = ViewBindings.findChildViewById(rootView, id);
      if (topicLink == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a ConstraintLayout.
      return new RubikTopicContainerBinding((ConstraintLayout) rootView, divider, timestamp,
          topicLink);
    }
    // getResourceName gives the package:id/entry form, for example ending in ":id/timestamp".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
