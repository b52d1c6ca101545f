/*
 * Wraps a configuration map for a sport promo item with a fixed layout and span 12, exposing the
 * map both as data and through getConfig. The click listener casts the clicked view to SportPromo
 * and calls openApp. It therefore works only on views inflated from item_sport_promo; other views
 * throw a ClassCastException.
 */
package bbc.mobile.news.v3.layout.layoutables;

import android.view.View;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.common.analytics.AnalyticsModel;
import bbc.mobile.news.v3.common.layout.layoutables.Layoutable;
import bbc.mobile.news.v3.widget.SportPromo;

import java.util.Map;

public class SportPromoLayoutable extends Layoutable {

	private final View.OnClickListener clickListener = view -> {
		final SportPromo sportPromo = (SportPromo) view;
		sportPromo.openApp();
	};

	private final Map<String, Object> config;

	public SportPromoLayoutable(final Map<String, Object> config) {
		this.config = config;
	}

	@Override
	public Object getData() {
		return getConfig();
	}

	public Map<String, Object> getConfig() {
		return config;
	}

	@Override
	public int getLayoutResId() {
		return R.layout.item_sport_promo;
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
