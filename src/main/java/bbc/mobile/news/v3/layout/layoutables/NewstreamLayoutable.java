/*
 * Wraps a banner config map and picks one of two banner layouts from its "style" entry, which is
 * read once in the constructor. The config must be non-null, and a "style" value that is present
 * must be a String or the cast fails. The clicked view itself receives the click, so it must
 * implement View.OnClickListener.
 */
package bbc.mobile.news.v3.layout.layoutables;

import android.view.View;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.common.analytics.AnalyticsModel;
import bbc.mobile.news.v3.common.layout.layoutables.Layoutable;

import java.util.Map;

public class NewstreamLayoutable extends Layoutable {

	// the banner view handles its own clicks
	private final View.OnClickListener clickListener = v -> ((View.OnClickListener) v).onClick(v);

	private final Map<String, Object> config;
	private final NewstreamStyle style;

	public NewstreamLayoutable(final Map<String, Object> config) {
		this.config = config;

		// A missing or unknown style falls back to the default. For example, "stories" selects
		// item_stories_banner, while null or "other" selects item_newstream_banner.
		final String styleId = (String) config.get("style");
		style = NewstreamStyle.fromId(styleId);
	}

	@Override
	public Object getData() {
		return config;
	}

	@Override
	public int getLayoutResId() {
		final int layoutResId;

		// style is never null, because fromId always returns a value, so this switch cannot throw.
		switch (style) {
			case NEWSTREAM_STYLE_STORIES:
				layoutResId = R.layout.item_stories_banner;
				break;

			case NEWSTREAM_STYLE_DEFAULT:
			default:
				layoutResId = R.layout.item_newstream_banner;
				break;
		}

		return layoutResId;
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

	private enum NewstreamStyle {
		NEWSTREAM_STYLE_DEFAULT("default"),
		NEWSTREAM_STYLE_STORIES("stories");

		String id;

		NewstreamStyle(final String id) {
			this.id = id;
		}

		static NewstreamStyle fromId(final String id) {
			for (final NewstreamStyle style : NewstreamStyle.values()) {
				// Calling equals on style.id rather than on the argument means a null id matches
				// nothing instead of throwing.
				if (style.id.equals(id)) {
					return style;
				}
			}

			return NEWSTREAM_STYLE_DEFAULT;
		}
	}
}
