/*
 * Draws two stories as one row of the double-alternating style. The first story comes first, as a
 * two-thirds left-cutout item, followed by the second story as a one-third small item. Each
 * story's layout switches to its inverse variant for media formats, and the slot counter advances
 * once per story. At least two stories with ItemContent content are required.
 */
package bbc.mobile.news.v3.layout.presenters;

import android.content.Context;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.actions.ItemActions;
import bbc.mobile.news.v3.common.analytics.AnalyticsLayoutInformationHolder;
import bbc.mobile.news.v3.common.layout.layoutables.Layoutable;
import bbc.mobile.news.v3.common.util.InternalTypes;
import bbc.mobile.news.v3.layout.LayoutResult;
import bbc.mobile.news.v3.layout.Presenter;
import bbc.mobile.news.v3.layout.layoutables.CollectionLayoutable;
import bbc.mobile.news.v3.layout.model.LayoutModule;
import bbc.mobile.news.v3.model.content.ItemContent;
import bbc.mobile.news.v3.model.content.RelationModel;

import java.util.List;

/**
 * Presents the first story as a left-cutout story two thirds of the columns wide,
 * followed by the second story as a small story one third of the columns wide.
 */
public class Featured2_1 extends Presenter
{
    @Override
    public void presentModule(Context context, LayoutResult layoutResult, List<RelationModel> items, LayoutModule moduleData, ItemActions itemActions, AnalyticsLayoutInformationHolder layoutInfo)
    {
        int smallMargin = context.getResources().getDimensionPixelSize(R.dimen.view_half_standard_margin);
        int standardMargin = context.getResources().getDimensionPixelSize(R.dimen.view_standard_margin);


        // The first story in list order takes the wide left-cutout position; Featured1_2 draws the
        // same pair the other way round.
        RelationModel medium = items.get(0);

        int resId = R.layout.view_item_featured_large_left_cutout;

        if (InternalTypes.isMediaFormat(((ItemContent) medium.getContent()).getFormat()))
            resId = R.layout.view_item_featured_large_left_cutout_inverse;

        // Multiplying first keeps the wider share: 9 columns give 18/3 = 6 here and 9/3 = 3 for
        // the small item, while 4 columns give 2 and 1.
        Layoutable mediumLayoutable = new CollectionLayoutable(medium, resId, "presenter-featured-style-featured-large-left-cutout", layoutInfo, 1, getColumnCount() * 2 / 3);
        // The counter moves once per layoutable, so the pair advances it by two.
        layoutInfo.incrementSlotInPage();
        mediumLayoutable.setMargins(0, standardMargin, standardMargin, smallMargin);
        layoutResult.addLayoutable(mediumLayoutable);

        RelationModel firstSmall = items.get(1);
        resId = R.layout.view_item_featured_large_phone;

        if (InternalTypes.isMediaFormat(((ItemContent) firstSmall.getContent()).getFormat()))
            resId = R.layout.view_item_featured_large_phone_inverse;

        // The small item takes position 2 and a third of the columns.
        Layoutable firstSmallLayoutable = new CollectionLayoutable(firstSmall, resId, "presenter-featured-style-featured-large", layoutInfo, 2, getColumnCount() / 3);
        layoutInfo.incrementSlotInPage();
        firstSmallLayoutable.setMargins(0, smallMargin, standardMargin, standardMargin);
        layoutResult.addLayoutable(firstSmallLayoutable);
    }
}
