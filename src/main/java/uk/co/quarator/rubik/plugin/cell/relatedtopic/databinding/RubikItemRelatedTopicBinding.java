/*
 * Wraps the related topic item layout, which has a single required title text view; inflate adds
 * the layout into the parent and binds against that parent, and bind either returns the binding or
 * throws naming the missing title id.
 */
package uk.co.quarator.rubik.plugin.cell.relatedtopic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.quarator.rubik.plugin.cell.relatedtopic.R;

public final class RubikItemRelatedTopicBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView relatedTopicTitle;

  public RubikItemRelatedTopicBinding(@NonNull View rootView,
      @NonNull TextView relatedTopicTitle) {
    this.rootView = rootView;
    this.relatedTopicTitle = relatedTopicTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RubikItemRelatedTopicBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, the error path is reached only when related_topic_title is absent
    // beneath rootView.
    missingId: {
      id = R.id.related_topic_title;
      TextView relatedTopicTitle = ViewBindings.findChildViewById(rootView, id);
      if (relatedTopicTitle == null) {
        break missingId;
      }

      return new RubikItemRelatedTopicBinding(rootView, relatedTopicTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RubikItemRelatedTopicBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not enforced, so a null parent is rejected here before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The returned view is ignored; parent itself becomes the binding root and is searched for the
    // title.
    inflater.inflate(R.layout.rubik_item_related_topic, parent);
    return RubikItemRelatedTopicBinding.bind(parent);
  }
}
