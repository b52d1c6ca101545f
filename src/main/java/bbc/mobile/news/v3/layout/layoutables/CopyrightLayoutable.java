package bbc.mobile.news.v3.layout.layoutables;

import android.view.View;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.common.analytics.AnalyticsModel;
import bbc.mobile.news.v3.common.layout.layoutables.Layoutable;

public class CopyrightLayoutable extends Layoutable {

	/**
	 * A single listener instance is returned by every call to getOnClickListener.
	 */
	private final View.OnClickListener clickListener = view -> {
	};

	@Override
	public Object getData() {
		return getLines();
	}

	public String[] getLines() {
		return null;
	}

	@Override
	public int getLayoutResId() {
		return R.layout.item_copyright;
	}

	@Override
	public View.OnClickListener getOnClickListener() {
		return clickListener;
	}

	@Override
	public AnalyticsModel getReferringModel() {
		return null;
	}

	@Override
	public int getSpanSize() {
		return 12;
	}
}
