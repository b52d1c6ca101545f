/*
 * Holds a relation model for an item in a collection presenter, together with its layout, span and
 * analytics position. At construction the holder passed in is wrapped in a new
 * AnalyticsLayoutInformationHolder, and getReferringModel reads the page slot and module from that
 * new holder. The second constructor adds a human-readable name that goes into the analytics
 * model; with the first constructor it stays null.
 */
package bbc.mobile.news.v3.layout.layoutables;

import android.view.View;

import bbc.mobile.news.v3.common.analytics.AnalyticsLayoutInformationHolder;
import bbc.mobile.news.v3.common.analytics.AnalyticsModel;
import bbc.mobile.news.v3.common.layout.layoutables.Layoutable;
import bbc.mobile.news.v3.model.content.RelationModel;

public class CollectionLayoutable extends Layoutable {

	private final RelationModel data;
	private final int layoutResId;
	private final int slotInPresenter;
	private final AnalyticsLayoutInformationHolder analyticsInfo;
	private final String presenterName;
	private final int spanSize;
	/**
	 * Not final because only the seven-argument constructor sets it, after delegating to the other
	 * constructor.
	 */
	private String humanReadableName;

	@Override
	public Object getData() {
		return getRelationModel();
	}

	public CollectionLayoutable(final RelationModel data, final int layoutResId, final String presenterName, final AnalyticsLayoutInformationHolder absoluteModuleCounts, final int presenterSlotNumber, int spanSize) {
		this.data = data;
		this.layoutResId = layoutResId;
		this.slotInPresenter = presenterSlotNumber;
		this.analyticsInfo = new AnalyticsLayoutInformationHolder(absoluteModuleCounts);
		this.presenterName = presenterName;
		this.spanSize = spanSize;
	}

	public CollectionLayoutable(final RelationModel data, final int layoutResId, final String presenterName, final AnalyticsLayoutInformationHolder absoluteModuleCounts, final int presenterSlotNumber, String humanReadableName, int spanSize) {
		this(data, layoutResId, presenterName, absoluteModuleCounts, presenterSlotNumber, spanSize);
		this.humanReadableName = humanReadableName;
	}


	public RelationModel getRelationModel() {
		return data;
	}

	@Override
	public int getSpanSize() {
		return spanSize;
	}

	@Override
	public int getLayoutResId() {
		return this.layoutResId;
	}

	@Override
	public View.OnClickListener getOnClickListener() {
		return null;
	}

	@Override
	public AnalyticsModel getReferringModel() {
		// The page slot and module come from the holder built at construction, while
		// slotInPresenter is passed through exactly as the caller gave it.
		return new AnalyticsModel("from-story-link", "from-tap", presenterName, humanReadableName, analyticsInfo.getSlotInPage(), analyticsInfo.getModuleOnPage(), slotInPresenter);
	}
}
