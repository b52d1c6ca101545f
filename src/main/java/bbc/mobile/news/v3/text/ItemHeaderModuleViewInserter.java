/*
 * Provides the header module's first adapter view as an insert that is accepted only at position 0
 * and keyed "full-width".
 */
package bbc.mobile.news.v3.text;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;

import bbc.mobile.news.v3.modules.item.ItemHeaderModule;

public class ItemHeaderModuleViewInserter implements ViewInserter {

    private Adapter headerAdapter;
    private ItemHeaderModule headerModule;

    public ItemHeaderModuleViewInserter(ItemHeaderModule headerModule) {
        this.headerModule = headerModule;
    }

    @Override
    public View createView(ViewGroup rootView) {
        if (headerAdapter == null) {
            // The adapter is fetched from the module on the first createView and reused after
            // that.
            headerAdapter = headerModule.getAdapter();
        }

        // No view is offered for reuse, so every call asks the adapter to build row 0 again.
        View view = headerAdapter.getView(0, null, rootView);

        return view;
    }

    @Override
    public boolean acceptsPosition(int position) {
        return position == 0;
    }

    @Override
    public String getInsertKey() {
        return "full-width";
    }
}
