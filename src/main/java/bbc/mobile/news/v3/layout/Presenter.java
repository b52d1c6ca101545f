package bbc.mobile.news.v3.layout;

import android.content.Context;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.actions.ItemActions;
import bbc.mobile.news.v3.app.BBCNewsApp;
import bbc.mobile.news.v3.common.analytics.AnalyticsLayoutInformationHolder;
import bbc.mobile.news.v3.common.layout.layoutables.Layoutable;
import bbc.mobile.news.v3.common.util.BBCLog;
import bbc.mobile.news.v3.layout.layoutables.EmptyLayoutable;
import bbc.mobile.news.v3.layout.layoutables.HeaderLayoutable;
import bbc.mobile.news.v3.layout.model.LayoutModel;
import bbc.mobile.news.v3.layout.model.LayoutModule;
import bbc.mobile.news.v3.model.content.RelationModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Base for module presenters that append layoutables to a LayoutResult, with a grid that defaults
 * to 12 columns.
 */
public abstract class Presenter {

    private int columnCount = 12;

    /**
     * Method to inform the presenter of the number of columns that it should use when informing the
     * layout system. The default number of columns is 12, this method then calls
     * {@link #presentModule(Context, LayoutResult, List, LayoutModule, ItemActions, AnalyticsLayoutInformationHolder)}
     *
     * @param context Application context
     * @param result A place to store the layouts produced by the presenter
     * @param relationModels The list of relation models to be laid out
     * @param layoutModule The layout details of the elements
     * @param actions The actions that can be performed for each item, e.g. click
     * @param info Some analytics data
     * @param columns The number of columns that the presenter should use when planning the layout
     */
    public void presentWithColumns(Context context, LayoutResult result,
                                   List<RelationModel> relationModels, LayoutModule layoutModule,
                                   ItemActions actions, AnalyticsLayoutInformationHolder info,
                                   int columns) {
        // The count stays on this instance, so later presentModule calls on the same presenter
        // keep using it.
        columnCount = columns;
        presentModule(context, result, relationModels, layoutModule, actions, info);
    }

    /**
     * Get the number of columns that the presenter should use when creating its layout.
     *
     * @return The number of columns
     */
    protected int getColumnCount() {
        return columnCount;
    }

    /**
     * Configures the laying out of 2 presenters, top and bottom, into a set of columns
     *
     * @param result The container for where the resulting layout should be placed
     * @param resultTop The container that has been filled out with the top style stories
     * @param resultBottom The container that has been filled out with the bottom style stories
     * @param configTop The configuration settings originally provided for the top stories
     * @param configBottom The configuration settings originally provided for the bottom style stories
     * @param space The size of the empty space between columns
     * @param span The full width size of the layout
     */
    protected static void mergeColumns(LayoutResult result,
                                       LayoutResult resultTop,
                                       LayoutResult resultBottom,
                                       Map<String, Object> configTop,
                                       Map<String, Object> configBottom,
                                       int space,
                                       int span) {
        // Interleaves the two results row by row, with up to numT top items (right margin 0) and
        // then up to numB bottom items (right margin space), until both are used up.
        int numTop = 0;
        // getColumnsFromConfig always yields 1 to 4, so span / numT and span / numB never divide
        // by zero.
        int numT = getColumnsFromConfig(configTop);

        int numBottom = 0;
        int numB = getColumnsFromConfig(configBottom);

        List<Layoutable> layoutablesT = resultTop.getLayoutables();
        List<Layoutable> layoutablesB = resultBottom.getLayoutables();

        // The side that runs out is padded with EmptyLayoutable, e.g. top 2 and bottom 5 at 2
        // columns give rows T1 T2 B1 B2, E E B3 B4, E E B5 E.
        while (numTop < layoutablesT.size() || numBottom < layoutablesB.size()) {
            for (int i = 0; i < numT; i++) {
                if (numTop < layoutablesT.size()) {
                    Layoutable layoutable = layoutablesT.get(numTop);
                    layoutable.setMarginRight(0);
                    result.addLayoutable(layoutable);
                    // A header ends its side of the row early, so nothing from the same side
                    // follows it in that row.
                    if (layoutablesT.get(numTop) instanceof HeaderLayoutable) {
                        numTop++;
                        break;
                    }
                } else {
                    // Each filler takes an equal share of the span, e.g. span 12 over 3 columns
                    // gives width 4.
                    result.addLayoutable(new EmptyLayoutable(span / numT));
                }
                numTop++;
            }

            for (int i = 0; i < numB; i++) {
                if (numBottom < layoutablesB.size()) {
                    Layoutable layoutable = layoutablesB.get(numBottom);
                    layoutable.setMarginRight(space);
                    result.addLayoutable(layoutable);
                    if (layoutablesB.get(numBottom) instanceof HeaderLayoutable) {
                        numBottom++;
                        break;
                    }
                } else {
                    result.addLayoutable(new EmptyLayoutable(span / numB));
                }
                numBottom++;
            }
        }
    }

    /**
     * Get the number of columns from the key/value map
     *
     * @param config The key/value map to query
     * @return The number of columns specified or 1 if no number has been provided
     */
    private static int getColumnsFromConfig(Map<String, Object> config) {
        // Only the 2, 3 and 4 per row presenter names change the count, and anything else, a
        // missing config included, gives 1.
        int numC = 1;
        if (config != null && config.get(LayoutModel.Module.PRESENTER) != null) {
            String presenter = config.get(LayoutModel.Module.PRESENTER).toString();

            if ("4-stories-per-row".equals(presenter)) {
                numC = 4;
            } else if ("3-stories-per-row".equals(presenter)) {
                numC = 3;
            } else if ("2-stories-per-row".equals(presenter)) {
                numC = 2;
            }
        }
        return numC;
    }

    /**
     * Adds a header to the layoutable results
     *
     * @param result The layoutable result container to add the header to
     * @param layoutModule The layout data that may contain the header data
     * @param actions The actions to perform
     * @param topMargin The size of the top margin
     * @param bottomMargin The size of the bottom margin
     * @param leftMargin The size of the left margin
     * @param rightMargin The size of the right margin
     */
    protected void addHeader(LayoutResult result,
                             LayoutModule layoutModule,
                             ItemActions actions,
                             int topMargin,
                             int bottomMargin,
                             int leftMargin,
                             int rightMargin) {
        // No header is added without a config or a title, and a content id makes the header
        // clickable.
        if (layoutModule.getConfig() != null) {
            String title = getTitle(layoutModule);
            if (title != null) {
                String id = (String) layoutModule.getConfig().get(LayoutModel.Module.Config.CONTENT);
                int layoutId = (id == null ? R.layout.view_module_header : R.layout.view_module_header_clickable);

                // The header spans the presenter's current column count.
                HeaderLayoutable header = new HeaderLayoutable(actions, title, id, layoutId, getColumnCount());
                header.setMargins(topMargin, bottomMargin, leftMargin, rightMargin);
                result.addLayoutable(header);
            }
        }
    }

    /**
     * Fetches a title from the layout configuration data
     *
     * @param layoutModule The layout data to query
     * @return The title, or null if not defined
     */
    protected String getTitle(LayoutModule layoutModule) {
        // Requires a non-null config, and non-String values throw on the cast.
        String title = (String) layoutModule.getConfig().get(LayoutModel.Module.Config.TITLE);
        String titleId = (String) layoutModule.getConfig().get(LayoutModel.Module.Config.TITLE_ID);
        // A title-id that names an existing string resource overrides the literal title, while an
        // unknown id keeps the literal one, which may be null.
        if (titleId != null) {
            int id = BBCNewsApp.getInstance().getResources().getIdentifier(titleId, "string",
                    BBCNewsApp.getInstance().getPackageName());
            if (id != 0) {
                title = BBCNewsApp.getInstance().getString(id);
            }
        } else if (title != null) {
            BBCLog.v(Presenter.class.getSimpleName(), "title-id is missing from layout file. " +
                    "There should be a title-id wherever there is a title.");
        }
        return title;
    }

    /**
     * Populates the container ({@linkplain LayoutResult}) with the data provided based on the
     * incoming layout file packaged in the {@linkplain LayoutModule}.
     *
     * @param context  Application context
     * @param result  A log of the layouts built by the presenter
     * @param relationModels  The list of relation models to process
     * @param layoutModule  The configuration data associated with the layout require to process the relation models
     * @param actions  A list of actions that should be applied to the relation models
     * @param info  Some page analytics
     */
    public abstract void presentModule(Context context,
                                       LayoutResult result,
                                       List<RelationModel> relationModels,
                                       LayoutModule layoutModule,
                                       ItemActions actions,
                                       AnalyticsLayoutInformationHolder info);

    /**
     * Layout model whose mModules is an empty list.
     */
    public static class DummyLayoutModel extends LayoutModel {

        public DummyLayoutModel() {
            super();
            mModules = new ArrayList<>();
        }
    }
}
