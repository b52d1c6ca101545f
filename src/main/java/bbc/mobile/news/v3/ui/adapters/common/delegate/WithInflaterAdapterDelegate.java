/*
 * Hands subclasses a LayoutInflater taken from the parent's context, so each delegate only has to
 * build its view holder from the inflater and the parent.
 */
package bbc.mobile.news.v3.ui.adapters.common.delegate;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.hannesdorfmann.adapterdelegates3.AbsListItemAdapterDelegate;

public abstract class WithInflaterAdapterDelegate<I extends T, T, VH extends RecyclerView.ViewHolder> extends AbsListItemAdapterDelegate<I, T, VH> {
    @NonNull
    @Override
    protected VH onCreateViewHolder(@NonNull ViewGroup parent) {
        return createViewHolderWithInflater(LayoutInflater.from(parent.getContext()), parent);
    }

    protected abstract VH createViewHolderWithInflater(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent);

}
