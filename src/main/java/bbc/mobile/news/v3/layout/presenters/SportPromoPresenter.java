/*
 * Adds one sport promo layoutable built from the module's config, without reading the relation
 * data.
 */
package bbc.mobile.news.v3.layout.presenters;

import android.content.Context;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.actions.ItemActions;
import bbc.mobile.news.v3.common.analytics.AnalyticsLayoutInformationHolder;
import bbc.mobile.news.v3.layout.LayoutResult;
import bbc.mobile.news.v3.layout.NoDataRequiredPresenter;
import bbc.mobile.news.v3.layout.Presenter;
import bbc.mobile.news.v3.layout.layoutables.SportPromoLayoutable;
import bbc.mobile.news.v3.layout.model.LayoutModule;
import bbc.mobile.news.v3.model.content.RelationModel;

import java.util.List;

public class SportPromoPresenter extends Presenter implements NoDataRequiredPresenter {
    @Override
    public void presentModule(Context context, LayoutResult result, List<RelationModel> data, LayoutModule layoutModule, ItemActions actions, AnalyticsLayoutInformationHolder layoutInfo) {
        int margin = context.getResources().getDimensionPixelSize(R.dimen.view_standard_margin);
        SportPromoLayoutable layoutable = new SportPromoLayoutable(layoutModule.getConfig());
        // Unlike the image banner, these margins are unconditional: the first argument is 0 and
        // the other three always get the standard margin, whatever the config holds.
        layoutable.setMargins(0, margin, margin, margin);
        result.addLayoutable(layoutable);
    }
}
