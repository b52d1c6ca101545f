/*
 * Describes one text link row: title, link, divider flag, colour and first/last markers, shown
 * with a fixed layout and span 12. Clicks are passed to the TextLinkLayout view itself.
 */
package bbc.mobile.news.v3.layout.layoutables;

import android.view.View;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.common.analytics.AnalyticsModel;
import bbc.mobile.news.v3.common.layout.layoutables.Layoutable;
import bbc.mobile.news.v3.widget.TextLinkLayout;

public class TextLinkLayoutable extends Layoutable {

	private final String title;
	private final String link;
	private final boolean hasDivider;
	private final int color;
	private final boolean isFirst;
	private final boolean isLast;

	private final View.OnClickListener clickListener = view -> {
		final TextLinkLayout textLinkLayout = (TextLinkLayout) view;
		textLinkLayout.onClick(view);
	};

	public TextLinkLayoutable(final String title, final String link, final boolean hasDivider, final int color, final boolean isFirst, final boolean isLast) {
		this.title = title;
		this.link = link;
		this.hasDivider = hasDivider;
		this.color = color;
		this.isFirst = isFirst;
		this.isLast = isLast;
	}

	@Override
	public Object getData() {
		// Binding code must read this array by position: 0 title, 1 divider flag, 2 colour, 3
		// isFirst, 4 isLast, 5 link. The booleans and the colour are boxed, and a new array is
		// built on each call.
		return new Object[]{title, hasDivider, color, isFirst, isLast, link};
	}

	@Override
	public int getLayoutResId() {
		return R.layout.view_module_text_link;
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
