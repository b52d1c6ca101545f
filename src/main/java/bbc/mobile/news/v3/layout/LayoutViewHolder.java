/*
 * A plain view holder that only wraps the item view; the adapter reads its itemView and view type.
 */
package bbc.mobile.news.v3.layout;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class LayoutViewHolder extends RecyclerView.ViewHolder {

    public LayoutViewHolder(View itemView) {
        super(itemView);
    }

}
