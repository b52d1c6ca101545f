/*
 * Adds one banner advert layoutable spanning the full column count, but only when index adverts
 * are enabled and the screen is wide enough; otherwise it adds nothing. The on/off switch comes
 * from the advert status provider held by the app's injector. The hide decision and the layout id
 * both come from ViewAdvertHelper. The stories and module data are not read.
 */
package bbc.mobile.news.v3.layout.presenters;

import android.content.Context;
import android.util.DisplayMetrics;

import bbc.mobile.news.v3.actions.ItemActions;
import bbc.mobile.news.v3.app.BBCNewsApp;
import bbc.mobile.news.v3.common.analytics.AnalyticsLayoutInformationHolder;
import bbc.mobile.news.v3.common.provider.AdvertStatusProvider;
import bbc.mobile.news.v3.common.util.BBCLog;
import bbc.mobile.news.v3.layout.LayoutResult;
import bbc.mobile.news.v3.layout.NoDataRequiredPresenter;
import bbc.mobile.news.v3.layout.Presenter;
import bbc.mobile.news.v3.layout.layoutables.AdLayoutable;
import bbc.mobile.news.v3.layout.model.LayoutModule;
import bbc.mobile.news.v3.model.content.RelationModel;
import bbc.mobile.news.v3.ui.view.ViewAdvertHelper;

import java.util.List;

public class BannerAdPresenter extends Presenter implements NoDataRequiredPresenter
{
    private static final String TAG = BannerAdPresenter.class.getSimpleName();

    @Override
    public void presentModule(Context context, LayoutResult layoutResult, List<RelationModel> items, LayoutModule moduleData, ItemActions itemActions,
                              AnalyticsLayoutInformationHolder layoutInfo)
    {
        // The cast requires the application context to be a BBCNewsApp; any other Application
        // class throws ClassCastException here.
        final BBCNewsApp app = (BBCNewsApp) context.getApplicationContext();
        AdvertStatusProvider assets = app.getInjector().getAdvertStatusProvider();
        final boolean indexAdsEnabled = assets.getIndexAdsEnabled();

        if (indexAdsEnabled)
        {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            // The width tested is the display's full pixel width from the display metrics.
            if (ViewAdvertHelper.shouldHideAdvert(context, dm.widthPixels))
            {
                // Only a warning is logged; no layoutable is added, so the page has no advert at
                // this point.
                BBCLog.w(TAG, "AdFactory not shown. Container is too small.");
            }
            else
            {
                // The helper chooses the advert layout from the context rather than this class
                // fixing one.
                final int adResId = ViewAdvertHelper.getAdvertLayoutId(context);
                AdLayoutable adLayoutable = new AdLayoutable(
                        adResId,
                        getColumnCount()
                );
                layoutResult.addLayoutable(adLayoutable);
            }
        }
    }
}
