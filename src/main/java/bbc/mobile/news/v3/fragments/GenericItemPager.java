/*
 * Shows a swipeable sequence of news items in a ViewPager, built either from full ItemContent
 * objects or from bare item id strings passed in the fragment arguments. onAttach runs field
 * injection, which also creates the page change listener. onCreate reads the arguments and builds
 * the adapter, and onCreateView attaches both to the pager and jumps to the requested page. The
 * adapter creates one child fragment per page and records it by position in a cache delegate. When
 * a page settles, the listener uses that cache to reconcile advertising between the old and new
 * page; it also toggles image loading around scrolling and slides the toolbar back in.
 */
package bbc.mobile.news.v3.fragments;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.app.ApplicationInjector;
import bbc.mobile.news.v3.app.Navigation;
import bbc.mobile.news.v3.common.CommonManager;
import bbc.mobile.news.v3.common.net.ImageManager;
import bbc.mobile.news.v3.common.walkthrough.WalkThroughManager;
import bbc.mobile.news.v3.fragments.toplevel.CachedFragmentDelegate;
import bbc.mobile.news.v3.model.content.ItemContent;
import bbc.mobile.news.v3.model.content.ItemContentFormat;
import bbc.mobile.news.v3.text.MeasureManager;
import bbc.mobile.news.v3.ui.common.ToolbarProvider;
import bbc.mobile.news.v3.ui.walkthrough.HintPageChangeListener;
import bbc.mobile.news.v3.util.ActionBarUtils;
import bbc.mobile.news.v3.util.VideoUtils;
import bbc.mobile.news.v3.view.support.GetPrimary;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class GenericItemPager extends PagerFragment {
    private static final String TAG = GenericItemPager.class.getSimpleName();
    /**
     * Pager inflated by onCreateView; it is separate from the base class's viewPager field, which
     * the base onViewCreated fills by looking up the same view id.
     */
    protected ViewPager viewPager2;
    @Inject ImageManager imageManager;
    private String parentName;
    private AssetPagerAdapter adapter;
    /**
     * Fragment last reported through the adapter's setPrimaryItem; the overridden accessors read
     * and write this field instead of the base class's own storage.
     */
    private BaseFragment primaryFragment;
    /**
     * Copy of the "items" argument; when non-null it takes precedence and itemIds is never read
     * from the arguments.
     */
    private List<ItemContent> items;
    /**
     * Ids from the "strings" argument, used only when no "items" list was supplied; pages built
     * from ids have no page title.
     */
    private List<String> itemIds;
    /**
     * Created during injection rather than at construction because it needs the injected
     * imageManager; it must exist before onCreateView registers it with the pager.
     */
    private GenericItemPagerPageChangeListener pageChangeListener;
    // Position whose item may autoplay video; -1 when restored from saved state.
    private int startPosition = -1;
    /**
     * A delegate in charge of Field Injection for the Fragment.
     */
    private final FragmentInjectorDelegate injectorDelegate = new FragmentInjectorDelegate() {
        @Override
        public void inject(ApplicationInjector applicationInjector) {
            // Injection comes first so imageManager is already set when the listener below
            // captures it.
            applicationInjector.injectGenericItemPager(GenericItemPager.this);
            GenericItemPager.this.pageChangeListener = new GenericItemPagerPageChangeListener(GenericItemPager.this.imageManager);
        }
    };

    /**
     * Stores the list under "items"; the cast to Serializable throws unless the list
     * implementation is serializable, such as ArrayList. No referral source is stored, so the
     * adapter falls back to ReferralSource.NONE.
     */
    @NonNull
    public static GenericItemPager newInstanceFromItems(List<ItemContent> items, int index, String parent, String parentId) {
        GenericItemPager frag = new GenericItemPager();

        Bundle bundle = new Bundle();
        bundle.putSerializable("items", (Serializable) items);
        bundle.putInt("item_position", index);
        bundle.putString("parent", parent);
        bundle.putString("parent_id", parentId);

        frag.setArguments(bundle);

        return frag;
    }

    /**
     * Stores ids under "strings", plus the referral source that each ItemFragment receives,
     * alongside the same position and parent keys as newInstanceFromItems.
     */
    @NonNull
    public static GenericItemPager newInstanceFromStrings(List<String> items, int index, String parent, String parentId,
            Navigation.ReferralSource fromSource) {
        GenericItemPager frag = new GenericItemPager();

        Bundle bundle = new Bundle();
        bundle.putSerializable("strings", (Serializable) items);
        bundle.putInt("item_position", index);
        bundle.putString("parent", parent);
        bundle.putString("parent_id", parentId);
        bundle.putSerializable("from_source", fromSource);

        frag.setArguments(bundle);

        return frag;
    }

    /**
     * Wraps one asset id in a single-element list at index 0 with no parent, so getTitle falls
     * back to the back label.
     */
    @NonNull
    public static GenericItemPager newInstanceForArticle(String assetId, Navigation.ReferralSource fromSource) {
        List<String> item = new ArrayList<>();
        item.add(assetId);

        return newInstanceFromStrings(item, 0, null, null, fromSource);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_view_pager;
    }

    @Override
    public String getTitle() {
        // Falls back to the localised back label when no parent name was given, as with
        // newInstanceForArticle.
        return parentName != null ? parentName : getString(R.string.back);
    }

    @Override
    public BaseFragment getCurrentFragment() {
        return primaryFragment;
    }

    @Override
    public void setCurrentFragment(BaseFragment fragment) {
        // The adapter calls this each time ViewPager sets the primary page, so the field tracks
        // the visible page.
        this.primaryFragment = fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Runs in onAttach so the injected fields and the page change listener exist before
        // onCreate and onCreateView use them.
        this.injectorDelegate.inject(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        final Bundle args = getArguments();

        // Unchecked cast; the value is the list stored by newInstanceFromItems, or null when the
        // fragment was built from id strings.
        List<ItemContent> obj = (List<ItemContent>) args.getSerializable("items");
        if (obj != null) {
            items = new ArrayList<>(obj);
        }
        parentName = args.getString("parent");

        if (items == null) {
            itemIds = (List<String>) args.getSerializable("strings");
        }

        // The adapter is built here, before any view exists, so onCreateView can attach it; a null
        // referral source becomes NONE inside the adapter.
        adapter = new AssetPagerAdapter(this, (Navigation.ReferralSource) args.getSerializable("from_source"));

        // Only a fresh start takes startPosition from the arguments; after a restore it stays -1,
        // so shouldAutoplay is false for every page.
        if (savedInstanceState == null) {
            this.startPosition = getArguments().getInt("item_position");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Inflates its own view and returns that one, not the view produced by the base class's
        // onCreateView.
        View view1 = inflater.inflate(R.layout.fragment_view_pager, container, false);
        viewPager2 = (ViewPager) view1.findViewById(R.id.view_pager);
        viewPager2.setOffscreenPageLimit(0);
        viewPager2.setAdapter(adapter);

        // pageChangeListener was built during injection in onAttach, so it is non-null here.
        viewPager2.addOnPageChangeListener(pageChangeListener);

        final int initialPosition = getArguments().getInt("item_position");

        // After removal, a later getInt("item_position") returns the default 0; startPosition was
        // already captured in onCreate.
        getArguments().remove("item_position");

        // On a restore the pager brings back its own page, so the position is only forced on a
        // fresh start; the listener is told first so its first onPageSettled compares against the
        // starting page instead of 0.
        if (savedInstanceState == null) {
            pageChangeListener.setCurrentPosition(initialPosition);
            viewPager2.setCurrentItem(initialPosition);
        }

        return view1;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The window background is set before the base onViewCreated, which then looks up
        // view_pager in this fragment's view.
        getActivity().getWindow().setBackgroundDrawable(getResources().getDrawable(R.color.window_background));
        super.onViewCreated(view, savedInstanceState);
        setScrollableViewId(R.id.view_pager);
        getActivity().setTitle(getTitle());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // With the adapter gone, getPageCount returns 0 and restoreOnResume skips the child
        // fragment.
        adapter = null;
        MeasureManager.clearCache();
    }

    @Override
    public void restoreOnResume() {
        // Forwards resume restoration to the page the adapter last made primary, then lets the
        // base class run its own.
        if (adapter != null) {
            adapter.getPrimaryFragment().restoreOnResume();
        }
        super.restoreOnResume();
    }

    public int getPageCount() {
        return adapter != null ? adapter.getCount() : 0;
    }

    /**
     * A page change listener which slides the toolbar back in when the user pages
     * through the articles, and updates advertising and image loading.
     */
    private class GenericItemPagerPageChangeListener extends HintPageChangeListener {
        /**
         * An interface to handle picture fetching.
         */
        private final ImageManager imageManager;
        /**
         * Page that was settled before the latest settle; onPageSettled compares it with the
         * pager's current item and then overwrites it.
         */
        private int currentPosition;

        public GenericItemPagerPageChangeListener(ImageManager imageManager) {
            this.imageManager = imageManager;
        }

        public void setCurrentPosition(int index) {
            this.currentPosition = index;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels);

            // Any horizontal scroll, even a partial drag, slides the toolbar back in when the
            // hosting activity supplies one.
            if (getActivity() instanceof ToolbarProvider) {
                // Retrieve toolbar.
                ToolbarProvider activity = (ToolbarProvider) getActivity();
                Toolbar toolbar = activity.getToolbar();

                if (toolbar != null) {
                    ActionBarUtils.slideInDefault(toolbar);
                }
            }
        }

        @Override
        public void onPageSettled() {
            // Retrieve new position.
            final int newPos = viewPager2.getCurrentItem();
            // Both fragments come from the adapter's position cache; either may be missing or may
            // not implement AdvertisingActions, and then it stays null.
            AdvertisingActions newFragment = null;
            AdvertisingActions oldFragment = null;

            if (adapter.getFragmentDelegate().getFragment(newPos) instanceof AdvertisingActions) {
                newFragment = (AdvertisingActions) adapter.getFragmentDelegate().getFragment(newPos);
            }
            if (adapter.getFragmentDelegate().getFragment(currentPosition) instanceof AdvertisingActions) {
                oldFragment = (AdvertisingActions) adapter.getFragmentDelegate().getFragment(currentPosition);
            }

            // Each fragment first applies its own policy, then both get the AND of their
            // allowances: new allows and old forbids gives true & false = false for both. With no
            // new advertising fragment nothing changes; with no old one the new page keeps its own
            // value.
            if (newFragment != null) {
                newFragment.applyAdvertisingPolicy();
                boolean allowadvertising = newFragment.isAdvertisingAllowed();
                if (oldFragment != null) {
                    oldFragment.applyAdvertisingPolicy();
                    allowadvertising &= oldFragment.isAdvertisingAllowed();
                    oldFragment.setAllowAdvertising(allowadvertising);
                }
                newFragment.setAllowAdvertising(allowadvertising);
            }

            // Update walk through hints if relevant.
            if ((items != null && items.size() > 1) || (itemIds != null && itemIds.size() > 1)) {
                // Runs after each settle when either list holds more than one entry; a
                // single-article pager never touches this hint flag.
                WalkThroughManager.get().setHintShown("hintSwipeItems", false);
            }
            // Update current position.
            this.currentPosition = viewPager2.getCurrentItem();
            // Marks the referring action as a swipe for analytics on each settled page.
            CommonManager.get().getAnalyticsManager().setReferringAction("from-swipe");
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            super.onPageScrollStateChanged(state);
            // Image loads tagged "picasso" are paused while the pager drags or settles and resumed
            // as soon as it is idle, with no delay.
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                imageManager.resumeTag("picasso");
            } else {
                imageManager.pauseTag("picasso");
            }
        }
    }

    /**
     * A Pager adapter which is capable of returning the active and/or primary fragment for
     * a currently visible screen.
     */
    private class AssetPagerAdapter extends FragmentStatePagerAdapter implements GetPrimary {

        /**
         * Child fragments keyed by page position; filled in getItem, read by onPageSettled, and
         * saved inside the adapter's own state.
         */
        private final CachedFragmentDelegate<BaseFragment> fragmentDelegate;
        private Navigation.ReferralSource referralSource;

        AssetPagerAdapter(Fragment frag, Navigation.ReferralSource fromSource) {
            super(frag.getChildFragmentManager());
            // newInstanceFromItems stores no referral source, so null becomes NONE before it
            // reaches ItemFragment.
            this.referralSource = fromSource != null ? fromSource : Navigation.ReferralSource.NONE;
            fragmentDelegate = new CachedFragmentDelegate<>(
                    frag.getChildFragmentManager()
            );
        }

        @Override
        public int getCount() {
            // The item list wins when present; otherwise the id list gives the count.
            return items != null ? items.size() : itemIds.size();
        }

        @Override
        public Fragment getItem(int position) {
            BaseFragment f;
            if (items != null) {
                ItemContent item = items.get(position);

                // Photo galleries become a grid over the full item; other formats, and every page
                // built from ids, become an ItemFragment given only the id.
                if (ItemContentFormat.PhotoGallery.equals(item.getFormat())) {
                    f = PictureGridFragment.newInstance(item, true, null);
                } else {
                    f = ItemFragment.newInstance(item.getId(), shouldAutoplay(position), referralSource);
                }
            } else {
                f = ItemFragment.newInstance(itemIds.get(position), shouldAutoplay(position), referralSource);
            }

            if (f != null) {
                // prepareForPager also runs in destroyItem, so a page gets it once when created
                // and again before removal.
                f.prepareForPager();
            }

            // Recorded by position so onPageSettled can find the fragment for a page.
            fragmentDelegate.putFragment(position, f);
            return f;
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);
            // The cast holds because getItem only returns BaseFragment instances.
            setCurrentFragment((BaseFragment) object);
        }

        private boolean shouldAutoplay(int position) {
            // True only for the page first opened on a fresh start, and only on a wide layout:
            // opening at index 2 lets page 2 autoplay but not pages 1 or 3; after a restore
            // startPosition is -1, so no page matches.
            return position == startPosition &&
                    VideoUtils.isWideLayout(getResources(), Build.VERSION.SDK_INT);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // prepareForPager runs both when a page is created and before it is destroyed.
            if (object != null && object instanceof BaseFragment) {
                ((BaseFragment) object).prepareForPager();
            }
            super.destroyItem(container, position, object);
        }

        public BaseFragment getPrimaryFragment() {
            // Same fragment as getCurrentFragment returns, the last one passed to setPrimaryItem.
            return getCurrentFragment();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Pages built from id strings get a null title because no name is known.
            String name = null;
            if (items != null) {
                ItemContent content = items.get(position);
                name = content.getName();
            }
            return name;
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
            super.restoreState(state, loader);
            // Base state is restored first, then the cache delegate reads its own entries from the
            // same Parcelable.
            fragmentDelegate.restoreState(state);
        }

        @Override
        public Parcelable saveState() {
            // The superclass state is cast to Bundle and handed to the delegate, whose returned
            // Parcelable is what gets saved, so restoreState later receives the combined state.
            Bundle parcelable = (Bundle) super.saveState();
            return fragmentDelegate.saveState(parcelable);
        }

        /**
         * Getter for fragmentDelegate.
         */
        public CachedFragmentDelegate<BaseFragment> getFragmentDelegate() {
            return fragmentDelegate;
        }
    }
}
