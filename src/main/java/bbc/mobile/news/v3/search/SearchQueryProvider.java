/*
 * Turns a typed search term into a cursor of suggestion rows for a filtering adapter. runQuery
 * lowercases the term and fetches matching topics from the search service, blocking until the full
 * list arrives. It drops topics the user already follows and sorts the rest by where the term
 * appears in the name. It then writes a header row and one row per named topic, or a single
 * no-results row. Each query also schedules a debounced analytics event with the term and whether
 * anything was found.
 */
package bbc.mobile.news.v3.search;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.FilterQueryProvider;

import bbc.mobile.news.v3.common.CommonManager;
import bbc.mobile.news.v3.common.search.SearchService;
import bbc.mobile.news.v3.model.app.FollowModel;
import bbc.mobile.news.v3.model.app.SearchableTopic;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import rx.Observable;

public class SearchQueryProvider implements FilterQueryProvider {

    /**
     * The suggestions adapter reads these columns by index: 1 is the row type, 2 the name, 3 the
     * hint, 4 the content type and 5 the content id. CursorAdapter needs the _id column.
     */
    private static final String[] columnNames = {
            "_id",
            "type",
            "name",
            "disambiguation_hint",
            "content_type",
            "content_id"
    };

    private final SearchService searchService;
    /**
     * Bound to the looper of the thread that builds this provider, so the analytics runnable runs
     * there rather than on the filtering thread.
     */
    private final Handler handler = new Handler();

    public SearchQueryProvider(SearchService searchService) {
        this.searchService = searchService;
    }

    @Override
    public Cursor runQuery(CharSequence constraint) {
        if (!TextUtils.isEmpty(constraint) && constraint.toString().length() >= 1) {
            String queryTerm = constraint.toString().toLowerCase();
            return buildResultsCursor(queryTerm);
        }
        // Returning null leaves the adapter without a cursor, so an empty box shows no
        // suggestions.
        return null;
    }

    private MatrixCursor buildResultsCursor(String queryTerm) {
        MatrixCursor matrixCursor = new MatrixCursor(columnNames);
        long i = 1L;
        List<SearchableTopic> collection = searchTopics(queryTerm);
        scheduleSearchAnalytics(collection, queryTerm);

        // Row types: 0 = header, 1 = topic, 2 = no results
        if (collection.size() > 0) {
            matrixCursor.addRow(new Object[]{
                    Long.valueOf(i++), Integer.valueOf(0), "Topics", null, null, null});
            for (SearchableTopic content : collection) {
                String name = content.getName();
                // Unnamed topics get no row, so the header count that the adapter derives from the
                // row total matches what is listed.
                if (name != null) {
                    matrixCursor.addRow(new Object[]{
                            Long.valueOf(i++), Integer.valueOf(1), name,
                            content.getDisambiguationHint(), Integer.valueOf(0),
                            content.getId()});
                }
            }
        } else {
            matrixCursor.addRow(new Object[]{
                    Long.valueOf(i++), Integer.valueOf(2), "no_content", null, null, null});
        }
        return matrixCursor;
    }

    private List<SearchableTopic> searchTopics(String queryTerm) {
        // toBlocking().first() holds the calling thread until the service's observable completes;
        // its lists are flattened, filtered and gathered into one list.
        List<SearchableTopic> collection = (List<SearchableTopic>) searchService.searchForTopics(queryTerm)
                .flatMap(foundTopics -> Observable.from((List<SearchableTopic>) foundTopics))
                .filter(content -> isNotFollowed((SearchableTopic) content))
                .toList().toBlocking().first();
        sortByRelevance(collection, queryTerm);
        return collection;
    }

    private boolean isNotFollowed(SearchableTopic content) {
        // Compares ids ignoring case against the followed list, which is fetched again for each
        // topic.
        for (FollowModel followModel : CommonManager.get().getFollowManager().getFollowed()) {
            if (followModel.getId().equalsIgnoreCase(content.getId())) {
                return false;
            }
        }
        return true;
    }

    private void sortByRelevance(List<SearchableTopic> collection, String queryTerm) {
        // Null names sort last. Among the rest, an earlier match position of the term comes first,
        // names without the term follow all matches, and ties go to the shorter name. For "bre",
        // Brexit (index 0, length 6) precedes Bread prices (index 0, length 12), which precedes
        // Cheap bread (index 6).
        Collections.sort(collection, (object1, object2) -> {
            if (object1.getName() == null || object2.getName() == null) {
                return object1.getName() == null ? (object2.getName() == null ? 0 : 1) : -1;
            }
            if (object1.getName().equals(object2.getName())) {
                return 0;
            }
            Integer indexFirst = object1.getName().toLowerCase().indexOf(queryTerm);
            Integer indexSecond = object2.getName().toLowerCase().indexOf(queryTerm);
            if (indexFirst == -1) {
                indexFirst = Integer.MAX_VALUE;
            }
            if (indexSecond == -1) {
                indexSecond = Integer.MAX_VALUE;
            }

            if (indexFirst.equals(indexSecond)) {
                Integer objOneLength = object1.getName().length();
                Integer objTwoLength = object2.getName().length();
                return objOneLength.compareTo(objTwoLength);
            }

            return indexFirst.compareTo(indexSecond);

        });
    }

    private void scheduleSearchAnalytics(final List<SearchableTopic> collection, final String queryTerm) {
        // Each call cancels the pending event, so one is sent only after 500 ms with no newer
        // query: typing b, br, bre quickly reports only bre.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(() -> {
            HashMap<String, String> map = new HashMap<>();
            map.put("search_term", queryTerm);
            map.put("search_result_returned", collection != null && collection.size() > 0 ? "yes" : "no");
            CommonManager.get().getAnalyticsManager().sendClickAction("search", map);
        }, 500);
    }
}
