/*
 * Concatenates several BBCBaseAdapter children into one list, in the order they were added to the
 * Builder, and forwards each per-item call to the child that owns the position, using the position
 * local to that child. One internal observer runs once in the constructor and is then registered
 * on every child. Each time it runs, it rebuilds the cached counts, flags and view-type map, then
 * notifies this adapter's own observers. The children's raw view-type ids are folded into one
 * dense range that all children share.
 */
package bbc.mobile.news.v3.adapters;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.SpinnerAdapter;

import java.util.ArrayList;

public class MergedAdapter implements ListAdapter, SpinnerAdapter, BBCBaseAdapter {

	public static final String TAG = MergedAdapter.class.getSimpleName();

	private final DataSetObservable observable = new DataSetObservable();
	private final BBCBaseAdapter[] adapters;
	private final int viewTypeLimit = 7;

	/**
	 * Only onChanged writes the fields below, and the getters read them without asking the
	 * children, so they describe the children as of the last change notification.
	 */
	private int totalCount;
	private int viewTypeCount;
	private int[] childCounts;
	/**
	 * Indexed by a child's raw view-type id; each entry holds the dense merged type for that id,
	 * or null when no child lists it.
	 */
	private Integer[] mappedViewTypes;
	private boolean allItemsEnabled;
	private boolean allItemsEmpty;
	private boolean stableIds;
	private Integer[] viewTypeIds;

	private MergedAdapter(BBCBaseAdapter[] adapters) {
		this.adapters = adapters;
		DataSetObserver mObserver = new DataSetObserver() {
			@Override
			public void onChanged() {
				totalCount = 0;
				childCounts = new int[MergedAdapter.this.adapters.length];
				viewTypeCount = 0;
				final int TOTAL_POSSIBLE_VIEW_TYPES = 34;
				// Raw view-type ids must lie in 0 to 33; any other id makes this indexing throw
				// ArrayIndexOutOfBoundsException.
				mappedViewTypes = new Integer[TOTAL_POSSIBLE_VIEW_TYPES];
				allItemsEnabled = true;
				allItemsEmpty = true;
				stableIds = true;
				for (int i = 0; i < MergedAdapter.this.adapters.length; i++) {
					Integer[] viewTypes = MergedAdapter.this.adapters[i].getViewTypeIds();
					// Ids get dense numbers in first-seen order: child A listing {1, 3, 5} and
					// child B listing {3, 2} give 1 as 0, 3 as 1, 5 as 2, 2 as 3, and
					// viewTypeCount 4.
					for (Integer viewType : viewTypes) {
						if (mappedViewTypes[viewType] == null) {
							mappedViewTypes[viewType] = viewTypeCount;
							viewTypeCount++;
						}
					}
					totalCount += childCounts[i] = MergedAdapter.this.adapters[i].getCount();
					if (!MergedAdapter.this.adapters[i].hasStableIds()) {
						stableIds = false;
					}
					if (!MergedAdapter.this.adapters[i].areAllItemsEnabled()) allItemsEnabled = false;
					if (!MergedAdapter.this.adapters[i].isEmpty()) allItemsEmpty = false;
				}

				ArrayList<Integer> idsInUse = new ArrayList<>();

				// Scanning by index leaves viewTypeIds in ascending order, {1, 2, 3, 5} in the
				// example above.
				for (int i = 0; i < mappedViewTypes.length; i++) {
					if (mappedViewTypes[i] != null) {
						idsInUse.add(i);
					}
				}
				viewTypeIds = idsInUse.toArray(new Integer[idsInUse.size()]);
				MergedAdapter.this.notifyChanged();
			}

			@Override
			public void onInvalidated() {
				MergedAdapter.this.notifyInvalidated();
			}
		};
		// Filling the caches before registering lets the getters work before any child changes; a
		// change in any child then recomputes everything.
		mObserver.onChanged();
		for (ListAdapter adapter : this.adapters) {
			adapter.registerDataSetObserver(mObserver);
		}
	}

	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
		observable.registerObserver(observer);
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		observable.unregisterObserver(observer);
	}

	public void notifyChanged() {
		observable.notifyChanged();
	}

	private void notifyInvalidated() {
		observable.notifyInvalidated();
	}

	/**
	 * Subtracts each child's count until the position falls inside one: with child counts {3, 2},
	 * position 4 becomes position 1 of the second child, and position 5 runs past both and throws.
	 */
	public AdapterAndPosition resolvePosition(int position) {
		for (int i = 0; i < adapters.length; i++) {
			if (position < childCounts[i]) {
				return new AdapterAndPosition(adapters[i], position);
			} else {
				position -= childCounts[i];
			}
		}
		throw new IndexOutOfBoundsException("Failed to resolve position " + position + " in MergedAdapter");
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		AdapterAndPosition item = resolvePosition(position);
		if (!(item.adapter instanceof SpinnerAdapter)) {
			throw new IllegalArgumentException("MergedAdapter does not implement SpinnerAdapter interface");
		}
		return ((SpinnerAdapter) item.adapter).getDropDownView(item.position, convertView, parent);
	}

	@Override
	public int getItemViewType(int position) {
		// Walks the children like resolvePosition, but returns -1 instead of throwing when the
		// position is out of range or the child's raw type is not among its getViewTypeIds.
		for (int i = 0; i < adapters.length; i++) {
			if (position < childCounts[i]) {
				int viewType = adapters[i].getItemViewType(position);
				Integer mappedViewType = mappedViewTypes[viewType];
				if (mappedViewType != null) {
					return mappedViewType;
				} else {
					return -1;
				}
			} else {
				position -= childCounts[i];
			}
		}
		return -1;
	}

	/**
	 * Reverse of the mapping: finds the raw id whose entry equals viewType, or returns 0 when none
	 * matches.
	 */
	public int unmapViewType(int viewType) {
		//FIXME: Can probably replace with a quick map/hash/etc.
		for (int i = 0; i < mappedViewTypes.length; i++) {
			Integer id = mappedViewTypes[i];
			if (id == Integer.valueOf(viewType)) {
				return i;
			}
		}

		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AdapterAndPosition item = resolvePosition(position);
		return item.adapter.getView(item.position, convertView, parent);
	}

	@Override
	public Object getItem(int position) {
		AdapterAndPosition item = resolvePosition(position);
		return item.adapter.getItem(item.position);
	}

	@Override
	public long getItemId(int position) {
		AdapterAndPosition item = resolvePosition(position);
		return item.adapter.getItemId(item.position);
	}

	@Override
	public boolean hasStableIds() {
		return stableIds;
	}

	@Override
	public boolean isEnabled(int position) {
		AdapterAndPosition item = resolvePosition(position);
		return item.adapter.isEnabled(item.position);
	}

	/**
	 * Counts distinct raw ids across all children, so two children sharing an id add one type, not
	 * two.
	 */
	@Override
	public int getViewTypeCount() {
		return viewTypeCount;
	}

	@Override
	public int getCount() {
		return totalCount;
	}

	@Override
	public boolean areAllItemsEnabled() {
		return allItemsEnabled;
	}

	@Override
	public boolean isEmpty() {
		return allItemsEmpty;
	}

	@Override
	public Integer[] getViewTypeIds() {
		return viewTypeIds;
	}

	/**
	 * Adapters appear in the merged list in the order addAdapter is called.
	 */
	public static class Builder {
		private ArrayList<BBCBaseAdapter> adapters = new ArrayList<>();

		public Builder addAdapter(BBCBaseAdapter adapter) {
			adapters.add(adapter);
			return this;
		}

		public MergedAdapter build() {
			return new MergedAdapter(adapters.toArray(new BBCBaseAdapter[adapters.size()]));
		}
	}

	/**
	 * Data class that contains an adapter and an integer representing the
	 * position the MergedAdapter would be looking for given a particular
	 * child adapter.
	 */
	public static class AdapterAndPosition {
		public final ListAdapter adapter;
		public final int position;
		public AdapterAndPosition(ListAdapter adapter, int pos) {
			this.adapter = adapter;
			this.position = pos;
		}
	}
}
