/*
 * Adds one full-width advert container when the app's advert status reports index ads enabled;
 * when they are off, the module adds nothing. The relation data is never read, and the container
 * spans the presenter's current column count.
 */
package bbc.mobile.news.v3.layout.presenters;

import android.content.Context;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.actions.ItemActions;
import bbc.mobile.news.v3.app.BBCNewsApp;
import bbc.mobile.news.v3.common.analytics.AnalyticsLayoutInformationHolder;
import bbc.mobile.news.v3.common.provider.AdvertStatusProvider;
import bbc.mobile.news.v3.layout.LayoutResult;
import bbc.mobile.news.v3.layout.NoDataRequiredPresenter;
import bbc.mobile.news.v3.layout.Presenter;
import bbc.mobile.news.v3.layout.layoutables.AdLayoutable;
import bbc.mobile.news.v3.layout.model.LayoutModule;
import bbc.mobile.news.v3.model.content.RelationModel;

import java.util.List;

public class MpuAdPresenter extends Presenter implements NoDataRequiredPresenter {
    @Override
    public void presentModule(Context context, LayoutResult result, List<RelationModel> data, LayoutModule layoutModule,
                              ItemActions actions, AnalyticsLayoutInformationHolder layoutInfo) {
        AdvertStatusProvider adStatus = ((BBCNewsApp) context.getApplicationContext()).getInjector().getAdvertStatusProvider();
        // Checks the index-ad flag, not the getAdsEnabled flag that the other presenters here pass
        // when building a LayoutResult, so the two settings can differ.
        if (adStatus.getIndexAdsEnabled()) {
            int margin = context.getResources().getDimensionPixelSize(R.dimen.view_standard_margin);
            AdLayoutable adLayoutable = new AdLayoutable(R.layout.gnl_article_mpu_container, getColumnCount());
            adLayoutable.setMargins(0, margin, 0, margin);
            result.addLayoutable(adLayoutable);
        }
    }
}
