/*
 * Robolectric tests that wrap a two-row adapter in SimpleHeaderFooterAdapter and check the header,
 * the shifted rows and the footer through the list adapter methods. Rows gives each row view type
 * 7, an id from 10 up and a text label, so values read through the wrapper can be told apart from
 * the wrapper's own rows. Through the wrapper, position 0 is the header, positions 1 and 2 are
 * rows 0 and 1, and position 3 is the footer.
 */
package bbc.mobile.news.v3.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import bbc.mobile.news.v3.R;

/**
 * The related stories and related topics sections of an article: a titled header row, then the
 * wrapped rows shifted down by one, then a footer row, none of them clickable through the list.
 */
@RunWith(RobolectricTestRunner.class)
public class SimpleHeaderFooterAdapterTest {

    /**
     * Two rows of view type 7, with 7 also declared through getViewTypeIds.
     */
    private static class Rows extends BaseAdapter implements BBCBaseAdapter {
        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public Object getItem(int position) {
            return "row " + position;
        }

        @Override
        public long getItemId(int position) {
            return 10 + position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView view = new TextView(parent.getContext());
            view.setText((String) getItem(position));
            return view;
        }

        @Override
        public int getItemViewType(int position) {
            return 7;
        }

        @Override
        public Integer[] getViewTypeIds() {
            return new Integer[]{7};
        }
    }

    @Test
    public void aTitledHeaderComesBeforeTheWrappedRows() {
        Context context = RuntimeEnvironment.getApplication();
        ViewGroup parent = new FrameLayout(context);
        SimpleHeaderFooterAdapter adapter = new SimpleHeaderFooterAdapter(new Rows(), context)
                .setHeaderTitle("Related stories");

        // Two wrapped rows plus a header and a footer make four.
        assertEquals(4, adapter.getCount());
        // A titled header reports view type 2, which differs from the wrapped type 7.
        assertEquals(2, adapter.getItemViewType(0));
        TextView title = (TextView) adapter.getView(0, null, parent).findViewById(R.id.module_header_title);
        assertEquals("Related stories", title.getText().toString());
        // Header and footer rows carry no item, so getItem returns null for them.
        assertNull(adapter.getItem(0));

        // Wrapped rows are shifted down by one: wrapper position 1 is row 0, and position 2 is row
        // 1.
        assertEquals("row 0", adapter.getItem(1));
        assertEquals("row 1", ((TextView) adapter.getView(2, null, parent)).getText().toString());
        assertEquals(7, adapter.getItemViewType(2));
        assertEquals(11, adapter.getItemId(1));
        // Even wrapped rows are not enabled, so no row can be clicked through the list.
        assertFalse(adapter.isEnabled(1));
    }

    @Test
    public void aFooterRowFollowsTheWrappedRows() {
        Context context = RuntimeEnvironment.getApplication();
        SimpleHeaderFooterAdapter adapter = new SimpleHeaderFooterAdapter(new Rows(), context)
                .setHeaderTitle("Related stories");

        assertEquals(4, adapter.getCount());
        // The footer reports view type 5, and its view is not a TextView like the wrapped rows.
        assertEquals(5, adapter.getItemViewType(3));
        assertNull(adapter.getItem(3));
        assertFalse(adapter.getView(3, null, new FrameLayout(context)) instanceof TextView);
    }

    @Test
    public void withoutATitleTheHeaderIsBlank() {
        Context context = RuntimeEnvironment.getApplication();
        SimpleHeaderFooterAdapter adapter = new SimpleHeaderFooterAdapter(new Rows(), context);

        // An untitled header reports a different view type, 3, and its view has no title field.
        assertEquals(3, adapter.getItemViewType(0));
        View header = adapter.getView(0, null, new FrameLayout(context));
        assertNull(header.findViewById(R.id.module_header_title));
    }
}
