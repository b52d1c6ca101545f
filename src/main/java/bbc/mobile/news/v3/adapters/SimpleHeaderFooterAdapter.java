/*
 * Supplies the header and footer rows of HeaderFooterAdapter. The header is inflated from
 * module_header_view when a title is set and is the parent's plain View otherwise; the footer
 * comes from inflateFooterView. The inflater is fetched lazily in getView, so getHeaderView and
 * getFooterView depend on getView having run first.
 */
package bbc.mobile.news.v3.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.common.util.Utils;

/**
 * Adds simple header and footer views, with just a text label in the
 * header view.
 */
public class SimpleHeaderFooterAdapter extends HeaderFooterAdapter {

	// Extra view type ids; 2 is the titled header
	private static final Integer[] headerViewTypeIds = new Integer[]{2, 4};

	protected String title;
	protected LayoutInflater inflater;
    private Context context;

    public SimpleHeaderFooterAdapter(BBCBaseAdapter wrapped, Context context) {
		super(wrapped);
		this.context = context;
	}

    public SimpleHeaderFooterAdapter setHeaderTitle(String title) {
		this.title = title;

        return this; // Allows chaining.
	}

	@Override
	public boolean isEnabled(int position) {
		// No item of this adapter is clickable
		return false;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (inflater == null) {
			inflater = (LayoutInflater)
					context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}
		return super.getView(position, convertView, parent);
	}

	@Override
	public View getFooterView(View convertView, ViewGroup parent) {
		return inflateFooterView(convertView, parent, inflater, context);
	}

	@Override
	public View getHeaderView(View convertView, ViewGroup parent) {

		// Inflates only when a title is set; without a title the parent's plain View is used, and
		// a missing TextView leaves the view as it is.
		if (convertView == null && title != null) {
			convertView = inflater.inflate(R.layout.module_header_view, parent, false);
		}

		if (convertView != null && title != null) {
			TextView tv = (TextView) convertView.findViewById(R.id.module_header_title);
			if (tv != null) {
				tv.setText(title);
			}
		} else {
			convertView = super.getHeaderView(convertView, parent);
		}
		return convertView;
	}

	@Override
	public int getViewTypeCount() {
		return headerViewTypeIds.length + super.getViewTypeCount();
	}

	/**
	 * Reports the wrapped adapter's ids, the parent's {3, 5} and this class's {2, 4}.
	 */
	@Override
	public Integer[] getViewTypeIds() {
		Integer[] superViewTypes = super.getViewTypeIds();
		return Utils.concatenate(superViewTypes, headerViewTypeIds);
	}

	@Override
	public int getItemViewType(int position) {
		// With showHeader set, position 0 is type 2 when titled and 3 when not; every other
		// position, the footer included, is resolved by the parent.
		if (position == 0 && title == null && showHeader) {
			return 3;
		} else if (position == 0 && title != null && showHeader) {
			return 2;
		} else {
			return super.getItemViewType(position);
		}
	}

}
