/*
 * Backs the newstream ViewPager with a list of Page records: one per story, a final completion
 * page, and ad pages that insertAds splices in later. Each page's NewstreamItemFragment is built
 * from a factory chosen by page kind. It is cached in a weak-reference array whose indexes must
 * stay aligned with the page list. getItemPosition lets the pager move existing fragments to their
 * new index after ads shift the pages. saveState and restoreState carry the cache across
 * recreation under "holder" keys.
 */
package bbc.mobile.news.v3.ui.newstream;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.SparseArray;

import bbc.mobile.news.v3.common.util.BBCLog;
import bbc.mobile.news.v3.model.app.newstream.NewstreamAd;
import bbc.mobile.news.v3.model.app.newstream.NewstreamItem;
import bbc.mobile.news.v3.model.app.newstream.NewstreamNoAd;
import bbc.mobile.news.v3.ui.fragment.FragmentFactory;
import bbc.mobile.news.v3.ui.newstream.ads.ImageAdFragment;
import bbc.mobile.news.v3.ui.newstream.story.NewstreamStoryFragment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class NewstreamItemFragmentPagerAdapter extends FragmentPagerAdapter {

    private static final String logTag = NewstreamItemFragmentPagerAdapter.class.getSimpleName();
    /**
     * Pager order; getCount, getItemId and createFragment all index into it.
     */
    private final List<Page> pages = new ArrayList<>();
    /**
     * Ad pages keyed by their index in pages, in ascending key order; insertAds uses the keys to
     * remove the previous ads before adding new ones.
     */
    private final SparseArray<NewstreamAd> adsByPosition = new SparseArray<>();
    private final FragmentManager fragmentManager;
    private final ArrayList<NewstreamItem> items;
    private final NewstreamMeta meta;
    /**
     * Weak cache of created fragments, index-aligned with pages, so a fragment the framework drops
     * can still be garbage-collected.
     */
    private WeakReference<NewstreamItemFragment>[] fragmentRefs;
    private String newstreamId;

    public NewstreamItemFragmentPagerAdapter(FragmentManager fm, ArrayList<NewstreamItem> items, NewstreamMeta meta,
                                             String newstreamId) {
        super(fm);

        fragmentManager = fm;
        this.items = items;
        this.meta = meta;
        this.newstreamId = newstreamId;

        // With no items there are no pages at all, not even the completion page, and the count is
        // 0. Otherwise n items give n story pages plus the completion page at index n, which
        // reuses the last item.
        if (items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                pages.add(new PageStory(i, items.get(i)));
            }
            pages.add(new PageComplete(items.size(), items.get(items.size() - 1), items.size()));
        }

        // Sized after the pages are built so every page index has a slot.
        fragmentRefs = new WeakReference[getCount()];
    }

    @Override
    public Fragment getItem(int position) {
        return getFragment(position);
    }

    public NewstreamItemFragment getFragment(int position) {
        // getFragment can also be called directly, so the cache hands back the same fragment
        // instead of building a second one for the page.
        NewstreamItemFragment fragment = getCachedFragment(position);

        if (fragment == null) {
            fragment = createFragment(position);
            storeFragment(position, fragment);
        }

        return fragment;
    }

    @Override
    public long getItemId(int position) {
        if (position >= 0 && position < pages.size()) {
            return pages.get(position).getItemId();
        } else {
            throw new IllegalStateException("Position out of bounds");
        }
    }

    @Override
    public int getItemPosition(Object any) {
        NewstreamItemFragment fragment = (NewstreamItemFragment) any;

        for (int i = 0; i < pages.size(); i++) {
            if ((pages.get(i) instanceof PageStory && fragment.containsStory(((PageStory) pages.get(i)).item)) ||
                    (pages.get(i) instanceof PageAd && fragment.containsAd(((PageAd) pages.get(i)).ad)) ||
                    (pages.get(i) instanceof PageComplete && fragment.containsStory(((PageComplete) pages.get(i)).item))) {
                return i;
            }
        }

        return POSITION_NONE;
    }

    private NewstreamItemFragment createFragment(int position) {
        Page page = pages.get(position);

        FragmentFactory fragmentFactory;
        ItemState itemState = null;
        // The completion page's state is count of count, for example 12 of 12 for twelve stories.
        if (page instanceof PageComplete) {
            PageComplete pageComplete = (PageComplete) page;
            itemState = new ItemState(pageComplete.count, pageComplete.count);
            fragmentFactory = new CompleteFragment.CompleteFragmentFactory(pageComplete.item, itemState, meta);
        } else if (page instanceof PageAd) {
            PageAd pageAd = (PageAd) page;
            // Ad pages get no ItemState, so the resulting fragment binds no progress.
            fragmentFactory = new ImageAdFragment.ImageAdFragmentFactory(pageAd.adIndex);
        } else {
            PageStory pageStory = (PageStory) page;
            // Stories are numbered as if the ads were absent, and the total is capped at 10. With
            // 14 items and one ad at index 3, the page at index 5 becomes story 4 of 10.
            int correctedPosition = correctPosition(position);
            itemState = new ItemState(correctedPosition, Math.min(items.size(), 10));
            fragmentFactory = new NewstreamStoryFragment.StoryFragmentFactory(pageStory.item, newstreamId, itemState, meta);
        }

        return NewstreamItemFragment.newInstance(fragmentFactory, itemState);
    }

    /**
     * Work out the index of the story by removing all the ads that are before it.
     */
    private int correctPosition(int position) {
        NewstreamAd ad;
        int correctedPosition = position;
        // Relies on the SparseArray keys being in ascending order and stops at the first ad placed
        // after the position. With ads at 3 and 7, position 8 maps to 6 and position 5 maps to 4.
        for (int i = 0; i < adsByPosition.size(); i++) {
            ad = adsByPosition.get(i);
            if (ad instanceof NewstreamNoAd || adsByPosition.keyAt(i) > position) {
                break;
            }

            correctedPosition -= 1;
        }
        return correctedPosition;
    }

    private void storeFragment(int position, NewstreamItemFragment fragment) {
        fragmentRefs[position] = new WeakReference<>(fragment);
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Nullable
    public NewstreamItemFragment getCachedFragment(int position) {
        NewstreamItemFragment fragment;
        // Out-of-range indexes, slots never filled and fragments already collected all yield null.
        if (position >= 0 && position < fragmentRefs.length) {
            WeakReference<NewstreamItemFragment> fragmentRef = fragmentRefs[position];
            if (fragmentRef != null) {
                fragment = fragmentRef.get();
            } else {
                fragment = null;
            }
        } else {
            fragment = null;
        }

        return fragment;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        super.restoreState(state, loader);

        BBCLog.d(logTag, "restoreState");

        Bundle bundle = (Bundle) state;

        // Only keys written by saveState are read. The number after the prefix puts each restored
        // fragment back in its cache slot, so "holder4" goes to slot 4.
        for (String key : bundle.keySet()) {
            if (key.startsWith("holder")) {
                int index = Integer.parseInt(key.substring("holder".length()));
                NewstreamItemFragment fragment = (NewstreamItemFragment) fragmentManager.getFragment(bundle, key);
                storeFragment(index, fragment);
            }
        }
    }

    @Override
    public Parcelable saveState() {
        BBCLog.d(logTag, "saveState");

        // The extra entries are added to the base adapter's bundle, or to a new one when it
        // returns none.
        Bundle bundle = (Bundle) super.saveState();

        if (bundle == null) {
            bundle = new Bundle();
        }

        for (int i = 0; i < fragmentRefs.length; i++) {
            Fragment fragment = getCachedFragment(i);
            if (fragment != null) {
                int id = fragment.getId();
                // Only fragments the manager still holds are saved, since putFragment works only
                // for fragments currently in that manager.
                if (fragmentManager.findFragmentById(id) != null) {
                    String key = "holder" + i;
                    fragmentManager.putFragment(bundle, key, fragment);
                }
            }
        }

        return bundle;
    }

    public void insertAds(List<NewstreamAd> ads) {
        // An empty list changes nothing, so earlier ads stay in place.
        if (ads.size() > 0) {
            List<WeakReference<NewstreamItemFragment>> fragmentList = new ArrayList<>(Arrays.asList(fragmentRefs));

            // Old ads are removed from the highest index down, so each removal leaves the lower
            // indexes still to be removed unchanged.
            for (int i = adsByPosition.size() - 1; i >= 0; i--) {
                int position = adsByPosition.keyAt(i);
                fragmentList.remove(position);
                pages.remove(position);
            }
            adsByPosition.clear();

            int fragmentPositionOffset = 0;
            // Each ad's position counts stories only, and the offset adds one for every real ad
            // already inserted, so ads at 2 and 5 land at page indexes 2 and 6. NewstreamNoAd
            // entries are skipped but still use up an adIndex.
            for (int i = 0; i < ads.size(); i++) {
                int adPosition = ads.get(i).position;

                if (!(ads.get(i) instanceof NewstreamNoAd)) {
                    adsByPosition.put(adPosition + fragmentPositionOffset, ads.get(i));
                    pages.add(adPosition + fragmentPositionOffset, new PageAd(adPosition + fragmentPositionOffset, ads.get(i), i));
                    // Positions past the end of the cache get no placeholder.
                    if (adPosition + fragmentPositionOffset <= fragmentList.size()) {
                        // The null slot shifts later cached fragments along with their pages,
                        // keeping the two indexes aligned.
                        fragmentList.add(adPosition + fragmentPositionOffset, null);
                    }
                    fragmentPositionOffset += 1;
                }
            }

            //noinspection unchecked
            fragmentRefs = fragmentList.toArray(new WeakReference[fragmentList.size()]);

            // The pager then asks getItemPosition about each live fragment, so existing pages move
            // to their new indexes.
            notifyDataSetChanged();
        }
    }

    /**
     * A pager entry; position is its index when it was created and feeds getItemId.
     */
    private static abstract class Page {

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

        @Override public long getItemId() {
            return 1000L + position;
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

        @Override public long getItemId() {
            return 2000L + position;
        }
    }

    private static class PageAd extends Page {

        public final NewstreamAd ad;
        /**
         * Index of the ad within the list given to insertAds, passed on to the ad fragment
         * factory.
         */
        public final int adIndex;

        private PageAd(int position, NewstreamAd ad, int adIndex) {
            super(position);
            this.ad = ad;
            this.adIndex = adIndex;
        }

        @Override public long getItemId() {
            return 3000L + position;
        }
    }
}
