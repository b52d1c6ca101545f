/*
 * Wraps one relation model shown at a given position inside a carousel. Its analytics referring
 * model is built from the parent layoutable's model, with the page slot offset by that position.
 * The parent's getReferringModel must return a non-null model, because its slot and module numbers
 * are read directly.
 */
package bbc.mobile.news.v3.layout.layoutables;

import android.view.View;

import bbc.mobile.news.v3.common.analytics.AnalyticsModel;
import bbc.mobile.news.v3.common.layout.layoutables.Layoutable;
import bbc.mobile.news.v3.model.content.RelationModel;

public class AVStoryCarouselViewLayoutable extends Layoutable {

	private final int position;
	private final Layoutable parentLayoutable;
	private final RelationModel relationModel;

	public AVStoryCarouselViewLayoutable(RelationModel relationModel, int position, Layoutable parentLayoutable) {
		this.relationModel = relationModel;
		this.position = position;
		this.parentLayoutable = parentLayoutable;
	}

	@Override
	public Object getData() {
		return relationModel;
	}

	@Override
	public int getLayoutResId() {
		return 0;
	}

	@Override
	public View.OnClickListener getOnClickListener() {
		return null;
	}

	@Override
	public AnalyticsModel getReferringModel() {
		AnalyticsModel parentAnalyticsModel = parentLayoutable.getReferringModel();
		// For example, parent page slot 3 and position 2 give page slot 5 and a one-based slot in
		// the presenter of 3.
		return new AnalyticsModel("from-story-link", "from-tap", "presenter-av", parentAnalyticsModel.getPageSlotNumber() + position, parentAnalyticsModel.getModuleNumber(), position + 1);
	}

	@Override
	public int getSpanSize() {
		return -1;
	}
}
