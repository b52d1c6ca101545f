/*
 * Turns parsed article body nodes into inflated Android views, each wrapped in a FlowViewHolder
 * with a layout position hint such as "full-width" or "body-width-forced". There are two public
 * entry points. buildNodeView handles video, audio and image nodes by looking up the matching
 * ItemMedia or ItemImage on the shared ItemContent. buildViewHolder handles quote boxes, headings,
 * link-outs and includes. An unrecognised node type or a failed lookup gives null. The one mutable
 * field is the default image position hint, and setPositionHint changes it for images built after
 * the call.
 */
package bbc.mobile.news.v3.text.presentation;

import android.content.Context;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.actions.ItemActions;
import bbc.mobile.news.v3.common.CommonManager;
import bbc.mobile.news.v3.common.analytics.Echo;
import bbc.mobile.news.v3.common.provider.AdUnitProvider;
import bbc.mobile.news.v3.common.util.BBCLog;
import bbc.mobile.news.v3.common.util.CommonNetworkUtil;
import bbc.mobile.news.v3.common.util.DeviceUtils;
import bbc.mobile.news.v3.common.util.SharedPreferencesManager;
import bbc.mobile.news.v3.media.MediaClientOwner;
import bbc.mobile.news.v3.media.MediaContainer;
import bbc.mobile.news.v3.media.MediaContainerView;
import bbc.mobile.news.v3.model.content.ItemContent;
import bbc.mobile.news.v3.model.content.ItemImage;
import bbc.mobile.news.v3.model.content.ItemInclude;
import bbc.mobile.news.v3.model.content.ItemMedia;
import bbc.mobile.news.v3.text.FlowViewHolder;
import bbc.mobile.news.v3.ui.view.BBCNewsImageView;
import bbc.mobile.news.v3.ui.web.InAppBrowserHelper;
import bbc.mobile.news.v3.util.UrlUtils;
import bbc.mobile.news.v3.view.ImageLayout;
import bbc.mobile.news.v3.xml.ViewFromMediaType;
import bbc.mobile.news.v3.xml.ViewType;
import bbc.mobile.news.v3.xml.XmlNode;
import bbc.mobile.news.v3.xml.nodes.AudioNode;
import bbc.mobile.news.v3.xml.nodes.CaptionNode;
import bbc.mobile.news.v3.xml.nodes.ImageNode;
import bbc.mobile.news.v3.xml.nodes.IncludeNode;
import bbc.mobile.news.v3.xml.nodes.InternalAppNode;
import bbc.mobile.news.v3.xml.nodes.PathNode;
import bbc.mobile.news.v3.xml.nodes.QuoteBoxNode;
import bbc.mobile.news.v3.xml.nodes.StringTypeNode;
import bbc.mobile.news.v3.xml.nodes.VideoNode;

import java.io.UnsupportedEncodingException;
import java.util.Map;

public class InArticleViewManager {

    private static final String LOG_TAG = InArticleViewManager.class.getSimpleName();

    /**
     * Fallback hint for images whose own hint is null or empty. It starts as "body-narrow-width"
     * until setPositionHint replaces it.
     */
    private String defaultPositionHint;

    private final Context context;
    private final ItemActions itemActions;
    private final ItemContent itemContent;
    private final MediaClientOwner mediaClientOwner;
    private final CommonNetworkUtil networkUtil;
    private final String visualJournalismEndpoint;
    private final AdUnitProvider adUnitProvider;

    public InArticleViewManager(final Context context,
                                final ItemActions itemActions,
                                final ItemContent itemContent,
                                final MediaClientOwner mediaClientOwner,
                                final CommonNetworkUtil networkUtil,
                                final String visualJournalismEndpoint,
                                final AdUnitProvider adUnitProvider) {
        defaultPositionHint = "body-narrow-width";

        this.context = context;
        this.itemActions = itemActions;
        this.itemContent = itemContent;
        this.mediaClientOwner = mediaClientOwner;
        this.networkUtil = networkUtil;
        this.visualJournalismEndpoint = visualJournalismEndpoint;
        this.adUnitProvider = adUnitProvider;
    }

    /**
     * Video and audio nodes take their caption from CaptionNode children; if there are several,
     * the last one wins. The finally block logs the elapsed time whether the method returns a
     * holder, returns null or throws.
     */
    public FlowViewHolder buildNodeView(ViewFromMediaType node, final int viewPosition) {
        long startTime = System.currentTimeMillis();
        boolean isMedia = false;
        try {
            if (node instanceof VideoNode || node instanceof AudioNode) {
                CharSequence caption = null;
                if (node.getChildCount() > 0) {
                    for (XmlNode n : node.getChildren()) {
                        if (n instanceof CaptionNode) {
                            caption = ((CaptionNode) n).getText(context);
                        }
                    }
                }
                // Set before buildMediaView is called, so the log says "media" even if that call
                // throws. Images and unknown nodes are logged as "view".
                isMedia = true;
                return buildMediaView(node, caption);
            } else if (node instanceof ImageNode) {
                return buildImageView(node, viewPosition);
            } else {
                return null;
            }
        } finally {
            BBCLog.d(LOG_TAG, "Time taken to inflate article "
                    + (isMedia ? "media" : "view")
                    + ": "
                    + (System.currentTimeMillis() - startTime));
        }
    }

    /**
     * A null model from createItemInclude means no view for this node. Includes whose clickable
     * flag is false are also registered on itemContent as visual journalism relations.
     */
    private FlowViewHolder buildIncludeView(IncludeNode node) {
        // Check node parsing
        ItemInclude itemInclude = createItemInclude(node);
        if (itemInclude == null) {
            return null;
        }

        // Inflate view
        View view = inflateIncludeView(itemInclude);

        // Register non-clickable includes as visual journalism relations
        if (!itemInclude.isClickable()) {
            itemContent.addVisualJournalismRelation(itemInclude);
        }

        return new FlowViewHolder(view, "full-width");
    }

    /**
     * Only the first PathNode child is read, because the loop breaks after it. Each missing piece
     * returns null rather than a partial model: no children, no PathNode, an empty href, a failed
     * or empty query decode, no app-image, or a null endpoint. Example: with an endpoint ending in
     * '/' and href "/a/b?app-image=p&app-clickable=true", the model gets image url and id "p",
     * clickable true, and content url endpoint + "a/b.app.html#".
     */
    private ItemInclude createItemInclude(IncludeNode node) {
        ItemInclude model = new ItemInclude();
        // The position is copied before any validation, but the whole model is discarded if a
        // later check fails.
        model.setPosition(node.getPosition());

        // Exit if there's no child nodes
        if (node.getChildren() == null || node.getChildren().isEmpty()) {
            return null;
        }

        // Stays false when every child is some other node type, which turns the result into null
        // after the loop.
        boolean processedPathNode = false;
        for (XmlNode childNode : node.getChildren()) {
            if (!(childNode instanceof PathNode)) {
                continue;
            }

            processedPathNode = true;

            // Get href attribute
            String href = childNode.getAttribute("href");
            if (href == null || href.isEmpty()) {
                return null;
            }

            // Decode URI query string to map
            Map<String, String> params = null;
            // A decoding exception is only logged. params stays null, and the check below turns
            // that into a null result.
            try {
                params = UrlUtils.decodeQueryParameters(href);
            } catch (UnsupportedEncodingException e) {
                BBCLog.e(ItemInclude.class.getSimpleName(), e.getMessage());
            }
            if (params == null || params.isEmpty()) {
                return null;
            }

            // Url of image
            if (!params.containsKey("app-image")) {
                return null;
            }
            String imageUrl = params.get("app-image");
            if (imageUrl == null) {
                return null;
            }
            model.setImageUrl(imageUrl);
            // The image URL is also used as the model's id.
            model.setId(imageUrl);

            // The flag is only set when the parameter is present; otherwise the model keeps its
            // default. Boolean.parseBoolean treats anything except a case-insensitive "true" as
            // false.
            if (params.containsKey("app-clickable")) {
                model.setClickable(Boolean.parseBoolean(params.get("app-clickable")));
            }

            // Url of VJ content
            if (visualJournalismEndpoint == null) {
                return null;
            }
            // Strip query string from href
            String staticUrl = href.substring(0, href.indexOf('?'));
            // Avoid a double slash between endpoint and path
            if (visualJournalismEndpoint.charAt(visualJournalismEndpoint.length() - 1) == '/'
                    && staticUrl.charAt(0) == '/') {
                staticUrl = staticUrl.substring(1);
            }
            // Append .app.html and hash
            staticUrl = String.format("%s%s%s", visualJournalismEndpoint, staticUrl, ".app.html#");
            model.setContentUrl(staticUrl);

            break;
        }

        if (!processedPathNode) {
            model = null;
        }

        return model;
    }

    /**
     * Reuses the article image layout for includes, with the caption hidden and the image fitted
     * to the centre.
     */
    private View inflateIncludeView(ItemInclude model) {
        // Do the inflation, retrieve subviews
        View view = LayoutInflater.from(context).inflate(R.layout.item_image_itemview, null, false);

        // Caption - unused
        TextView captionView = (TextView) view.findViewById(R.id.itemview_image_caption);
        captionView.setVisibility(View.GONE);

        // Image View
        BBCNewsImageView imageView = (BBCNewsImageView) view.findViewById(R.id.item_layout_image);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

        // Set image
        imageView.setImageUrl(model.getImageUrl());

        // Add click listener to open the include
        if (!SharedPreferencesManager.isAccessibilityEnabled()) {
            // Passes both the inflated root and the clicked view; openInclude receives the root.
            view.setOnClickListener(view1 -> onIncludeClicked(model, view, view1));
        }

        // Set transition name if possible
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)) {
            // Transition names need API 21 or later. The image URL is used as the shared-element
            // name.
            imageView.setTransitionName(model.getImageUrl());
        }

        // Hide specific views if we're offline and have no cached image
        if (!networkUtil.isConnected() && !imageView.isCurrentImageCached()) {
            view.findViewById(R.id.itemview_image_caption).setVisibility(View.GONE);
            imageView.setVisibility(View.GONE);
        }

        return view;
    }

    /**
     * Sends a "fullscreen-image" click event before asking ItemActions to open the include.
     */
    void onIncludeClicked(ItemInclude model, View view, View view1) {
        CommonManager.get().getAnalyticsManager().sendClickAction("fullscreen-image",
                Echo.AnalyticsEventsHelper.emptyLabelMap());
        itemActions.openInclude(itemContent, model, view);
    }


    /**
     * The media is found by the node's "id" attribute. An unknown id gives null, so no view is
     * added for that node.
     */
    private FlowViewHolder buildMediaView(ViewFromMediaType node, CharSequence caption) {
        String mediaId = node.getAttribute("id");
        ItemMedia model = itemContent.getMediaForId(mediaId);
        if (model == null) return null;
        View view = inflateMediaView(model, caption);
        return new FlowViewHolder(view, "full-width");
    }

    /**
     * Looks up the image by the node's "id" and copies the ImageNode's position onto it before
     * building the layout. An unknown id returns null.
     */
    private FlowViewHolder buildImageView(ViewFromMediaType node, final int viewPosition) {
        String captionId = node.getAttribute("id");
        ItemImage itemImage = itemContent.getImageForId(captionId);
        if (node instanceof ImageNode && itemImage != null) {
            itemImage.setPosition(((ImageNode) node).getPosition());
        }
        if (itemImage == null) return null;

        View view = createImageLayout(itemImage, viewPosition);
        String position = itemImage.getPositionHint();
        // An empty or missing hint falls back to defaultPositionHint, which is "body-narrow-width"
        // unless setPositionHint changed it.
        if (position == null || position.equals("")) {
            position = defaultPositionHint;
        }

        return new FlowViewHolder(view, position, itemImage);
    }

    /**
     * Quote boxes and includes are full width; headings, subheadings and the link-out are
     * "body-width-forced". A quote box whose model cannot be built, an include that fails parsing,
     * and any other node type all give null.
     */
    public FlowViewHolder buildViewHolder(ViewType node) {
        if (node instanceof QuoteBoxNode) {
            QuoteBoxNode.QuoteBoxModel model = ((QuoteBoxNode) node).buildQuoteBoxModel(context);
            if (model == null) {
                return null;
            }

            View view = inflateQuoteBox(model);
            return new FlowViewHolder(view, "full-width");
        } else if (node instanceof StringTypeNode.HeadingNode
                || node instanceof StringTypeNode.SubheadingNode) {
            View view = inflateHeadingView(node);
            return new FlowViewHolder(view, "body-width-forced");
        } else if (node instanceof InternalAppNode.LinkOutToWebsiteNode) {
            View view = inflateLinkOutView();
            // Marks the link-out view with tag_dont_promote set to true, for code that reads that
            // tag.
            view.setTag(R.id.tag_dont_promote, true);
            return new FlowViewHolder(view, "body-width-forced");
        } else if (node instanceof IncludeNode) {
            return buildIncludeView((IncludeNode) node);
        } else {
            return null;
        }
    }

    /**
     * Flattens the heading's child text nodes into one spannable through SpanFactory.appendNode,
     * so bold and italic runs keep their styles.
     */
    private View inflateHeadingView(ViewType node) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_heading, null, false);
        SpannableStringBuilder view_content = new SpannableStringBuilder();
        SpanFactory.appendNode(node, view_content, context);
        ((TextView) view.findViewById(R.id.heading_text)).setText(view_content);
        return view;
    }

    private View inflateLinkOutView() {
        View view = LayoutInflater.from(context).inflate(R.layout.item_link_out, null, false);
        // The click opens the article's share URL in the in-app browser, not a URL taken from the
        // node.
        view.setOnClickListener(this::openInAppBrowser);
        return view;
    }

    void openInAppBrowser(View view) {
        InAppBrowserHelper.open(context, view, itemContent.getShareUrl());
    }

    /**
     * The content description puts the localised "quote" string before the quote text for screen
     * readers. The attribution view is hidden when the model has no source.
     */
    private View inflateQuoteBox(QuoteBoxNode.QuoteBoxModel model) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_quote_box, null, false);
        view.findViewById(R.id.quote_body).setContentDescription(
                context.getString(R.string.quote) + ", " + model.getQuoteText()
        );
        ((TextView) view.findViewById(R.id.quote_body)).setText(model.getQuoteText());
        SpannableStringBuilder source = model.getQuoteSource();
        TextView sourceView = (TextView) view.findViewById(R.id.quote_attribution);
        if (source != null) {
            sourceView.setText(source);
            sourceView.setVisibility(View.VISIBLE);
        } else {
            sourceView.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * When offline, a zero-size plain View is returned instead of a player, so the holder is still
     * non-null but takes no space.
     */
    private View inflateMediaView(ItemMedia model, CharSequence caption) {
        if (!networkUtil.isConnected()) {
            View view = new View(context);
            view.setLayoutParams(new ViewGroup.LayoutParams(0, 0));
            return view;
        }

        // A caption from the node replaces the model's caption only when one was found.
        if (caption != null) {
            model.setCaption(caption.toString());
        }

        model.setParentId(itemContent.getId());

        String adUnitId;
        // An ad unit is requested when vendor mode is on or the item allows advertising; otherwise
        // the container gets a null ad unit id.
        if (SharedPreferencesManager.isVendorModeEnabled()
                || itemContent.getAllowAdvertising()) {
            adUnitId = adUnitProvider.getAdUnitId(DeviceUtils.isTablet().booleanValue(), itemContent);
        } else {
            adUnitId = null;
        }

        // The player is set up as embedded and given the media owner, the media model and the item
        // content before the view is returned.
        MediaContainer mv = new MediaContainerView(context,
                adUnitId, itemContent.getIStatsAssetId(), itemContent.getIStatsPageType());
        mv.getPlayer().setEmbedded(true);
        mv.getPlayer().setMediaOwner(mediaClientOwner);
        mv.getPlayer().setItemMedia(model);
        mv.getPlayer().setItemContent(itemContent);
        mv.getCaption().setCaption(model.getCaption());
        return mv.getView();
    }

    private View createImageLayout(ItemImage model, final int viewPosition) {
        ImageLayout item = new ImageLayout(context, R.layout.item_image_itemview, itemContent, model, networkUtil, viewPosition);
        item.setActions(itemActions);
        return item;
    }

    /**
     * Affects only images built after this call; holders already built keep their hint.
     */
    public void setPositionHint(String positionHint) {
        this.defaultPositionHint = positionHint;
    }

    /**
     * True only for a non-empty string that contains neither "BBC" nor "bbc" and is not "other" in
     * any case. Examples: "Agency X" gives true, "BBC News" gives false, "Other" gives false. The
     * contains checks are case-sensitive, so "Bbc" gives true.
     */
    public static boolean isValidCopyright(String copyright) {
        return copyright != null && !copyright.isEmpty() && !copyright.contains("BBC") && !copyright.contains("bbc") && !copyright.equalsIgnoreCase("other");
    }
}
