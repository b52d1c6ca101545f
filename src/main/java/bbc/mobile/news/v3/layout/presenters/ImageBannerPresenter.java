/*
 * Adds one image-banner layoutable to the layout result, built from the module's config, and never
 * reads the relation data. The banner gets the standard margin on three sides only when the config
 * opts in.
 */
package bbc.mobile.news.v3.layout.presenters;

import android.content.Context;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.actions.ItemActions;
import bbc.mobile.news.v3.common.analytics.AnalyticsLayoutInformationHolder;
import bbc.mobile.news.v3.layout.LayoutResult;
import bbc.mobile.news.v3.layout.NoDataRequiredPresenter;
import bbc.mobile.news.v3.layout.Presenter;
import bbc.mobile.news.v3.layout.layoutables.ImageBannerLayoutable;
import bbc.mobile.news.v3.layout.model.LayoutModule;
import bbc.mobile.news.v3.model.content.RelationModel;

import java.util.List;

public class ImageBannerPresenter extends Presenter implements NoDataRequiredPresenter {
    @Override
    public void presentModule(Context context, LayoutResult result, List<RelationModel> data, LayoutModule layoutModule,
                              ItemActions actions, AnalyticsLayoutInformationHolder layoutInfo) {
        int margin = context.getResources().getDimensionPixelSize(R.dimen.view_standard_margin);
        ImageBannerLayoutable layoutable = new ImageBannerLayoutable(layoutModule.getConfig());
        String hasMargins = null;
        // Margins are set only when the value is the string "true" in any case, e.g. "TRUE". A
        // missing key, a null config or any other string leaves the margins unset. A non-String
        // value makes the cast throw.
        if (layoutModule.getConfig() != null && layoutModule.getConfig().get("hasMargins") != null) {
            hasMargins = (String) layoutModule.getConfig().get("hasMargins");
            if (hasMargins != null && "true".equalsIgnoreCase(hasMargins)) {
                layoutable.setMargins(0, margin, margin, margin);
            }
        }
        result.addLayoutable(layoutable);
    }
}
