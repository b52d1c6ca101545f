/*
 * Adds a single newstream layoutable built from the module's config and ignores the relation data
 * entirely.
 */
package bbc.mobile.news.v3.layout.presenters;

import android.content.Context;

import bbc.mobile.news.v3.actions.ItemActions;
import bbc.mobile.news.v3.common.analytics.AnalyticsLayoutInformationHolder;
import bbc.mobile.news.v3.layout.LayoutResult;
import bbc.mobile.news.v3.layout.NoDataRequiredPresenter;
import bbc.mobile.news.v3.layout.Presenter;
import bbc.mobile.news.v3.layout.layoutables.NewstreamLayoutable;
import bbc.mobile.news.v3.layout.model.LayoutModule;
import bbc.mobile.news.v3.model.content.RelationModel;

import java.util.List;

public class NewstreamPresenter extends Presenter implements NoDataRequiredPresenter {
    @Override
    public void presentModule(Context context, LayoutResult result, List<RelationModel> data, LayoutModule layoutModule,
                              ItemActions actions, AnalyticsLayoutInformationHolder layoutInfo) {
        // The config map is passed straight through, even when getConfig() returns null, a case
        // other presenters here check for.
        NewstreamLayoutable layoutable = new NewstreamLayoutable(layoutModule.getConfig());
        result.addLayoutable(layoutable);
    }
}
