/*
 * Describes a section header holding a title and an optional content id, with a layout and span
 * chosen by the caller. Its data is a two-element array of the title followed by the content id. A
 * click records a section-header referring action and a show-all click through the shared
 * analytics manager, then asks ItemActions to open the collection.
 */
package bbc.mobile.news.v3.layout.layoutables;

import android.view.View;

import bbc.mobile.news.v3.actions.ItemActions;
import bbc.mobile.news.v3.common.CommonManager;
import bbc.mobile.news.v3.common.analytics.AnalyticsModel;
import bbc.mobile.news.v3.common.analytics.Echo;
import bbc.mobile.news.v3.common.layout.layoutables.Layoutable;

public class HeaderLayoutable extends Layoutable {
	private final ItemActions actions;

	private final String title;
	private final String contentId;
	private final int layoutResId;
	private final int spanSize;

	private final View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(final View view) {
			// Without a content id the click does nothing, so no analytics are recorded and no
			// navigation happens.
			if (contentId != null) {
				// The order is referring action first, then the click event, then opening the
				// collection.
				CommonManager.get().getAnalyticsManager().setReferringAction("from-section-header");
				CommonManager.get().getAnalyticsManager().sendClickAction("show-all", Echo.AnalyticsEventsHelper.emptyLabelMap());
				actions.openCollection(contentId);
			}
		}
	};

	@Override
	public Object getData() {
		return getTitleAndContentId();
	}


	public HeaderLayoutable(final ItemActions actions, final String title, final String contentId, final int layoutResId, final int spanSize) {
		this.title = title;
		this.contentId = contentId;
		this.layoutResId = layoutResId;
		this.actions = actions;
		this.spanSize = spanSize;
	}

	/**
	 * Builds a new array on each call: index 0 is the title and index 1 is the content id, which
	 * may be null.
	 */
	public String[] getTitleAndContentId() {
		return new String[]{title, contentId};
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
