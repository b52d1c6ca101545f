package bbc.mobile.news.v3.ui.search;

import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;

/**
 * Item animator that helps to view reuse on animating items.
 *
 */
public class ReuseableViewHolderItemAnimator extends DefaultItemAnimator {

  public ReuseableViewHolderItemAnimator() {
    super();
  }

  /**
   * Returns true for every view holder, whatever its state.
   */
  @Override
  public boolean canReuseUpdatedViewHolder(@NonNull RecyclerView.ViewHolder viewHolder) {
    return true;
  }

}
