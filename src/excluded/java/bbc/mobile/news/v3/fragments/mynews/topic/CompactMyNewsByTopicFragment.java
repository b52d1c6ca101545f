/*
 * Compact variant of the topic list, where each followed topic is followed by at most three story
 * rows and view types 4 and 5 get their own item layouts. onViewCreated gives every position one
 * grid span and attaches a layout listener that computes sectionHeight once a story row has been
 * measured. The adapter's addChildren is given a topic's header holder and its collection. It then
 * rebuilds the block of story holders that sits right after that header in the shared holders
 * list. When asked to, it tells the RecyclerView about the removals first and then about the
 * insertions.
 */
package bbc.mobile.news.v3.fragments.mynews.topic;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.common.util.BBCLog;
import bbc.mobile.news.v3.model.content.ItemCollection;
import bbc.mobile.news.v3.model.content.ItemContent;
import bbc.mobile.news.v3.view.ItemLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public class CompactMyNewsByTopicFragment extends BaseMyNewsByTopicFragment {

    private final static String TAG = CompactMyNewsByTopicFragment.class.getSimpleName();

    public static CompactMyNewsByTopicFragment newInstance() {
        CompactMyNewsByTopicFragment fragment = new CompactMyNewsByTopicFragment();
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Every position takes exactly one span, whatever its view type, so headers and stories
        // fill the grid column by column alike.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                return 1;
            }
        });
        // The listener fires after every layout pass and stays attached until a non-zero
        // sectionHeight has been computed.
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // findViewById returns the first laid-out story root; its height is multiplied by
                // the three stories shown per topic, so a 120 px row gives a sectionHeight of 360.
                if(CompactMyNewsByTopicFragment.this.recyclerView != null && CompactMyNewsByTopicFragment.this.recyclerView.findViewById(R.id.itemview_root) != null) {
                    CompactMyNewsByTopicFragment.this.sectionHeight = CompactMyNewsByTopicFragment.this.recyclerView.findViewById(R.id.itemview_root).getMeasuredHeight() * 3;
                }
                if (CompactMyNewsByTopicFragment.this.sectionHeight > 0) {
                    // The listener is detached once a height is known, on every SDK level.
                    if (Build.VERSION.SDK_INT >= 16) {
                        // removeOnGlobalLayoutListener only exists from API 16; older devices use
                        // the earlier removeGlobalOnLayoutListener name for the same call.
                        CompactMyNewsByTopicFragment.this.recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                    } else {
                        CompactMyNewsByTopicFragment.this.recyclerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                } else {
                    return;
                }
            }
        });
    }

    @Override
    protected BaseMyNewsByTopicFragment.BaseMyNewsAdapter createAdapter() {
        // getActivity() supplies the inflater, so this must run while the fragment is attached to
        // an activity.
        return new CompactMyNewsByTopicFragment.CompactMyNewsAdapter(LayoutInflater.from(this.getActivity()));
    }

    @Override
    protected String getPageId() {
        return "news.mynews.topic.page";
    }

    @Override
    protected RecyclerView.RecycledViewPool createRecycledViewPool() {
        RecyclerView.RecycledViewPool pool = new RecyclerView.RecycledViewPool();
        // Up to ten spare holders are kept for each of the two compact story types that
        // createMyNewsViewHolder builds itself.
        pool.setMaxRecycledViews(4, 10);
        pool.setMaxRecycledViews(5, 10);
        return pool;
    }

    public class CompactMyNewsAdapter extends BaseMyNewsAdapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // Routing through createMyNewsViewHolder lets the override below handle types 4 and 5
            // and pass every other type to the base adapter.
            return this.createMyNewsViewHolder(viewGroup, i);
        }

        CompactMyNewsAdapter(LayoutInflater layoutInflater) {
            super(layoutInflater);
        }

        @Override
        public MyNewsViewHolder createMyNewsViewHolder(ViewGroup viewGroup, int viewType) {
            BaseMyNewsByTopicFragment.MyNewsViewHolder holder;
            // Types 4 and 5 differ only in the layout resource, normal or inverse, given to a new
            // ItemLayout; any other type is built by the base class.
            switch(viewType) {
                case 4:
                    ItemLayout itemLayout2 = new ItemLayout(viewGroup.getContext());
                    itemLayout2.setLayoutResId(R.layout.module_my_news_item_single_normal);
                    holder = new BaseMyNewsByTopicFragment.MyNewsViewHolder(itemLayout2, viewType);
                    break;
                case 5:
                    ItemLayout itemLayout = new ItemLayout(viewGroup.getContext());
                    itemLayout.setLayoutResId(R.layout.module_my_news_item_single_normal_inverse);
                    holder = new BaseMyNewsByTopicFragment.MyNewsViewHolder(itemLayout, viewType);
                    break;
                default:
                    holder = super.createMyNewsViewHolder(viewGroup, viewType);
                    break;
            }

            return holder;
        }

        @Override
        public synchronized void addChildren(FollowModelHolder fm, ItemCollection childCollection, boolean notify) {
            // The base class processes the collection first, so this method works from whatever
            // position fm has once that step has finished.
            super.addChildren(fm, childCollection, notify);
            List<ItemContent> stories = this.getStories(childCollection);
            int fmIdx = this.holders.indexOf(fm);
            // A header that is no longer in holders gets no stories and no notifications.
            if(fmIdx < 0) {
                return;
            }

            int index = fmIdx + 1;

            List<BaseMyNewsByTopicFragment.BaseMyNewsAdapter.ItemContentHolder> children = new ArrayList();
            int i = 0;
            Iterator iter = stories.iterator();

            while(iter.hasNext()) {
                // The story list is capped at three; for seven stories only holders with indices
                // 0, 1 and 2 are built, and an empty collection builds none.
                if(children.size() == 3) {
                    break;
                }

                ItemContent c = (ItemContent)iter.next();
                BaseMyNewsByTopicFragment.BaseMyNewsAdapter.ItemContentHolder holder = new BaseMyNewsByTopicFragment.BaseMyNewsAdapter.ItemContentHolder(c, childCollection, fm.followModel, i);
                children.add(holder);
                ++i;
            }

            int countRemoved = 0;
            // A loading placeholder directly after the header is dropped before the old stories
            // are looked at.
            if(this.holders.size() > index && this.holders.get(index) instanceof BaseMyNewsByTopicFragment.BaseMyNewsAdapter.LoadingHolder) {
                BBCLog.d(CompactMyNewsByTopicFragment.TAG, "Removing loading view at idx " + index);
                holders.remove(index);
                ++countRemoved;
            }

            // All consecutive story holders after the header are removed, up to the next non-story
            // holder, so a refresh replaces the old stories; a loading row plus three old stories
            // gives a countRemoved of 4.
            if(this.holders.size() > index && this.holders.get(index) instanceof BaseMyNewsByTopicFragment.BaseMyNewsAdapter.ItemContentHolder) {
                ListIterator iterator = this.holders.listIterator(index);

                while(iterator.hasNext()) {
                    Holder h = (Holder)iterator.next();
                    if(!(h instanceof BaseMyNewsByTopicFragment.BaseMyNewsAdapter.ItemContentHolder)) {
                        break;
                    }

                    ++countRemoved;
                    iterator.remove();
                }
            }

            BBCLog.d(CompactMyNewsByTopicFragment.TAG, "Removing excess view at idx " + index + " with count " + (countRemoved - 1));
            // The removal is announced only when something was removed, as one range starting just
            // after the header.
            if(notify && countRemoved > 0) {
                this.notifyItemRangeRemoved(index, countRemoved);
            }

            BBCLog.d(CompactMyNewsByTopicFragment.TAG, "adding view at idx " + index + " with count " + this.countItems(children));
            // Removals only touched positions after fm, so this recomputed position equals index,
            // and the insert and its notification refer to the same slot.
            int idx = this.holders.indexOf(fm) + 1;
            int count = this.countItems(children);
            this.holders.addAll(idx, children);
            if(notify) {
                this.notifyItemRangeInserted(index, count);
            }

        }
    }
}
