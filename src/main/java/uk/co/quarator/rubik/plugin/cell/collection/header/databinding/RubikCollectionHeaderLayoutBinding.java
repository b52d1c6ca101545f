/*
 * Wraps the collection header layout so callers reach its root and two text views through typed
 * final fields instead of id lookups. The inflate overloads build the view tree from the layout
 * resource and pass it to bind, which finds each required child and either builds the binding or
 * throws naming the first id it could not find. The root ConstraintLayout fills both root fields.
 */
package uk.co.quarator.rubik.plugin.cell.collection.header.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.quarator.rubik.plugin.cell.collection.header.R;

public final class RubikCollectionHeaderLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout collectionHeaderRoot;

  @NonNull
  public final ConstraintLayout collectionHeaderLayout;

  @NonNull
  public final TextView collectionHeaderSubtitle;

  @NonNull
  public final TextView collectionHeaderTitle;

  public RubikCollectionHeaderLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout collectionHeaderLayout,
      @NonNull TextView collectionHeaderSubtitle, @NonNull TextView collectionHeaderTitle) {
    // When the binding comes from bind, this field and collectionHeaderLayout hold the same root
    // object.
    this.collectionHeaderRoot = rootView;
    this.collectionHeaderLayout = collectionHeaderLayout;
    this.collectionHeaderSubtitle = collectionHeaderSubtitle;
    this.collectionHeaderTitle = collectionHeaderTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return collectionHeaderRoot;
  }

  @NonNull
  public static RubikCollectionHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RubikCollectionHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can derive layout params from it, while attaching
    // is done by hand below; attachToParent true therefore needs a non-null parent, or addView
    // fails.
    View root = inflater.inflate(R.layout.rubik_collection_header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RubikCollectionHeaderLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Example: if the subtitle is found but the title is not, id still holds
    // R.id.collection_header_title when the block is left, so that name goes into the message.
    missingId: {
      // Throws ClassCastException before any lookup if the view is not a ConstraintLayout.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.collection_header_subtitle;
      TextView collectionHeaderSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (collectionHeaderSubtitle == null) {
        break missingId;
      }

      id = R.id.collection_header_title;
      TextView collectionHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (collectionHeaderTitle == null) {
        break missingId;
      }

      return new RubikCollectionHeaderLayoutBinding(root, root, collectionHeaderSubtitle,
          collectionHeaderTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
