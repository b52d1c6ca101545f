/*
 * Shows InlineMessage items as a single TextView row, claiming only messages whose theme equals
 * the theme this delegate was built with. Several instances with different themes can therefore
 * serve one list, each taking its own messages. View holders are inflated from the inline message
 * layout and bound through ButterKnife.
 */
package bbc.mobile.news.v3.ui.adapters.inline.message;

import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.ui.adapters.common.delegate.WithInflaterAdapterDelegate;
import bbc.mobile.news.v3.ui.adapters.common.diff.Diffable;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

public class InlineMessageAdapterDelegate extends WithInflaterAdapterDelegate<InlineMessage, Diffable, InlineMessageAdapterDelegate.InlineMessageViewHolder> {

    @StyleRes
    private final int theme;

    public InlineMessageAdapterDelegate(@StyleRes int theme) {
        this.theme = theme;
    }

    @Override
    protected InlineMessageViewHolder createViewHolderWithInflater(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }

    /**
     * Inflates with attachToRoot false because RecyclerView adds the item view to the parent
     * itself.
     */
    protected InlineMessageViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new InlineMessageViewHolder(inflater.inflate(R.layout.layout_item_inline_message, parent, false));
    }

    @Override
    protected boolean isForViewType(@NonNull Diffable item, @NonNull List<Diffable> items, int position) {
        // InlineMessage.of always uses the app theme, so a delegate built with any other style
        // never matches messages created that way.
        return item instanceof InlineMessage && ((InlineMessage) item).getTheme() == theme;
    }

    @Override
    protected void onBindViewHolder(@NonNull InlineMessage item, @NonNull InlineMessageViewHolder viewHolder, @NonNull List<Object> payloads) {
        viewHolder.bindText(item.getMessage());
    }

    static class InlineMessageViewHolder extends RecyclerView.ViewHolder {

        @SuppressWarnings("WeakerAccess")
        @BindView(R.id.inline_message)
        TextView mTextView;

        /**
         * Binding in the constructor fills mTextView before any call to bindText.
         */
        InlineMessageViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bindText(String message) {
            mTextView.setText(message);
        }
    }

}
