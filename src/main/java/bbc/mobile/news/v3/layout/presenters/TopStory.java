/*
 * Presents only the first card of a module as a single top-story item, choosing a mirrored layout
 * for media formats. The item gets a standard bottom margin and takes one slot in the shared
 * analytics slot counter before it is added to the result.
 */
package bbc.mobile.news.v3.layout.presenters;

import android.content.Context;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.actions.ItemActions;
import bbc.mobile.news.v3.common.analytics.AnalyticsLayoutInformationHolder;
import bbc.mobile.news.v3.common.util.InternalTypes;
import bbc.mobile.news.v3.layout.LayoutResult;
import bbc.mobile.news.v3.layout.Presenter;
import bbc.mobile.news.v3.layout.layoutables.CollectionLayoutable;
import bbc.mobile.news.v3.layout.model.LayoutModule;
import bbc.mobile.news.v3.model.content.ItemContent;
import bbc.mobile.news.v3.model.content.RelationModel;

import java.util.List;

public class TopStory extends Presenter {

    @Override
    public void presentModule(Context context, LayoutResult result, List<RelationModel> cardItems,
                              LayoutModule layoutModule, ItemActions actions, AnalyticsLayoutInformationHolder layoutInformationHolder) {
        int margin = context.getResources().getDimensionPixelSize(R.dimen.view_standard_margin);

        int layoutId = R.layout.view_item_top_story;

        // Requires at least one card; any further cards are ignored, and an empty list throws.
        RelationModel relationModel = cardItems.get(0);

        // Media-format content switches to the inverse top-story layout; other formats keep the
        // default one.
        if (InternalTypes.isMediaFormat(((ItemContent) relationModel.getContent()).getFormat())) {
            layoutId = R.layout.view_item_top_story_inverse;
        }

        CollectionLayoutable layoutable = new CollectionLayoutable(relationModel, layoutId,
                "presenter-top-story", layoutInformationHolder, 1, 12);
        layoutable.setMarginBottom(margin);
        // Counts as one page slot, in the same way as each grid cell in XStoriesPerRow.
        layoutInformationHolder.incrementSlotInPage();
        result.addLayoutable(layoutable);
    }

}
