/*
 * Binds the views of the item_orderable_rich_text layout to typed final fields, so an orderable
 * rich text list item can reach them without repeated lookups. Both inflate overloads end in bind,
 * which treats the inflated root as the content list container and looks up the single rich text
 * child by id. If that child is absent, bind throws a NullPointerException that carries the
 * resource name of the missing id.
 */
package uk.co.quarator.chrysalis.contentlist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.quarator.chrysalis.contentlist.R;
import uk.co.quarator.rubik.richtext.RichTextComponent;

public final class ItemOrderableRichTextBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentListContainer;

  @NonNull
  public final RichTextComponent richTextContainer;

  public ItemOrderableRichTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentListContainer,
      @NonNull RichTextComponent richTextContainer) {
    this.rootView = rootView;
    this.contentListContainer = contentListContainer;
    this.richTextContainer = richTextContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderableRichTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderableRichTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps inflate returning the new layout root rather than the parent, so
    // bind receives the right view. The parent only supplies layout params, and attaching is done
    // by hand afterwards.
    View root = inflater.inflate(R.layout.item_orderable_rich_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderableRichTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast rather than looked up, so rootView and contentListContainer end up as the
      // same ConstraintLayout. A root of another type fails here with a ClassCastException.
      ConstraintLayout contentListContainer = (ConstraintLayout) rootView;

      id = R.id.rich_text_container;
      RichTextComponent richTextContainer = (RichTextComponent) ViewBindings.findChildViewById(rootView, id);
      if (richTextContainer == null) {
        break missingId;
      }

      return new ItemOrderableRichTextBinding(contentListContainer, contentListContainer,
          richTextContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
