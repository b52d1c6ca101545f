/*
 * Turns a story's markup body into a list of measured text and ad rows shown through a list
 * adapter. getAdapter parses the body once, creates the inner adapter and posts a runnable that
 * registers a global layout listener. Once the container has a nonzero width, that listener builds
 * a MeasureManager sized to the container minus the gutters and starts layout. The manager reports
 * back through onMeasureProgress and onMeasureComplete, which copy its results into measureSpecs
 * and refresh the adapter; until results arrive, the adapter shows a tall loading row. reset
 * clears the results and re-registers the listener, so getAdapter must already have run; ad views
 * are found by id in the container for pausing, resuming, destroying and visibility changes.
 */
package bbc.mobile.news.v3.modules.item;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.BaseAdapter;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.actions.ActionCollection;
import bbc.mobile.news.v3.actions.ItemActions;
import bbc.mobile.news.v3.adapters.BBCBaseAdapter;
import bbc.mobile.news.v3.app.ApplicationInjector;
import bbc.mobile.news.v3.app.BBCNewsApp;
import bbc.mobile.news.v3.common.ads.AdCallback;
import bbc.mobile.news.v3.common.ads.AdDataHelper;
import bbc.mobile.news.v3.common.ads.widget.AdView;
import bbc.mobile.news.v3.common.ads.widget.AdViewProviderFactory;
import bbc.mobile.news.v3.common.provider.AdUnitProvider;
import bbc.mobile.news.v3.common.provider.EndpointProvider;
import bbc.mobile.news.v3.common.util.BBCLog;
import bbc.mobile.news.v3.common.util.CommonNetworkUtil;
import bbc.mobile.news.v3.common.util.DeviceUtils;
import bbc.mobile.news.v3.common.util.InternalTypes;
import bbc.mobile.news.v3.common.util.SharedPreferencesManager;
import bbc.mobile.news.v3.common.util.Utils;
import bbc.mobile.news.v3.media.MediaClientOwner;
import bbc.mobile.news.v3.model.app.EndPointParams;
import bbc.mobile.news.v3.model.content.ItemContent;
import bbc.mobile.news.v3.model.content.ItemMedia;
import bbc.mobile.news.v3.model.content.ItemStory;
import bbc.mobile.news.v3.modules.BaseModule;
import bbc.mobile.news.v3.text.ItemHeaderModuleViewInserter;
import bbc.mobile.news.v3.text.MeasureManager;
import bbc.mobile.news.v3.text.MeasurementListener;
import bbc.mobile.news.v3.text.PhoneMeasurementListener;
import bbc.mobile.news.v3.text.TextMeasureSpec;
import bbc.mobile.news.v3.text.presentation.InArticleViewManager;
import bbc.mobile.news.v3.ui.view.ViewAdvertHelper;
import bbc.mobile.news.v3.view.FlowLayout;
import bbc.mobile.news.v3.xml.CPSBodyParser;
import bbc.mobile.news.v3.xml.XmlNode;
import bbc.mobile.news.v3.xml.nodes.VideoNode;

import java.io.IOException;
import java.io.StringReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import org.xmlpull.v1.XmlPullParserException;

/**
 * Serves as the measure manager's callback; measureSpecs and measured are the state shared between
 * these callbacks and the inner adapter, which reads them on every call.
 */
public class ItemBodyModule extends BaseModule implements MeasureManager.MeasureManagerCallback {
    /**
     * These fields are filled by the application injector at the end of the constructor, so they
     * are null until it returns.
     */
    @Inject
    CommonNetworkUtil commonNetworkUtil;
    @Inject
    EndpointProvider endpointProvider;
    @Inject
    AdUnitProvider adUnitProvider;
    @Inject
    AdDataHelper adDataHelper;
    @Inject
    AdViewProviderFactory adViewProviderFactory;

    /**
     * Created lazily by getAdapter; reset and both measure callbacks dereference it, so they need
     * getAdapter to have been called first.
     */
    private FlowLayoutAdapter flowLayoutAdapter;
    /**
     * Current measured blocks; null before the first result arrives and again after reset.
     */
    private List<TextMeasureSpec> measureSpecs;
    private final Context context;
    /**
     * Parsed body tree, kept from getAdapter until the layout listener passes it to initBody.
     */
    private XmlNode bodyRoot;
    private final ItemStory story;
    private MeasureManager measureManager;
    private MediaClientOwner mediaClientOwner;
    private ItemHeaderModule headerModule;
    /**
     * Gates partial updates in onMeasureProgress and sets the initial visibility passed to newly
     * inflated ad views.
     */
    private boolean visible = false;
    /**
     * True once onMeasureComplete has run; with no specs, it turns the adapter's single loading
     * row into zero rows.
     */
    private boolean measured = false;
    /**
     * Read once at construction; when false, body rows never fade in.
     */
    private boolean canAnimate = false;
    private final View container;


    /**
     * The context's application context must be a BBCNewsApp or the cast fails, and injection runs
     * last so the injected fields are set before any posted work uses them.
     */
    public ItemBodyModule(ActionCollection actions, String title, ItemStory model, View container, MediaClientOwner mediaClientOwner, Context themedContext) {
        super(actions, title);
        this.story = model;
        context = themedContext;
        this.container = container;
        this.mediaClientOwner = mediaClientOwner;
        canAnimate = DeviceUtils.canAnimateIndexes();
        ApplicationInjector injector = ((BBCNewsApp) context.getApplicationContext()).getInjector();
        injector.injectItemBodyModule(this);
    }


    /**
     * The body is parsed only on the first call, and later calls return the same adapter; a body
     * that fails to parse throws IllegalArgumentException.
     */
    public BBCBaseAdapter getAdapter() {
        if (flowLayoutAdapter == null) {
            measureSpecs = null;
            bodyRoot = parseBody(this.story.getBody());
            if (bodyRoot == null) {
                throw new IllegalArgumentException("Carousel could not be parsed");
            }
            flowLayoutAdapter = new FlowLayoutAdapter();
            // Posting defers listener registration until the container's message queue runs; if no
            // observer is available, the runnable reposts itself and tries again.
            container.post(new Runnable() {
                @Override
                public void run() {
                    BBCLog.w(TAG, String.format("Posted runnable %s", story.getId()));
                    if (container != null && container.getViewTreeObserver() != null)
                    {
                        BBCLog.w(TAG, String.format("Setting preDraw %s", story.getId()));
                        container.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
                    } else if (container != null) {
                        container.post(this);
                    }
                }
            });
        }
        return flowLayoutAdapter;
    }

    /**
     * Builds the measure manager for the parsed tree and starts layout. The usable width is the
     * container width minus both gutters, e.g. 1080 px minus 48 and 48 gives 984 px.
     */
    private void initBody(XmlNode root, String visualJournalismUrl) {
        BBCLog.w(TAG, String.format("initBody %s", story.getId()));
        InArticleViewManager viewManager = new InArticleViewManager(context, (ItemActions) actions.get(ItemActions.class), this.story, this.mediaClientOwner, commonNetworkUtil, visualJournalismUrl, adUnitProvider);
        MeasurementListener listener = new PhoneMeasurementListener(context);
        float gutterLeft = context.getResources().getDimension(R.dimen.story_gutter_left);
        float gutterRight = context.getResources().getDimension(R.dimen.story_gutter_right);

        /* When the theme defines the attributes ``bodyGutterLeft`` and ``bodyGutterRight``,
        * they override the default ``story_gutter_left`` and ``story_gutter_right`` dimensions.
        * */
        DisplayMetrics dm = new DisplayMetrics();
        // The display metrics are needed to convert the resolved theme attribute values into pixel
        // dimensions.
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(dm);

        TypedValue tv = new TypedValue();
        boolean valid = context.getTheme().resolveAttribute(R.attr.bodyGutterLeft, tv, true);
        if (valid) {
            gutterLeft = tv.getDimension(dm);
        }
        valid = context.getTheme().resolveAttribute(R.attr.bodyGutterRight, tv, true);
        if (valid) {
            gutterRight = tv.getDimension(dm);
        }

        // The story id's hash is the cache key, and advertising is allowed when vendor mode is on
        // or the story itself allows it.
        MeasureManager.Builder builder = MeasureManager.Builder.create(context, root)
                .setViewManager(viewManager)
                .setCallback(this)
                .setListener(listener)
                .setWidth(container.getWidth()-gutterLeft-gutterRight)
                .setCacheKey(story.getId().hashCode())
                .setPromoteFirstImage(true)
                .setAllowAdvertising(SharedPreferencesManager.isVendorModeEnabled() || this.story.getAllowAdvertising());

        // The header is inserted only if setHeaderModule was called before the layout listener
        // fired.
        if (headerModule != null) {
            builder.addInserter(new ItemHeaderModuleViewInserter(headerModule));
        }
        measureManager = builder.build();

        //when init complete will call onMeasureComplete()
        measureManager.layout();
    }

    /**
     * Clearing measured brings back the loading row, and the re-added listener runs initBody again
     * on the next layout pass with a nonzero width.
     */
    public void reset() {
        measureSpecs = null;
        measured = false;
        flowLayoutAdapter.notifyDataSetChanged();
        container.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    /**
     * Final results are applied even while the module is not visible, unlike progress updates.
     */
    @Override
    public void onMeasureComplete() {
        measureSpecs = measureManager.getResults();
        measured = true;
        flowLayoutAdapter.notifyDataSetChanged();
    }

    /**
     * Partial results are shown only while visible, so a hidden module skips the intermediate
     * refreshes and waits for completion.
     */
    @Override
    public void onMeasureProgress() {
        if (!isVisible()) {
            BBCLog.d(TAG, "Adapter not visible, not updating");
        } else {
            measureSpecs = measureManager.getResults();
            flowLayoutAdapter.notifyDataSetChanged();
        }
    }

    public void setHeaderModule(ItemHeaderModule mod) {
        headerModule = mod;
    }

    private boolean isVisible() {
        return visible;
    }

    /**
     * The ad views are looked up anywhere under the container, and one that was never inflated is
     * skipped.
     */
    public void setUserVisible(boolean isVisible) {
        visible = isVisible;
        AdView adBannerContainerView = container.findViewById(R.id.adBannerContainerView);
        setAdVisibility(adBannerContainerView, isVisible);
        AdView adMpuContainerView = container.findViewById(R.id.adMpuContainerView);
        setAdVisibility(adMpuContainerView, isVisible);
    }

    /**
     * Only pauses the two ad views; nothing else is set up here.
     */
    @Override
    public void init() {
        AdView adBannerContainerView = container.findViewById(R.id.adBannerContainerView);
        pauseAd(adBannerContainerView);
        AdView adMpuContainerView = container.findViewById(R.id.adMpuContainerView);
        pauseAd(adMpuContainerView);
    }

    public void resumeAds() {
        AdView adBannerContainerView = container.findViewById(R.id.adBannerContainerView);
        resumeAd(adBannerContainerView);
        AdView adMpuContainerView = container.findViewById(R.id.adMpuContainerView);
        resumeAd(adMpuContainerView);
    }

    public void destroyAds() {
        AdView adBannerContainerView = container.findViewById(R.id.adBannerContainerView);
        destroyAd(adBannerContainerView);
        AdView adMpuContainerView = container.findViewById(R.id.adMpuContainerView);
        destroyAd(adMpuContainerView);
    }

    /**
     * These four helpers share one rule: a null view, meaning that ad was not found, is ignored.
     */
    private void setAdVisibility(AdView adView, boolean isVisible) {
        if (adView != null) {
            adView.onSetUserVisibleHint(isVisible);
        }
    }

    private void pauseAd(AdView adView) {
        if (adView != null) {
            adView.onPause();
        }
    }

    private void resumeAd(AdView adView) {
        if (adView != null) {
            adView.onResume();
        }
    }

    private void destroyAd(AdView adView) {
        if (adView != null) {
            adView.onDestroy();
        }
    }


    /**
     * Reads the outer module's measureSpecs and measured on each call, so a notifyDataSetChanged
     * from the module is enough for it to pick up new results.
     */
    class FlowLayoutAdapter extends BaseAdapter implements BBCBaseAdapter {

        /**
         * Marks each row whose fade-in has already run; a null entry means not yet animated.
         * getCount resizes it to the spec count and keeps existing entries.
         */
        private Integer[] animatedFlags = new Integer[0];
        LayoutInflater inflater;
        /**
         * The index used for each row kind: 0 for body text, 1 for loading, 2 for MPU ads and 3
         * for banner ads.
         */
        private final Integer[] viewTypes = {9, 16, 25, 26};

        public FlowLayoutAdapter() {
        }

        @Override
        public Object getItem(int position) {
            return getMeasureSpec(position);
        }

        /**
         * Worked cases: 5 specs give 5 rows; no specs before measuring finishes give 1 loading
         * row; no specs after measuring finishes give 0 rows.
         */
        @Override
        public int getCount() {
            int count = 1;

            if (ItemBodyModule.this.measureSpecs != null && ItemBodyModule.this.measureSpecs.size() > 0) {
                animatedFlags = Arrays.copyOf(animatedFlags, ItemBodyModule.this.measureSpecs.size());
                count = ItemBodyModule.this.measureSpecs.size();
            } else {
                count = ItemBodyModule.this.measured ? 0 : 1;
            }

            return count;
        }

        @Override
        public boolean isEmpty() {
            // Loading state holds only while measuring is unfinished and at most two specs exist,
            // so a partial result of two blocks still counts as empty.
            return (ItemBodyModule.this.measureSpecs == null || ItemBodyModule.this.measureSpecs.size() <= 2) && !ItemBodyModule.this.measured;
        }

        /**
         * Returns null when there are no specs; otherwise the position must lie within the list or
         * get throws.
         */
        public TextMeasureSpec getMeasureSpec(int position) {
            return ItemBodyModule.this.measureSpecs != null && ItemBodyModule.this.measureSpecs.size() > 0 ? ItemBodyModule.this.measureSpecs.get(position) : null;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public long getItemId(int position) {
            // Loading rows get ids 0, -1, -2 and so on, while body rows use the hash of "BODY_"
            // plus the position.
            return isEmpty() ? -position : ("BODY_" + position).hashCode();
        }

        @Override
        public View getView(int position, View v, ViewGroup parent) {
            if (inflater == null) {
                inflater = LayoutInflater.from(ItemBodyModule.this.context);
            }
            // A recycled view is reused for loading only if it already holds the progress
            // indicator.
            if (this.isEmpty()) {
                if (v == null || v.findViewById(R.id.progress) == null) {
                    v = inflater.inflate(R.layout.module_my_news_card_loading, parent, false);

                    final View prog = v.findViewById(R.id.progress);
                    prog.setVisibility(View.GONE);
                    // The indicator becomes visible 400 ms after inflation, through a delayed post
                    // on the parent.
                    parent.postDelayed(() -> prog.setVisibility(View.VISIBLE), 400);

                    ViewGroup.LayoutParams loadingViewLayoutParams = v.getLayoutParams();
                    WindowManager wm = (WindowManager) parent.getContext().getSystemService(Context.WINDOW_SERVICE);
                    Display display = wm.getDefaultDisplay();
                    Point size = new Point();
                    display.getSize(size);
                    int screenHeight = size.y;
                    // The loading row takes 90 percent of the screen height, e.g. a 1920 px screen
                    // gives 1728 px.
                    loadingViewLayoutParams.height = (int) (screenHeight * 0.9f);
                    v.setLayoutParams(loadingViewLayoutParams);
                }
            } else {

                // Ad rows are built only when no recycled view is passed, and a recycled view is
                // returned unchanged. When the helper says the ad should be hidden at this width,
                // an empty View takes its place.
                if (this.getItemViewType(position) == this.viewTypes[2]) {
                    if (v == null) {
                        if (!ViewAdvertHelper.shouldHideAdvert(parent.getContext(), parent.getWidth())) {
                            v = inflateAd(ItemBodyModule.this.context, ItemBodyModule.this.flowLayoutAdapter, parent, R.layout.gnl_article_mpu, R.id.adMpuContainerView, ItemBodyModule.this.visible, story);
                        } else {
                            // We do not inflate the ad as it will not be displayed.
                            v = new View(context);
                        }
                    }
                } else if (this.getItemViewType(position) == this.viewTypes[3]) {
                    if (v == null) {
                        if (!ViewAdvertHelper.shouldHideAdvert(context, parent.getWidth())) {
                            int layoutAdvert = ViewAdvertHelper.getBannerLayoutId(parent.getContext(), parent.getWidth());
                            v = inflateAd(ItemBodyModule.this.context, ItemBodyModule.this.flowLayoutAdapter, parent, layoutAdvert, R.id.adBannerContainerView, ItemBodyModule.this.visible, ItemBodyModule.this.story);

                        } else {
                            // We do not inflate the ad as it will not be displayed.
                            v = new View(context);
                        }
                    }
                } else {
                    FlowLayout fl;
                    // A recycled view without a flow layout, such as a loading row, is replaced by
                    // a fresh item_body inflation.
                    if (v == null || (fl = v.findViewById(R.id.flow)) == null) {
                        v = inflater.inflate(R.layout.item_body, parent, false);
                        fl = v.findViewById(R.id.flow);
                        BBCLog.d(TAG, "getView creating FlowLayout");
                    }
                    // The fade-in runs only when setSpec reports a change, the row has not been
                    // animated yet and animation is allowed.
                    boolean isNew = fl.setSpec(getMeasureSpec(position));
                    // Positions beyond the flag array are returned without being marked as
                    // animated.
                    if (position >= animatedFlags.length) {
                        return v;
                    }
                    boolean isNotYetAnimated = animatedFlags[position] == null;
                    if (isNew && isNotYetAnimated && canAnimate) {
                        // fade view in
                        fl.setAlpha(0.0F);
                        fl.animate().alpha(1.0F)
                                .setDuration(160L)
                                .start();
                    }
                    // Indicate this view has already had the animation shown
                    animatedFlags[position] = Integer.valueOf(1);
                }
            }
            return v;
        }


        @Override
        public int getItemViewType(int position) {
            // Checks in order: loading, MPU ad, banner ad, otherwise body. When not empty, it
            // expects a spec to exist at the position.
            return isEmpty() ? this.viewTypes[1] : (getMeasureSpec(position).getType() == TextMeasureSpec.Type.MPU_ADVERT) ? this.viewTypes[2] : (getMeasureSpec(position).getType() == TextMeasureSpec.Type.BANNER_ADVERT) ? this.viewTypes[3] : this.viewTypes[0];
        }

        @Override
        public Integer[] getViewTypeIds() {
            return this.viewTypes;
        }
    }


    /**
     * Runs of two or more whitespace characters collapse to one space before parsing, so a newline
     * plus indentation becomes a single space. Parse errors are logged and return null, which
     * getAdapter turns into an exception.
     */
    private XmlNode parseBody(String articleBody) {
        articleBody = articleBody.replaceAll("\\s{2,}", " ");
        XmlNode r = null;
        CPSBodyParser parser = new CPSBodyParser();
        try {
            r = parser.parse(new StringReader(articleBody));

            // For media-format stories, a video node is inserted as the first child, carrying the
            // id of the first primary media or no id if there is none.
            if (InternalTypes.isMediaFormat(story.getFormat())) {
                VideoNode v = new VideoNode();
                HashMap<String, String> attrs = new HashMap<>();
                ItemMedia media = story.getFirstPrimaryMedia();
                if (media != null) {
                    attrs.put("id", media.getId());
                }
                v.setAttributes(attrs);
                r.insertChild(v, 0);
            }

        } catch (IOException | XmlPullParserException e) {
            BBCLog.e(TAG, "Error parsing article", e);
            r = null;
        }
        return r;
    }

    /**
     * Runs on each global layout until the container has a nonzero width, then removes itself, so
     * initBody runs once per registration.
     */
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            if (container.getWidth() != 0) {
                Utils.removeOnGlobalLayoutListener(container, this);
                String visualJournalismUrl = endpointProvider
                        .getUrl(EndPointParams.EndPoint.VISUAL_JOURNALISM);
                initBody(bodyRoot, visualJournalismUrl);
            }
        }
    };

    /**
     * The inflated view takes adTag as its id, so the module's pause, resume, destroy and
     * visibility methods can find it. Only AdView instances are initialised, and a successful ad
     * request refreshes the given adapter.
     */
    private View inflateAd(Context context, final BaseAdapter adapter,
                           ViewGroup parent, int adLayout, int adTag,
                           boolean isVisibleToUser, ItemContent itemContent) {
        View v = LayoutInflater.from(context).inflate(adLayout, parent, false);
        v.setId(adTag);
        if (v instanceof AdView) {
            AdView adView = (AdView) v;
            adView.initialise(
                    isVisibleToUser,
                    context.getResources().getDimensionPixelSize(R.dimen.view_double_standard_margin),
                    adDataHelper,
                    itemContent,
                    adViewProviderFactory.getAdViewProvider());
            adView.setAdCallbackAndHide(new AdCallback() {
                @Override
                public void onAdRequestSucceeded() {
                    adapter.notifyDataSetChanged();
                }
            });
        }
        return v;
    }

}
