/*
 * Shows a list of RelationModel items as a carousel of AV item layouts. bindViewData builds a
 * CarouselAdapter from the list, and the adapter fills one ItemLayout per position using the click
 * listener and actions stored earlier by setClickListener and setActions. A cell that attaches at
 * a position beyond any seen before slides in from the right and fades in. Each scroll that enters
 * the settling state sends a swipe analytics action, and setLayoutResult shares the result's
 * recycled view pool.
 */
package bbc.mobile.news.v3.widget;

import android.content.Context;
import android.os.Build;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.actions.ItemActions;
import bbc.mobile.news.v3.common.CommonManager;
import bbc.mobile.news.v3.common.layout.layoutables.Layoutable;
import bbc.mobile.news.v3.common.util.InternalTypes;
import bbc.mobile.news.v3.layout.ItemCarouselLayoutManager;
import bbc.mobile.news.v3.layout.LayoutResult;
import bbc.mobile.news.v3.layout.LayoutViewHolder;
import bbc.mobile.news.v3.layout.SetActions;
import bbc.mobile.news.v3.layout.SetClickListener;
import bbc.mobile.news.v3.layout.SetLayoutResult;
import bbc.mobile.news.v3.layout.SetViewData;
import bbc.mobile.news.v3.layout.layoutables.AVStoryCarouselViewLayoutable;
import bbc.mobile.news.v3.model.content.ItemContent;
import bbc.mobile.news.v3.model.content.RelationModel;
import bbc.mobile.news.v3.view.ItemLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * View displaying a carousel of AV stories.
 * It tracks analytics for swiping through the carousel
 */
public class AvCarouselView extends RecyclerView implements SetLayoutResult, SetViewData, SetClickListener, SetActions {

    /**
     * Fixed layout for every carousel cell; it also serves as the single view type.
     */
    private final int itemLayoutResId = R.layout.view_item_av_normal;
    private ItemCarouselLayoutManager layoutManager;
    private View.OnClickListener itemClickListener;
    private ItemActions itemActions;
    /**
     * -1 marks the dimension as not yet read.
     */
    private int verticalPadding = -1; // used to get the dimension once
    /**
     * Highest position animated so far; starting at 0 means position 0 never animates, and
     * scrolling back to lower positions shows no animation.
     */
    private int lastAnimatedPosition = 0;
    private final OnScrollListener scrollListener = new OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Only the settling state sends the event, so a drag that stops without settling sends
            // nothing.
            if (newState == SCROLL_STATE_SETTLING) {
                CommonManager.get().getAnalyticsManager().sendSwipeAction("av-carousel");
            }
        }
    };

    public AvCarouselView(Context context) {
        super(context);
        initialize(context);
    }

    /**
     * Initialise layout with default params
     */
    private void initialize(Context context) {
        if (verticalPadding == -1) {
            verticalPadding = context.getResources().getDimensionPixelSize(R.dimen.view_double_standard_margin);
        }
        setBackgroundResource(R.color.card_background_inverse);
        // Equal padding top and bottom, none at the sides.
        setPadding(0, verticalPadding, 0, verticalPadding);
        setContentDescription(getResources().getString(R.string.av_items));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            ViewCompat.setImportantForAccessibility(this, IMPORTANT_FOR_ACCESSIBILITY_YES);
        }
        addOnScrollListener(scrollListener);
        // Page width comes from the av_carousel_page_width dimension resource.
        layoutManager = new ItemCarouselLayoutManager(context, R.dimen.av_carousel_page_width);
        setLayoutManager(layoutManager);
        setFocusableInTouchMode(false);
    }

    /**
     * The cell layout is fixed by itemLayoutResId, so an external layout id is ignored and
     * getLayoutResId reports -1.
     */
    @Override
    public void setLayoutResId(int layoutResId) {
        // no op
    }

    public int getLayoutResId() {
        return -1;
    }

    @Override
    public void bindViewData(Object data, String netPageId) {
        // Any data that is not a List clears the adapter; list elements are treated as
        // RelationModel without a check.
        if (data instanceof List) {
            setAdapter(new CarouselAdapter((List) data, netPageId));
        } else {
            setAdapter(null);
        }
    }

    @Override
    public void onChildAttachedToWindow(View child) {
        super.onChildAttachedToWindow(child);
        // With the mark at 3, position 4 slides 80dp in from the right and fades in over 500ms and
        // becomes the new mark, while position 2 just appears.
        int position = layoutManager.getPosition(child);
        if (position > lastAnimatedPosition) {
            child.setTranslationX(80 * getResources().getDisplayMetrics().density);
            child.setAlpha(0.0f);
            child.animate().translationX(0).alpha(1.0f).setDuration(500);
            lastAnimatedPosition = position;
        }
    }

    @Override
    public void setClickListener(View.OnClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    public void addFocusables(ArrayList<View> views, int direction, int focusableMode) {
        // The carousel adds itself before its children, so focus navigation can land on the
        // carousel as a whole.
        views.add(this);
        super.addFocusables(views, direction, focusableMode);
    }

    @Override
    public void setActions(ItemActions actions) {
        this.itemActions = actions;
    }

    @Override
    public void setLayoutResult(LayoutResult result) {
        // A null result keeps the current pool.
        if (result != null) {
            setRecycledViewPool(result.getRecycledViewPool());
        }
    }

    /**
     * Binds each relation to an ItemLayout cell; the list and parent id are fixed per adapter, and
     * bindViewData swaps in a new adapter for new data.
     */
    private class CarouselAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<RelationModel> relations;
        private String parentId;

        CarouselAdapter(List<RelationModel> relations, String parentId) {
            this.relations = relations;
            this.parentId = parentId;
        }

        @Override
        public int getItemViewType(int position) {
            return itemLayoutResId;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ItemLayout itemLayout = new ItemLayout(parent.getContext());
            itemLayout.setLayoutResId(itemLayoutResId);
            return new LayoutViewHolder(itemLayout);
        }

        @SuppressWarnings("ResourceType")
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // holder.itemView is the view made in onCreateViewHolder, which is always an
            // ItemLayout.
            ItemLayout itemLayout = ((ItemLayout) holder.itemView);
            itemLayout.setActions(itemActions);
            itemLayout.setUseShortTime(true);
            itemLayout.setTag(R.id.tag_relationship, relations.get(position));
            itemLayout.setOnClickListener(itemClickListener);
            // Each cell's layoutable wraps its relation, its position and the carousel's own
            // tag_layoutable tag, which is cast to Layoutable.
            itemLayout.setTag(R.id.tag_layoutable,new AVStoryCarouselViewLayoutable(relations.get(position), position, (Layoutable) getTag(R.id.tag_layoutable)));
            // Items whose content is an ItemContent with a media format use the inverse theme; the
            // theme is set before bindViewData so the binding uses it.
            if (relations.get(position).getContent() instanceof ItemContent && InternalTypes.isMediaFormat(((ItemContent) relations.get(position).getContent()).getFormat())) {
                itemLayout.setTheme(R.style.AppTheme_Inverse_Item);
            } else {
                itemLayout.setTheme(R.style.AppTheme_Item);
            }
            itemLayout.bindViewData(relations.get(position), parentId);

        }

        /**
         * Clears the click listener of a recycled cell; onBindViewHolder sets it again on reuse.
         */
        @Override
        public void onViewRecycled(RecyclerView.ViewHolder holder) {
            ((ItemLayout) holder.itemView).setOnClickListener(null);
        }

        @Override
        public int getItemCount() {
            return relations.size();
        }
    }
}
