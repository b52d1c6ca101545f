package bbc.mobile.news.v3.adapters;

import android.widget.ListAdapter;

/**
 * A ListAdapter that also reports its view type ids, so that MergedAdapter can renumber them.
 */
public interface BBCBaseAdapter extends ListAdapter {

	/**
	 * Integers that identify each View type used by this adapter.
	 *
	 * @return Unique integers that identify each different View type used by this adapter
	 *
	 * @see android.widget.BaseAdapter#getViewTypeCount()
	 * @see android.widget.BaseAdapter#getItemViewType(int)
	 */
	Integer[] getViewTypeIds();
}
