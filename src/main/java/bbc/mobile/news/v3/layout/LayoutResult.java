/*
 * Builds the flat, ordered list of layoutables that LayoutManagerAdapter shows by position. The
 * constructor walks the module tree depth-first. For each module it filters the content, picks a
 * presenter, and lets the presenter append layoutables through addLayoutable. Presenters receive
 * this object itself, so they can also reach the shared view pool, recycler view and adapter
 * through the getters.
 */
package bbc.mobile.news.v3.layout;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import bbc.mobile.news.v3.actions.ItemActions;
import bbc.mobile.news.v3.common.analytics.AnalyticsLayoutInformationHolder;
import bbc.mobile.news.v3.common.layout.layoutables.Layoutable;
import bbc.mobile.news.v3.common.varianttesting.VariantManagerProvider;
import bbc.mobile.news.v3.layout.model.LayoutModel;
import bbc.mobile.news.v3.layout.model.LayoutModule;
import bbc.mobile.news.v3.layout.presenters.BannerAdPresenter;
import bbc.mobile.news.v3.layout.presenters.MpuAdPresenter;
import bbc.mobile.news.v3.model.content.RelationModel;
import bbc.mobile.news.v3.model.filter.FinderUtils;

import java.util.ArrayList;
import java.util.List;

public class LayoutResult {
    private static final String TAG = LayoutResult.class.getSimpleName();
    private final ArrayList<Layoutable> layoutables = new ArrayList<>();
    private final RecyclerView.RecycledViewPool recycledViewPool;
    private final ItemActions actions;
    /**
     * Counts each module visited in the walk, nested ones included, except those skipped as hidden
     * or disallowed adverts.
     */
    private final int[] moduleCounter = new int[1];
    private final RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter;
    private final RecyclerView recyclerView;
    private final Fragment parentFragment;
    private final String collectionId;

    public LayoutResult(RecyclerView recyclerView, ItemActions actions, List<RelationModel> data, LayoutModel model, RecyclerView.RecycledViewPool recycledViewPool, RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter, Fragment parentFragment, boolean allowAdvertising, String collectionId) {
        this.recycledViewPool = recycledViewPool;
        this.actions = actions;
        this.moduleCounter[0] = 0;
        this.adapter = adapter;
        this.recyclerView = recyclerView;
        this.parentFragment = parentFragment;
        this.collectionId = collectionId;
        // The walk runs last, after every field is set, because presenters called from it may use
        // the getters.
        addLayoutModules(recyclerView.getContext(), data, model.getModules(), allowAdvertising);
    }

    private void addLayoutModules(Context context, List<RelationModel> data, List<LayoutModule> modules, boolean allowAdvertising) {
        if (modules != null) {
            AnalyticsLayoutInformationHolder analyticsInformationHolder = new AnalyticsLayoutInformationHolder();

            // Each nesting level creates its own selector and analytics holder, so the
            // module-on-page count restarts for child modules.
            LayoutModule.PresenterSelector presenterSelector = new LayoutModule.PresenterSelector(getLayoutContext());

            // This is the module loop
            for (LayoutModule module : modules) {
                List<RelationModel> finderData = FinderUtils.findIn(data, module.getFilter());
                Presenter presenter = presenterSelector.selectPresenter(module);

                // A module is presented only with non-empty filtered data, unless its presenter is
                // a NoDataRequiredPresenter. In that case finderData may be null or empty.
                if ((finderData != null && finderData.size() > 0) || presenter instanceof NoDataRequiredPresenter) {
                    // Skips advert presenters when advertising is off, and any module whose config
                    // has "hidden" equal to the string "true". The continue also skips that
                    // module's children and the counter increment.
                    if ((!allowAdvertising && (presenter instanceof BannerAdPresenter || presenter instanceof MpuAdPresenter)) || (module.getConfig() != null && module.getConfig().get("hidden") != null && module.getConfig().get("hidden").equals("true"))) {
                        // hidden adPresenter or hidden module
                        continue;
                    }
                    presenter.presentModule(context, this, finderData, module, actions, analyticsInformationHolder);
                    analyticsInformationHolder.incrementModuleOnPage();
                }

                // Children are walked after the parent has added its layoutables, so they appear
                // below it. This runs whether or not the parent had data.
                addLayoutModules(context, data, module.getModules(), allowAdvertising);
                moduleCounter[0] = moduleCounter[0] + 1;
            }
        }
    }

    private Context getLayoutContext() {
        // The activity is used only when it implements VariantManagerProvider; otherwise the
        // recycler view's context is used.
        if (parentFragment != null && parentFragment.getActivity() != null && parentFragment.getActivity() instanceof VariantManagerProvider) {
            return parentFragment.getActivity();
        } else {
            return recyclerView.getContext();
        }
    }

    public void addLayoutable(Layoutable layoutable) {
        // Layoutables are appended in call order, which is also the display order.
        layoutables.add(layoutable);
    }

    public List<Layoutable> getLayoutables() {
        // Returns the live list, not a copy, so callers such as mergeColumns read it directly.
        return layoutables;
    }

    public RecyclerView.RecycledViewPool getRecycledViewPool() {
        return recycledViewPool;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public RecyclerView.Adapter<? extends RecyclerView.ViewHolder> getAdapter() {
        return adapter;
    }
}
