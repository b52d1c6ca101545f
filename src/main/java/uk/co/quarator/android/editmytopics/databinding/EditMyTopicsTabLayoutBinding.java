/*
 * Binds the edit_my_topics_tab_layout layout, a LinearLayout holding a TabLayout and a ViewPager2,
 * to typed fields. The inflate overloads inflate the layout unattached, add it to the parent only
 * when asked, and pass the root to bind. bind finds both children by id, or throws
 * NullPointerException naming the first one missing.
 */
package uk.co.quarator.android.editmytopics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import uk.co.quarator.android.editmytopics.R;

public final class EditMyTopicsTabLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TabLayout editMyTopicsTabLayout;

  @NonNull
  public final ViewPager2 editMyTopicsViewPager;

  public EditMyTopicsTabLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TabLayout editMyTopicsTabLayout, @NonNull ViewPager2 editMyTopicsViewPager) {
    this.rootView = rootView;
    this.editMyTopicsTabLayout = editMyTopicsTabLayout;
    this.editMyTopicsViewPager = editMyTopicsViewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditMyTopicsTabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout params on the XML root are not applied to the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditMyTopicsTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and adding by hand means bind sees the inflated LinearLayout, never the
    // parent; attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.edit_my_topics_tab_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditMyTopicsTabLayoutBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with the current id is missing.
    int id;
    // The tab layout is looked up before the pager, so if both are missing the error names the tab
    // layout's id.
    missingId: {
      id = R.id.edit_my_topics_tab_layout;
      TabLayout editMyTopicsTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (editMyTopicsTabLayout == null) {
        break missingId;
      }

      id = R.id.edit_my_topics_view_pager;
      ViewPager2 editMyTopicsViewPager = ViewBindings.findChildViewById(rootView, id);
      if (editMyTopicsViewPager == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both lookups succeed, so a root of another
      // type throws ClassCastException rather than the missing-view error.
      return new EditMyTopicsTabLayoutBinding((LinearLayout) rootView, editMyTopicsTabLayout,
          editMyTopicsViewPager);
    }
    // For a missing pager, for example, the message ends with the package followed by
    // :id/edit_my_topics_view_pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
