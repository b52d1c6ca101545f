/*
 * Shared base for the delegates that show article content in the feed. Subclasses choose the
 * layout resource and holder type. This class builds an ItemLayout per holder and binds each
 * item's content and theme. On a click it gathers every content item in the list, cuts a window
 * around the clicked one and passes it to ItemActions to open under the navigation title string.
 */
package bbc.mobile.news.v3.fragments.mynews.time.adapters.delegates;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.actions.ActionCollection;
import bbc.mobile.news.v3.actions.ItemActions;
import bbc.mobile.news.v3.common.util.InternalTypes;
import bbc.mobile.news.v3.fragments.mynews.time.adapters.items.BaseItemContentMyNewsByTimeItem;
import bbc.mobile.news.v3.fragments.mynews.time.adapters.items.MyNewsByTimeItem;
import bbc.mobile.news.v3.model.content.ItemContent;
import bbc.mobile.news.v3.view.ItemLayout;

import java.util.ArrayList;
import java.util.List;

abstract class BaseItemContentMyNewsByTimeAdapterDelegate extends BaseMyNewsByTimeAdapterDelegate {

    /**
     * Looked up by the ItemActions class both when views are created and on every click, so it
     * must hold an ItemActions entry.
     */
    private final ActionCollection actionCollection;
    private final int layoutResId;
    private final String navigationTitle;

    BaseItemContentMyNewsByTimeAdapterDelegate(Context context, ActionCollection actions, int layoutId) {
        actionCollection = actions;
        layoutResId = layoutId;
        navigationTitle = context.getString(R.string.navigation_my_news);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // The view is built in code rather than inflated, and the subclass's layout id is handed
        // to it.
        ItemLayout view = new ItemLayout(parent.getContext());
        view.setLayoutResId(layoutResId);
        view.setActions((ItemActions) actionCollection.get(ItemActions.class));
        return createViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final List<MyNewsByTimeItem> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        final BaseItemContentMyNewsByTimeItem baseItem = (BaseItemContentMyNewsByTimeItem) items.get(position);
        final ItemContent model = baseItem.getContent();

        ItemLayout layout = (ItemLayout) holder.itemView;
        // The theme follows the content's format, not which subclass is binding: media formats get
        // the inverse item style.
        layout.setTheme(InternalTypes.isMediaFormat(model.getFormat()) ? R.style.AppTheme_Inverse_Item : R.style.AppTheme_Item);
        layout.bindViewData(baseItem, baseItem.getFollowedModel().getId());
        // The listener keeps this bind's list and model, and a click finds the item again by
        // content rather than by adapter position.
        layout.setOnClickListener(v -> onItemClicked(items, model, v));
    }

    void onItemClicked(List items, ItemContent content, View v) {
        List<ItemContent> contents = new ArrayList<>();
        //noinspection unchecked
        for (
                MyNewsByTimeItem item : ((List<MyNewsByTimeItem>) items)
                ) {
            if (item instanceof BaseItemContentMyNewsByTimeItem) {
                contents.add(((BaseItemContentMyNewsByTimeItem) item).getContent());
            }
        }
        // indexOf uses equals and returns the first match, so duplicate content opens at its first
        // occurrence; -1 means the content is not in the list and the click does nothing.
        int idx = contents.indexOf(content);
        if (idx != -1) {
            // open a window of up to 20 items either side of the clicked one
            final List<ItemContent> windowContents = new ArrayList<>(contents.subList(Math.max(0, idx - 20), Math.min(contents.size(), idx + 20)));
            ItemActions itemActions = (ItemActions) actionCollection.get(ItemActions.class);
            itemActions.openItem(windowContents, windowContents.indexOf(content), navigationTitle, v);
        }
    }

    protected abstract MyNewsByTimeViewHolder createViewHolder(View view);

    public static class BaseItemContentMyNewsByTimeViewHolder extends MyNewsByTimeViewHolder {

        public BaseItemContentMyNewsByTimeViewHolder(View itemView) {
            super(itemView);
        }
    }
}
