/*
 * Lays out a module as a header followed by one carousel layoutable that carries the whole story
 * list as its data, instead of one layoutable per story. presentModule adds the header, builds the
 * nested layoutable from the items, the shared analytics holder and the column count, then
 * advances the holder's slot counter. The nested layoutable reports the column count as its span
 * and has no click listener of its own.
 */
package bbc.mobile.news.v3.layout.presenters;

import android.content.Context;
import android.view.View;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.actions.ItemActions;
import bbc.mobile.news.v3.common.analytics.AnalyticsLayoutInformationHolder;
import bbc.mobile.news.v3.common.analytics.AnalyticsModel;
import bbc.mobile.news.v3.common.layout.layoutables.Layoutable;
import bbc.mobile.news.v3.layout.LayoutResult;
import bbc.mobile.news.v3.layout.Presenter;
import bbc.mobile.news.v3.layout.model.LayoutModule;
import bbc.mobile.news.v3.model.content.RelationModel;

import java.util.List;

public class AVStoryCarousel extends Presenter
{
    @Override
    public void presentModule(final Context context,
                              final LayoutResult layoutResult,
                              final List<RelationModel> items,
                              final LayoutModule moduleData,
                              final ItemActions itemActions,
                              final AnalyticsLayoutInformationHolder layoutInfo)
    {
        int standardMargin = context.getResources().getDimensionPixelSize(R.dimen.view_standard_margin);

        // The standard margin goes in the second and fourth margin positions and zero in the first
        // and third.
        addHeader(layoutResult, moduleData, itemActions, 0, standardMargin, 0, standardMargin);

        // The carousel is built before the slot counter moves below, so it receives the holder
        // while the counter still points at its first story.
        AVCarouselLayoutable av = new AVCarouselLayoutable(items, layoutInfo, getColumnCount());
        av.setMarginBottom(standardMargin);
        layoutResult.addLayoutable(av);

        // One layoutable stands for every story, so the counter jumps by the full count: five
        // items advance it by five, keeping later slots in step with the stories shown.
        layoutInfo.incrementSlotInPage(items.size());
    }

    public static class AVCarouselLayoutable extends Layoutable
    {

        private final List<RelationModel> items;
        private final AnalyticsLayoutInformationHolder layoutInfo;
        private final int spanSize;

        public AVCarouselLayoutable(final List<RelationModel> relationModels,
                                    final AnalyticsLayoutInformationHolder layoutInfoHolder,
                                    final int spanSize)
        {
            this.items = relationModels;
            // Keeps a holder built from the argument, not the caller's instance, which the
            // presenter goes on advancing after this returns.
            this.layoutInfo = new AnalyticsLayoutInformationHolder(layoutInfoHolder);
            this.spanSize = spanSize;
        }

        @Override
        public int getLayoutResId()
        {
            return -1;
        }

        @Override
        public int getSpanSize()
        {
            return this.spanSize;
        }

        @Override
        public Object getData()
        {
            return this.items;
        }

        @Override
        public View.OnClickListener getOnClickListener()
        {
            return null;
        }

        @Override
        public AnalyticsModel getReferringModel()
        {
            // Only the slot and module values vary between carousels, read from the held holder
            // when this is called; the three strings and the final 1 are fixed.
            return new AnalyticsModel(
                    "from-story-link",
                    "from-tap",
                    "presenter-av",
                    this.layoutInfo.getSlotInPage(),
                    this.layoutInfo.getModuleOnPage(),
                    1
            );
        }
    }
}
