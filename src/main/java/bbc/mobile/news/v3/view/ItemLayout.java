/*
 * A list cell that shows one news item. bindViewData takes an ItemContent, an item-typed
 * RelationModel or a my-news-by-time item and stores its content. On first use it inflates the
 * layout chosen through setLayoutResId, then fills whichever of the known child views that layout
 * contains. setData does all the binding and builds one accessibility description for the whole
 * cell from the headline, summary, timestamp, media length and short name, while
 * ItemContentArticleAdapter picks the headline, summary and image. Changing the layout id rebuilds
 * the children and re-binds any content already held, and a tap on the section label sends
 * analytics and opens a collection through the ItemActions given to setActions.
 */
package bbc.mobile.news.v3.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.actions.ItemActions;
import bbc.mobile.news.v3.common.CommonManager;
import bbc.mobile.news.v3.common.analytics.AnalyticsModel;
import bbc.mobile.news.v3.common.analytics.Echo;
import bbc.mobile.news.v3.common.layout.layoutables.Layoutable;
import bbc.mobile.news.v3.common.util.ArrayUtils;
import bbc.mobile.news.v3.common.util.InternalTypes;
import bbc.mobile.news.v3.fragments.mynews.time.adapters.items.BaseItemContentMyNewsByTimeItem;
import bbc.mobile.news.v3.layout.SetActions;
import bbc.mobile.news.v3.layout.SetTheme;
import bbc.mobile.news.v3.layout.SetViewData;
import bbc.mobile.news.v3.managers.FlavoredManagers;
import bbc.mobile.news.v3.model.content.ItemContent;
import bbc.mobile.news.v3.model.content.ItemImage;
import bbc.mobile.news.v3.model.content.ItemLiveEvent;
import bbc.mobile.news.v3.model.content.ItemMedia;
import bbc.mobile.news.v3.model.content.ItemPerson;
import bbc.mobile.news.v3.model.content.ItemVideo;
import bbc.mobile.news.v3.model.content.RelationModel;
import bbc.mobile.news.v3.ui.view.BBCNewsImageView;
import bbc.mobile.news.v3.util.BaseNewsDateUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ItemLayout extends FrameLayout implements SetActions, SetTheme, SetViewData {

    /**
     * Child views cached by id in inflateLayout; any of them is null when the chosen layout lacks
     * that id, and setData checks each one before use.
     */
    protected TextView headline;
    protected TextView summary;
    protected View liveIcon;
    protected TextView primaryTime;
    protected TextView section;
    protected TextView lastUpdated;
    protected View accent;

    /**
     * Up to three gallery slots; setData casts photoGallery1's layout params to
     * LinearLayout.LayoutParams, so its parent must be a LinearLayout.
     */
    protected BBCNewsImageView image;
    protected BBCNewsImageView photoGallery1;
    protected BBCNewsImageView photoGallery2;
    protected BBCNewsImageView photoGallery3;

    /**
     * Separator shown only when both the section and the last-updated labels are visible and the
     * item is not a live event.
     */
    protected TextView pipe;

    protected TextView bylineName;
    protected TextView bylineTitle;
    protected BBCNewsImageView bylineImage;

    protected TextView shortHeadline;
    /**
     * A String tag of "short" on this view turns useShortTime on during setData.
     */
    private View mainView;

    /**
     * setData only ever sets this to true, from the main view tag, so it stays true across binds
     * until setUseShortTime(false) is called.
     */
    private boolean useShortTime;

    /**
     * When non-null, section taps open this collection; when null they open the content's homed
     * collection.
     */
    private String collectionId;

    /**
     * -1 means no layout has been chosen yet, and inflateLayout does nothing until setLayoutResId
     * supplies a real id.
     */
    protected int layoutResId = -1;
    /**
     * Loaded in inflateLayout only when the layout has a primary time view, and kept across
     * re-inflations because they are loaded only while null.
     */
    protected Drawable videoIcon;
    protected Drawable audioIcon;

    protected ItemActions actions;
    protected ItemContent content;
    /**
     * Looked up once per instance and used to format the last-updated label.
     */
    BaseNewsDateUtils dateUtils = (BaseNewsDateUtils) FlavoredManagers.lookup(BaseNewsDateUtils.class);

    /**
     * -1 selects formatRelativeTime; any other value is passed to formatRelativeTimeWithBreak.
     */
    private long formattedBreakTime = -1;

    /**
     * The selection foreground is set at once, but children are created only after a layout id and
     * content are both present.
     */
    public ItemLayout(Context context) {
        super(context);

        setSelectableForeground(context, null);
    }


    /**
     * Set after inflation and cleared when setLayoutResId removes the views, so inflateLayout runs
     * at most once per chosen layout.
     */
    private boolean inflated = false;
    /**
     * Style resource applied to the context theme just before inflation; -1 means none.
     */
    private int theme = -1;

    /**
     * Only stores the id. It takes effect at the next inflation, so once a layout is inflated it
     * changes nothing until setLayoutResId switches to another layout.
     */
    @Override
    public void setTheme(final int theme) {
        this.theme = theme;
    }

    /**
     * Reads selectableItemBackground from the context's theme and uses it as the foreground, so
     * touches show the theme's pressed feedback; attrs is not read. The TypedArray is recycled
     * once the drawable is taken.
     */
    public void setSelectableForeground(Context context, AttributeSet attrs) {
        TypedArray a = context.getTheme().obtainStyledAttributes(new int[]{
                android.R.attr.selectableItemBackground
        });
        this.setForeground(a.getDrawable(0));
        a.recycle();
    }

    /**
     * applyStyle with force true lets the style overwrite attributes that the theme already
     * defines.
     */
    private void applyTheme() {
        if (theme != -1) {
            getContext().getTheme().applyStyle(theme, true);
        }
    }

    /**
     * Runs once per layout id: it applies the theme, inflates into this frame, caches the
     * children, then binds. Both callers reach it only with content non-null, which
     * bindHomedCollection dereferences.
     */
    private void inflateLayout() {
        if (!inflated && layoutResId != -1) {
            // The theme has to be applied before inflate so the new views resolve their attributes
            // against it.
            applyTheme();

            inflate(getContext(), layoutResId, this);

            image = (BBCNewsImageView) findViewById(R.id.item_layout_image);
            pipe = (TextView) findViewById(R.id.pipe);
            liveIcon = findViewById(R.id.item_layout_icon_live);
            primaryTime = (TextView) findViewById(R.id.item_layout_primary_time);
            section = (TextView) findViewById(R.id.item_layout_home_section);
            summary = (TextView) findViewById(R.id.item_layout_summary);
            lastUpdated = (TextView) findViewById(R.id.item_layout_last_updated);
            headline = (TextView) findViewById(R.id.item_layout_name);
            accent = findViewById(R.id.item_layout_accent);
            photoGallery1 = (BBCNewsImageView) findViewById(R.id.item_layout_photo_gallery_1);
            photoGallery2 = (BBCNewsImageView) findViewById(R.id.item_layout_photo_gallery_2);
            photoGallery3 = (BBCNewsImageView) findViewById(R.id.item_layout_photo_gallery_3);
            bylineName = (TextView) findViewById(R.id.itemview_byline_name);
            bylineTitle = (TextView) findViewById(R.id.itemview_byline_title);
            bylineImage = (BBCNewsImageView) findViewById(R.id.itemview_byline_image);
            mainView = findViewById(R.id.main_view);
            shortHeadline = (TextView) findViewById(R.id.itemview_short_headline);

            // The play and audio icons only decorate the duration label, so they are not loaded
            // for layouts without one.
            if (primaryTime != null) {
                if(audioIcon == null) {
                    audioIcon = ContextCompat.getDrawable(getContext(), R.drawable.ic_playback_audio2_white_16dp);
                }

                if(videoIcon == null) {
                    videoIcon = ContextCompat.getDrawable(getContext(), R.drawable.ic_playback_play_white_16dp);
                }
            }

            // Set before binding. Because bindViewData binds again after this returns, setData
            // runs twice on the first bind, and a followed collection name from the second pass
            // replaces the homed name in the section label.
            inflated = true;
            bindHomedCollection();
        }
    }

    /**
     * For any other object type, content keeps its previous value, so the view re-binds the old
     * item, or does nothing when there was none. Only the my-news-by-time item supplies its own
     * section name, taken from its followed model, and that name takes priority over the item's
     * homed collection.
     */
    @Override
    public void bindViewData(Object viewData, String collectionId) {
        this.collectionId = collectionId;

        String collectionName = null;

        if (viewData instanceof ItemContent) {
            this.content = (ItemContent) viewData;
        } else if (viewData instanceof RelationModel) {
            RelationModel relation = (RelationModel) viewData;
            // The relation must carry an item; any other primary type throws instead of being
            // cast.
            if ("bbc.mobile.news.item".equals(relation.getPrimaryType())) {
                this.content = (ItemContent) relation.getContent();
            } else {
                throw new RuntimeException("ItemLayout requires a RelationModel that is an Item");
            }
        } else if (viewData instanceof BaseItemContentMyNewsByTimeItem) {
            this.content = ((BaseItemContentMyNewsByTimeItem) viewData).getContent();
            collectionName = ((BaseItemContentMyNewsByTimeItem) viewData).getFollowedModel().getName();
        }


        // Inflation waits until content exists, because binding reads the content.
        if (content != null) {
            inflateLayout();

            if (collectionName != null) {
                setData(collectionName);
            } else {
                bindHomedCollection();
            }

        }

    }

    /**
     * Uses the name of the item's homed collection as the section label, or null when it has none,
     * which hides the label.
     */
    private void bindHomedCollection() {
        String collectionName = null;

        if (content.getHomedCollection() != null) {
            collectionName = content.getHomedCollection().getName();
        }

        setData(collectionName);
    }

    /**
     * Binds each view present in the inflated layout and assembles the cell's content description.
     * The order matters: the pipe reads the visibility that section and lastUpdated received just
     * before it.
     */
    private void setData(String collectionName) {

        if (content != null) {
            Article article = new ItemContentArticleAdapter(content);
            // Starts with the localized button label, and each later piece is appended followed by
            // ", ".
            StringBuilder contentDescription = new StringBuilder(getContext().getString(R.string.button));

            if (image != null) {
                // Passing true when the layout has a duration label makes media items prefer their
                // primary media's poster over the index image.
                image.setItemImage(article.getImage(primaryTime != null));
            }

            if (headline != null) {
                // The layout id decides whether the full name or an overridden or short headline
                // is shown.
                String headlineText = article.getHeadline(layoutResId);

                headline.setText(headlineText);

                contentDescription.append(headlineText).append(", ");
            }
            if (summary != null) {
                String summaryText = article.getSummary();

                summary.setText(summaryText);

                contentDescription.append(summaryText).append(", ");
            }

            if (section != null) {
                // A non-null name gives a visible, clickable label that accessibility services can
                // reach. Null hides the label and clears its text, so a reused cell does not keep
                // the earlier item's section.
                if (collectionName != null) {
                    section.setText(collectionName);
                    section.setContentDescription(getResources().getString(R.string.in_section) + " " + collectionName);
                    section.setVisibility(View.VISIBLE);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        ViewCompat.setImportantForAccessibility(section, ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_YES);
                    }

                    section.setOnClickListener(this::onSectionClick);
                } else {
                    section.setText(null);
                    section.setVisibility(View.GONE);
                }
            }

            if (mainView != null) {
                // A layout marks itself as compact by setting the tag "short" on its main view.
                String tag = (String) mainView.getTag();
                if (tag != null && tag.equals("short")) {
                    useShortTime = true;
                }
            }

            if (lastUpdated != null) {

                // Live events never show a last-updated label.
                if (content instanceof ItemLiveEvent) {
                    lastUpdated.setText("");
                    lastUpdated.setVisibility(View.GONE);
                } else if (content.getLastUpdated() != 0) {

                    // Long form unless short time was asked for through setUseShortTime or the
                    // layout tag.
                    boolean longTimestamp = true;
                    if (useShortTime) {
                        longTimestamp = false;
                    }

                    String relativeTimeSpanString;

                    // Both formatting variants receive the current clock, so the text is relative
                    // to the moment of binding and is not refreshed by this view afterwards.
                    if (formattedBreakTime != -1) {
                        relativeTimeSpanString = dateUtils.formatRelativeTimeWithBreak(
                                getContext(),
                                longTimestamp,
                                System.currentTimeMillis(),
                                content.getLastUpdated(),
                                formattedBreakTime);
                    } else {
                        relativeTimeSpanString = dateUtils.formatRelativeTime(
                                getContext(),
                                longTimestamp,
                                System.currentTimeMillis(),
                                content.getLastUpdated());
                    }

                    // The spoken form goes through postProcessRelativeTime, while the visible
                    // label keeps the unprocessed string.
                    contentDescription.append(dateUtils.postProcessRelativeTime(relativeTimeSpanString)).append(", ");
                    lastUpdated.setText(relativeTimeSpanString);
                    lastUpdated.setVisibility(View.VISIBLE);
                } else {
                    lastUpdated.setVisibility(View.GONE);
                }
            }

            // The separator appears only between two visible labels. For example, a section label
            // plus a last-updated label shows it, while a live event, or a hidden or absent label
            // on either side, hides it.
            if (pipe != null) {
                if (content instanceof ItemLiveEvent ||
                    section == null || section.getVisibility() == View.GONE ||
                    lastUpdated == null || lastUpdated.getVisibility() == View.GONE) {
                    pipe.setVisibility(View.GONE);
                } else {
                    pipe.setVisibility(View.VISIBLE);
                }
            }

            if (liveIcon != null) {
                ItemMedia media = content.getFirstPrimaryMedia();

                // Shown when the item is a live event or its first primary media is flagged live.
                if (content instanceof ItemLiveEvent
                        || (media != null && media.isLive())) {
                    liveIcon.setVisibility(View.VISIBLE);
                } else {
                    liveIcon.setVisibility(View.GONE);
                }
            }

            // Duration is shown only for media-format items whose first primary media has a
            // positive duration; in every other case the label is hidden.
            if (primaryTime != null
                    && InternalTypes.isMediaFormat(content
                    .getFormat())) {
                ItemMedia itemMedia = content.getFirstPrimaryMedia();
                if (itemMedia != null && itemMedia.getDuration() > 0) {
                    String length = BaseNewsDateUtils
                            .formatElapsedTimePadded(itemMedia
                                    .getDuration());
                    primaryTime.setText(length);
                    primaryTime.setVisibility(View.VISIBLE);
                    String mediaLengthDescription = getResources().getString(R.string.media_length);
                    primaryTime.setContentDescription(String.format("%s %s", mediaLengthDescription, length));

                    // The icon and the spoken prefix follow the media type: video for ItemVideo,
                    // audio for any other media.
                    if (itemMedia instanceof ItemVideo) {
                        contentDescription.append(getResources().getString(R.string.video_length)).append(" ").append(length).append(", ");
                        primaryTime.setCompoundDrawablesWithIntrinsicBounds(videoIcon, null, null, null);
                    } else {
                        contentDescription.append(getResources().getString(R.string.audio_length)).append(" ").append(length).append(", ");
                        primaryTime.setCompoundDrawablesWithIntrinsicBounds(audioIcon, null, null, null);
                    }
                } else {
                    primaryTime.setVisibility(View.GONE);
                }
            } else if (primaryTime != null) {
                primaryTime.setVisibility(View.GONE);
            }

            // With at least one gallery image, slot one shows the first image at 1:1 with weight
            // 1. With none, it shows the index image at 2:1 and weight 2 when there is no third
            // slot, or at 3:1 and weight 3 when there is. Slots two and three show the second and
            // third images, or hide when those images are missing.
            List<ItemImage> pictureGalleryImages = content
                    .getPictureGalleryImages();
            if (photoGallery1 != null) {
                if (pictureGalleryImages != null
                        && pictureGalleryImages.size() > 0) {
                    photoGallery1.setItemImage(pictureGalleryImages.get(0));
                    photoGallery1.setAspectRatio("1:1");
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) photoGallery1
                            .getLayoutParams();
                    lp.weight = 1;
                } else {
                    photoGallery1.setItemImage(content.getIndexImage());
                    photoGallery1.setAspectRatio(photoGallery3 == null ? "2:1" : "3:1");
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) photoGallery1
                            .getLayoutParams();
                    lp.weight = (photoGallery3 == null ? 2 : 3);
                }
            }

            if (photoGallery2 != null) {
                if (pictureGalleryImages != null && pictureGalleryImages.size() > 1) {
                    photoGallery2.setItemImage(pictureGalleryImages.get(1));
                    photoGallery2.setVisibility(VISIBLE);
                } else {
                    // The image is cleared as well as hidden, so a reused view does not keep the
                    // earlier picture.
                    photoGallery2.setItemImage(null);
                    photoGallery2.setVisibility(GONE);
                }
            }

            if (photoGallery3 != null) {
                if (pictureGalleryImages != null && pictureGalleryImages.size() > 2) {
                    photoGallery3.setItemImage(pictureGalleryImages.get(2));
                    photoGallery3.setVisibility(VISIBLE);
                } else {
                    photoGallery3.setItemImage(null);
                    photoGallery3.setVisibility(GONE);
                }
            }

            // Each byline part appears only when the contributor exists and has a non-empty value
            // for that part; otherwise it is hidden.
            if (bylineName != null) {
                if(content.getContributor() != null && !TextUtils.isEmpty(content.getContributor().getName())) {
                    bylineName.setText(content.getContributor().getName());
                    bylineName.setVisibility(VISIBLE);

                } else {
                    bylineName.setVisibility(GONE);
                }
            }

            if (bylineTitle != null) {
                if(content.getContributor() != null && !TextUtils.isEmpty(content.getContributor().getFunction())) {

                    bylineTitle.setText(content.getContributor().getFunction());
                    bylineTitle.setVisibility(VISIBLE);
                } else {
                    bylineTitle.setVisibility(GONE);
                }
            }

            if (bylineImage != null) {
                ItemPerson contributor = content.getContributor();
                if (contributor != null && !TextUtils.isEmpty(contributor.getThumbImageUrl())) {
                    bylineImage.setImageUrl(contributor.getThumbImageUrl());
                    bylineImage.setVisibility(VISIBLE);
                } else {
                    bylineImage.setVisibility(GONE);
                }
            }

            // Falls back to the full name when the short name is null or empty; either text is
            // also added to the description.
            if (shortHeadline != null) {
                String shortName = content.getShortName();
                if(shortName != null && !shortName.isEmpty()) {
                    contentDescription.append(shortName).append(", ");
                    shortHeadline.setText(shortName);
                } else {
                    contentDescription.append(content.getName()).append(", ");
                    shortHeadline.setText(content.getName());
                }
            }

            // Sport items get a yellow accent, everything else red
            if (accent != null) {
                // Compared with the localized sport_site string; a null site counts as not sport.
                if (content.getSite() != null && content.getSite().equals(getContext().getString(R.string.sport_site))) {
                    accent.setBackgroundResource(R.drawable.view_tag_bg_yellow);
                } else {
                    accent.setBackgroundResource(R.drawable.view_tag_bg_red);
                }
            }

            // Set on this frame so that the whole cell is announced as one control.
            setContentDescription(contentDescription);
        }
    }

    /**
     * Does nothing until setActions has been called. For the five listed layouts it records a
     * homed-topic click with an empty label map; for all others it records an index-topic click
     * with the referring model of the Layoutable stored under tag_layoutable. It then opens the
     * collection given at bind time, or the item's homed collection when none was given.
     */
    void onSectionClick(View view) {
        if (actions != null) {
            if (layoutResId == R.layout.module_my_news_item_single_normal
                    || layoutResId == R.layout.module_my_news_item_single_normal_inverse
                    || layoutResId == R.layout.item_headline_and_timestamp
                    || layoutResId == R.layout.module_my_news_stream_itemview_compact
                    || layoutResId == R.layout.module_my_news_stream_itemview_inverse_compact) {
                CommonManager.get().getAnalyticsManager().sendClickAction("homed-topic-link", Echo.AnalyticsEventsHelper.emptyLabelMap());
                CommonManager.get().getAnalyticsManager().setReferringAction("from-homed-topic-link");
            } else {
                // When no Layoutable is tagged, the click is sent with a null model.
                final Layoutable tagObject = (Layoutable) getTag(R.id.tag_layoutable);
                AnalyticsModel model = null;
                if (tagObject != null) {
                    model = tagObject.getReferringModel();
                }

                CommonManager.get().getAnalyticsManager().sendClickAction(
                        "index-topic-link", model);
                CommonManager.get().getAnalyticsManager().setReferringAction("index-topic-link");
            }

            if (collectionId == null) {
                actions.openHomedCollection(content);
            } else {
                actions.openCollection(collectionId);
            }
        }

    }

    /**
     * Adds the cell itself after any focusable children, so the whole item can receive focus as
     * well.
     */
    @Override
    public void addFocusables(@NonNull ArrayList<View> views, int direction, int focusableMode) {
        super.addFocusables(views, direction, focusableMode);

        views.add(this);
    }

    public int getLayoutResId() {
        return layoutResId;
    }

    /**
     * Ignores -1 and the current id. Otherwise it drops the children and the inflated flag so the
     * new layout gets built. With content already bound it inflates and re-binds at once; without
     * content, inflation waits for bindViewData.
     */
    @Override
    public void setLayoutResId(int layoutResId) {
        if (layoutResId != -1 && layoutResId != this.layoutResId) {
            this.layoutResId = layoutResId;

            removeAllViews();
            inflated = false;

            if (content != null) {
                inflateLayout();
                bindHomedCollection();
            }
        }
    }

    @Override
    public void setActions(ItemActions actions) {
        this.actions = actions;
    }

    /*
     * Sets a break time passed on to the relative time formatting; -1 leaves it unused.
     */
    public void setFormattedBreakTime(long formattedBreakTime) {
        // Read at the next setData only; labels that are already shown are not reformatted.
        this.formattedBreakTime = formattedBreakTime;
    }

    /*
     * Call this method to display relative times in their short form
     * */
    public void setUseShortTime(boolean useShortTime) {
        // Passing false is undone at the next bind when the layout's main view is tagged "short".
        this.useShortTime = useShortTime;
    }

    /**
     * The narrow view of content that setData reads; ItemContentArticleAdapter is the
     * implementation used here.
     */
    public interface Article {
        /**
         * Used to present a single headline.
         *
         * @return the headline of the piece of content.
         */
        String getHeadline(@LayoutRes int layout);

        /**
         * Convenience method to present a single summary from the article.
         *
         * @return the summary of the piece of content.
         */
        String getSummary();

        /**
         * Used to present a single image for the article
         *
         * @param forcePrimaryMedia when the article is a media item, take the image from the primary media
         *                          if there is one and fall back to the index image if there isn't one.
         * @return the ItemImage for the item
         */
        ItemImage getImage(boolean forcePrimaryMedia);

        /**
         * Returns whether we should treat this model as a media item
         *
         * @return true if the content has a media format
         */
        boolean isMedia();

        Date getLastUpdatedDate();
    }

    /**
     * Wraps one ItemContent and applies fallbacks: overridden values before plain ones, and the
     * full name when shorter forms are missing.
     */
    public static class ItemContentArticleAdapter implements Article {
        // Layouts that show the full name instead of the overridden or short one

        private static final int[] layoutIds = {
                R.layout.include_lep_headline,
                R.layout.item_headline_and_timestamp,
                R.layout.collection_link_item_itemview
        };
        private final ItemContent content;

        public ItemContentArticleAdapter(@NonNull ItemContent itemContent) {
            this.content = itemContent;
        }

        /**
         * Used to present a single headline.
         *
         * @param layout the layout the headline is shown in
         * @return the headline of the piece of content.
         */
        @Override
        public String getHeadline(@LayoutRes int layout) {
            // In the listed layouts the full name is used. Elsewhere the order is overridden name,
            // then short name, then full name. For example, an overridden name of "" is taken,
            // then found empty, so the full name is used.
            String headline;

            if (ArrayUtils.contains(layoutIds, layout)) {
                headline = content.getName();
            } else {
                if (content.getOverriddenName() != null) {
                    headline = content.getOverriddenName();
                } else {
                    headline = content.getShortName();
                }
                if (headline == null || headline.isEmpty()) {
                    headline = content.getName();
                }
            }

            return headline;
        }

        /**
         * Convenience method to present a single summary from the article.
         *
         * @return the summary of the piece of content.
         */
        @Override
        public String getSummary() {
            // An overridden summary that is null or only whitespace falls back to the plain
            // summary, which may itself be null.
            String summary = content.getOverriddenSummary();
            if (summary == null || summary.trim().equals("")) {
                summary = content.getSummary();
            }
            return summary;
        }

        /**
         * Used to present a single image for the article
         *
         * @param forcePrimaryMedia - when the article is a media item, take the image from the primary media
         *                          if there is one and fall back to the index image if there isn't one.
         * @return the image of the piece of content.
         */
        @Override
        public ItemImage getImage(boolean forcePrimaryMedia) {
            // With forcePrimaryMedia on a media item, the poster comes first and the index image
            // is the fallback. In all other cases the order is reversed. Either path can still
            // return null.
            ItemImage itemImage;

            ItemMedia media = content.getFirstPrimaryMedia();
            if (forcePrimaryMedia && isMedia()) {
                if (media != null && media.getPosterImage() != null) {
                    itemImage = media.getPosterImage();
                } else {
                    itemImage = content.getIndexImage();
                }
            } else {
                itemImage = content.getIndexImage();
                if (itemImage == null && media != null) {
                    itemImage = media.getPosterImage();
                }
            }

            return itemImage;
        }

        /**
         * Returns whether we should treat this model as a media item
         *
         * @return true if the content has a media format
         */
        @Override
        public boolean isMedia() {
            return InternalTypes.isMediaFormat(content.getFormat());
        }

        /**
         * @return date last updated
         */
        @Override
        public Date getLastUpdatedDate() {
            // A last-updated value of 0 gives the epoch date rather than null.
            return new Date(content.getLastUpdated());
        }
    }
}
