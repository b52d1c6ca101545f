/*
 * Adds only a module header and no stories, with the standard margin in every margin position
 * except the first.
 */
package bbc.mobile.news.v3.layout.presenters;

import android.content.Context;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.actions.ItemActions;
import bbc.mobile.news.v3.common.analytics.AnalyticsLayoutInformationHolder;
import bbc.mobile.news.v3.layout.LayoutResult;
import bbc.mobile.news.v3.layout.NoDataRequiredPresenter;
import bbc.mobile.news.v3.layout.Presenter;
import bbc.mobile.news.v3.layout.model.LayoutModule;
import bbc.mobile.news.v3.model.content.RelationModel;

import java.util.List;

public class HeaderPresenter extends Presenter implements NoDataRequiredPresenter
{
    @Override
    public void presentModule(Context context, LayoutResult layoutResult, List<RelationModel> items, LayoutModule moduleData, ItemActions itemActions,
                              AnalyticsLayoutInformationHolder layoutInfo)
    {
        final int standardMargin = context.getResources().getDimensionPixelSize(R.dimen.view_standard_margin);

        // The third margin argument is the standard margin here, where AVStoryCarousel and
        // Featured pass zero.
        addHeader(layoutResult, moduleData, itemActions, 0, standardMargin, standardMargin, standardMargin);
    }
}
