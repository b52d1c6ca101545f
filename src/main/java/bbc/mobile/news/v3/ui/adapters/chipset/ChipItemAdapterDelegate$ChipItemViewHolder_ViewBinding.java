/*
 * Links the chip TextView to a ChipItemViewHolder for ButterKnife and later releases it. The
 * constructor finds chip_item in the row's view and stores it in the holder's chip field. unbind
 * clears that field and drops the holder.
 */
package bbc.mobile.news.v3.ui.adapters.chipset;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import bbc.mobile.news.v3.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ChipItemAdapterDelegate$ChipItemViewHolder_ViewBinding<T extends ChipItemAdapterDelegate.ChipItemViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ChipItemAdapterDelegate$ChipItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.chip = Utils.findRequiredViewAsType(source, R.id.chip_item, "field 'chip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Each binding can be unbound only once, because target is set to null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.chip = null;

    this.target = null;
  }
}
