/*
 * Butter Knife binding that fills an ExpandViewHolder's container, icon and title fields from the
 * inflated layout and clears them on unbind. Each lookup by id fails if the view is missing or,
 * for the icon and title, of the wrong type.
 */
package bbc.mobile.news.v3.ui.adapters.chrome;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import bbc.mobile.news.v3.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ExpandDelegate$ExpandViewHolder_ViewBinding<T extends ExpandDelegate.ExpandViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ExpandDelegate$ExpandViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mContainer = Utils.findRequiredView(source, R.id.showmore_layout, "field 'mContainer'");
    target.mIcon = Utils.findRequiredViewAsType(source, R.id.more_icon, "field 'mIcon'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.showmore_title, "field 'mTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so unbind may run once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mContainer = null;
    target.mIcon = null;
    target.mTitle = null;

    this.target = null;
  }
}
