/*
 * Butter Knife binding that assigns a HeaderViewHolder's title view from the inflated layout,
 * failing if that id is missing or is not a TextView. unbind clears the field and the target, and
 * a second call throws IllegalStateException.
 */
package bbc.mobile.news.v3.ui.adapters.chrome;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import bbc.mobile.news.v3.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class HeaderDelegate$HeaderViewHolder_ViewBinding<T extends HeaderDelegate.HeaderViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public HeaderDelegate$HeaderViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mHeader = Utils.findRequiredViewAsType(source, R.id.item_layout_header_title, "field 'mHeader'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHeader = null;

    this.target = null;
  }
}
