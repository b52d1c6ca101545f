/*
 * Wraps a configuration map for an image banner item with a fixed layout and span 12, and hands
 * the map to the view as its data. The click listener casts the clicked view to ImageBanner and
 * passes the click to it. It therefore works only on the view inflated from item_image_banner; any
 * other view causes a ClassCastException.
 */
package bbc.mobile.news.v3.layout.layoutables;

import android.view.View;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.common.analytics.AnalyticsModel;
import bbc.mobile.news.v3.common.layout.layoutables.Layoutable;
import bbc.mobile.news.v3.widget.ImageBanner;

import java.util.Map;

public class ImageBannerLayoutable extends Layoutable {

	private final View.OnClickListener clickListener = view -> {
		final ImageBanner imageBanner = (ImageBanner) view;
		imageBanner.onClick(view);
	};

	private final Map<String, Object> config;

	public ImageBannerLayoutable(final Map<String, Object> config) {
		this.config = config;
	}

	@Override
	public Object getData() {
		return config;
	}

	@Override
	public int getLayoutResId() {
		return R.layout.item_image_banner;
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
