/*
 * Renders the provider's suggestion cursor in a dropdown list, choosing a layout and binding per
 * row from the type column: 0 header, 1 topic, 2 no results. Filtering through the given query
 * provider replaces the cursor, and callers then read a tapped row's content type, id and name by
 * position. Header and no-results rows also post a spoken accessibility announcement, and the
 * first header ever bound adds the search instructions.
 */
package bbc.mobile.news.v3.search;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Typeface;
import android.support.v4.widget.CursorAdapter;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FilterQueryProvider;
import android.widget.TextView;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.util.AccessibilityUtils;

public class SearchSuggestionsAdapter extends CursorAdapter {

    private final LayoutInflater inflater;
    private final FilterQueryProvider filterQueryProvider;
    private boolean showInstructions = true;
    private final boolean useFollowLayout;
    private boolean showPlusSign;

    public SearchSuggestionsAdapter(final Context context, FilterQueryProvider searchQueryProvider, boolean useFollowLayout) {
        // Starts with no cursor and flags 0, so there is no automatic requery or content observer;
        // rows arrive only through filtering.
        super(context, null, 0);
        filterQueryProvider = searchQueryProvider;
        setFilterQueryProvider(filterQueryProvider);
        // Wrapping the context in the AppCompat light theme makes inflated rows use that theme
        // whatever the host's theme is.
        inflater = LayoutInflater.from(new ContextThemeWrapper(context, R.style.Theme_AppCompat_Light));
        this.useFollowLayout = useFollowLayout;
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup viewGroup) {
        if (cursor.getInt(1) == 0) {
            // Header rows use the platform category layout, whose root is a TextView; bindView
            // casts to it.
            return inflater.inflate(android.R.layout.preference_category, viewGroup, false);
        } else if (cursor.getInt(1) == 1) {
            return inflater.inflate(useFollowLayout ? R.layout.search_follow : R.layout.search, viewGroup, false);
        } else {
            return inflater.inflate(R.layout.search, viewGroup, false);
        }

    }

    @Override
    public void bindView(View view, final Context context, final Cursor cursor) {
        if (cursor.getInt(1) == 0) {
            // Every row but the header is a topic, so a cursor of 5 rows reads as 4 topics.
            String str = context.getResources().getQuantityString(R.plurals.search_topics_count, getCount() - 1, Integer.valueOf(getCount() - 1));
            TextView textView = (TextView) view;
            textView.setText(str);
            textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
            textView.setContentDescription(context.getString(R.string.heading) + " " + str);
            if (showInstructions) {
                showInstructions = false;
                // Added after setText, so the instructions are only spoken, not shown, and only
                // for the first header this adapter binds.
                str += context.getString(R.string.search_instructions);
            }
            postAccessibilityAnnouncement(view, str);
        } else if (cursor.getInt(1) == 2) {
            String str = context.getString(R.string.search_no_content);
            ((TextView) view.findViewById(R.id.topic_name)).setText(str);
            view.findViewById(R.id.topic_name).setContentDescription(str);
            view.findViewById(R.id.disambiguation_hint).setVisibility(View.GONE);
            postAccessibilityAnnouncement(view, str);
        } else {
            ((TextView) view.findViewById(R.id.topic_name)).setText(cursor.getString(2));
            view.findViewById(R.id.topic_name).setContentDescription(cursor.getString(2));
            String str = cursor.getString(3);
            // Rows are recycled, so the hint and plus icon visibility are set both ways on every
            // bind.
            if (str != null) {
                view.findViewById(R.id.disambiguation_hint).setVisibility(View.VISIBLE);
                ((TextView) view.findViewById(R.id.disambiguation_hint)).setText(str);
            } else {
                view.findViewById(R.id.disambiguation_hint).setVisibility(View.GONE);
            }
            if (showPlusSign) {
                view.findViewById(R.id.icon).setVisibility(View.VISIBLE);
            } else {
                view.findViewById(R.id.icon).setVisibility(View.GONE);
            }
        }
    }

    public int getContentType(int pos) {
        Cursor cursor = getCursor();
        // Moves the shared cursor; a position outside the rows gives -1 here, and the other
        // getters give null.
        return cursor.moveToPosition(pos) ? cursor.getInt(4) : -1;
    }

    public String getContentId(int pos) {
        Cursor cursor = getCursor();
        return cursor.moveToPosition(pos) ? cursor.getString(5) : null;
    }

    public String getTopicName(int pos) {
        Cursor cursor = getCursor();
        return cursor.moveToPosition(pos) ? cursor.getString(2) : null;
    }

    @Override
    public boolean isEnabled(int pos) {
        // Headers can't be tapped; an out-of-range position yields -1 and counts as enabled.
        return getItemViewType(pos) != 0;
    }

    @Override
    public int getItemViewType(int pos) {
        Cursor cursor = getCursor();
        // Values 0 to 2 match the three view types; -1 is the AdapterView value for an ignored
        // type.
        return cursor.moveToPosition(pos) ? cursor.getInt(1) : -1;
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    private void postAccessibilityAnnouncement(final View view, final String str) {
        // Posting defers the announcement to the view's message queue, after binding returns.
        view.post(() -> AccessibilityUtils.announceToAccessibility(view, str));
    }

    public void setShowPlusSign(boolean showPlusSign) {
        this.showPlusSign = showPlusSign;
    }
}
