/*
 * Supplies the pages of a stream: one page per item, then a closing page for the run, with ad
 * pages spliced in later by addAds. The Page subtype at each position decides which fragment
 * factory and item state createFragment builds, wrapped in a NewstreamItemFragment. Created
 * fragments are kept in an array of weak references indexed by page position. saveState and
 * restoreState carry that array through the fragment manager under "holder" keys, and addAds
 * shifts it so cached fragments stay aligned with their pages. getItemPosition lets the pager find
 * where existing fragments moved after the list changes.
 */
package bbc.mobile.news.v3.ui.newstream.items;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.SparseArray;

import bbc.mobile.news.v3.common.util.BBCLog;
import bbc.mobile.news.v3.item.newstream.ItemState;
import bbc.mobile.news.v3.item.newstream.NewstreamMeta;
import bbc.mobile.news.v3.model.app.newstream.NewstreamAd;
import bbc.mobile.news.v3.model.app.newstream.NewstreamItem;
import bbc.mobile.news.v3.model.app.newstream.NewstreamNoAd;
import bbc.mobile.news.v3.ui.fragment.ParcelableFragmentFactory;
import bbc.mobile.news.v3.ui.newstream.items.ads.AdFragmentFactory;
import bbc.mobile.news.v3.ui.newstream.items.complete.CompleteFragmentFactory;
import bbc.mobile.news.v3.ui.newstream.items.story.StoryFragmentFactory;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class NewstreamItemFragmentPagerAdapter extends FragmentPagerAdapter {

    private static final String TAG = NewstreamItemFragmentPagerAdapter.class.getSimpleName();

    /**
     * Shares the cached instance with other callers of getFragment instead of always building a
     * new one.
     */
    @Override
    public Fragment getItem(int position) {
        return getFragment(position);
    }

    /**
     * position is the index at the time the page was created; it is not updated when ads are
     * inserted ahead of it.
     */
    private abstract static class Page {
        public final int position;

        Page(int position) {
            this.position = position;
        }

        public abstract long getItemId();
    }

    private static class PageStory extends Page {
        public final NewstreamItem item;

        private PageStory(int position, NewstreamItem item) {
            super(position);
            this.item = item;
        }

        @Override
        public long getItemId() {
            // Ids are banded by page kind; a story keeps its original item index, so its id, and
            // the fragment tag FragmentPagerAdapter derives from it, stay the same after ads are
            // inserted before it.
            return 1000 + position;
        }
    }

    private static class PageComplete extends Page {
        public final NewstreamItem item;
        public final int count;

        private PageComplete(int position, NewstreamItem item, int count) {
            super(position);
            this.item = item;
            this.count = count;
        }

        @Override
        public long getItemId() {
            return 2000 + position;
        }
    }

    private static class PageAd extends Page {
        final NewstreamAd ad;
        final int adIndex;

        private PageAd(int position, NewstreamAd ad, int adIndex) {
            super(position);
            this.ad = ad;
            this.adIndex = adIndex;
        }

        @Override
        public long getItemId() {
            // Ad ids use the position the ad was inserted at.
            return 3000 + position;
        }
    }

    /**
     * List index equals pager position.
     */
    private final List<Page> pages = new ArrayList<>();
    /**
     * Keys are the pager positions of ad pages from the latest addAds; they are used to drop those
     * cache slots and to number stories.
     */
    private final SparseArray<NewstreamAd> adsByPosition = new SparseArray<>();
    private final FragmentManager fragmentManager;
    private final ArrayList<NewstreamItem> items;
    private final NewstreamMeta meta;
    /**
     * Weak references let the adapter drop fragments the manager has released; cacheFragment may
     * grow the array past getCount.
     */
    private WeakReference<NewstreamItemFragment>[] fragmentCache;

    NewstreamItemFragmentPagerAdapter(FragmentManager fm, ArrayList<NewstreamItem> items, NewstreamMeta meta) {
        super(fm);
        this.fragmentManager = fm;
        this.items = items;
        this.meta = meta;

        // An empty list yields no pages at all, not even a closing page. With 3 items, stories sit
        // at 0 to 2 and the closing page at 3, carrying the last item and count 3.
        if (this.items.size() > 0) {
            for (int i = 0; i < this.items.size(); i++) {
                pages.add(new PageStory(i, this.items.get(i)));
            }
            pages.add(new PageComplete(this.items.size(), this.items.get(this.items.size() - 1), this.items.size()));
        }
        //noinspection unchecked
        fragmentCache = new WeakReference[getCount()];
    }

    public NewstreamItemFragment getFragment(int position) {
        // Builds a new fragment only when the slot is empty or its fragment was collected.
        NewstreamItemFragment cachedFragment = getCachedFragment(position);
        if (cachedFragment == null) {
            cachedFragment = createFragment(position);
            cacheFragment(position, cachedFragment);
        }
        return cachedFragment;
    }

    @Override
    public long getItemId(int position) {
        if (position < 0 || position >= pages.size()) {
            throw new IllegalStateException("Position out of bounds");
        }

        return pages.get(position).getItemId();
    }

    @Override
    public int getItemPosition(Object object) {
        // Returns the first page whose content the fragment shows, or POSITION_NONE, so the pager
        // removes it. The closing page holds the last item, but that item's story page comes
        // earlier and wins.
        int result = POSITION_NONE;
        NewstreamItemFragment fragment = (NewstreamItemFragment) object;
        for (int i = 0; i < pages.size(); i++) {
            if ((pages.get(i) instanceof PageStory && fragment.isItemDisplayed(((PageStory)pages.get(i)).item))){
                result = i;
                break;
            }
            if (pages.get(i) instanceof PageAd && fragment.isAdDisplayed(((PageAd) pages.get(i)).ad)) {
                result = i;
                break;
            }
            if(pages.get(i) instanceof PageComplete && fragment.isItemDisplayed(((PageComplete)pages.get(i)).item)) {
                result = i;
                break;
            }
        }
        return result;
    }

    private NewstreamItemFragment createFragment(int position) {

        ParcelableFragmentFactory fragmentFactory;

        Page page = pages.get(position);
        ItemState state;
        // The closing page's state is count of count; 5 items give (5, 5).
        if (page instanceof PageComplete) {
            PageComplete pageComplete = (PageComplete) page;
            state = ItemState.create(pageComplete.count, pageComplete.count);
            fragmentFactory = CompleteFragmentFactory.create(pageComplete.item, state, this.meta);
        } else if (page instanceof PageAd) {
            state = null;
            PageAd pageAd = (PageAd) page;
            fragmentFactory = AdFragmentFactory.create(pageAd.ad, pageAd.adIndex);
        } else {
            PageStory pageStory = (PageStory) page;
            // The story number skips ads placed ahead of it, and the total is capped at 10.
            int newstreamPosition = correctPosition(position);
            state = ItemState.create(newstreamPosition, Math.min(items.size(), 10));
            fragmentFactory = StoryFragmentFactory.create(pageStory.item, state, this.meta);
        }

        return NewstreamItemFragment.newInstance(fragmentFactory, state);
    }

    private void cacheFragment(int position, NewstreamItemFragment fragment) {
        // Copying to position + 1 leaves the new slots null, and getCachedFragment treats null as
        // empty.
        if (position >= fragmentCache.length) {
            fragmentCache = Arrays.copyOf(fragmentCache, position + 1);
        }
        fragmentCache[position] = new WeakReference<>(fragment);
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Nullable
    NewstreamItemFragment getCachedFragment(int position) {
        NewstreamItemFragment fragment = null;
        // A position outside the array or a collected fragment both give null.
        if (position >= 0 && position < fragmentCache.length) {
            WeakReference<NewstreamItemFragment> fragmentWeakReference = fragmentCache[position];
            fragment = fragmentWeakReference != null ? fragmentWeakReference.get() : null;
        }
        return fragment;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        super.restoreState(state, loader);

        BBCLog.d(TAG, "restoreState");
        Bundle bundle = (Bundle) state;
        // The index is parsed from the text after the prefix, so "holder4" refills slot 4 once
        // super has restored its own state.
        Iterable<String> keys = bundle.keySet();
        for (String key : keys) {
            if (key.startsWith("holder")) {
                int index = Integer.parseInt(key.substring("holder".length()));
                NewstreamItemFragment f = (NewstreamItemFragment) fragmentManager.getFragment(bundle, key);
                cacheFragment(index, f);
            }
        }
    }

    @Override
    public Parcelable saveState() {
        BBCLog.d(TAG, "saveState");
        Bundle bundle = (Bundle) super.saveState();
        if (bundle == null) {
            bundle = new Bundle();
        }

        for (int i = 0; i < fragmentCache.length; i++) {
            Fragment fragment = getCachedFragment(i);
            // Only fragments still held by this manager are saved, because putFragment requires
            // the fragment to belong to it.
            if (fragment != null && fragmentManager.findFragmentById(fragment.getId()) != null) {
                String key = "holder" + i;
                fragmentManager.putFragment(bundle, key, fragment);
            }
        }
        return bundle;
    }

    public void addAds(List<NewstreamAd> newstreamAds) {
        // An empty list leaves pages and cache untouched.
        if (newstreamAds.size() > 0) {

            // Old ad slots are removed from both the cache and the page list first, so repeated
            // calls do not stack ads.
            List<WeakReference<NewstreamItemFragment>> fragments = copyFragmentsWithoutAdSlots();
            for (int i = pages.size() - 1; i >= 0; i--) {
                if (pages.get(i) instanceof PageAd) {
                    pages.remove(i);
                }
            }

            // offset counts ads already inserted. With 5 stories, ads at 2 and 4 land at pages 2
            // and 5: S0 S1 A S2 S3 A S4 C.
            int offset = 0;
            for (int i = 0; i < newstreamAds.size(); i++) {
                int pos = newstreamAds.get(i).position;

                // A no-ad entry adds no page and does not advance offset.
                if (newstreamAds.get(i) instanceof NewstreamNoAd) {
                    continue;
                }

                adsByPosition.put(pos + offset, newstreamAds.get(i));
                pages.add(pos + offset, new PageAd(pos + offset, newstreamAds.get(i), i));
                // An empty slot is inserted only within the cache's range; positions beyond it
                // already read as empty.
                if (pos + offset < fragments.size()) {
                    fragments.add(pos + offset, null);
                }
                offset++;
            }

            //noinspection unchecked
            fragmentCache = fragments.toArray(new WeakReference[fragments.size()]);
            // Makes the pager requery getItemPosition and getItemId for the new layout.
            notifyDataSetChanged();
        }
    }

    /**
     * Create a copy of the current fragments used by the ViewPager, with the entries at the
     * current ad positions removed, and forget those ad positions.
     *
     * @return the copy of fragments without the ad position fragments
     */
    private List<WeakReference<NewstreamItemFragment>> copyFragmentsWithoutAdSlots() {
        List<WeakReference<NewstreamItemFragment>> fragments = new ArrayList<>(Arrays.asList(fragmentCache));
        // Removing from the highest key down keeps the remaining keys pointing at the right
        // entries.
        for(int i = adsByPosition.size()-1; i>=0; i--) {
            int key = adsByPosition.keyAt(i);
            if (key < fragments.size()) {
                fragments.remove(key);
            }
        }

        adsByPosition.clear();
        return fragments;
    }

    /**
     * Subtracts one for each ad key at or below the position, walking keys in ascending order.
     * With ads at 3 and 7, position 5 becomes 4.
     */
    private int correctPosition(int position) {
        int correctedPosition = position;
        for (int i = 0; i < adsByPosition.size(); i++) {
            if (adsByPosition.get(i) instanceof NewstreamNoAd) {
                break;
            }

            if (adsByPosition.keyAt(i) > position) {
                break;
            }
            correctedPosition--;
        }
        return correctedPosition;
    }
}
