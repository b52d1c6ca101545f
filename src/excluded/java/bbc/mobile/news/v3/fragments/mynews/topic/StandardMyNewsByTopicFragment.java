/*
 * Shows followed topics as a grid of items, where each topic has a show-more row that reveals a
 * second page of items. onCreate reads the column and row counts from resources. onViewCreated
 * makes item holders one span wide and every other holder full width, and measures the item height
 * once layout has happened. The inner adapter reads the fragment's columnCount and rowCount. When
 * a topic's collection arrives, the adapter replaces the rows after that topic's header with at
 * most columnCount * rowCount items, plus a show-more holder if there are more items. Toggling
 * show-more inserts up to one extra page of items before the button, or removes the items beyond
 * the first page.
 */
package bbc.mobile.news.v3.fragments.mynews.topic;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.common.CommonManager;
import bbc.mobile.news.v3.common.analytics.Echo;
import bbc.mobile.news.v3.common.util.BBCLog;
import bbc.mobile.news.v3.model.app.FollowModel;
import bbc.mobile.news.v3.model.content.ItemCollection;
import bbc.mobile.news.v3.model.content.ItemContent;
import bbc.mobile.news.v3.view.ItemLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

public class StandardMyNewsByTopicFragment extends BaseMyNewsByTopicFragment {

    private static final String TAG = StandardMyNewsByTopicFragment.class.getSimpleName();

    /**
     * Number of item rows shown per topic before show-more; with columnCount it caps the visible
     * items, e.g. 2 columns by 2 rows gives 4.
     */
    private int rowCount;

    public static StandardMyNewsByTopicFragment newInstance() {
        return new StandardMyNewsByTopicFragment();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Item holders, and positions with no holder, take one span; headers, loaders and
        // show-more rows take columnCount spans, so each fills a whole row. With 2 columns, two
        // items share a row and the show-more row sits alone.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                BaseMyNewsAdapter.Holder h = adapter.getHolder(position);
                int span = 1; // individual items are 1 wide
                if (h == null || h instanceof BaseMyNewsAdapter.ItemContentHolder) {
                    span = 1;
                } else {
                    span = columnCount;
                }

                return span;
            }
        });

        // Runs on every layout pass until an item view exists and has a positive measured height;
        // only then is the listener removed, so early passes with no items keep it registered.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(
            new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if(rootView != null && rootView.findViewById(R.id.itemview_root) != null) {
                        itemHeight = rootView.findViewById(R.id.itemview_root).getMeasuredHeight() * 2; //adding the height for the two items in the adjacent column
                        if (itemHeight > 0) {
                            // Before Jelly Bean only the older removeGlobalOnLayoutListener name
                            // exists, so the call is chosen by API level.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            } else {
                                rootView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            }
                        }
                    }
                }
            }
        );
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both counts come from resources here, so they can differ by device configuration; the
        // span lookup and the adapter read them later.
        columnCount = getResources().getInteger(R.integer.my_news_columns_count);
        rowCount = getResources().getInteger(R.integer.my_news_row_count);
    }

    @Override
    protected BaseMyNewsAdapter createAdapter() {
        // the adapter interacts with fragment fields like rowCount
        return new StandardMyNewsAdapter(LayoutInflater.from(getActivity()));
    }

    @Override
    protected RecyclerView.RecycledViewPool createRecycledViewPool() {
        RecyclerView.RecycledViewPool pool = new RecyclerView.RecycledViewPool();

        // View types 4 and 5 are the twin-item layouts built in createMyNewsViewHolder; up to 10
        // recycled views of each type are kept for reuse.
        pool.setMaxRecycledViews(4, 10);
        pool.setMaxRecycledViews(5, 10);

        return pool;
    }

    @Override
    protected String getPageName() {
        return "news.mynews.topic.page";
    }

    public class StandardMyNewsAdapter extends BaseMyNewsAdapter {

        /**
         * Row type 100; expanded records whether the extra page is shown and decides the label and
         * icon chosen in bindViewHolder.
         */
        public class ShowMoreHolder extends Holder {
            boolean expanded = false;

            public ShowMoreHolder(FollowModel fm) {
                super(fm);
            }

            @Override
            public int getViewType() {
                return 100;
            }
        }

        StandardMyNewsAdapter(LayoutInflater inflater) {
            super(inflater);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createMyNewsViewHolder(parent, viewType);
        }

        @Override
        public MyNewsViewHolder createMyNewsViewHolder(ViewGroup parent, int viewType) {
            MyNewsViewHolder vh;
            switch (viewType) {
                case 100:
                    vh = new MyNewsViewHolder(inflater.inflate(R.layout.view_module_myn_showmore, parent, false), viewType);
                    ((ImageView)vh.itemView.findViewById(R.id.more_icon)).getDrawable().mutate().setColorFilter(Color.BLACK, PorterDuff.Mode.MULTIPLY);
                    ((ImageView)vh.itemView.findViewById(R.id.less_icon)).getDrawable().mutate().setColorFilter(Color.BLACK, PorterDuff.Mode.MULTIPLY);
                    break;
                case 4: {
                    ItemLayout v = new ItemLayout(parent.getContext());
                    v.setLayoutResId(R.layout.module_my_news_twin_itemview);
                    vh = new MyNewsViewHolder(v, viewType);
                    break;
                }
                case 5: {
                    ItemLayout v = new ItemLayout(parent.getContext());
                    v.setLayoutResId(R.layout.module_my_news_twin_itemview_inverse);
                    vh = new MyNewsViewHolder(v, viewType);
                    break;
                }
                default: {
                    vh = super.createMyNewsViewHolder(parent, viewType);
                    break;
                }
            }

            return vh;
        }

        @Override
        public synchronized void addItemsAfter(FollowModelHolder fm, ItemCollection collection, boolean notifyDataSetChanged) {
            super.addItemsAfter(fm, collection, notifyDataSetChanged);
            List<ItemContent> items = toItemContents(collection);

            int idx = holders.indexOf(fm);
            if (idx >= 0) {
                int idxAfter = idx + 1;
                // This local list shadows the adapter field, which is why the field is reached
                // through StandardMyNewsAdapter.this.holders below.
                List<BaseMyNewsAdapter.ItemContentHolder> holders = new ArrayList<>();
                int i = 0;
                for (ItemContent item : items) {
                    // Stops at one page; with 2 columns and 2 rows only the first 4 items get
                    // holders, with positions 0 to 3 passed in as i.
                    if (holders.size() == columnCount * rowCount) {
                        break;
                    }
                    holders.add(new BaseMyNewsAdapter.ItemContentHolder(item, collection, fm.followModel, i));
                    ++i;
                }
                // remove the loader and the item and show-more holders that follow it
                int count = 0;
                if (StandardMyNewsAdapter.this.holders.size() > idxAfter && StandardMyNewsAdapter.this.holders.get(idxAfter) instanceof BaseMyNewsAdapter.LoadingHolder) {
                    BBCLog.d(TAG, "Removing loading view at idx " + idxAfter);
                    StandardMyNewsAdapter.this.holders.remove(idxAfter);
                    ++count;
                }

                // Removes the run of item and show-more rows that directly follow the header,
                // stopping at the first other holder, such as the next topic's header.
                if (StandardMyNewsAdapter.this.holders.size() > idxAfter &&
                        (StandardMyNewsAdapter.this.holders.get(idxAfter) instanceof BaseMyNewsAdapter.ItemContentHolder
                        || StandardMyNewsAdapter.this.holders.get(idxAfter) instanceof ShowMoreHolder)) {
                    ListIterator<Holder> iterator = StandardMyNewsAdapter.this.holders.listIterator(idxAfter);
                    while (iterator.hasNext()) {
                        Holder hold = iterator.next();
                        if (hold instanceof BaseMyNewsAdapter.ItemContentHolder
                                || hold instanceof ShowMoreHolder) {
                            ++count;
                            iterator.remove();
                        } else {
                            break;
                        }
                    }
                }

                BBCLog.d(TAG, "Removing excess view at idx " + idxAfter + " with count " + (count - 1));

                // No removal is reported when nothing was removed, so RecyclerView never gets an
                // empty range.
                if (notifyDataSetChanged && count > 0) {
                    notifyItemRangeRemoved(idxAfter, count);
                }

                // add new elements
                BBCLog.d(TAG, "adding view at idx " + idxAfter + " with count " + countOf(holders));
                // Looked up again after the removals so the new rows go directly after the header.
                idx = StandardMyNewsAdapter.this.holders.indexOf(fm) + 1; // could have changed
                count = countOf(holders);
                StandardMyNewsAdapter.this.holders.addAll(idx, holders);

                // Only add the show more button if there are more items than are shown by default (columnCount * rowCount)
                if (items.size() > columnCount * rowCount) {
                    // add a showmore item
                    StandardMyNewsAdapter.this.holders.add(idx + holders.size(), new StandardMyNewsAdapter.ShowMoreHolder(fm.followModel));
                    ++count;
                }

                if (notifyDataSetChanged) {
                    // Inserted rows start at idxAfter, the first slot after the header, matching
                    // where addAll placed them.
                    notifyItemRangeInserted(idxAfter, count);
                }
            }
        }

        @Override
        protected void bindViewHolder(MyNewsViewHolder holder, int position) {
            // Type 100 is the show-more row; its label and icons mirror the holder's expanded
            // flag, and the click listener is set on every bind so it uses the current holder.
            if (holder.viewType == 100) {
                // bind showmore buttons
                final ShowMoreHolder h = (ShowMoreHolder) holders.get(position);
                if (h.expanded) {
                    ((TextView)holder.itemView.findViewById(R.id.showmore_title)).setText(R.string.less);
                    holder.itemView.findViewById(R.id.more_icon).setVisibility(View.GONE);
                    holder.itemView.findViewById(R.id.less_icon).setVisibility(View.VISIBLE);
                } else {
                    ((TextView)holder.itemView.findViewById(R.id.showmore_title)).setText(R.string.more);
                    holder.itemView.findViewById(R.id.more_icon).setVisibility(View.VISIBLE);
                    holder.itemView.findViewById(R.id.less_icon).setVisibility(View.GONE);
                }
                holder.itemView.setOnClickListener(v -> StandardMyNewsAdapter.this.toggleShowMore(h, holder, v));
            } else {
                super.bindViewHolder(holder, position);
            }
        }

        /**
         * Collapsing walks back from the button to the topic's FollowModelHolder, then drops item
         * rows after the first page; expanding inserts the next page from the topic's collection
         * just before the button.
         */
        void toggleShowMore(ShowMoreHolder h, MyNewsViewHolder holder, View v) {
            if (h.expanded) {
                CommonManager.get().getAnalyticsManager().sendClickAction("show-less",
                        Echo.AnalyticsEventsHelper.emptyLabelMap());
                h.expanded = false;
                int count = 0;
                Holder hold;
                int actualPos = 0;

                int pos = holder.getAdapterPosition();
                // The backward scan stops before index 0, so actualPos stays 0 if no header is
                // found above it.
                for(int i = pos; i > 0; --i) {
                    hold = holders.get(i);
                    if(hold instanceof FollowModelHolder) {
                        actualPos = i;
                        break;
                    }
                }
                int columnYPos = 0;
                // Counts item rows after the header and removes those past the first page,
                // stopping at the first other holder (the button). With a 4-item page and 7 items
                // shown, items 5 to 7 go and count is 3.
                ListIterator<Holder> iterator = holders.listIterator(actualPos+1); // start after the follow model holder
                while (iterator.hasNext()) {
                    hold = iterator.next();
                    if (hold instanceof ItemContentHolder) {
                        columnYPos++;
                        if (columnYPos > columnCount * rowCount) {
                            ++count;
                            iterator.remove();
                        }
                    } else {
                        break;
                    }
                }
                // The button's adapter position is still the value from before the removal, so the
                // removed rows are the count positions just before it.
                notifyItemRangeRemoved(holder.getAdapterPosition() - count, count);

                // reset showmore title
                ((TextView)holder.itemView.findViewById(R.id.showmore_title)).setText(R.string.more);
                holder.itemView.findViewById(R.id.more_icon).setVisibility(View.VISIBLE);
                holder.itemView.findViewById(R.id.less_icon).setVisibility(View.GONE);
            } else {
                CommonManager.get().getAnalyticsManager().sendClickAction("show-more",
                        Echo.AnalyticsEventsHelper.emptyLabelMap());
                h.expanded = true;
                // update holder items
                ItemCollection c = collections.get(h.followModel);
                List<ItemContent> items = toItemContents(c);
                int count = 0;

                if (items.size() > columnCount * rowCount) {
                    // Takes the second page only; with a 4-item page, 7 items give subList(4, 7)
                    // and 10 items give subList(4, 8). Because size exceeds the page, the start is
                    // always the page size.
                    List<ItemContent> subItems = items.subList(Math.min(columnCount * rowCount, items.size() - 1), Math.min(columnCount * (rowCount * 2), items.size()));
                    for (ItemContent item : subItems) {
                        if (item == null) {
                            break;
                        }
                        // Each insert goes at the button's current index, so items keep their
                        // order and the button is pushed down; positions continue from the page
                        // size.
                        holders.add(holders.indexOf(h), new ItemContentHolder(item, c, h.followModel, (columnCount * rowCount) + count));
                        ++count;
                    }
                }

                // need to insert these items
                notifyItemRangeInserted(holder.getAdapterPosition(), count);
                ((TextView)holder.itemView.findViewById(R.id.showmore_title)).setText(R.string.less);
                holder.itemView.findViewById(R.id.more_icon).setVisibility(View.GONE);
                holder.itemView.findViewById(R.id.less_icon).setVisibility(View.VISIBLE);
            }
        }

        @Override
        public long getItemId(int position) {
            Holder h = holders.get(position);
            if (h instanceof ShowMoreHolder) {
                return h.followModel.getId().hashCode(); // one show-more item per follow model
            }
            return super.getItemId(position);
        }

    }

}
