/*
 * Pairs a computed DiffUtil result with the items it was computed for, so both travel together and
 * the result is dispatched against matching items.
 */
package bbc.mobile.news.v3.ui.adapters.common.diff;

import android.support.v7.util.DiffUtil;

public class DiffResultWrapper<T> {
    private final DiffUtil.DiffResult diffResult;
    private final T items;

    private DiffResultWrapper(DiffUtil.DiffResult diffResult, T items) {
        this.diffResult = diffResult;
        this.items = items;
    }

    public static <T> DiffResultWrapper<T> of(DiffUtil.DiffResult diffResult, T items) {
        return new DiffResultWrapper<>(diffResult, items);
    }

    public DiffUtil.DiffResult getDiffResult() {
        return diffResult;
    }

    public T getItems() {
        return items;
    }
}
