/*
 * Provides a text-link module header whose only data is its title string, shown with a fixed
 * layout and span 12.
 */
package bbc.mobile.news.v3.layout.layoutables;

import android.view.View;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.common.analytics.AnalyticsModel;
import bbc.mobile.news.v3.common.layout.layoutables.Layoutable;

public class TextLinkHeaderLayoutable extends Layoutable {

	private final String title;

	public TextLinkHeaderLayoutable(final String title) {
		this.title = title;
	}

	@Override
	public Object getData() {
		return title;
	}

	@Override
	public int getLayoutResId() {
		return R.layout.view_module_text_link_header;
	}

	@Override
	public View.OnClickListener getOnClickListener() {
		// Creates a new listener with an empty body on each call instead of sharing one instance,
		// so repeated calls return different objects.
		return view -> {

		};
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
