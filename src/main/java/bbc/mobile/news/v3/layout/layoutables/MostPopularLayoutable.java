/*
 * Places one relation model in a most-popular list, together with its position, layout, span and
 * analytics slots. The constructor bundles the model and position once into a MostPopularData,
 * which is returned as the data so binding code reads both from one object. The referring model
 * uses a fixed most-popular presenter name plus the page slot and module from the holder built at
 * construction.
 */
package bbc.mobile.news.v3.layout.layoutables;

import android.view.View;

import bbc.mobile.news.v3.common.analytics.AnalyticsLayoutInformationHolder;
import bbc.mobile.news.v3.common.analytics.AnalyticsModel;
import bbc.mobile.news.v3.common.layout.layoutables.Layoutable;
import bbc.mobile.news.v3.model.content.RelationModel;

public class MostPopularLayoutable extends Layoutable {
	private final MostPopularData data;
	private final int layoutResId;
	private final int slotInPresenter;
	private final AnalyticsLayoutInformationHolder analyticsInfo;
	private final int spanSize;

	@Override
	public Object getData() {
		return getPopularData();
	}

	/**
	 * An immutable pair; the public field and getRelationModel expose the same model.
	 */
	public static class MostPopularData {
		public final RelationModel model;
		public final int position;

		public MostPopularData(final RelationModel data, final int position) {
			this.model = data;
			this.position = position;
		}

		public RelationModel getRelationModel() {
			return model;
		}
	}

	public MostPopularLayoutable(final RelationModel data,
								 final int layoutResId,
								 final int position,
								 final AnalyticsLayoutInformationHolder analyticsInfo,
								 final int slotInPresenter,
								 final int spanSize) {
		// Here position is the display position stored with the data. slotInPresenter is a
		// separate argument used only for analytics, so the two values can differ.
		this.data = new MostPopularData(data, position);
		this.layoutResId = layoutResId;
		this.slotInPresenter = slotInPresenter;
		this.analyticsInfo = new AnalyticsLayoutInformationHolder(analyticsInfo);
		this.spanSize = spanSize;
	}

	public MostPopularData getPopularData() {
		return data;
	}

	@Override
	public int getLayoutResId() {
		return layoutResId;
	}

	@Override
	public View.OnClickListener getOnClickListener() {
		return null;
	}

	@Override
	public AnalyticsModel getReferringModel() {
		// Unlike CollectionLayoutable, no human-readable name is passed to the analytics model.
		return new AnalyticsModel("from-story-link", "from-tap", "presenter-most-popular", analyticsInfo.getSlotInPage(), analyticsInfo.getModuleOnPage(), slotInPresenter);
	}

	@Override
	public int getSpanSize() {
		return spanSize;
	}
}
