/*
 * Draws three stories as one row of the triple-alternating style. The first story comes first as a
 * half-width left-cutout item, followed by the second and third as quarter-width small items. Each
 * layout switches to its inverse variant for media formats, and each story carries a fixed
 * analytics style string and a position constant. The slot counter advances once per story. The
 * list needs at least three stories whose content is ItemContent.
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
 * Presents the first story as a left-cutout story half the columns wide,
 * followed by two small stories, each a quarter of the columns wide.
 */
public class Featured2_1_1 extends Presenter
{
    @Override
    public void presentModule(Context context, LayoutResult layoutResult, List<RelationModel> items, LayoutModule moduleData, ItemActions itemActions, AnalyticsLayoutInformationHolder layoutInfo)
    {
        // The half and full standard margins are mixed differently in each item's setMargins call.
        int smallMargin = context.getResources().getDimensionPixelSize(R.dimen.view_half_standard_margin);
        int standardMargin = context.getResources().getDimensionPixelSize(R.dimen.view_standard_margin);


        RelationModel medium = items.get(0);

        int resId = R.layout.view_item_featured_large_left_cutout;

        if (InternalTypes.isMediaFormat(((ItemContent) medium.getContent()).getFormat()))
            resId = R.layout.view_item_featured_large_left_cutout_inverse;

        // Half the columns for the cutout: 12 columns give 6, leaving 3 and 3 for the small items.
        Layoutable mediumLayoutable = new CollectionLayoutable(medium, resId, "presenter-featured-style-featured-large-left-cutout", layoutInfo, 1, getColumnCount() / 2);
        // The counter is advanced after each layoutable is built, so the three stories move it by
        // three.
        layoutInfo.incrementSlotInPage();
        mediumLayoutable.setMargins(0, standardMargin, standardMargin, smallMargin);
        layoutResult.addLayoutable(mediumLayoutable);

        RelationModel secondSmall = items.get(1);
        resId = R.layout.view_item_featured_large_phone;

        if (InternalTypes.isMediaFormat(((ItemContent) secondSmall.getContent()).getFormat()))
            resId = R.layout.view_item_featured_large_phone_inverse;


        // Integer division rounds the quarter down: 10 columns give 5, 2 and 2, leaving one column
        // of the row unused.
        Layoutable firstSmallLayoutable = new CollectionLayoutable(secondSmall, resId, "presenter-featured-style-featured-large", layoutInfo, 2, getColumnCount() / 4);
        layoutInfo.incrementSlotInPage();
        firstSmallLayoutable.setMargins(0, smallMargin, standardMargin, smallMargin);
        layoutResult.addLayoutable(firstSmallLayoutable);

        RelationModel firstSmall = items.get(2);
        resId = R.layout.view_item_featured_large_phone;

        if (InternalTypes.isMediaFormat(((ItemContent) firstSmall.getContent()).getFormat()))
            resId = R.layout.view_item_featured_large_phone_inverse;


        // The position constants run 1, 2, 3 in list order, the reverse of Featured1_1_2.
        Layoutable secondSmallLayoutable = new CollectionLayoutable(firstSmall, resId, "presenter-featured-style-featured-large", layoutInfo, 3, getColumnCount() / 4);
        layoutInfo.incrementSlotInPage();
        secondSmallLayoutable.setMargins(0, smallMargin, standardMargin, standardMargin);
        layoutResult.addLayoutable(secondSmallLayoutable);
    }
}
