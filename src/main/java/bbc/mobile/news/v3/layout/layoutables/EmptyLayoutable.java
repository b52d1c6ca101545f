/*
 * Fills a grid position with the empty-item layout at a span chosen by the caller. It carries no
 * data, click listener or analytics model.
 */
package bbc.mobile.news.v3.layout.layoutables;

import android.view.View;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.common.analytics.AnalyticsModel;
import bbc.mobile.news.v3.common.layout.layoutables.Layoutable;

public class EmptyLayoutable extends Layoutable {

	private final int spanSize;

	/**
	 * The span is stored as given, with no range check.
	 */
	public EmptyLayoutable(final int spanSize) {
		this.spanSize = spanSize;
	}

	@Override
	public Object getData() {
		return null;
	}

	@Override
	public int getLayoutResId() {
		return R.layout.view_item_empty;
	}

	@Override
	public View.OnClickListener getOnClickListener() {
		return null;
	}

	@Override
	public AnalyticsModel getReferringModel() {
		return null;
	}

	@Override
	public int getSpanSize() {
		return spanSize;
	}
}
