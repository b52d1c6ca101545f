/*
 * Binds a section title row whose root ConstraintLayout carries a chevron image and a name text
 * view. inflate creates the row from its layout resource and passes it to bind, which looks up the
 * two children and wraps them, with the root also exposed as sectionTitleLayout.
 */
package uk.co.quarator.rubik.plugin.cell.index.header.databinding;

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

import uk.co.quarator.rubik.plugin.cell.index.header.R;

public final class RubikItemSectionTitleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout sectionTitleRoot;

  @NonNull
  public final ImageView digestChevron;

  @NonNull
  public final ConstraintLayout sectionTitleLayout;

  @NonNull
  public final TextView titleItemName;

  public RubikItemSectionTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView digestChevron, @NonNull ConstraintLayout sectionTitleLayout,
      @NonNull TextView titleItemName) {
    this.sectionTitleRoot = rootView;
    this.digestChevron = digestChevron;
    // Same object as sectionTitleRoot when the binding comes from bind.
    this.sectionTitleLayout = sectionTitleLayout;
    this.titleItemName = titleItemName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return sectionTitleRoot;
  }

  @NonNull
  public static RubikItemSectionTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RubikItemSectionTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent fails at addView; with false the parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.rubik_item_section_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RubikItemSectionTitleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.digest_chevron;
      ImageView digestChevron = ViewBindings.findChildViewById(rootView, id);
      if (digestChevron == null) {
        break missingId;
      }

      // The cast sits between the lookups, so a root of the wrong type throws ClassCastException
      // only after the chevron was found and before the name is searched.
      ConstraintLayout sectionTitleLayout = (ConstraintLayout) rootView;

      id = R.id.title_item_name;
      TextView titleItemName = ViewBindings.findChildViewById(rootView, id);
      if (titleItemName == null) {
        break missingId;
      }

      return new RubikItemSectionTitleBinding((ConstraintLayout) rootView, digestChevron,
          sectionTitleLayout, titleItemName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
