/*
 * Turns the "links" list in a module's config into a vertical run of text rows, ignoring the card
 * items entirely. Each entry with a non-blank "link" becomes a coloured TextLinkLayoutable that
 * knows whether it sits first or last in the list. An entry without one becomes a
 * TextLinkHeaderLayoutable that shows only its text. Every row gets standard side margins and is
 * appended to the result in list order.
 */
package bbc.mobile.news.v3.layout.presenters;

import android.content.Context;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.actions.ItemActions;
import bbc.mobile.news.v3.common.analytics.AnalyticsLayoutInformationHolder;
import bbc.mobile.news.v3.common.layout.layoutables.Layoutable;
import bbc.mobile.news.v3.layout.LayoutResult;
import bbc.mobile.news.v3.layout.NoDataRequiredPresenter;
import bbc.mobile.news.v3.layout.Presenter;
import bbc.mobile.news.v3.layout.layoutables.TextLinkHeaderLayoutable;
import bbc.mobile.news.v3.layout.layoutables.TextLinkLayoutable;
import bbc.mobile.news.v3.layout.model.LayoutModule;
import bbc.mobile.news.v3.model.content.RelationModel;

import java.util.List;
import java.util.Map;

public class TextLinkPresenter extends Presenter implements NoDataRequiredPresenter {

    @Override
    public void presentModule(Context context, LayoutResult result, List<RelationModel> cardItems,
                              LayoutModule layoutModule, ItemActions actions, AnalyticsLayoutInformationHolder layoutInformationHolder) {

        int marginStandard = context.getResources().getDimensionPixelSize(R.dimen.view_standard_margin);

        // Nothing is added when the config is missing, has no "links" key, or holds something
        // other than a List there; an empty list also adds nothing.
        if (layoutModule.getConfig() != null && layoutModule.getConfig().get("links") != null &&
                layoutModule.getConfig().get("links") instanceof List) {

            List<Map<Object, Object>> linkList = (List<Map<Object, Object>>) layoutModule.getConfig().get("links");

            if (linkList != null) {
                int linkColor = context.getResources().getColor(R.color.index_red);
                // Cleared after the first entry whatever its kind, so when entry 0 is a header the
                // link that follows it is not flagged as first.
                boolean isFirstLinkInModule = true;

                for (int i = 0; i < linkList.size(); i++) {
                    Map<Object, Object> linkData = linkList.get(i);

                    String displayText = (String) linkData.get("text");
                    String href = (String) linkData.get("link");

                    Layoutable layoutable;
                    // A null, empty or whitespace-only href makes the entry a header instead of a
                    // link.
                    if (href != null && href.trim().length() != 0) {
                        String hasDivider = (String) linkData.get("hasDivider");
                        // Only the string "true", in any letter case, turns the divider on; an
                        // absent key or any other value leaves it off.
                        boolean displayDivider = (hasDivider != null && "true".equalsIgnoreCase(hasDivider));
                        // The last flag comes only from list position, so when a header is the
                        // final entry no link gets it.
                        layoutable = new TextLinkLayoutable(displayText, href, displayDivider, linkColor, isFirstLinkInModule,
                                i == linkList.size() - 1);
                    } else {
                        layoutable = new TextLinkHeaderLayoutable(displayText);
                    }

                    isFirstLinkInModule = false;

                    // Margins run top, left, bottom, right, giving standard side margins and none
                    // above or below.
                    layoutable.setMargins(0, marginStandard, 0, marginStandard);
                    result.addLayoutable(layoutable);
                }
            }
        }
    }
}
