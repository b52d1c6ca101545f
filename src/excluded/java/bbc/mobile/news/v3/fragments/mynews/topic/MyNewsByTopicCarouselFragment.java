/*
 * Carousel variant of the topic list, where each followed topic gets one horizontally scrolling
 * ItemCarouselView row of view type 200 holding up to twelve stories, instead of separate story
 * rows. addChildren removes the loading row after a topic header and inserts an ItemCarouselHolder
 * only if none exists yet for that follow id. bindMyNewsViewHolder hands that holder's relations
 * and collections to the carousel view. Every carousel draws its inner item views from one pool
 * owned by the fragment, while the outer list keeps up to ten spare carousel rows. While any
 * carousel is being dragged, isScrolling makes isPositionPinned return true for every position.
 */
package bbc.mobile.news.v3.fragments.mynews.topic;

import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.actions.ItemActions;
import bbc.mobile.news.v3.common.util.BBCLog;
import bbc.mobile.news.v3.model.app.FollowModel;
import bbc.mobile.news.v3.model.content.ItemCollection;
import bbc.mobile.news.v3.model.content.ItemContent;
import bbc.mobile.news.v3.model.content.RelationModel;
import bbc.mobile.news.v3.widget.ItemCarouselView;

import java.util.ArrayList;
import java.util.List;

public class MyNewsByTopicCarouselFragment extends BaseMyNewsByTopicFragment {

    private final static String TAG = MyNewsByTopicCarouselFragment.class.getSimpleName();
    /**
     * This single flag is written by the scroll listener of every carousel, so the most recent
     * state change from any carousel decides its value.
     */
    private boolean isScrolling = false;
    /**
     * Shared by all ItemCarouselViews, so story views scrolled out of one topic's carousel can be
     * reused in another topic's carousel.
     */
    private final RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();

    /**
     * Fixed number of stories in the carousel
     */
    private final static int CAROUSEL_STORIES = 12;

    public static MyNewsByTopicCarouselFragment newInstance() {
        MyNewsByTopicCarouselFragment fragment = new MyNewsByTopicCarouselFragment();
        return fragment;
    }

    public MyNewsByTopicCarouselFragment() {
        // The limits are keyed by enum ordinals and set before any carousel exists: up to 48 spare
        // item views and 24 spare AV views across all carousels.
        this.recycledViewPool.setMaxRecycledViews(ItemCarouselView.CarouselViewType.VIEW_TYPE_ITEM.ordinal(), 48);
        this.recycledViewPool.setMaxRecycledViews(ItemCarouselView.CarouselViewType.VIEW_TYPE_AV.ordinal(), 24);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each position, including a whole carousel row, takes one span.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                return 1;
            }
        });
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // sectionHeight is the measured height of the first carousel row. Until a carousel
                // has been laid out, this returns early and the listener stays attached.
                if(MyNewsByTopicCarouselFragment.this.recyclerView != null && MyNewsByTopicCarouselFragment.this.recyclerView.findViewById(R.id.my_news_carousel) != null) {
                    MyNewsByTopicCarouselFragment.this.sectionHeight = MyNewsByTopicCarouselFragment.this.recyclerView.findViewById(R.id.my_news_carousel).getMeasuredHeight();
                } else
                    return;
                // A carousel that has been found but still measures 0 leaves the listener
                // attached, so the next layout pass tries again.
                if (MyNewsByTopicCarouselFragment.this.sectionHeight > 0) {
                    if (Build.VERSION.SDK_INT >= 16) {
                        MyNewsByTopicCarouselFragment.this.recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                    } else {
                        MyNewsByTopicCarouselFragment.this.recyclerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                }
            }
        });
        }

    @Override
    public boolean isPositionPinned(int position) {
        // While a carousel is being dragged every position is pinned; otherwise the base class
        // decides for that position.
        return isScrolling || super.isPositionPinned(position);
    }

    @Override
    protected BaseMyNewsByTopicFragment.BaseMyNewsAdapter createAdapter() {
        return new CompactMyNewsCarouselAdapter(LayoutInflater.from(getActivity()));
    }

    @Override
    protected RecyclerView.RecycledViewPool createRecycledViewPool() {
        RecyclerView.RecycledViewPool pool = new RecyclerView.RecycledViewPool();
        // Outer-list pool keeps ten spare carousel rows of type 200; the inner story views use the
        // separate shared pool.
        pool.setMaxRecycledViews(200, 10);
        return pool;
    }

    @Override
    protected String getPageId() {
        return "news.mynews.topic.page";
    }

    public class CompactMyNewsCarouselAdapter extends BaseMyNewsByTopicFragment.BaseMyNewsAdapter {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return createMyNewsViewHolder(viewGroup, i);
        }

        CompactMyNewsCarouselAdapter(LayoutInflater inflater) {
            super(inflater);
        }

        @Override
        public MyNewsViewHolder createMyNewsViewHolder(ViewGroup parent, final int viewType){
            MyNewsViewHolder holder;
            switch (viewType) {
                // Every new carousel is given the fragment's shared inner pool and a listener that
                // drives isScrolling.
                case 200:
                    ItemCarouselView view = new ItemCarouselView(parent.getContext()) ;
                    view.setRecycledViewPool(MyNewsByTopicCarouselFragment.this.recycledViewPool);
                    view.setOnScrollListener(new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                            // Settling (2) and idle (0) both clear the flag, so a fling released
                            // by the finger already stops pinning.
                            isScrolling = newState == 1; //int SCROLL_STATE_DRAGGING used to keep card pinned when scrolling the carousel
                        }
                    });
                    holder = new MyNewsViewHolder(view, viewType);
                    break;
                default:
                    holder = super.createMyNewsViewHolder(parent, viewType);
                    break;
            }
            return holder;
        }

        @Override
        public synchronized void addChildren(final FollowModelHolder modelHolder, ItemCollection collection, boolean shouldNotify) {
            // The base class processes the collection first; the position of modelHolder is looked
            // up afterwards.
            super.addChildren(modelHolder, collection, shouldNotify);
            List<ItemContent> stories = getStories(collection);

            BBCLog.d(TAG, "addChildrenForModel" + collection.getId());

            int idx = holders.indexOf(modelHolder);
            if (idx < 0) {
                return;
            }
            int startIdx = idx + 1;

            List<BaseMyNewsAdapter.ItemContentHolder> items = new ArrayList<>();
            int count = 0;
            // At most twelve stories go into the carousel; with 20 stories, holders 0 to 11 are
            // built and 20 is kept as the total.
            for (ItemContent content : stories) {
                if(items.size() == CAROUSEL_STORIES){
                    break;
                }
                BaseMyNewsByTopicFragment.BaseMyNewsAdapter.ItemContentHolder holder = new BaseMyNewsByTopicFragment.BaseMyNewsAdapter.ItemContentHolder(content, collection, modelHolder.followModel, count++);
                items.add(holder);
            }

            int removeCount = 0;
            // Only a loading placeholder directly after the header is removed; unlike the compact
            // adapter, no story holders are cleared here.
            if (holders.size() > startIdx && holders.get(startIdx) instanceof LoadingHolder) {
                BBCLog.d(TAG, "Removing loading view at idx " + startIdx);
                holders.remove(startIdx);
                removeCount++;
            }

            if (shouldNotify && removeCount > 0) {
                BBCLog.d(TAG, "Notify item range removed at idx " + startIdx + " with count " + (removeCount - 1));
            }

            // This call runs whether or not shouldNotify is set, and with a removeCount of 0 it
            // reports an empty range.
            notifyItemRangeRemoved(startIdx, removeCount);

            // Only the entry after the header can have moved, so this recomputed position equals
            // startIdx.
            int insertionIdx = holders.indexOf(modelHolder) + 1;

            // If we don't already have a carousel for this follow, create one and insert
            boolean hasOne = false;

            // The whole list is scanned by follow id, so a repeated call for the same topic leaves
            // the existing carousel and its original stories unchanged.
            for (Holder h : holders) {
                if(h instanceof ItemCarouselHolder && h.followModel.getId().equals(modelHolder.followModel.getId())){
                    hasOne = true;
                    break;
                }
            }

            if(!hasOne) {
                holders.add(insertionIdx, new ItemCarouselHolder(modelHolder.followModel, items, stories.size()));
                if(shouldNotify){
                    // One row is inserted at startIdx, the same position that insertionIdx holds
                    // here.
                    notifyItemRangeInserted(startIdx, 1);
                }
                BBCLog.d(TAG, "adding ItemCarouselHolder view at idx " + startIdx + modelHolder.followModel.getId());
            }
        }

        @Override
        protected void bindMyNewsViewHolder(BaseMyNewsByTopicFragment.MyNewsViewHolder holder, int idx) {


            switch (holder.viewType) {
                case 200:
                    // The cast holds because ItemCarouselHolder is the holder whose getViewType
                    // returns 200 here, so a type-200 view always sits at a carousel holder's
                    // position.
                    ItemCarouselHolder itemCarouselHolder = (ItemCarouselHolder) holders.get(idx);
                    ItemCarouselView view = (ItemCarouselView) holder.itemView;
                    // The count passed after the name is totalCount minus twelve: 20 stories give
                    // 8, while 5 stories give -7, which is passed on unchanged.
                    view.setContent(itemCarouselHolder.followModel.getId(), itemCarouselHolder.followModel.getName(), itemCarouselHolder.totalCount - CAROUSEL_STORIES, itemCarouselHolder.relations, itemCarouselHolder.items, true);
                    // The actions are looked up from the registry on every bind, so a recycled
                    // carousel always gets the current ItemActions.
                    view.setActions((ItemActions) actionRegistry.getActions(ItemActions.class));
                    view.setContentDescription(itemCarouselHolder.followModel.getName());
                    // Padding is reset on every bind, so a recycled view never keeps padding from
                    // an earlier use.
                    view.setPadding(0, 0, 0, 0);
                    final int space = getResources().getDimensionPixelSize(R.dimen.item_carousel_view_spacing);
                    // A recycled row keeps the decoration from its first bind, so it is added once.
                    if (view.getItemDecorationCount() == 0) {
                        view.addItemDecoration(new RecyclerView.ItemDecoration() {
                            @Override
                            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                                // Every item gets space pixels on its right. The item for which
                                // parent.getChildAdapterPosition(view) returns 0 also gets space on its left.
                                outRect.right = space;
                                if (parent.getChildAdapterPosition(view) == 0) {
                                    outRect.left = space;
                                }
                            }
                        });
                    }
                    break;
                default:
                    super.bindMyNewsViewHolder(holder, idx);
                    break;
            }
        }

        @Override
        public long getItemId(int position) {
            // stable ID for ItemCarouselHolders, taken from the followed topic's id
            Holder h = holders.get(position);
            if(h instanceof ItemCarouselHolder) {
                // The id string's hashCode stays the same when rows move, so the RecyclerView can
                // follow a topic's carousel as positions change.
                return h.followModel.getId().hashCode();
            } else {
                return super.getItemId(position);
            }
        }

        /**
         * Holds one topic's carousel content as two lists that line up index by index:
         * relations[i] wraps the story of the i-th holder and items[i] is that holder's
         * collection.
         */
        public class ItemCarouselHolder extends Holder {
            final List<RelationModel> relations = new ArrayList<>();
            final List<ItemCollection> items = new ArrayList<>();
            /**
             * The story count before the twelve-story cap, used only to work out the count shown
             * on the carousel.
             */
            final int totalCount;

            public ItemCarouselHolder(FollowModel model, List<BaseMyNewsAdapter.ItemContentHolder> items, int totalCount) {
                super(model);
                this.totalCount = totalCount;
                for(BaseMyNewsAdapter.ItemContentHolder item : items) {
                    RelationModel relation = new RelationModel();
                    relation.setContent(item.content);
                    // Each story is wrapped as a relation tagged with this primary type before
                    // being handed to the carousel view.
                    relation.setPrimaryType("bbc.mobile.news.item");
                    this.relations.add(relation);
                    this.items.add(item.collection);
                }
            }

            @Override
            public int getViewType() {
                // This value must match the case 200 branches in createMyNewsViewHolder and
                // bindMyNewsViewHolder and the key in createRecycledViewPool.
                return 200;
            }
        }
    }
}
