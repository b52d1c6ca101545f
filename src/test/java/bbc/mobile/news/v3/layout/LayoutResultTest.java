/*
 * Builds index-page layouts from JSON layout models and parsed story relations, then checks what
 * the adapter and its layoutables report: view types, spans, grid columns, margins and which story
 * lands where. Each setup runs in the same order. It creates a Robolectric activity, parses the
 * stories with the shared Gson and creates the adapter. It then passes that adapter into a new
 * LayoutResult and hands the result back to the adapter with setLayoutResult. The private helpers
 * flatten adapter positions or layoutables into lists of ints, so each expectation is a single
 * list comparison.
 */
package bbc.mobile.news.v3.layout;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.actions.ItemActions;
import bbc.mobile.news.v3.common.CommonManager;
import bbc.mobile.news.v3.common.layout.layoutables.Layoutable;
import bbc.mobile.news.v3.layout.model.LayoutModel;
import bbc.mobile.news.v3.model.content.RelationModel;
import bbc.mobile.news.v3.view.LayoutableSpanSizeLookUp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * An index page is laid out on a 12-column grid: each module's presenter turns its share of the
 * page's stories into rows of cells, and the grid places the cells by their spans.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutResultTest {

    /**
     * Opens a module's filter object and names its primary type. Each use appends its own offset
     * and limit and then "}}", which closes the filter and then the module, as in "limit": 1}}.
     */
    private static final String ITEMS = "\"filter\": {\"primary\": [\"bbc.mobile.news.item\"], ";
    private static final String LAYOUT = "{\"filter\": {\"orientation\": [\"portrait\", \"landscape\"]}, \"modules\": ["
            + "{\"presenter\": \"top-story\", " + ITEMS + "\"limit\": 1}},"
            + "{\"presenter\": \"3-stories-per-row\", \"config\": {\"title\": \"More news\", \"content\": \"/cps/news/world\", \"style\": \"featured\"}, "
            + ITEMS + "\"offset\": 1, \"limit\": 7}},"
            + "{\"presenter\": \"2-stories-per-row\", \"config\": {\"showIncompleteRows\": true}, " + ITEMS + "\"offset\": 8, \"limit\": 5}},"
            + "{\"presenter\": \"1-story-per-row\", \"config\": {\"hidden\": \"true\"}, " + ITEMS + "\"limit\": 3}},"
            + "{\"presenter\": \"copyright\"}"
            + "]}";

    @Test
    public void modulesFillTheTwelveColumnGridRowByRow() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Gson gson = CommonManager.get().getGson();
        List<RelationModel> relations = new ArrayList<>();
        // Thirteen stories, 1 + 7 + 5, exactly fill the three visible story modules; ids run from
        // /cps/news/0 to /cps/news/12.
        for (int i = 0; i < 13; i++) {
            relations.add(gson.fromJson("{\"primaryType\": \"bbc.mobile.news.item\", \"content\": {\"id\": \"/cps/news/" + i
                    + "\", \"type\": \"bbc.mobile.news.item\", \"format\": \"bbc.mobile.news.format.textual\", \"name\": \"Story "
                    + i + "\"}}", RelationModel.class));
        }
        ItemActions actions = new ItemActions(activity);
        LayoutManagerAdapter adapter = new LayoutManagerAdapter(actions, null, null);
        LayoutResult result = new LayoutResult(new RecyclerView(activity), actions, relations,
                gson.fromJson(LAYOUT, LayoutModel.class), new RecyclerView.RecycledViewPool(), adapter, null, false, "/cps/news/front_page");
        // The adapter was created before the result existed, so the result must be set on it
        // before any position is read.
        adapter.setLayoutResult(result);

        // top story; header, then two full rows of three (the seventh story would leave a row
        // incomplete); the five remaining stories in rows of two, the last row kept; the hidden
        // module is left out; copyright
        int single = R.layout.view_item_single_large;
        int featured = R.layout.view_item_featured_normal;
        assertEquals(Arrays.asList(R.layout.view_item_top_story, R.layout.view_module_header_clickable,
                featured, featured, featured, featured, featured, featured,
                single, single, single, single, single, R.layout.item_copyright), viewTypes(adapter));
        // Full-width cells span all 12 columns, a row of three gives 12 / 3 = 4 per cell and a row
        // of two gives 12 / 2 = 6.
        assertEquals(Arrays.asList(12, 12, 4, 4, 4, 4, 4, 4, 6, 6, 6, 6, 6, 12), spans(result.getLayoutables()));

        GridLayoutManager.SpanSizeLookup lookup = new LayoutableSpanSizeLookUp(adapter);
        List<Integer> columns = new ArrayList<>();
        for (int position = 0; position < adapter.getItemCount(); position++) {
            // getSpanIndex returns the column a cell starts in on a 12-column grid.
            columns.add(lookup.getSpanIndex(position, 12));
        }
        // Cells of span 4 start at 0, 4 and 8. Cells of span 6 start at 0 and 6, and the fifth
        // single story starts a row of its own at 0.
        assertEquals(Arrays.asList(0, 0, 0, 4, 8, 0, 4, 8, 0, 6, 0, 6, 0, 0), columns);

        // outer columns keep the standard margin, inner edges half of it; the last row of a
        // module closes with the standard margin below
        List<Layoutable> firstRow = result.getLayoutables().subList(2, 5);
        assertEquals(Arrays.asList(16, 8, 8), lefts(firstRow));
        assertEquals(Arrays.asList(8, 8, 16), rights(firstRow));
        // Position 2 is in the first row of the module, so its bottom margin stays at the inner 8.
        // Position 5 opens the module's last row of three, so its bottom margin is the standard
        // 16.
        assertEquals(8, result.getLayoutables().get(2).getMarginBottom());
        assertEquals(16, result.getLayoutables().get(5).getMarginBottom());
        // Position 12 is the lone cell of the last row of two. It holds story 12, which shows that
        // offset 8 with limit 5 ends at the last story and that showIncompleteRows keeps the row.
        assertEquals("/cps/news/12", ((RelationModel) result.getLayoutables().get(12).getData()).getContent().getId());
    }

    @Test
    public void aMostPopularModuleWithoutConfigListsItsStoriesAsMostRead() {
        // A one-module layout over two stories: with no config, each of the module's stories gets
        // the most-read item view.
        LayoutManagerAdapter adapter = layOut("{\"modules\": [{\"presenter\": \"most-popular\", " + ITEMS + "\"limit\": 2}}]}", 2);
        int read = R.layout.view_item_most_popular_read;
        assertEquals(Arrays.asList(read, read), viewTypes(adapter));
    }

    @Test
    public void twoModulesMovedDownByOneAreBothKept() {
        LayoutManagerAdapter adapter = layOut("{\"modules\": ["
                + "{\"presenter\": \"top-story\", \"config\": {\"reorder\": 1}, " + ITEMS + "\"limit\": 1}},"
                + "{\"presenter\": \"2-stories-per-row\", \"config\": {\"reorder\": 1}, " + ITEMS + "\"offset\": 1, \"limit\": 2}},"
                + "{\"presenter\": \"copyright\"}, {\"presenter\": \"copyright\"}]}", 3);
        // each module once, wherever the moves put it
        List<Integer> expected = Arrays.asList(R.layout.view_item_top_story, R.layout.view_item_single_large,
                R.layout.view_item_single_large, R.layout.item_copyright, R.layout.item_copyright);
        List<Integer> types = viewTypes(adapter);
        // Sorting both lists ignores where the moves put each module and checks only that each
        // view type appears as often as expected.
        Collections.sort(expected);
        Collections.sort(types);
        assertEquals(expected, types);
    }

    /**
     * Repeats the first test's setup with the given layout and number of stories, and returns the
     * adapter once its result is set.
     */
    private static LayoutManagerAdapter layOut(String layout, int stories) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Gson gson = CommonManager.get().getGson();
        List<RelationModel> relations = new ArrayList<>();
        for (int i = 0; i < stories; i++) {
            relations.add(gson.fromJson("{\"primaryType\": \"bbc.mobile.news.item\", \"content\": {\"id\": \"/cps/news/" + i
                    + "\", \"type\": \"bbc.mobile.news.item\", \"format\": \"bbc.mobile.news.format.textual\", \"name\": \"Story "
                    + i + "\"}}", RelationModel.class));
        }
        ItemActions actions = new ItemActions(activity);
        LayoutManagerAdapter adapter = new LayoutManagerAdapter(actions, null, null);
        adapter.setLayoutResult(new LayoutResult(new RecyclerView(activity), actions, relations,
                gson.fromJson(layout, LayoutModel.class), new RecyclerView.RecycledViewPool(), adapter, null, false, "/cps/news/front_page"));
        return adapter;
    }

    /**
     * Returns one view type per adapter position, in position order.
     */
    private static List<Integer> viewTypes(LayoutManagerAdapter adapter) {
        List<Integer> types = new ArrayList<>();
        for (int position = 0; position < adapter.getItemCount(); position++) {
            types.add(adapter.getItemViewType(position));
        }
        return types;
    }

    /**
     * Returns each layoutable's column span, in list order.
     */
    private static List<Integer> spans(List<Layoutable> layoutables) {
        List<Integer> spans = new ArrayList<>();
        for (Layoutable layoutable : layoutables) {
            spans.add(layoutable.getSpanSize());
        }
        return spans;
    }

    /**
     * Returns each layoutable's left margin, in list order.
     */
    private static List<Integer> lefts(List<Layoutable> layoutables) {
        List<Integer> margins = new ArrayList<>();
        for (Layoutable layoutable : layoutables) {
            margins.add(layoutable.getMarginLeft());
        }
        return margins;
    }

    /**
     * Returns each layoutable's right margin, in list order.
     */
    private static List<Integer> rights(List<Layoutable> layoutables) {
        List<Integer> margins = new ArrayList<>();
        for (Layoutable layoutable : layoutables) {
            margins.add(layoutable.getMarginRight());
        }
        return margins;
    }
}
