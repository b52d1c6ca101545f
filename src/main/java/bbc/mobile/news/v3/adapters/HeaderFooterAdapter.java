package bbc.mobile.news.v3.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.common.util.Utils;

/**
 * Wraps an Adapter to allow us to provide header and footer Views for each
 * list.
 */
public abstract class HeaderFooterAdapter extends WrapperAdapter {

	// View type ids of the header (3) and footer (5)
	private static final Integer[] extraViewTypeIds = new Integer[]{3, 5};
	/**
	 * Decides whether getCount adds a row for the header and whether position 0 reports view type
	 * 3.
	 */
	protected boolean showHeader = true;

	public HeaderFooterAdapter(BBCBaseAdapter wrapped) {
		super(wrapped);
	}

	protected View getHeaderView(View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = new View(parent.getContext());
		}
		return convertView;
	}

	protected View getFooterView(View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = new View(parent.getContext());
		}
		return convertView;
	}

	/**
	 * Inflates the footer view
	 *
	 * @param convertView   The old view to overwrite, if one is passed
	 * @param parent        The parent that this view will eventually be attached to. Used to generate the LayoutParam
	 * @param inflater      The inflater
	 * @param mainActivity The themed context
	 * @return The footer view
	 */
	public View inflateFooterView(View convertView, ViewGroup parent, LayoutInflater inflater, Context mainActivity) {

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.module_footer_view, parent, false);
		}

		// Sets the background to the theme's colorBackground
		final int[] attrs = new int[]{android.R.attr.colorBackground};
		// Styled attributes are recycled right after the drawable is read, as TypedArray requires.
		TypedArray readAttr = mainActivity.obtainStyledAttributes(null, attrs);
		setViewBackground(convertView, readAttr.getDrawable(0));
		readAttr.recycle();

		return convertView;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// When showHeader is set, position 0 is the header and wrapped items shift by one, so
		// position 1 reads wrapped position 0. The position one past the last wrapped item goes to getFooterView.
		int offset = showHeader ? 1 : 0;
		if (position == 0 && showHeader) {
			return getHeaderView(convertView, parent);
		} else if (position == (super.getCount() + offset)) {
			return getFooterView(convertView, parent);
		} else {
			return super.getView(position - offset, convertView, parent);
		}
	}

	@Override
	public Object getItem(int position) {
		int offset = showHeader ? 1 : 0;
		if ((position == 0 && showHeader) || position == (super.getCount() + offset)) {
			return null;
		} else {
			return super.getItem(position - offset);
		}
	}

	@Override
	public long getItemId(int position) {
		int offset = showHeader ? 1 : 0;
		if ((position == 0 && showHeader) || position == (super.getCount() + offset)) {
			return position;
		} else {
			// Wrapped ids are shifted up by one; e.g. wrapped id 0 becomes 1, so it differs from
			// the header's id 0.
			return 1 + super.getItemId(position - offset);
		}
	}

	@SuppressLint("NewApi")
	protected void setViewBackground(View v, Drawable d) {
		// setBackground only exists from API 16, so older versions fall back to
		// setBackgroundDrawable.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			v.setBackground(d);
		} else {
			v.setBackgroundDrawable(d);
		}
	}

	@Override
	public int getItemViewType(int position) {
		if (position == 0 && showHeader) {
			return 3;
		} else if (position == (super.getCount() + (showHeader ? 1 : 0))) {
			return 5;
		} else {
			return super.getItemViewType(showHeader ? position - 1 : position);
		}
	}

	@Override
	public int getViewTypeCount() {
		// The header and footer types are added to those of the wrapped adapter.
		return extraViewTypeIds.length + super.getViewTypeCount();
	}

	@Override
	public int getCount() {
		int count = 0;
		if (showHeader) {
			count++;
		}
		// One more row for the footer, after the wrapped items
		return count + super.getCount() + 1;
	}

	@Override
	public Integer[] getViewTypeIds() {
		Integer[] superViewTypes = super.getViewTypeIds();
		return Utils.concatenate(superViewTypes, extraViewTypeIds);
	}
}
