/*
 * Carries a layout resource and span size, both fixed at construction, for an ad item. Its data is
 * whatever getPayload returns, so a subclass that overrides getPayload changes what getData hands
 * out.
 */
package bbc.mobile.news.v3.layout.layoutables;

import android.view.View;

import bbc.mobile.news.v3.common.analytics.AnalyticsModel;
import bbc.mobile.news.v3.common.layout.layoutables.Layoutable;

import java.util.Map;

public class AdLayoutable extends Layoutable {

	private final int layoutResId;
	private final int spanSize;

	/**
	 * One listener with an empty body is created per layoutable and returned on every call.
	 */
	private final View.OnClickListener clickListener = view -> {
	};

	@Override
	public Object getData() {
		return getPayload();
	}

	public AdLayoutable(int resourceId, int spanSize) {
		this.layoutResId = resourceId;
		this.spanSize = spanSize;
	}

	public Map<String, Object> getPayload() {
		return null;
	}

	@Override
	public int getLayoutResId() {
		return this.layoutResId;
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
		return spanSize;
	}
}
