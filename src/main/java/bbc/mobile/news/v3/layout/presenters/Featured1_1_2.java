/*
 * Draws three stories as one row of the triple-alternating style: the first two as small items,
 * then the third as a right-cutout item. Each story gets a normal or inverse layout according to
 * whether its content format is a media format. Each also gets a fixed analytics style string, a
 * position constant and a share of the column count. The list must hold at least three stories
 * whose content is ItemContent, or get and the cast throw.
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
 * Presents two small stories, each a quarter of the columns wide,
 * followed by a right-cutout story half the columns wide.
 */
public class Featured1_1_2 extends Presenter
{

    @Override
    public void presentModule(Context context, LayoutResult layoutResult, List<RelationModel> items, LayoutModule moduleData, ItemActions itemActions, AnalyticsLayoutInformationHolder layoutInfo)
    {
        // The half and full standard margins are combined differently in each setMargins call
        // below.
        int smallMargin = context.getResources().getDimensionPixelSize(R.dimen.view_half_standard_margin);
        int standardMargin = context.getResources().getDimensionPixelSize(R.dimen.view_standard_margin);


        RelationModel firstSmall = items.get(0);
        int resId = R.layout.view_item_featured_large_phone;

        // Media-format content switches to the inverse variant of the same layout.
        if (InternalTypes.isMediaFormat(((ItemContent) firstSmall.getContent()).getFormat()))
            resId = R.layout.view_item_featured_large_phone_inverse;


        // Integer division sets the spans: 12 columns give the small items 3 each and the cutout
        // 6, filling the row, while 6 columns give 1, 1 and 3. The position constants run 3, 2, 1
        // here, the reverse of Featured2_1_1.
        Layoutable secondSmallLayoutable = new CollectionLayoutable(firstSmall, resId, "presenter-featured-style-featured-large", layoutInfo, 3, getColumnCount() / 4);
        // The counter is advanced after each layoutable is built, so the three stories move it by
        // three.
        layoutInfo.incrementSlotInPage();
        secondSmallLayoutable.setMargins(0, smallMargin, standardMargin, standardMargin);
        layoutResult.addLayoutable(secondSmallLayoutable);

        RelationModel secondSmall = items.get(1);
        resId = R.layout.view_item_featured_large_phone;

        if (InternalTypes.isMediaFormat(((ItemContent) secondSmall.getContent()).getFormat()))
            resId = R.layout.view_item_featured_large_phone_inverse;


        Layoutable firstSmallLayoutable = new CollectionLayoutable(secondSmall, resId, "presenter-featured-style-featured-large", layoutInfo, 2, getColumnCount() / 4);
        layoutInfo.incrementSlotInPage();
        firstSmallLayoutable.setMargins(0, smallMargin, standardMargin, smallMargin);
        layoutResult.addLayoutable(firstSmallLayoutable);

        RelationModel medium = items.get(2);

        resId = R.layout.view_item_featured_large_right_cutout;

        if (InternalTypes.isMediaFormat(((ItemContent) medium.getContent()).getFormat()))
            resId = R.layout.view_item_featured_large_right_cutout_inverse;

        // The cutout takes half the columns, so 8 columns give it a span of 4.
        Layoutable mediumLayoutable = new CollectionLayoutable(medium, resId, "presenter-featured-style-featured-large-right-cutout", layoutInfo, 1, getColumnCount() / 2);
        layoutInfo.incrementSlotInPage();
        mediumLayoutable.setMargins(0, standardMargin, standardMargin, smallMargin);
        layoutResult.addLayoutable(mediumLayoutable);
    }
}
