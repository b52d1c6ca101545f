/*
 * Lets the wrapped delegate inflate the resource, then walks the whole menu, keeping the first
 * item of each id visible.
 */
package bbc.mobile.news.v3.inflaters;

import android.content.Context;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import java.util.ArrayList;

/**
 * MenuInflater wrapper that hides menu items with duplicate itemIds
 */
public class DuplicateHiderMenuInflater extends MenuInflater {
    /**
     * Does the actual XML inflation; the superclass context is needed only to construct this
     * wrapper.
     */
    private MenuInflater delegate;
    private ArrayList<Integer> seenItemIds = new ArrayList<>();

    public DuplicateHiderMenuInflater(Context context, MenuInflater delegate) {
        super(context);
        this.delegate = delegate;
    }

    @Override
    public void inflate(int menuRes, Menu menu) {
        delegate.inflate(menuRes, menu);

        // The list is cleared on each call, but the scan covers every item in the menu, including
        // items added by earlier inflates. For ids 5, 7, 5, only the third item is hidden. Items
        // hidden here are never made visible again.
        seenItemIds.clear();
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (seenItemIds.contains(item.getItemId())) {
                item.setVisible(false);
            }
            else {
                seenItemIds.add(item.getItemId());
            }
        }
    }
}
