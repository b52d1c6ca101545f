/*
 * Binds the newer headline layout, whose root is a LinearLayoutCompat holding a title, a topic
 * chip and text views for the first and last publication. inflate builds the tree from the layout
 * resource, optionally adds it to a parent, and passes the root to bind. bind looks up four
 * required descendants by id and returns a binding or throws naming the first missing one. The
 * root is cast only after every lookup has succeeded.
 */
package uk.co.quarator.rubik.plugin.cell.headline_new.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;
import com.google.android.material.textview.MaterialTextView;

import uk.co.quarator.rubik.plugin.cell.headline_new.R;

public final class RubikHeadlineNewLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat headlineNewRoot;

  @NonNull
  public final MaterialTextView headlineFirstPublished;

  @NonNull
  public final MaterialTextView headlineLastPublished;

  @NonNull
  public final MaterialTextView headlineTitle;

  @NonNull
  public final Chip headlineTopic;

  public RubikHeadlineNewLayoutBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MaterialTextView headlineFirstPublished,
      @NonNull MaterialTextView headlineLastPublished, @NonNull MaterialTextView headlineTitle,
      @NonNull Chip headlineTopic) {
    this.headlineNewRoot = rootView;
    this.headlineFirstPublished = headlineFirstPublished;
    this.headlineLastPublished = headlineLastPublished;
    this.headlineTitle = headlineTitle;
    this.headlineTopic = headlineTopic;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return headlineNewRoot;
  }

  @NonNull
  public static RubikHeadlineNewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RubikHeadlineNewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater derive layout params from it without
    // adding the view; a null parent is allowed here, but attachToParent true then needs one for
    // addView.
    View root = inflater.inflate(R.layout.rubik_headline_new_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RubikHeadlineNewLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Example: a layout lacking only headline_topic passes the three text lookups and leaves the
    // block with id set to R.id.headline_topic.
    missingId: {
      id = R.id.headline_first_published;
      MaterialTextView headlineFirstPublished = ViewBindings.findChildViewById(rootView, id);
      if (headlineFirstPublished == null) {
        break missingId;
      }

      id = R.id.headline_last_published;
      MaterialTextView headlineLastPublished = ViewBindings.findChildViewById(rootView, id);
      if (headlineLastPublished == null) {
        break missingId;
      }

      id = R.id.headline_title;
      MaterialTextView headlineTitle = ViewBindings.findChildViewById(rootView, id);
      if (headlineTitle == null) {
        break missingId;
      }

      id = R.id.headline_topic;
      // A view with this id that is not a Chip fails with ClassCastException at this assignment,
      // not with the missing-view error.
      Chip headlineTopic = ViewBindings.findChildViewById(rootView, id);
      if (headlineTopic == null) {
        break missingId;
      }

      // A root that is not a LinearLayoutCompat throws ClassCastException here, after all four
      // children were found.
      return new RubikHeadlineNewLayoutBinding((LinearLayoutCompat) rootView,
          headlineFirstPublished, headlineLastPublished, headlineTitle, headlineTopic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
