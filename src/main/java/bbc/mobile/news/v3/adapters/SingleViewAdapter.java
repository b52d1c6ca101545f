/*
 * Base for adapters holding exactly one row backed by an optional item; row ids come from the
 * item's hashCode and count as stable only when an item is present.
 */
package bbc.mobile.news.v3.adapters;

import android.widget.BaseAdapter;

public abstract class SingleViewAdapter extends BaseAdapter implements BBCBaseAdapter {

	private Object item;

	public SingleViewAdapter() {
		this(null);
	}

	public SingleViewAdapter(Object item) {
		this.item = item;
	}

	@Override
	public int getCount() {
		return 1;
	}

	@Override
	public Object getItem(int position) {
		return item;
	}

	@Override
	public long getItemId(int position) {
		return item != null ? item.hashCode() : position;
	}

	@Override
	public int getViewTypeCount() {
		return 1;
	}

	@Override
	public boolean hasStableIds() {
		return item != null;
	}
}
