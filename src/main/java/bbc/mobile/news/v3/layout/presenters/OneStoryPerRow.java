/*
 * Lays out a module as one story per row. It picks a row layout and a style label from the
 * config's style, then applies a summary-only variant and optional top padding and adds the module
 * header. It then creates one CollectionLayoutable per relation. Rows whose content is a media
 * format get the inverse variant of the chosen layout through toInverseLayout. The chosen style
 * holds for the whole module, while the top margin applies only to the first row.
 */
package bbc.mobile.news.v3.layout.presenters;

import android.content.Context;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.actions.ItemActions;
import bbc.mobile.news.v3.common.analytics.AnalyticsLayoutInformationHolder;
import bbc.mobile.news.v3.common.managers.UserPreferences;
import bbc.mobile.news.v3.common.util.InternalTypes;
import bbc.mobile.news.v3.layout.LayoutResult;
import bbc.mobile.news.v3.layout.Presenter;
import bbc.mobile.news.v3.layout.layoutables.CollectionLayoutable;
import bbc.mobile.news.v3.layout.model.LayoutModel;
import bbc.mobile.news.v3.layout.model.LayoutModule;
import bbc.mobile.news.v3.model.content.ItemContent;
import bbc.mobile.news.v3.model.content.RelationModel;

import java.util.List;

public class OneStoryPerRow extends Presenter {
    private static final String TAG = OneStoryPerRow.class.getSimpleName();

    @Override
    public void presentModule(Context context, LayoutResult result, List<RelationModel> data, LayoutModule layoutModule,
                              ItemActions actions, AnalyticsLayoutInformationHolder layoutInfo) {
        int marginStandard = context.getResources().getDimensionPixelSize(R.dimen.view_standard_margin);

        // These defaults are kept when there is no config, no style, an unknown style, or compact
        // mode with any style other than digest or vertical.
        int layout = R.layout.view_item_single_normal;
        String styleString = "style-normal";
        if (layoutModule.getConfig() != null) {
            // The key comes from LayoutModel's config constants; a non-String value makes the cast
            // throw.
            String style = (String) layoutModule.getConfig().get(LayoutModel.Module.Config.STYLE);
            // Any style applies outside compact mode; digest and vertical apply in compact mode too
            if (style != null && (!UserPreferences.get().isCompactMode() || style.equalsIgnoreCase("digest") || style.equalsIgnoreCase("vertical"))) {
                {
                    switch (style) {
                        // Several styles share results. Featured-large and featured-large-phone
                        // both map to the large phone layout and the same label, and featured and
                        // featured-phone share a label but not a layout.
                        case "photo-gallery":
                            layout = R.layout.view_item_photogallery;
                            styleString = "style-photo-gallery";
                            break;
                        case "featured":
                            layout = R.layout.view_item_featured_normal;
                            styleString = "style-featured-normal";
                            break;
                        case "featured-large":
                            layout = R.layout.view_item_featured_large_phone;
                            styleString = "style-featured-large";
                            break;
                        case "featured-phone":
                            layout = R.layout.view_item_featured_normal_phone;
                            styleString = "style-featured-normal";
                            break;
                        case "featured-large-phone":
                            layout = R.layout.view_item_featured_large_phone;
                            styleString = "style-featured-large";
                            break;
                        case "digest":
                            layout = R.layout.view_item_digest_headline;
                            styleString = "style-digest";
                            break;
                        case "featured-large-left-cutout":
                            layout = R.layout.view_item_featured_large_left_cutout;
                            styleString = "style-featured-large-left-cutout";

                            break;
                        case "featured-large-right-cutout":
                            layout = R.layout.view_item_featured_large_right_cutout;
                            styleString = "style-featured-large-right-cutout";

                            break;
                        case "featured-large-left-premier":
                            layout = R.layout.view_item_featured_large_premier_left;
                            styleString = "style-featured-large-left-premier";

                            break;
                        case "featured-large-right-premier":
                            layout = R.layout.view_item_featured_large_premier_right;
                            styleString = "style-featured-large-right-premier";

                            break;
                        case "featured-large-spanning-title":
                            layout = R.layout.view_item_featured_large_spanning_title;
                            styleString = "style-featured-large-spanning-title";

                            break;
                        // Vertical changes only the layout, so the label string stays
                        // "style-normal", the same as the default.
                        case "vertical":
                            layout = R.layout.view_item_headline;
                            break;
                        default:
                            ;
                    }
                }
            }
        }

        // Both stay at their defaults when the config is null, so no header is added and no row
        // gets top padding.
        int topMargin = 0;
        String title = null;

        if (layoutModule.getConfig() != null) {
            if (layoutModule.getBoolConfigValue(LayoutModel.Module.Config.TOP_PADDING)) {
                topMargin = marginStandard;
            }
            // Summary-only is honoured only while the default layout is still in place, so any
            // style that changed the layout ignores it.
            if (layout == R.layout.view_item_single_normal) {
                if (layoutModule.getBoolConfigValue(LayoutModel.Module.Config.SUMMARY_ONLY)) {
                    layout = R.layout.view_item_single_normal_summary;
                }
            }
            title = getTitle(layoutModule);
            // The header is added only when a config exists, and before any rows, so it comes
            // first in the result.
            addHeader(result, layoutModule, actions, 0, marginStandard, 0, marginStandard);
        }
        int layoutablePositionInPresenter = 1;
        for (RelationModel relation : data) {
            int layoutId = layout;
            // Every relation's content must be an ItemContent; any other type makes this cast
            // throw a ClassCastException.
            final ItemContent content = (ItemContent) relation.getContent();
            if (InternalTypes.isMediaFormat(content.getFormat())) {
                // Worked out per row from the module's base layout, so one module can mix normal
                // and inverse rows. Layouts with no inverse mapping, such as the headline or
                // photo-gallery ones, are left unchanged.
                layoutId = toInverseLayout(layout);
            }
            CollectionLayoutable layoutable = new CollectionLayoutable(relation, layoutId,
                    "presenter-1-story-per-row-" + styleString, layoutInfo, layoutablePositionInPresenter, title, getColumnCount());
            layoutInfo.incrementSlotInPage();
            // Digest rows drop the third margin except on the last row. With 3 digest rows, rows 1
            // and 2 get 0 and row 3 gets the standard margin. Every other layout gets the standard
            // margin on every row.
            layoutable.setMargins(topMargin, marginStandard, layout == R.layout.view_item_digest_headline &&
                    layoutablePositionInPresenter != data.size() ? 0 : marginStandard, marginStandard);
            result.addLayoutable(layoutable);
            // Reset after the first row, so only that row carries the configured top padding.
            topMargin = 0;
            layoutablePositionInPresenter++;
        }
    }

    /**
     * Maps a row layout to its inverse counterpart and returns the input unchanged when no inverse
     * is listed. It also covers layouts that presentModule never picks, such as the single large
     * and featured large ones, and being static it needs no instance.
     */
    public static int toInverseLayout(int layout) {
        switch (layout) {
            case R.layout.view_item_featured_large:
                layout = R.layout.view_item_featured_large_inverse;
                break;
            case R.layout.view_item_featured_normal:
                layout = R.layout.view_item_featured_normal_inverse;
                break;
            case R.layout.view_item_single_secondary_top_story:
                layout = R.layout.view_item_single_secondary_top_story_inverse;
                break;
            case R.layout.view_item_single_large:
                layout = R.layout.view_item_single_large_inverse;
                break;
            case R.layout.view_item_single_normal:
                layout = R.layout.view_item_single_normal_inverse;
                break;
            case R.layout.view_item_digest_headline:
                layout = R.layout.view_item_digest_headline_inverse;
                break;
            case R.layout.view_item_featured_normal_phone:
                layout = R.layout.view_item_featured_normal_phone_inverse;
                break;
            case R.layout.view_item_featured_large_phone:
                layout = R.layout.view_item_featured_large_phone_inverse;
                break;
            case R.layout.view_item_featured_large_right_cutout:
                layout = R.layout.view_item_featured_large_right_cutout_inverse;
                break;
            case R.layout.view_item_featured_large_left_cutout:
                layout = R.layout.view_item_featured_large_left_cutout_inverse;
                break;
            case R.layout.view_item_featured_large_premier_right:
                layout = R.layout.view_item_featured_large_premier_right_inverse;
                break;
            case R.layout.view_item_featured_large_premier_left:
                layout = R.layout.view_item_featured_large_premier_left_inverse;
                break;
            default:
                break;
        }
        return layout;
    }
}
