/*
 * Shows a live event's commentary as rows of a ListView module, loading the event as JSON from the
 * content endpoint and loading it again every 30 seconds, with each load run on the layout-engine
 * priority scheduler and its result delivered on the main thread. Each result goes through
 * handleUpdate, which drops blank comments and swaps in the new list only when it holds comments
 * not already shown, offering a snackbar that scrolls to the commentary. The adapter draws an
 * error row, a loading row or one row per comment. After each data change it parses every new
 * comment body into a BodyContainer, which measures that body and pushes the result into whichever
 * visible row is tagged with the comment's id.
 */
package bbc.mobile.news.v3.modules.item.lep;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.actions.ActionCollection;
import bbc.mobile.news.v3.actions.ItemActions;
import bbc.mobile.news.v3.adapters.BBCBaseAdapter;
import bbc.mobile.news.v3.adapters.MergedAdapter;
import bbc.mobile.news.v3.app.BBCNewsApp;
import bbc.mobile.news.v3.common.executors.PriorityExecutorScheduler;
import bbc.mobile.news.v3.common.executors.tasks.Priority;
import bbc.mobile.news.v3.common.net.OkHttpClientFactory;
import bbc.mobile.news.v3.common.provider.AdUnitProvider;
import bbc.mobile.news.v3.common.provider.EndpointProvider;
import bbc.mobile.news.v3.common.util.BBCLog;
import bbc.mobile.news.v3.common.util.CommonNetworkUtil;
import bbc.mobile.news.v3.fragments.BaseFragment;
import bbc.mobile.news.v3.loaders.RemoteJsonLoader;
import bbc.mobile.news.v3.media.MediaClientOwner;
import bbc.mobile.news.v3.model.app.EndPointParams;
import bbc.mobile.news.v3.model.content.ItemComment;
import bbc.mobile.news.v3.model.content.ItemLiveEvent;
import bbc.mobile.news.v3.model.content.ItemPerson;
import bbc.mobile.news.v3.modules.BaseModule;
import bbc.mobile.news.v3.text.LiveEventMeasurementListener;
import bbc.mobile.news.v3.text.MeasureManager;
import bbc.mobile.news.v3.text.MeasurementListener;
import bbc.mobile.news.v3.text.TextMeasureSpec;
import bbc.mobile.news.v3.text.presentation.InArticleViewManager;
import bbc.mobile.news.v3.ui.view.BBCNewsImageView;
import bbc.mobile.news.v3.ui.widget.BBCSnackbar;
import bbc.mobile.news.v3.view.FlowLayout;
import bbc.mobile.news.v3.xml.CPSBodyParser;
import bbc.mobile.news.v3.xml.XmlNode;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.xmlpull.v1.XmlPullParserException;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * handleUpdate uses the adapter with no null check, so load results must only arrive after
 * createAdapter has set it; createAdapter ensures this by starting polling only after the adapter
 * exists.
 */
public class ItemCommentaryModule extends BaseModule {
    private ListView listView;
    private ItemLiveEvent liveEvent;
    private Subscription subscription;
    private CommentaryAdapter adapter;
    /**
     * Replaced as a whole by handleUpdate and never changed in place; the adapter, its pre-draw
     * pass and scrollToNewCommentary all read it on the main thread.
     */
    private List<ItemComment> comments = new ArrayList<>();
    private BaseFragment fragment;
    /**
     * Shared by handleUpdate and addBody, which both run on the main thread: one through
     * observeOn, the other from a pre-draw callback.
     */
    CPSBodyParser bodyParser  = new CPSBodyParser();
    private Drawable commentaryIcon;
    private Drawable twitterIcon;

    @Inject
    EndpointProvider mEndpoint;

    @Inject
    CommonNetworkUtil mCommonNetworkUtil;

    @Inject
    AdUnitProvider mAdUnit;

    @Inject
    OkHttpClientFactory mOkHttpClientFactory;

    private MediaClientOwner mediaClientOwner;

    /**
     * Each subscription checks endpoint availability again and starts a new load; switchMap drops
     * a load still in flight if a newer availability value arrives, and an unavailable endpoint
     * turns into an error that ends the subscriber.
     */
    private final Observable<ItemLiveEvent> contentObservable;

    private final Observable<ItemLiveEvent> pollObservable;

    /**
     * The list view's application context is cast to the app class that holds the injector, so the
     * list must be attached to that app; nothing loads until createAdapter starts polling.
     */
    public ItemCommentaryModule(ActionCollection actionCollection, String title, BaseFragment fragment, ItemLiveEvent liveEvent, ListView listView, MediaClientOwner mediaClientOwner) {
        super(actionCollection, title);
        this.fragment = fragment;
        this.liveEvent = liveEvent;
        this.listView = listView;

        this.mediaClientOwner = mediaClientOwner;
        // Loaded once here and shared by every commentary row rather than fetched per bind.
        this.twitterIcon = ContextCompat.getDrawable(this.listView.getContext(), R.drawable.ic_twitter_logo_grey_36dp);
        this.commentaryIcon = ContextCompat.getDrawable(this.listView.getContext(), R.drawable.ic_commentary_lightgrey_36dp);
        ((BBCNewsApp)listView.getContext().getApplicationContext()).getInjector().injectItemCommentaryModule(this);

        // built after injection, as they need the endpoint provider
        contentObservable =
                mEndpoint.isEndpointAvailable(EndPointParams.EndPoint.CONTENT).switchMap((available) -> loadContent(available));
        // The combiner discards the interval's sequence number and casts the second value to
        // ItemLiveEvent, so subscribers only ever see content, the latest every 30 seconds.
        pollObservable =
                Observable.combineLatest(Observable.interval(30L, TimeUnit.SECONDS), contentObservable, (sequence, content) -> (ItemLiveEvent)content);
    }

    /**
     * The URL is the content base URL with the commentary id appended directly, with no separator
     * added. fromCallable runs the loader on the subscribing thread, which is the scheduler chosen
     * in subscribeOn. All three conditions are checked again at each load, so a fragment detached
     * between polls makes the next load fail.
     */
    Observable loadContent(Boolean endpointEnabled) {
        final String commentaryEndpoint = mEndpoint.getUrl(EndPointParams.EndPoint.CONTENT);
        if (endpointEnabled.booleanValue() && fragment.isAdded() && commentaryEndpoint != null) {
            RemoteJsonLoader<ItemLiveEvent> liveEventRemoteJsonLoader =
                    new RemoteJsonLoader<ItemLiveEvent>(ItemLiveEvent.class, mOkHttpClientFactory, commentaryEndpoint + liveEvent.getCommentaryId());
            return Observable.fromCallable(liveEventRemoteJsonLoader);
        } else {
            return Observable.error(new RuntimeException("Content endpoint not available or fragment not added"));
        }
    }

    /**
     * Each call makes a new adapter and restarts polling; init inside startPolling cancels the
     * subscription started by any earlier call.
     */
    public BBCBaseAdapter createAdapter() {
        adapter = new CommentaryAdapter();
        startPolling();
        return adapter;
    }

    /**
     * Loads the commentary now and then again every 30 seconds, until init() stops it. Polling
     * also ends by itself once the fragment is no longer added, as the load then fails.
     */
    public void startPolling() {
        // Cancels any running poll first, so a second call does not leave two loops updating the
        // same list.
        init();
        // The first load runs at once. The 30-second interval is subscribed only after the first
        // load's stream completes, and concatMap starts the next load only when the previous one
        // has finished. An error at any step ends the whole chain.
        subscription = contentObservable
                .concatWith(Observable.interval(30L, TimeUnit.SECONDS).concatMap(sequence -> contentObservable))
                .subscribeOn(PriorityExecutorScheduler.getScheduler(Priority.LAYOUT_ENGINE))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ItemLiveEventSubscriber() {
                    @Override
                    public void onError(Throwable e) {
                        // The error row is not shown from here; only a null event passed to
                        // handleUpdate sets it, so the rows already on screen stay as they are.
                        BBCLog.w(TAG, String.format("Stopped polling commentary.  Error was: %s", e.getMessage()));
                    }
                });
    }

    /**
     * Besides the base setup, this is the only place the polling subscription is stopped.
     */
    @Override
    public void init() {
        super.init();
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    /**
     * Drops every measured body; the pre-draw pass triggered by notifyDataSetChanged then builds
     * and measures a fresh container for each current comment.
     */
    public void clearCache() {
        if(adapter != null) {
            adapter.clearBodies();
        }
    }

    /**
     * Anchored on the list view, so it appears over the screen that hosts this module.
     */
    private void showNewCommentarySnackbar(){
        // -2: indefinite duration
        BBCSnackbar
                .makeStyledSnackbar(listView, listView.getContext().getString(R.string.new_commentary), -2)
                .setAction(R.string.snackbar_action_show, (view) -> {
                    onSnackbarAction(view);
                })
                .show();
    }

    void onSnackbarAction(View view) {
        scrollToNewCommentary();
    }

    /**
     * The list's adapter is a MergedAdapter that combines several modules. unmapViewType turns a
     * merged type back into this module's own id, so the first row with the commentary id is this
     * module's first comment. The cast fails if the list uses any other adapter.
     */
    private void scrollToNewCommentary(){
        MergedAdapter adapter = (MergedAdapter)listView.getAdapter();
        if (adapter != null) {
            for (int i=0;i<adapter.getCount();i++){
                int itemViewType = adapter.unmapViewType(adapter.getItemViewType(i));
                // 15 is the commentary item view type
                if(15 == itemViewType){
                    listView.setSelection(i);
                    break;
                }
            }
        }
    }

    /**
     * A null event means the load produced nothing; a non-null one is filtered, then compared with
     * the comments on screen.
     */
    private void handleUpdate(ItemLiveEvent liveEvent) {
        if (liveEvent != null) {
            // Copied into an ArrayList because the list from Arrays.asList cannot remove elements
            // through the iterator.
            List<ItemComment> c = new ArrayList<>(Arrays.asList(liveEvent.getCommentary()));
            for (Iterator<ItemComment> iter = c.iterator(); iter.hasNext(); ) {
                ItemComment itemComment = iter.next();
                XmlNode mRoot = null;
                try {
                    mRoot = bodyParser.parse(new StringReader(itemComment.getBody()));
                    // A comment is dropped only when its body parses to exactly one child, a text
                    // node whose text is null or only whitespace. A blank text node followed by
                    // any other node gives two children, so that comment is kept.
                    boolean empty = mRoot.getChild(0) instanceof CPSBodyParser.ViewTextNode
                            && (((CPSBodyParser.ViewTextNode)mRoot.getChild(0)).getText() == null
                            || ((CPSBodyParser.ViewTextNode)mRoot.getChild(0)).getText().trim().equals(""));
                    if (mRoot.getChildCount() == 1 && empty) {
                        iter.remove();
                    }
                } catch (IOException | XmlPullParserException e) {
                }
            }
            // Membership follows ItemComment's equals. With [a,b,c] on screen, a load of [b,c]
            // changes nothing and the removed comment stays visible; a load of [d,a,b] holds the
            // new d, so it replaces the list.
            if (!comments.containsAll(c)) {
                // No prompt on the first load or when the user is already at the top row, where
                // the new entries are in view.
                if (comments.size() > 0 && listView.getFirstVisiblePosition() > 0 ) {
                    showNewCommentarySnackbar();
                }
                comments = c;
                adapter.setError(false);
                adapter.notifyDataSetChanged();
            }
        } else {
            // A failed or empty load shows the error row only when nothing is displayed; comments
            // already shown are kept.
            if (comments == null || comments.size() == 0) {
                adapter.setError(true);
                adapter.notifyDataSetChanged();
            }
        }
    }

   /**
    * Reads the outer comments list directly, so a swap in handleUpdate takes effect on the next
    * notifyDataSetChanged. The error state takes priority over the loading and comment states.
    */
   class CommentaryAdapter extends BaseAdapter implements BBCBaseAdapter {
        /**
         * Boxed so that null means not yet read; it is filled from resources on the first getView.
         */
        private Boolean timestampGutter;
        // commentary, loading and error view types
        private final Integer[] viewTypeIds = new Integer[] { 15, 16, 22 };

        private LayoutInflater inflater;
        private boolean isError = false;
        /**
         * Keyed by comment id. A container is built once per id and kept across updates until
         * clearBodies, so a later load with a changed body for the same id reuses the old measured
         * layout.
         */
        private HashMap<String, BodyContainer> bodyContainers;

        @Override
        public Object getItem(int position) {
            return getComment(position);
        }

        public CommentaryAdapter() {
            inflater = LayoutInflater.from(listView.getContext());
            bodyContainers = new HashMap<>();
        }

        public void setError(boolean isError) {
            this.isError = isError;
        }

        public void clearBodies() {
            bodyContainers.clear();
            notifyDataSetChanged();
        }

        @Override
        public void notifyDataSetChanged() {
            listView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // Removed first so each listener runs once; the nested notify below registers
                    // its own.
                    listView.getViewTreeObserver().removeOnPreDrawListener(this);
                    boolean update = false;
                    if (comments != null && comments.size() > 0) {
                        for (ItemComment m : comments) {
                            if (!bodyContainers.containsKey(m.getId())) {
                                addBody(m.getBody(), m, inflater.getContext());
                                // Set only when addBody actually stored a container, so a failed
                                // parse leaves update false.
                                update |= bodyContainers.containsKey(m.getId());
                            }

                        }
                        if (update) {
                            notifyDataSetChanged();
                        }
                    }
                    // Returning true lets the pending frame draw.
                    return true;
                }
            });
            super.notifyDataSetChanged();
        }
        @Override
        public int getCount() {
            // Error or no comments gives a single placeholder row; for example, error set while
            // five comments are loaded still counts as one row.
            return (isError || comments == null || comments.size() == 0) ? 1 : comments.size();
        }

        public ItemComment getComment(int position) {
            // Null here is what makes getView draw the loading row.
            return (comments == null || comments.size() == 0) ? null : comments.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The error row has id 0. With an empty list, position 0 reaches the position check (0
            // >= 0) and gets id 0. Otherwise the id is the hash of the comment id, so stable ids
            // hold only while those hashes differ.
            return isError ? 0 : position >= comments.size() ? position : comments.get(position).getId().hashCode();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The constructor already sets the inflater; this only covers a null inflater.
            if (inflater == null) {
                inflater = LayoutInflater.from(parent.getContext());
            }
            if (timestampGutter == null){
                timestampGutter = parent.getResources().getBoolean(R.bool.lep_timestamp_gutter);
            }
            // The error row is inflated anew on every call, ignoring convertView.
            if (isError) {
                convertView = inflater.inflate(R.layout.item_live_event_error, parent, false);

                SpannableStringBuilder msg = new SpannableStringBuilder()
                        .append(parent.getContext().getString(R.string.error_lep));
                // The span covers only the first string. SPAN_EXCLUSIVE_EXCLUSIVE keeps it from
                // spreading over the space and second string appended next, so only the first part
                // gets the red link style.
                msg.setSpan(new TextAppearanceSpan(parent.getContext(), R.style.TextAppearance_App_Link_Red), 0, msg.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                msg.append(" ")
                        .append(parent.getContext().getString(R.string.error_lep_2));
                TextView msgView = (TextView) convertView.findViewById(R.id.error_message);
                msgView.setText(msg);

                convertView.findViewById(R.id.error_retry).setOnClickListener((view) -> retry(view));
            } else {
                ItemComment comment = getComment(position);
                if (comment == null) {
                    // A recycled view is only reused for a row of the same type, because ListView
                    // recycles by getItemViewType.
                    if (convertView == null) {
                        convertView = inflater.inflate(R.layout.item_commentary_loading, parent, false);
                    }
                } else {
                    if (convertView == null) {
                        convertView = inflater.inflate(R.layout.item_commentary, parent, false);
                    }
                    // Set both ways because a recycled row may have been the first row before.
                    if (position == 0) {
                        convertView.findViewById(R.id.top_divider).setVisibility(View.GONE);
                    } else {
                        convertView.findViewById(R.id.top_divider).setVisibility(View.VISIBLE);
                    }

                    View loading = convertView.findViewById(R.id.loading);
                    FlowLayout flow = (FlowLayout) convertView.findViewById(R.id.flow);
                    // Must be set on every bind because recycled rows change comment;
                    // onMeasureComplete finds this row among the list's children by this tag.
                    convertView.setTag(R.id.tag_uri, comment.getId());
                    // If no container exists yet, the pre-draw pass creates one and its
                    // onMeasureComplete later binds this row through the tag. bindFlow runs first
                    // so its show or hide acts on the stored loading view, and setLoadingView then
                    // hides the new one when results are ready.
                    if (bodyContainers.containsKey(comment.getId())) {
                        bodyContainers.get(comment.getId()).bindFlow(flow);
                        bodyContainers.get(comment.getId()).setLoadingView(loading);
                    }

                    TextView timestamp = (TextView) convertView.findViewById(R.id.timestamp);
                    TextView heading = (TextView) convertView.findViewById(R.id.heading);
                    TextView subheading = (TextView) convertView.findViewById(R.id.subheading);
                    ImageView type = (ImageView) convertView.findViewById(R.id.type);
                    BBCNewsImageView reporterImage = (BBCNewsImageView) convertView.findViewById(R.id.speaker_image);
                    View headers = convertView.findViewById(R.id.headings);
                    View contributor = convertView.findViewById(R.id.correspondent_container);

                    // Hidden when the time is null or empty.
                    if (comment.getTime() != null && !comment.getTime().isEmpty()) {
                        timestamp.setText(comment.getTime());
                        timestamp.setVisibility(View.VISIBLE);
                    } else {
                        timestamp.setVisibility(View.GONE);
                    }

                    String subHeadingStr = comment.getSubHeading();
                    String headingStr = comment.getHeading();

                    boolean hasHeading = false;
                    if (headingStr != null && headingStr.length() > 0) {
                        heading.setText(headingStr);
                        heading.setVisibility(View.VISIBLE);
                        hasHeading = true;
                    } else {
                        heading.setVisibility(View.GONE);
                    }

                    boolean hasSubHeading = false;
                    if (subHeadingStr != null && subHeadingStr.length() > 0) {
                        subheading.setText(subHeadingStr);
                        subheading.setVisibility(View.VISIBLE);
                        hasSubHeading = true;
                    } else {
                        subheading.setVisibility(View.GONE);
                    }

                    // The type code must be non-null, as it is compared with no null check here
                    // and again for the breaking style.
                    String typeString = comment.getTypeCode();
                    // "TWEET" gets its own icon; "EMAIL" and "SMS" share the commentary icon;
                    // every other type hides the icon.
                    if (typeString.equals("TWEET") || typeString.equals("EMAIL") || typeString.equals("SMS")) {
                        type.setVisibility(View.VISIBLE);
                        if (typeString.equals("TWEET")) {
                            type.setImageDrawable(twitterIcon);
                        } else {
                            type.setImageDrawable(commentaryIcon);
                        }
                    } else {
                        type.setVisibility(View.GONE);
                    }

                    boolean hasContributor = false;
                    final ItemPerson model = comment.getContributor();
                    // When the contributor has a thumbnail, the type icon is hidden below so the
                    // picture takes its place; with no thumbnail the icon stays.
                    if (model != null) {
                        String thumbnailUrl = model.getThumbImageUrl();

                        contributor.setVisibility(View.VISIBLE);
                        if (thumbnailUrl != null) {
                            reporterImage.setImageUrl(thumbnailUrl);
                            reporterImage.setVisibility(View.VISIBLE);
                        } else {
                            reporterImage.setVisibility(View.GONE);
                        }

                        String reporterName = model.getName();
                        String reporterRole = model.getFunction();

                        TextView textView = (TextView) convertView.findViewById(R.id.reporter_function);
                        if (reporterRole != null && !reporterRole.trim().equals("")) {
                            textView.setText(reporterRole);
                            textView.setVisibility(View.VISIBLE);
                        } else {
                            textView.setVisibility(View.GONE);
                        }

                        textView = (TextView) convertView.findViewById(R.id.reporter_name);
                        textView.setText(reporterName);
                        if (thumbnailUrl != null) {
                            type.setVisibility(View.GONE);
                        }
                        hasContributor = true;
                    } else {
                        contributor.setVisibility(View.GONE);
                    }

                    View topDivider = convertView.findViewById(R.id.top_divider);
                    View bottomDivider = convertView.findViewById(R.id.bottom_divider);

                    // Each divider's original side margins are stored in tags once per view,
                    // before the breaking style zeroes them, so a recycled row can restore them.
                    // Only the top divider is checked because both are tagged together.
                    if (topDivider.getTag(R.id.tag_start_padding) == null) {
                        topDivider.setTag(R.id.tag_start_padding, getStartMargin(topDivider));
                        topDivider.setTag(R.id.tag_end_padding, getEndMargin(topDivider));

                        bottomDivider.setTag(R.id.tag_start_padding, getStartMargin(bottomDivider));
                        bottomDivider.setTag(R.id.tag_end_padding, getEndMargin(bottomDivider));
                    }

                    // Breaking rows get a tinted background, dividers darkened with opaque red and
                    // full-width dividers. The else branch resets every one of these, because a
                    // recycled view may still carry breaking styling.
                    if (typeString.equals("BREAKING")) {
                        convertView.setBackgroundColor(convertView.getResources().getColor(R.color.lep_breaking_background));
                        topDivider.getBackground().setColorFilter(0xFFFF0000, PorterDuff.Mode.DARKEN);
                        bottomDivider.getBackground().setColorFilter(0xFFFF0000, PorterDuff.Mode.DARKEN);
                        heading.setTextColor(convertView.getResources().getColor(R.color.lep_breaking_text_color));
                        setMargins(topDivider, 0, 0);
                        setMargins(bottomDivider, 0, 0);
                    } else {
                        convertView.setBackgroundColor(0x00000000);
                        topDivider.getBackground().clearColorFilter();
                        bottomDivider.getBackground().clearColorFilter();
                        heading.setTextColor(Color.BLACK);
                        setMargins(topDivider, (Integer)topDivider.getTag(R.id.tag_start_padding), (Integer)topDivider.getTag(R.id.tag_end_padding));
                        setMargins(bottomDivider, (Integer)bottomDivider.getTag(R.id.tag_start_padding), (Integer)bottomDivider.getTag(R.id.tag_end_padding));
                    }

                    // Heading with subheading and contributor gets right and bottom padding;
                    // heading alone, or with only one of them, gets none; a missing heading takes
                    // the padded branch but is hidden anyway.
                    if (hasHeading && (!hasSubHeading || !hasContributor)) {
                        heading.setPadding(0, 0, 0, 0);
                    } else {
                        heading.setPadding(
                                0,
                                0,
                                parent.getResources().getDimensionPixelSize(R.dimen.standard_horizontal_margin),
                                parent.getResources().getDimensionPixelSize(R.dimen.standard_vertical_margin));
                    }

                    // The header block is hidden only when all its parts are hidden. The timestamp
                    // counts as hidden whenever the gutter flag is set, and the subheading is not
                    // checked.
                    if ((timestamp.getVisibility() == View.GONE || timestampGutter)
                            && type.getVisibility() == View.GONE
                            && heading.getVisibility() == View.GONE
                            && contributor.getVisibility() == View.GONE) {
                        headers.setVisibility(View.GONE);
                    } else {
                        headers.setVisibility(View.VISIBLE);
                    }
                }
            }
            return convertView;
        }
        /**
         * Clears the error so the loading row shows while a single load runs. A result goes
         * through handleUpdate; a failure only logs and leaves the loading row. This does not
         * restart the 30-second polling.
         */
        void retry(View view) {
            setError(false);
            notifyDataSetChanged();

            contentObservable
                    .subscribeOn(PriorityExecutorScheduler.getScheduler(Priority.LAYOUT_ENGINE))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ItemLiveEventSubscriber() {
                        @Override
                        public void onError(Throwable e) {
                            BBCLog.w(TAG, String.format("Could not update content.  Error was: %s", e.getMessage()));
                            if (!isUnsubscribed()) {
                                unsubscribe();
                            }
                        }
                    });
        }

        /**
         * Changes the layout params in place; the new margins apply when the row is next laid out,
         * which follows binding in getView.
         */
        private void setMargins(View v, int l, int r) {
            FrameLayout.LayoutParams p = (FrameLayout.LayoutParams) v.getLayoutParams();
            p.leftMargin = l;
            p.rightMargin = r;
        }

        /**
         * Start and end here mean left and right margins; both helpers need the divider's parent
         * to give it FrameLayout params, or the cast fails.
         */
        private int getStartMargin(View v){
            FrameLayout.LayoutParams p = (FrameLayout.LayoutParams) v.getLayoutParams();
            return p.leftMargin;
        }

        private int getEndMargin(View v){
            FrameLayout.LayoutParams p = (FrameLayout.LayoutParams) v.getLayoutParams();
            return p.rightMargin;
        }

        /**
         * On a parse failure nothing is stored, so each later pre-draw pass tries this comment
         * again.
         */
        private void addBody(String articleBody, ItemComment model, Context context) {
            try {
                XmlNode mRoot = bodyParser.parse(new StringReader(articleBody));
                // The container starts measuring in its constructor.
                bodyContainers.put(model.getId(), new BodyContainer(mRoot, context, actions, model, listView, mediaClientOwner, mCommonNetworkUtil, mAdUnit));
            } catch (IOException | XmlPullParserException e) {
                e.printStackTrace();
            }
        }
        @Override
        public int getItemViewType(int position) {
            // Error 22, loading 16, commentary 15; the merged adapter maps these ids through
            // getViewTypeIds, so any new row type must be added to that array too.
            return isError ? viewTypeIds[2] : (comments == null || comments.size() == 0) ? viewTypeIds[1] : viewTypeIds[0];
        }

        @Override
        public Integer[] getViewTypeIds() {
            return viewTypeIds;
        }

        @Override
        public boolean isEnabled(int position) {
            // No row reacts to taps or selection.
            return false;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }
    }

    /**
     * Static, so it keeps no reference to the module; it holds one comment's measured body and
     * binds it to whichever row view currently shows that comment.
     */
    private static class BodyContainer implements MeasureManager.MeasureManagerCallback {
        private List<TextMeasureSpec> textMeasureSpecs;
        private FlowLayout flowLayout;
        private View loadingView;
        private ItemComment item;
        private ListView listView;
        private MeasureManager measureManager;

        public BodyContainer(XmlNode root, Context context, ActionCollection actionCollection, ItemComment item,
                             ListView listView, MediaClientOwner mediaClientOwner, CommonNetworkUtil networkUtil,
                             AdUnitProvider adUnitProvider) {
            this.item = item;
            // The collection must hold an ItemActions entry, as the result is cast.
            InArticleViewManager viewManager = new InArticleViewManager(context, (ItemActions) actionCollection.get(ItemActions.class), item, mediaClientOwner, networkUtil, null, adUnitProvider);
            viewManager.setPositionHint("full-width");

            MeasurementListener measurementListener = new LiveEventMeasurementListener(context);

            int paddingLeft = 0;
            int paddingRight = 0;

            // The display metrics convert the theme's padding attributes to pixels below.
            DisplayMetrics displayMetrics = new DisplayMetrics();
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

            windowManager.getDefaultDisplay().getMetrics(displayMetrics);

            TypedValue typedValue = new TypedValue();

            // Each padding is optional and stays 0 when the theme does not define it; typedValue
            // is reused for both lookups.
            boolean selectBodyPadding = context.getTheme().resolveAttribute(R.attr.lepBodyPaddingLeft, typedValue, true);
            if (selectBodyPadding) {
                paddingLeft = (int)typedValue.getDimension(displayMetrics);
            }
            selectBodyPadding = context.getTheme().resolveAttribute(R.attr.lepBodyPaddingRight, typedValue, true);
            if (selectBodyPadding) {
                paddingRight = (int)typedValue.getDimension(displayMetrics);
            }

            // The horizontal margin is added only when a gutter exists. With a 48px gutter and
            // 16px margin, 64px is taken off the width; with a zero gutter nothing is taken off,
            // not even the margin.
            int widthReduction = context.getResources().getDimensionPixelSize(R.dimen.lep_gutter_width);
            if (widthReduction > 0) {
                widthReduction += context.getResources().getDimensionPixelSize(R.dimen.story_horizontal_margin);
            }

            this.listView = listView;

            measureManager = MeasureManager.Builder.create(context, root)
                    .setViewManager(viewManager)
                    .setCallback(this)
                    .setPaddingLeft(paddingLeft)
                    .setPaddingRight(paddingRight)
                    .setWidth((float) (listView.getMeasuredWidth() - widthReduction))
                    .setListener(measurementListener)
                    .setCacheKey((long) item.getId().hashCode())
                    .build();

            // Starts measuring; the results are read in onMeasureComplete.
            measureManager.layout();
        }

        /**
         * A null flow is ignored. Without results the flow is emptied and the loading view shown,
         * so a recycled row does not keep another comment's body while this one is pending.
         */
        public void bindFlow(FlowLayout flowLayout) {
            if (flowLayout != null) {
                this.flowLayout = flowLayout;
                if (textMeasureSpecs != null && textMeasureSpecs.size() > 0) {
                    this.flowLayout.setSpecs(textMeasureSpecs);
                    hideLoading();
                } else {
                    this.flowLayout.setSpecs(new ArrayList<TextMeasureSpec>());
                    showLoading();
                }
            }
        }

        /**
         * Hides the new view at once when results are already bound, as bindFlow may have run
         * before this view was known.
         */
        public void setLoadingView(View loadingView) {
            if (flowLayout != null && textMeasureSpecs != null && textMeasureSpecs.size() > 0) {
                loadingView.setVisibility(View.GONE);
            }
            this.loadingView = loadingView;
        }
        private void showLoading() {
            if (loadingView != null) {
                loadingView.setVisibility(View.VISIBLE);
            }
        }
        private void hideLoading() {
            if (loadingView != null) {
                loadingView.setVisibility(View.GONE);
            }
        }

        @Override
        public void onMeasureProgress() {

        }

        @Override
        public void onMeasureComplete() {
            textMeasureSpecs = measureManager.getResults();
            for (int i=0;i<listView.getChildCount();i++) {
                View v = listView.getChildAt(i);
                if (v != null && item.getId().equals(v.getTag(R.id.tag_uri))) {
                    View loadingView = v.findViewById(R.id.loading);
                    FlowLayout flowLayout = (FlowLayout) v.findViewById(R.id.flow);
                    setLoadingView(loadingView);
                    bindFlow(flowLayout);
                }
            }
            if(flowLayout != null) {
                bindFlow(flowLayout);
            }
        }
    }

    /**
     * Sends each loaded event to handleUpdate. The onCompleted override unsubscribes if still
     * subscribed.
     */
    abstract class ItemLiveEventSubscriber extends Subscriber<ItemLiveEvent> {
        /**
         * Private, so only subclasses declared inside this module can create one.
         */
        private ItemLiveEventSubscriber() {}

        @Override
        public void onNext(ItemLiveEvent liveEvent) {
            handleUpdate(liveEvent);
        }

        @Override
        public void onCompleted() {
            if (!isUnsubscribed()) {
                unsubscribe();
            }
        }
    }
}
