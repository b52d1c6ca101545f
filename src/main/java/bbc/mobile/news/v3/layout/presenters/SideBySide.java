/*
 * Places two sub-modules side by side, each described by one entry of the config's presenters list
 * with its own filter and presenter name. Normally each entry filters the shared data and is
 * presented at 6 columns by a newly created presenter into its own LayoutResult. The two results
 * then go to the inherited mergeColumns. When the config names a backup style and only one side
 * has matching items, that side alone is presented at 12 columns. When neither side matches,
 * nothing is added.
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
import bbc.mobile.news.v3.layout.PresenterManager;
import bbc.mobile.news.v3.layout.model.LayoutModel;
import bbc.mobile.news.v3.layout.model.LayoutModule;
import bbc.mobile.news.v3.model.content.RelationModel;
import bbc.mobile.news.v3.model.filter.FinderUtils;

import java.util.List;
import java.util.Map;

public class SideBySide extends Presenter {
    private static final String TAG = SideBySide.class.getSimpleName();

    @Override
    public void presentModule(Context context, LayoutResult result, List<RelationModel> data, LayoutModule layoutModule, ItemActions actions, AnalyticsLayoutInformationHolder layoutInfo) {
        // getConfig() must be non-null here, unlike in other presenters; a null config throws
        // before the empty check.
        List<Map<String, Object>> presenters = (List<Map<String, Object>>) (layoutModule.getConfig().get("presenters"));
        if (presenters == null || presenters.size() == 0) {
            BBCLog.e(TAG, "Null or empty digest config in presenter");
            return;
        }

        int marginHalf = context.getResources().getDimensionPixelSize(R.dimen.view_half_standard_margin);

        Map<String, Object> configLeft = presenters.get(0);
        // A single entry is allowed: the right side is then null and gets no presenter.
        Map<String, Object> configRight = (presenters.size() > 1) ? presenters.get(1) : null;

        if (layoutModule.getConfig().containsKey(LayoutModel.Module.Config.BACK_UP_STYLE)) {  // layout backup style
            List<RelationModel> leftRelations = null;
            List<RelationModel> rightRelations = null;
            // "cutout" is shorthand for the left-cutout featured-large style; any other value is
            // passed through as it is.
            String backUpStyle = layoutModule.getConfig().get(LayoutModel.Module.Config.BACK_UP_STYLE).toString();
            if (backUpStyle.equals("cutout")) {
                backUpStyle = "featured-large-left-cutout";
            }

            if (presenters.size() > 0) {
                Map<String, Object> filter = (Map<String, Object>) configLeft.get(LayoutModel.Module.FILTER_OBJECT);
                leftRelations = FinderUtils.findIn(data, ModuleFilter.getFromConfig(filter));
            }
            if (presenters.size() > 1 && configRight != null) {
                Map<String, Object> filter = (Map<String, Object>) configRight.get(LayoutModel.Module.FILTER_OBJECT);
                rightRelations = FinderUtils.findIn(data, ModuleFilter.getFromConfig(filter));
            }

            // When both sides filter non-empty, the normal pair is built, and layoutSingle repeats
            // the filtering inside it.
            if (rightRelations != null && rightRelations.size() > 0 && leftRelations != null && leftRelations.size() > 0) {
                layoutPair(context, result, data, actions, layoutInfo, configLeft, configRight, marginHalf);
            } else if ((rightRelations != null && rightRelations.size() > 0) ^ (leftRelations != null && leftRelations.size() > 0)) {
                Map<String, Object> config;
                List<RelationModel> relationModels;
                if (rightRelations == null || rightRelations.size() <= 0) {
                    config = configLeft;
                } else {
                    config = configRight;
                }

                if (rightRelations != null && rightRelations.size() > 0) {
                    relationModels = rightRelations;
                } else {
                    relationModels = leftRelations;
                }
                Presenter presenter = PresenterManager.getInstance().createPresenter(config.get(LayoutModel.Module.PRESENTER).toString());
                // The remaining side spans the full 12 columns, twice the 6 each side gets in a
                // pair, and its dummy module is given the backup style.
                presenter.presentWithColumns(context, result, relationModels, LayoutModule.getDummyLayoutModule(config, backUpStyle), actions, layoutInfo, 12);
            }
        } else {
            layoutPair(context, result, data, actions, layoutInfo, configLeft, configRight, marginHalf);
        }
    }

    private void layoutPair(Context context, LayoutResult result, List<RelationModel> data, ItemActions actions,
                            AnalyticsLayoutInformationHolder layoutInfo, Map<String, Object> configLeft, Map<String, Object> configRight, int marginHalf) {
        AdvertStatusProvider adStatus = ((BBCNewsApp) context.getApplicationContext()).getInjector().getAdvertStatusProvider();
        // Each side builds into its own LayoutResult that shares the parent's recycler view, view
        // pool and adapter, so this method adds nothing to result before mergeColumns.
        LayoutResult resultLeft = new LayoutResult(result.getRecyclerView(), null, null, new DummyLayoutModel(), result.getRecycledViewPool(), result.getAdapter(), null, adStatus.getAdsEnabled(), null);
        layoutSingle(context, resultLeft, data, actions, layoutInfo, configLeft);
        LayoutResult resultRight = new LayoutResult(result.getRecyclerView(), null, null, new DummyLayoutModel(), result.getRecycledViewPool(), result.getAdapter(), null, adStatus.getAdsEnabled(), null);
        // With no right config, resultRight stays empty but is still passed on, together with a
        // null configRight.
        if (configRight != null) {
            layoutSingle(context, resultRight, data, actions, layoutInfo, configRight);
        }

        mergeColumns(result, resultLeft, resultRight, configLeft, configRight, marginHalf, 6);
    }

    private void layoutSingle(Context context, LayoutResult result, List<RelationModel> homeModels, ItemActions itemActions, AnalyticsLayoutInformationHolder layoutInfo, Map<String, Object> config) {
        Map<String, Object> filter = (Map<String, Object>) config.get(LayoutModel.Module.FILTER_OBJECT);
        List<RelationModel> relationModels = FinderUtils.findIn(homeModels, ModuleFilter.getFromConfig(filter));

        // A missing presenter entry makes toString() throw, and a missing filter reaches
        // ModuleFilter.getFromConfig as null.
        Presenter presenter = PresenterManager.getInstance().createPresenter(config.get(LayoutModel.Module.PRESENTER).toString());
        presenter.presentWithColumns(context, result, relationModels, LayoutModule.getDummyLayoutModule(config), itemActions, layoutInfo, 6);
    }
}
