/*
 * Shows a horizontally paged row of content items for one followed topic, with an optional "more"
 * tile at the end. setCarouselItems builds a CarouselAdapter from parallel lists of relation
 * models and item collections. The adapter picks a view type for each position (plain item, video
 * or more) and creates holders based on ItemLayout. When binding, it sets each tile's layout,
 * theme, background and last-updated label. Taps go to the ItemActions given through setActions,
 * so that must be called before any tile is tapped. Scrolls that settle report a swipe to
 * analytics.
 */
package bbc.mobile.news.v3.widget;

import android.content.Context;
import android.graphics.Paint;
import android.os.Build;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Layout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.actions.ItemActions;
import bbc.mobile.news.v3.common.CommonManager;
import bbc.mobile.news.v3.common.util.BBCLog;
import bbc.mobile.news.v3.common.util.InternalTypes;
import bbc.mobile.news.v3.common.util.Utils;
import bbc.mobile.news.v3.layout.ItemCarouselLayoutManager;
import bbc.mobile.news.v3.layout.SetActions;
import bbc.mobile.news.v3.model.content.ItemCollection;
import bbc.mobile.news.v3.model.content.ItemContent;
import bbc.mobile.news.v3.model.content.ItemContentFormat;
import bbc.mobile.news.v3.model.content.ItemFilterer;
import bbc.mobile.news.v3.model.content.RelationModel;
import bbc.mobile.news.v3.view.ItemLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * An individual item carousel; the view the user sees cross the screen.
 *
 */
public class ItemCarouselView extends RecyclerView implements SetActions {

    private static final String TAG = ItemCarouselView.class.getSimpleName();

    /**
     * Kinds of tile the adapter reports; their ordinals are the int view types passed from
     * getItemViewType to onCreateViewHolder.
     */
    public enum CarouselViewType {
        VIEW_TYPE_ITEM,
        VIEW_TYPE_AV,
        VIEW_TYPE_MORE;

        /**
         * Searches values() linearly and returns null for any ordinal outside 0..2, which
         * onCreateViewHolder treats as an unknown type.
         */
        public static CarouselViewType fromOrdinal(int ordinal) {
            for (CarouselViewType type : CarouselViewType.values()) {
                if (type.ordinal() == ordinal) {
                    return type;
                }
            }
            return null;
        }
    }

    /**
     * Sends one "item-carousel" swipe each time scrolling enters the settling state, as after a
     * fling or snap, rather than on every drag movement.
     */
    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                CommonManager.get().getAnalyticsManager().sendSwipeAction("item-carousel");
            }
        }
    };

    /**
     * Assigned by setActions; onMoreClick and onItemClick both call through it.
     */
    private ItemActions itemActions;

    public ItemCarouselView(Context context) {
        super(context);

        init(context);
        setId(R.id.my_news_carousel);
    }

    private void init(Context context) {
        setPadding(0, 0, 0, 0);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // Marks the carousel itself as important for accessibility; this call is made only on
            // API 16 and above.
            ViewCompat.setImportantForAccessibility(this, ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_YES);
        }

        setOnScrollListener(scrollListener);
        // The layout manager takes its page width from the item_carousel_page_width dimension
        // resource.
        setLayoutManager(new ItemCarouselLayoutManager(context, R.dimen.item_carousel_page_width));
    }

    /**
     * Each call replaces the current adapter with a new one. relationModels and itemCollections
     * are read at the same position, so itemCollections needs at least as many entries as
     * relationModels. Any extraCount above zero adds the "more" tile.
     */
    public void setCarouselItems(final String followModelId, String followModelName, int extraCount,
                                 List<RelationModel> relationModels, List<ItemCollection> itemCollections) {
        CarouselAdapter adapter = new CarouselAdapter((LayoutInflater) getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE), followModelId, followModelName, extraCount, relationModels, itemCollections
        );
        setAdapter(adapter);
    }

    class CarouselAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private final String followModelId;
        private final String followModelName;
        /**
         * Count shown on the "more" tile; the tile exists only when this is above zero.
         */
        private final int extraCount;
        private final List<RelationModel> relationModels;
        private final List<ItemCollection> itemCollections;
        private final LayoutInflater inflater;

        public CarouselAdapter(LayoutInflater layoutInflater, String followModelId, String followModelName,
                               int extraCount, List<RelationModel> relationModels, List<ItemCollection> itemCollections) {
            this.followModelId = followModelId;
            this.followModelName = followModelName;
            this.extraCount = extraCount;
            this.relationModels = relationModels;
            this.itemCollections = itemCollections;
            this.inflater = layoutInflater;
        }

        @Override
        public int getItemViewType(int position) {
            // When extraCount > 0, the last position is the "more" tile. For example, 4 relation
            // models with extraCount 7 give 5 positions: position 4 is MORE and positions 0..3
            // fall through.
            if ((extraCount > 0) && (position == (getItemCount() - 1))) {
                return CarouselViewType.VIEW_TYPE_MORE.ordinal();
            }

            // Every relation model that reaches this line is cast to ItemContent. Video content
            // gets its own type so it uses the AV holder.
            ItemContent itemContent = (ItemContent) relationModels.get(position).getContent();

            if (itemContent.getFormat() == ItemContentFormat.Video) {
                return CarouselViewType.VIEW_TYPE_AV.ordinal();
            }

            return CarouselViewType.VIEW_TYPE_ITEM.ordinal();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            final CarouselViewType carouselViewType = CarouselViewType.fromOrdinal(viewType);
            if (carouselViewType != null) {
                switch (carouselViewType) {
                    case VIEW_TYPE_ITEM:
                        return new ViewHolderItem(new ItemLayout(parent.getContext()));
                    case VIEW_TYPE_AV:
                        return new ViewHolderAv(new ItemLayout(parent.getContext()));
                    case VIEW_TYPE_MORE:
                        // The "more" tile is inflated from XML, and its label is then sized in
                        // code.
                        View layout = inflater.inflate(R.layout.view_item_carousel_more, parent, false);
                        TextView more = (TextView) layout.findViewById(R.id.plus_more);

                        // The label's height matches the carousel's inner height. For example, a
                        // parent height of 300 with 10 top and 20 bottom padding gives 270.
                        int height = parent.getHeight() - parent.getPaddingTop() - parent.getPaddingBottom();
                        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.MATCH_PARENT, height);
                        more.setLayoutParams(layoutParams);

                        // The text is the plus_n_more string formatted with extraCount.
                        String formattedString = getResources().getString(R.string.plus_n_more, extraCount);
                        more.setText(formattedString);

                        return new ViewHolderMore(layout, extraCount);
                }
            }

            // Reached only for an ordinal with no enum constant; in that case no holder is
            // returned.
            BBCLog.w(TAG, "Unexpected view type in onCreateViewHolder: " + viewType);
            return null;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The "more" tile only gets a content description (the "button" string plus the topic
            // name) and a click handler.
            if (holder instanceof ViewHolderMore) {
                TextView more = (TextView) holder.itemView.findViewById(R.id.plus_more);
                more.setContentDescription(ItemCarouselView.this.getContext().getString(R.string.button) + " " + followModelName);
                holder.itemView.setOnClickListener(v -> {
                    onMoreClick(v);
                });
                return;
            }

            // Every other holder is an item or AV holder whose view is an ItemLayout.
            final BaseItemCarouselViewHolder itemCarouselViewHolder = (BaseItemCarouselViewHolder) holder;
            final ItemLayout view = (ItemLayout) itemCarouselViewHolder.itemView;
            // Items use the normal carousel layout and videos use the AV layout, as set by each
            // holder's constructor.
            view.setLayoutResId(itemCarouselViewHolder.layoutResId);
            final RelationModel relationModel = relationModels.get(position);
            final ItemCollection itemCollection = itemCollections.get(position);
            final ItemContent itemContent = (ItemContent) relationModel.getContent();

            // 30 days
            view.setFormattedBreakTime(2592000000L);

            final int theme;
            // Media formats get the inverse item theme and other formats the standard one. The
            // theme is set before bindViewData runs.
            if (InternalTypes.isMediaFormat(itemContent.getFormat())) {
                theme = R.style.AppTheme_Inverse_Item;
            } else {
                theme = R.style.AppTheme_Item;
            }
            view.setTheme(theme);

            view.bindViewData(relationModel, null /*collectionId*/);
            view.setTag(R.id.tag_relationship, relationModel);
            // A click passes the collection at this position and the tapped content on to
            // onItemClick.
            view.setOnClickListener(v -> {
                onItemClick(itemCollection, itemContent, v);
            });

            // The background colour depends on the holder kind: window_background for items and
            // card_background_inverse for AV.
            view.findViewById(R.id.item_layout_background)
                    .setBackgroundColor(view.getResources().getColor(itemCarouselViewHolder.backgroundColorResId));
            final TextView lastUpdated = (TextView) view.findViewById(R.id.item_layout_last_updated);
            // The label shows only when the last update falls within 2,592,000,000 ms (30 ×
            // 86,400,000) of now. This is the same span passed to setFormattedBreakTime, and it
            // applies in either direction because the difference is absolute.
            lastUpdated.setVisibility(Math.abs(System.currentTimeMillis() -
                    itemContent.getLastUpdated()) < 2592000000L ? VISIBLE : GONE);

            // When the label is visible, a listener that runs once checks whether the label would
            // overlap a three-line headline.
            if (lastUpdated.getVisibility() == VISIBLE) {
                final TextView headline = (TextView) view.findViewById(R.id.item_layout_name);
                if (headline != null) {
                    ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
                    viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            // Only a headline of exactly three lines is checked. The third line
                            // (index 2) is measured again, with an ellipsis added if the layout
                            // cut it short, to find where its text ends.
                            final int lineLimit = 3;
                            if (headline.getLineCount() == lineLimit) {
                                final Layout layout = headline.getLayout();
                                final int start = layout.getLineStart(lineLimit - 1);
                                final int end = layout.getLineEnd(lineLimit - 1);
                                final String line3 = headline.getText().subSequence(start, end).toString().trim() +
                                        (layout.getEllipsisCount(lineLimit - 1) > 0 ? "\u2026" : "");
                                // A new Paint copies the headline's text size and weight; a null
                                // typeface counts as bold.
                                final Paint headLineTextPaint = new Paint();
                                headLineTextPaint.setTextSize(headline.getTextSize());
                                headLineTextPaint.setFakeBoldText(headline.getTypeface() == null || headline.getTypeface().isBold());

                                final float lineWidth = headLineTextPaint.measureText(line3);

                                // A label that starts left of the end of the third line overlaps
                                // it, so it is hidden. For example, with the headline at x 16 and
                                // a line width of 200, a label at x 180 is hidden but one at x 230
                                // stays.
                                if (lastUpdated.getX() < headline.getX() + lineWidth) {
                                    lastUpdated.setVisibility(GONE);
                                }
                            }
                            // The listener removes itself after the first layout pass, so the
                            // check runs once per bind.
                            Utils.removeOnGlobalLayoutListener(view, this);
                        }
                    });
                    // Posting a layout request ensures a layout pass happens after the listener is
                    // added, so the listener fires.
                    ItemCarouselView.this.post(view::requestLayout);
                }
            }
        }

        void onMoreClick(View v) {
            // Opens the collection of the followed model, looked up by its id.
            itemActions.openCollection(followModelId);
        }

        void onItemClick(ItemCollection itemCollection, final ItemContent itemContent, View v) {
            // The collection is sorted by time before it is opened. The index is the tapped item's
            // place in that sorted list, and indexOf gives -1 if the item is not in it.
            List<ItemContent> itemContentList = ItemFilterer.sortByTime(itemCollection);
            final ItemContent tappedContentItem = itemContent;
            final int index = itemContentList.indexOf(tappedContentItem);
            itemActions.openItem(itemContentList, index, itemCollection.getName(), v);
        }

        @Override
        public int getItemCount() {
            // One position for each relation model, plus one for the "more" tile when extraCount
            // is positive.
            return relationModels.size() + (extraCount > 0 ? 1 : 0);
        }

        class ViewHolderMore extends RecyclerView.ViewHolder {
            final int extraCount;

            public ViewHolderMore(View itemView, int extraCount) {
                super(itemView);
                this.extraCount = extraCount;
            }
        }

        /**
         * Holds the layout resource and background colour for each tile kind; onBindViewHolder
         * reads both.
         */
        abstract class BaseItemCarouselViewHolder extends RecyclerView.ViewHolder {
            final int viewType;
            final int layoutResId;
            final int backgroundColorResId;

            BaseItemCarouselViewHolder(ItemLayout itemView, int viewType, int layoutResId, int backgroundColorResId) {
                super(itemView);
                this.viewType = viewType;
                this.layoutResId = layoutResId;
                this.backgroundColorResId = backgroundColorResId;
            }
        }

        class ViewHolderItem extends BaseItemCarouselViewHolder {
            public ViewHolderItem(ItemLayout itemView) {
                super(itemView, CarouselViewType.VIEW_TYPE_ITEM.ordinal(),
                        R.layout.view_item_carousel_normal, R.color.window_background);
            }
        }

        class ViewHolderAv extends BaseItemCarouselViewHolder {
            public ViewHolderAv(ItemLayout itemView) {
                super(itemView, CarouselViewType.VIEW_TYPE_AV.ordinal(),
                        R.layout.view_item_carousel_av, R.color.card_background_inverse);
            }
        }
    }

    @Override
    public void addFocusables(final ArrayList<View> views, final int direction, final int focusableMode) {
        // Adds the carousel itself ahead of its children, so focus search can land on the whole
        // carousel before any single tile.
        views.add(this);
        super.addFocusables(views, direction, focusableMode);
    }

    @Override
    public void setActions(ItemActions actions) {
        itemActions = actions;
    }
}
