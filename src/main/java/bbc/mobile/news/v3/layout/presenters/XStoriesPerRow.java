/*
 * Lays a module's stories out as a grid of rows with getStoriesPerRow() cells each, optionally
 * with one advert cell at a configured row and column. presentModule reads the module config
 * (style, showIncompleteRows, showMpu, adRow, adColumn), adds a header and works out the row
 * count. It then calls addRow once per row. addRow builds each cell and uses getRelation to map a
 * cell to a story, shifting indices that fall past the advert. The layout resource and the style
 * class both come from the config's "style" value. Every cell placed, advert included, increments
 * the shared slot counter in the analytics holder.
 */
package bbc.mobile.news.v3.layout.presenters;

import android.content.Context;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.actions.ItemActions;
import bbc.mobile.news.v3.app.BBCNewsApp;
import bbc.mobile.news.v3.common.analytics.AnalyticsLayoutInformationHolder;
import bbc.mobile.news.v3.common.layout.layoutables.Layoutable;
import bbc.mobile.news.v3.common.provider.AdvertStatusProvider;
import bbc.mobile.news.v3.common.util.InternalTypes;
import bbc.mobile.news.v3.layout.LayoutResult;
import bbc.mobile.news.v3.layout.Presenter;
import bbc.mobile.news.v3.layout.layoutables.AdLayoutable;
import bbc.mobile.news.v3.layout.layoutables.CollectionLayoutable;
import bbc.mobile.news.v3.layout.model.LayoutModule;
import bbc.mobile.news.v3.model.content.ItemContent;
import bbc.mobile.news.v3.model.content.RelationModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class XStoriesPerRow extends Presenter {

    @Override
    public void presentModule(Context context, LayoutResult result, List<RelationModel> cardItems,
                              LayoutModule layoutModule, ItemActions actions, AnalyticsLayoutInformationHolder layoutInformationHolder) {
        // The cast needs the application context to be BBCNewsApp; the provider decides whether
        // index adverts may appear at all.
        AdvertStatusProvider advertStatusProvider = ((BBCNewsApp)context.getApplicationContext()).getInjector().getAdvertStatusProvider();

        // The half margin separates neighbouring cells; the standard margin is used on the grid's
        // outer edges and under the last row.
        int margin = context.getResources().getDimensionPixelSize(R.dimen.view_half_standard_margin);
        int marginStandard = context.getResources().getDimensionPixelSize(R.dimen.view_standard_margin);

        // Despite its name, this returns a layout resource id picked from the config's "style",
        // not a column count.
        int layoutId = getColumnsFromConfig(layoutModule.getConfig());
        String styleString = getStyleClass(layoutModule.getConfig());

        // Defaults to false; when the config sets it, the value is unboxed as a Boolean, and true
        // lets a final row with fewer than getStoriesPerRow() cells still be drawn.
        boolean showIncompleteRows = false;
        if(layoutModule.getConfig() != null && layoutModule.getConfig().get("showIncompleteRows") != null) {
            showIncompleteRows = (boolean) layoutModule.getConfig().get("showIncompleteRows");
        }

        // Only add the header if we have a full row to show. Otherwise just pretend it's not here.
        if(cardItems.size() >= getStoriesPerRow() || showIncompleteRows) {
            // The check counts only cards, so an advert cell does not help reach a full row.
            addHeader(result, layoutModule, actions, 0, marginStandard, 0, marginStandard);
        }

        AdInfo adInfo;

        // An advert needs showMpu set to Boolean TRUE in the config and index ads enabled by the
        // provider. adRow and adColumn are read as doubles and floored to zero-based grid
        // positions. With ads disabled, they are stored but never used.
        if (layoutModule.getConfig() != null && Boolean.TRUE.equals(layoutModule.getConfig().get("showMpu"))) {
            adInfo = new AdInfo(
                    advertStatusProvider.getIndexAdsEnabled(),
                    (int) Math.floor( (double) layoutModule.getConfig().get("adRow") ),
                    (int) Math.floor( (double) layoutModule.getConfig().get("adColumn") )
            );
        } else {
            adInfo = new AdInfo();
        }

        // The advert occupies one grid cell, so it counts as an extra item.
        int itemCount = cardItems.size() + (adInfo.showAd ? 1 : 0);

        // Example with three per row, four cards and an advert: itemCount is 5, giving 1 row
        // normally (floor of 5/3) or 2 rows with showIncompleteRows (ceil of 5/3), where the
        // second row holds two cells.
        int rowCount = (int) (showIncompleteRows ? Math.ceil((float)itemCount / getStoriesPerRow()) : Math.floor((float) itemCount / getStoriesPerRow()));

        int curItem = 0;
        for (int i = 0; i < rowCount; i++) {
            // curItem is the flat index of the row's first cell, so row r starts at r times
            // getStoriesPerRow(); the last-row flag selects the larger bottom margin.
            addRow(result, cardItems, layoutId, curItem, margin, marginStandard, styleString, layoutInformationHolder, adInfo, i == rowCount -1);
            curItem += getStoriesPerRow();
        }
    }

    /**
     * Default width of two cells; subclasses override it to set the grid width.
     */
    protected int getStoriesPerRow(){
        return 2;
    }

    private void addRow(LayoutResult result, List<RelationModel> cardItems, int layoutId, int curItem,
                        int margin, int marginStandard, String styleString, AnalyticsLayoutInformationHolder layoutInfoHolder, AdInfo adInfo, boolean lastRow) {
        // Cells are collected first and then added to the result together once the row is built.
        List<Layoutable> layoutables = new ArrayList<>();

        int itemCount = cardItems.size() + (adInfo.showAd ? 1 : 0);

        for (int i = 0; i < getStoriesPerRow(); i++) {

            int colIndex = i + curItem;

            // Cells beyond the last item are skipped, so a partial final row is simply shorter
            // rather than padded.
            if (colIndex >= itemCount) {
                continue;
            }

            // Set the margins correctly. Sides are done here, top and bottom done at the bottom of the method
            int leftMargin = margin;
            int rightMargin = margin;

            if (i == 0) {
                leftMargin = marginStandard;
            }

            // The right edge gets the standard margin on the row's last column and on the last
            // item of a short row.
            if (i == getStoriesPerRow() - 1 || colIndex == itemCount - 1) {
                rightMargin = marginStandard;
            }

            Layoutable layoutable;

            // curItem divided by the row width gives the row index, so the advert replaces the
            // cell at adInfo.row, adInfo.column and takes one column share, getColumnCount()
            // divided by the row width.
            if (adInfo.showAd && (curItem / getStoriesPerRow() == adInfo.row && i == adInfo.column)) {
                layoutable = new AdLayoutable(R.layout.gnl_article_mpu_container, getColumnCount() / getStoriesPerRow());
            } else {
                // Continuing the example with the advert at row 0, column 1: row 0 shows card 0,
                // the advert, then card 1, and row 1 shows cards 2 and 3.
                RelationModel relationModel = getRelation(cardItems, curItem, i, adInfo);

                int layoutIdForThumbnail = layoutId;
                if (InternalTypes.isMediaFormat(((ItemContent) relationModel.getContent()).getFormat())) {
                    // Media-format stories use the inverse variant of the configured layout.
                    layoutIdForThumbnail = OneStoryPerRow.toInverseLayout(layoutId);
                }

                // The tag reads like "presenter-3-story-per-row-style-digest", and colIndex + 1 is
                // the one-based cell position, counting the advert cell.
                layoutable = new CollectionLayoutable(relationModel, layoutIdForThumbnail,
                        String.format("presenter-%s-story-per-row", getStoriesPerRow()) + "-" + styleString, layoutInfoHolder, colIndex + 1,
                        getColumnCount() / getStoriesPerRow());
            }

            // Every placed cell, advert included, takes one page slot, in left-to-right order.
            layoutInfoHolder.incrementSlotInPage();

            // Top is zero, bottom is the standard margin on the last row and the half margin otherwise
            layoutable.setMargins(0, leftMargin, lastRow ? marginStandard : margin, rightMargin);
            layoutables.add(layoutable);


        }

        for (Layoutable layoutable : layoutables) {
            result.addLayoutable(layoutable);
        }
    }

    /**
     * Maps a grid cell to a story index, decremented by one when the cell comes after the advert
     * cell: a later row, or the advert's row at or past adInfo.column.
     */
    private RelationModel getRelation(List<RelationModel> cardItems, int curItem, int i, AdInfo adInfo) {
        int colIndex = i + curItem;

        if (adInfo.showAd && (curItem / getStoriesPerRow() > adInfo.row
                || (curItem / getStoriesPerRow() == adInfo.row && i >= adInfo.column))) {
            // Example with three per row and the advert at row 0, column 1: the cell at row 1,
            // column 0 has colIndex 3 and reads card 2.
            colIndex--;
        }

        return cardItems.get(colIndex);
    }

    /**
     * Unknown styles and a missing key fall back to the single large layout; "featured-large" and
     * "featured-large-phone" share one layout.
     */
    private int getColumnsFromConfig(Map<String, Object> moduleConfig) {
        String style;

        int layoutId = R.layout.view_item_single_large;

        if (moduleConfig != null && moduleConfig.containsKey("style")) {
            style = (String)moduleConfig.get("style");
            switch (style) {
                case "featured":
                    layoutId = R.layout.view_item_featured_normal;
                    break;

                case "featured-large":
                    layoutId = R.layout.view_item_featured_large_phone;
                    break;

                case "featured-phone":
                    layoutId = R.layout.view_item_featured_normal_phone;
                    break;

                case "featured-large-phone":
                    layoutId = R.layout.view_item_featured_large_phone;
                    break;

                case "photo-gallery":
                    layoutId = R.layout.view_item_photogallery;
                    break;

                case "vertical":
                    layoutId = R.layout.view_item_headline;
                    break;

                case "secondary-top-story":
                    layoutId = R.layout.view_item_single_secondary_top_story;
                    break;

                case "digest":
                    layoutId = R.layout.view_item_digest_headline;
                    break;

                case "featured-large-right-cutout":
                    layoutId = R.layout.view_item_featured_large_right_cutout;
                    break;

                case "featured-large-left-cutout":
                    layoutId = R.layout.view_item_featured_large_left_cutout;
                    break;

                case "featured-large-right-premier":
                    layoutId = R.layout.view_item_featured_large_premier_right;
                    break;

                case "featured-large-left-premier":
                    layoutId = R.layout.view_item_featured_large_premier_left;
                    break;

            }
        }

        return layoutId;
    }

    /**
     * Uses the same style keys as getColumnsFromConfig and defaults to "style-normal-large";
     * "featured" and "featured-phone" share a class, as do the two large featured styles.
     */
    private String getStyleClass(Map<String, Object> moduleConfig) {
        String style;
        String layout = "style-normal-large";

        if (moduleConfig != null && moduleConfig.containsKey("style")) {
            style = (String)moduleConfig.get("style");
            switch (style) {
                case "featured":
                    layout = "style-featured-normal";
                    break;

                case "featured-large":
                    layout = "style-featured-large";
                    break;

                case "featured-phone":
                    layout = "style-featured-normal";
                    break;

                case "featured-large-phone":
                    layout = "style-featured-large";
                    break;

                case "photo-gallery":
                    layout = "style-photo-gallery";
                    break;

                case "vertical":
                    layout = "style-item-headline";
                    break;

                case "secondary-top-story":
                    layout = "style-secondary-top-story";
                    break;

                case "digest":
                    layout = "style-digest";
                    break;

                case "featured-large-right-cutout":
                    layout = "style-featured-large-right-cutout";
                    break;

                case "featured-large-left-cutout":
                    layout = "style-featured-large-left-cutout";
                    break;

                case "featured-large-right-premier":
                    layout = "style-featured-large-right-premier";
                    break;

                case "featured-large-left-premier":
                    layout = "style-featured-large-left-premier";
                    break;
            }
        }

        return layout;
    }

    /**
     * Immutable advert placement; the no-argument form means no advert, with row and column left
     * unused.
     */
    private static class AdInfo {
        final boolean showAd;
        final int row;
        final int column;

        AdInfo(boolean showAd, int adRow, int adColumn) {
            this.showAd = showAd;
            this.column = adColumn;
            this.row = adRow;
        }

        AdInfo() {
            showAd = false;
            row = 0;
            column = 0;
        }
    }
}
