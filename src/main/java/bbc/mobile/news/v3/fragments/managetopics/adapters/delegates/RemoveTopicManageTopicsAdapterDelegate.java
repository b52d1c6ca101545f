/*
 * Draws the rows of followed topics that can be removed, keyed on RemoveTopicManageTopicsItem.
 * Whether a row looks marked for deletion comes from the shared DeletingRunnable's pending check.
 * The static bindItemView then sets the background, undo, tick, grab handle, text colour and
 * accessibility text from that flag, and it can also be called from outside the adapter with a
 * committed flag. The tick and undo buttons share one click listener and carry the row's item as a
 * tag, so the listener reads which topic was pressed from the clicked view.
 */
package bbc.mobile.news.v3.fragments.managetopics.adapters.delegates;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.fragments.managetopics.EditMyNewsMyTopicsFragment;
import bbc.mobile.news.v3.fragments.managetopics.items.ManageTopicsItem;
import bbc.mobile.news.v3.fragments.managetopics.items.RemoveTopicManageTopicsItem;

import java.util.List;

public class RemoveTopicManageTopicsAdapterDelegate extends BaseManageTopicsAdapterDelegate {

    private final Context context;
    private final Context themedContext;
    private final EditMyNewsMyTopicsFragment.DeletingRunnable deletingRunnable;
    private final View.OnClickListener deleteOnClickListener;

    public RemoveTopicManageTopicsAdapterDelegate(@NonNull final Context context,
            @NonNull final Context themedContext,
            final EditMyNewsMyTopicsFragment.DeletingRunnable runnable,
            final View.OnClickListener deleteOnClickListener) {
        super(context);
        this.context = context;
        this.themedContext = themedContext;
        deletingRunnable = runnable;
        this.deleteOnClickListener = deleteOnClickListener;
    }


    @Override
    public boolean isForViewType(@NonNull List<ManageTopicsItem> items, int position) {
        return items.get(position) instanceof RemoveTopicManageTopicsItem;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent) {
        return new RemoveTopicManageTopicsItemHolder(inflater.inflate(R.layout.fragment_follow_mytopics_listitem, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull List<ManageTopicsItem> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        View v = holder.itemView;
        // Positions past the end of the list bind nothing and leave the recycled view as it was.
        if (position < items.size()) {
            final RemoveTopicManageTopicsItem topicItem = (RemoveTopicManageTopicsItem) items.get(position);
            final boolean isMarkedForDeletion = deletingRunnable.isPending(topicItem);
            // The item is stored on the whole row as well as on its buttons, so code that holds
            // only the row view can find its topic.
            v.setTag(topicItem);
            // Puts the row back at its resting horizontal position, since a recycled view keeps
            // whatever translation it had.
            v.setTranslationX(0);
            // Passes false for committed, so a pending row bound here always shows its undo
            // button.
            bindItemView(context, themedContext, v, isMarkedForDeletion, false, topicItem, deleteOnClickListener);
            v.setVisibility(View.VISIBLE);
        }
    }

    public static void bindItemView(final Context context,
            @NonNull final Context themedContext,
            final View v,
            final boolean isMarkedForDeletion,
            final boolean isDeletionCommitted,
            final RemoveTopicManageTopicsItem model,
            final View.OnClickListener deleteOnClickListener) {
        if (v != null) {

            final View grabHandleView = v.findViewById(R.id.grab_handle);
            final View undoView = v.findViewById(R.id.button_undo);
            final View tickView = v.findViewById(R.id.button_tick);
            final TextView textView = (TextView) v.findViewById(R.id.text);

            final View container = v.findViewById(R.id.container);
            container.setBackgroundResource(isMarkedForDeletion ? R.drawable.follow_listitem_darkened_background : R.drawable.view_digest_divider_bottom);

            // For example, a marked row that is not committed shows undo, a marked and committed
            // row hides it, and an unmarked row always hides it.
            undoView.setVisibility(isMarkedForDeletion && !isDeletionCommitted ? View.VISIBLE : View.GONE);
            // INVISIBLE rather than GONE keeps the tick's space in the layout.
            tickView.setVisibility(isMarkedForDeletion ? View.INVISIBLE : View.VISIBLE);
            tickView.setOnClickListener(deleteOnClickListener);
            undoView.setOnClickListener(deleteOnClickListener);

            grabHandleView.setVisibility(isMarkedForDeletion ? View.INVISIBLE : View.VISIBLE);
            tickView.setTag(model);
            undoView.setTag(model);

            // The text colour is left untouched when no themed context is given.
            if (themedContext != null) {
                textView.setTextColor(isMarkedForDeletion ?
                        themedContext.getResources()
                                     .getColor(R.color.item_separator) :
                        themedContext.getResources()
                                     .getColor(android.R.color.black));
            }
            // The text and the content description change only when a name is present; otherwise
            // the row keeps its previous text.
            if (model != null && model.followModel != null && model.followModel.getName() != null) {
                textView.setText(model.followModel.getName());
                if (context != null) {
                    // For a marked row the description is the undo string, a space, and then the
                    // unfollow string formatted with the topic name.
                    String undo = "";
                    if (isMarkedForDeletion) {
                        undo = context.getString(R.string.undo) + " ";
                    }
                    v.setContentDescription(undo + context.getString(R.string.unfollow, model.followModel.getName()));
                }
            }
        }
    }


    public static class RemoveTopicManageTopicsItemHolder extends BaseManageTopicsAdapterDelegate.ManageTopicsItemViewHolder {

        public RemoveTopicManageTopicsItemHolder(View itemView) {
            super(itemView);
        }
    }
}
