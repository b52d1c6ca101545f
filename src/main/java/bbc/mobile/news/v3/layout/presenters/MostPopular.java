/*
 * Turns a module into ranked most-read and most-watched lists. With a tablet style in the config
 * it builds two half-width columns. It adds a header for each column and filters the data
 * separately for read and watched items. Each list is presented through a fresh MostPopular into
 * its own LayoutResult, which shares the parent's recycler view, view pool and adapter, and both
 * results then go to the inherited mergeColumns. Any other config yields one header followed by
 * one ranked row per relation, each counted as a slot in the analytics holder.
 */
package bbc.mobile.news.v3.layout.presenters;

import android.content.Context;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.actions.ItemActions;
import bbc.mobile.news.v3.app.BBCNewsApp;
import bbc.mobile.news.v3.common.analytics.AnalyticsLayoutInformationHolder;
import bbc.mobile.news.v3.common.layout.model.ModuleFilter;
import bbc.mobile.news.v3.common.provider.AdvertStatusProvider;
import bbc.mobile.news.v3.common.util.BBCLog;
import bbc.mobile.news.v3.layout.LayoutResult;
import bbc.mobile.news.v3.layout.Presenter;
import bbc.mobile.news.v3.layout.layoutables.HeaderLayoutable;
import bbc.mobile.news.v3.layout.layoutables.MostPopularLayoutable;
import bbc.mobile.news.v3.layout.model.LayoutModule;
import bbc.mobile.news.v3.model.content.RelationModel;
import bbc.mobile.news.v3.model.filter.FinderUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MostPopular extends Presenter {
    private static final String TAG = MostPopular.class.getSimpleName();

    @Override
    public void presentModule(Context context, LayoutResult result, List<RelationModel> data, LayoutModule layoutModule,
                              ItemActions actions, AnalyticsLayoutInformationHolder layoutInfo) {
        int margin = context.getResources().getDimensionPixelSize(R.dimen.view_standard_margin);

        AdvertStatusProvider adStatus = ((BBCNewsApp) context.getApplicationContext()).getInjector().getAdvertStatusProvider();

        Map<String, Object> config = layoutModule.getConfig();

        // The tablet branch runs only when the config exists and its style is exactly "tablet".
        // The nested presenters below get "most-read" or "most-watched" styles, so their calls
        // take the single-list branch and do not recurse further.
        if (config != null && "tablet".equals(config.get("style"))) {
            String titleRead = (String) config.get("title-read");
            String titleReadIdString = (String) config.get("title-read-id");
            // A title id names a string resource, looked up by name in this app's package. When it
            // resolves (non-zero), that text replaces the literal title. Otherwise the literal
            // title-read is kept, and it may be null.
            if (titleReadIdString != null) {
                int titleReadId = context.getResources().getIdentifier(titleReadIdString, "string", context.getPackageName());
                if (titleReadId != 0) {
                    titleRead = context.getString(titleReadId);
                }
            } else if (titleRead != null) {
                BBCLog.v(TAG, "title-read-id is missing from layout file. There should be a title-read-id wherever there is a title-read.");
            }

            String titleWatched = (String) config.get("title-watched");
            String titleWatchedIdString = (String) config.get("title-watched-id");
            if (titleWatchedIdString != null) {
                int titleWatchedId = context.getResources().getIdentifier(titleWatchedIdString, "string", context.getPackageName());
                if (titleWatchedId != 0) {
                    titleWatched = context.getString(titleWatchedId);
                }
            } else if (titleWatched != null) {
                BBCLog.v(TAG, "title-watched-id is missing from layout file. There should be a title-watched-id wherever there is a title-watched.");
            }

            // Each column gets half the grid by integer division: 12 columns give 6 per side, and
            // an odd count of 5 gives 2.
            int columnsToSpan = getColumnCount() / 2;

            HeaderLayoutable headerLayoutable = new HeaderLayoutable(actions, titleRead, null, R.layout.view_module_header_nopadding, columnsToSpan);
            headerLayoutable.setMargins(0, margin, 0, margin);
            result.addLayoutable(headerLayoutable);

            Map<String, Object> finalConfigRead = new HashMap<>();
            finalConfigRead.put("style", "most-read");

            Map<String, Object> readFilter = (Map<String, Object>) layoutModule.getConfig().get("filter-read");
            List<RelationModel> modRelations = FinderUtils.findIn(data, ModuleFilter.getFromConfig(readFilter));
            // One new instance serves both sides. Each side's rows are built into a separate
            // LayoutResult rather than directly into result.
            MostPopular presenter = new MostPopular();
            LayoutResult resultLeft = new LayoutResult(result.getRecyclerView(), null, null, new DummyLayoutModel(), result.getRecycledViewPool(), result.getAdapter(), null, adStatus.getAdsEnabled(), null);
            presenter.presentWithColumns(context, resultLeft, modRelations, LayoutModule.getDummyLayoutModule(finalConfigRead), actions, layoutInfo, columnsToSpan);
            // Bumped once between the two lists, so the watched column is counted after the read
            // column.
            layoutInfo.incrementModuleOnPage();

            HeaderLayoutable headerLayoutableWatched = new HeaderLayoutable(actions, titleWatched, null, R.layout.view_module_header_nopadding, columnsToSpan);
            headerLayoutableWatched.setMargins(0, margin, margin, margin);
            result.addLayoutable(headerLayoutableWatched);

            Map<String, Object> finalConfigWatched = new HashMap<>();
            finalConfigWatched.put("style", "most-watched");

            Map<String, Object> watchedFilter = (Map<String, Object>) layoutModule.getConfig().get("filter-watched");

            modRelations = FinderUtils.findIn(data, new RelationModel.RelationFilter(ModuleFilter.getFromConfig(watchedFilter)));
            LayoutResult resultRight = new LayoutResult(result.getRecyclerView(), null, null, new DummyLayoutModel(), result.getRecycledViewPool(), result.getAdapter(), null, adStatus.getAdsEnabled(), null);
            presenter.presentWithColumns(context, resultRight, modRelations, LayoutModule.getDummyLayoutModule(finalConfigWatched), actions, layoutInfo, columnsToSpan);

            mergeColumns(result, resultLeft, resultRight, finalConfigRead, finalConfigWatched, margin, getColumnCount());
        } else {
            // Falls back to the most-read row layout when the config is null, has no style, or has
            // a style that is neither most-read nor most-watched.
            int layout = R.layout.view_item_most_popular_read;
            int headline_margin = context.getResources().getDimensionPixelSize(R.dimen.view_standard_margin);
            addHeader(result, layoutModule, actions, headline_margin, headline_margin, 0, headline_margin);

            if (layoutModule.getConfig() != null) {
                String style = (String) layoutModule.getConfig().get("style");
                if ("most-read".equals(style)) {
                    layout = R.layout.view_item_most_popular_read;
                } else if ("most-watched".equals(style)) {
                    layout = R.layout.view_item_most_popular_watched;
                }
            }

            ModuleFilter filter = layoutModule.getFilter();
            // Ranks continue from the filter's offset: an offset of 5 gives ranks 6, 7, 8, and no
            // filter starts at 1.
            int rank = (filter == null ? 0 : filter.getOffset());
            // A 1-based position within this presenter, passed to each layoutable alongside its
            // rank.
            int layoutablePositionInPresenter = 1;
            for (RelationModel item : data) {
                rank += 1;
                MostPopularLayoutable layoutable = new MostPopularLayoutable(item, layout, rank, layoutInfo, layoutablePositionInPresenter, getColumnCount());
                layoutInfo.incrementSlotInPage();
                layoutable.setMargins(0, margin, margin, margin);
                result.addLayoutable(layoutable);
                layoutablePositionInPresenter++;
            }
        }
    }
}
