/*
 * Supplies the top-level ViewPager with one fragment per navigation tab. setTabItems replaces the
 * tab list and notifies the pager. getItem builds a My News, collection or item fragment, tags its
 * arguments with a DataHolder copy of the tab's name, id and type, and records it in a weak
 * fragment cache. getItemPosition reads that tag back to find where an existing fragment now
 * belongs. Page positions are mirrored in right-to-left layouts, and the superclass's saved state
 * is extended with the cache's entries.
 */
package bbc.mobile.news.v3.fragments.toplevel;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.text.TextUtils;
import android.view.ViewGroup;

import bbc.mobile.news.v3.app.Navigation;
import bbc.mobile.news.v3.common.util.BBCLog;
import bbc.mobile.news.v3.content.model.app.NavDrawerItemModel;
import bbc.mobile.news.v3.fragments.BaseFragment;
import bbc.mobile.news.v3.fragments.CollectionFragment;
import bbc.mobile.news.v3.fragments.ItemFragment;
import bbc.mobile.news.v3.fragments.mynews.MyNewsFragment;
import bbc.mobile.news.v3.util.LocaleUtils;
import bbc.mobile.news.v3.view.support.GetPrimary;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

class TopLevelPagerAdapter extends FragmentStatePagerAdapter implements GetPrimary {

    private static final String TAG = TopLevelPagerAdapter.class.getSimpleName();
    private final ArrayList<NavDrawerItemModel> items = new ArrayList<>();
    private final Context context;
    /**
     * Keyed by index into items, not by the mirrored page position.
     */
    private final CachedFragmentDelegate<BaseFragment> fragmentCache;
    /**
     * Both this and currentFragment are set to the same object each time the pager picks its
     * primary page.
     */
    private BaseFragment primaryFragment;
    private BaseFragment currentFragment;

    /**
     * @param fragmentManager applications fragment manager required to manage the lifecycle.
     */
    public TopLevelPagerAdapter(Context context, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.context = context;
        fragmentCache = new CachedFragmentDelegate<>(fragmentManager);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // In right-to-left layouts page 0 shows the last tab: with 5 tabs, page 0 maps to index 4
        // and page 4 to index 0.
        if (LocaleUtils.isRtlLayout(context, true)) {
            position = getCount() - position - 1;
        }
        return items.get(position).getName();
    }

    @Override
    public Fragment getItem(int position) {
        if (LocaleUtils.isRtlLayout(context, true)) {
            position = getCount() - position - 1;
        }
        BBCLog.d(TAG, String.format("getItem %s", position));
        NavDrawerItemModel itemModel = items.get(position);
        BaseFragment fragment;

        // The My News id is checked first, so it wins whatever its type; any type other than
        // collection or item throws.
        if ("/newsapps/news/my_news".equals(itemModel.getId())) {
            fragment = MyNewsFragment.newInstance();
        } else if ("bbc.mobile.news.collection".equals(itemModel.getType())) {
            fragment = CollectionFragment.newInstance(itemModel.getId(), null, Navigation.ReferralSource.NONE);
        } else if ("bbc.mobile.news.item".equals(itemModel.getType())) {
            fragment = ItemFragment.newInstance(itemModel.getId(), false, Navigation.ReferralSource.NONE);
        } else {
            throw new IllegalArgumentException(String.format("Unsupported item type %s", itemModel.getType()));
        }

        // Stored in the fragment's arguments so getItemPosition can match the fragment to a tab
        // later, even after the pager recreates it from saved state.
        DataHolder holder = new DataHolder(itemModel.getName(), itemModel.getId(), itemModel.getType());

        if (fragment.getArguments() != null) {
            fragment.getArguments().putSerializable("nav_model", holder);
        } else {
            Bundle bundle = new Bundle();
            bundle.putSerializable("nav_model", holder);
            fragment.setArguments(bundle);
        }
        fragment.prepareForPager();
        // position is already the unmirrored tab index here.
        fragmentCache.putFragment(position, fragment);
        return fragment;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        currentFragment = (BaseFragment) object;
        primaryFragment = (BaseFragment) object;
    }

    @Override
    public int getItemPosition(Object object) {
        BBCLog.d(TAG, "getItemPosition");
        Fragment fragment = (Fragment) object;
        // Every fragment passed in is expected to carry the nav_model tag that getItem sets.
        DataHolder d = (DataHolder) fragment.getArguments().getSerializable("nav_model");
        for (int i = 0; i < items.size(); i++) {
            NavDrawerItemModel model = items.get(i);
            // A fragment matches a tab only when type, name and id are all equal, so after a tab
            // is renamed its old fragment finds no match.
            if (((d.type == null && model.getType() == null) || TextUtils.equals(d.type, model.getType())) &&
                    ((d.name == null && model.getName() == null) || TextUtils.equals(d.name, model.getName())) &&
                    ((d.id == null && model.getId() == null) || TextUtils.equals(d.id, model.getId()))) {
                if (LocaleUtils.isRtlLayout(context, true)) {
                    return getCount() - i - 1;
                }
                return i;
            }
        }
        // POSITION_NONE makes the pager remove the fragment, and getItem then builds a new one for
        // that page.
        return POSITION_NONE;
    }

    /**
     * Set a list of {@link NavDrawerItemModel} as tabs.
     *
     * @param tabItems list of {@link NavDrawerItemModel} represending the tabs.
     */
    public void setTabItems(List<NavDrawerItemModel> tabItems) {
        items.clear();
        items.addAll(tabItems);
        // This makes the pager call getItemPosition for each existing fragment against the new
        // list.
        notifyDataSetChanged();
    }

    public ArrayList<NavDrawerItemModel> getItems() {
        // Returns the backing list itself, and changes made through it are not followed by
        // notifyDataSetChanged.
        return items;
    }

    public BaseFragment getPrimaryFragment() {
        return primaryFragment;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        super.restoreState(state, loader);
        // The cache reads its holder keys from the same Bundle the superclass restored from.
        fragmentCache.restoreState(state);
    }

    @Override
    public Parcelable saveState() {
        // The superclass may return null when it has nothing to save, in which case the cache
        // starts a new Bundle.
        Bundle parcelable = (Bundle) super.saveState();
        return fragmentCache.saveState(parcelable);
    }

    public BaseFragment getCurrentFragment() {
        return currentFragment;
    }

    static class DataHolder implements Serializable {
        /**
         * A fixed serial version lets the tag serialized into saved fragment arguments be read
         * back.
         */
        private static final long serialVersionUID = 1L;
        final String name;
        final String id;
        final String type;

        public DataHolder(String name, String id, String type) {
            this.name = name;
            this.id = id;
            this.type = type;
        }
    }
}
