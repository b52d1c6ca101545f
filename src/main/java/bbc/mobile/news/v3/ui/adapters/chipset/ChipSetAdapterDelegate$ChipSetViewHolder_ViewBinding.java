/*
 * Links the chip_set RecyclerView to a ChipSetViewHolder and later releases it. The constructor
 * finds that view in the inflated row and stores it as mRecyclerView. unbind clears the field and
 * the target.
 */
package bbc.mobile.news.v3.ui.adapters.chipset;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import bbc.mobile.news.v3.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ChipSetAdapterDelegate$ChipSetViewHolder_ViewBinding<T extends ChipSetAdapterDelegate.ChipSetViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ChipSetAdapterDelegate$ChipSetViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.chip_set, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws, because target is set to null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;

    this.target = null;
  }
}
