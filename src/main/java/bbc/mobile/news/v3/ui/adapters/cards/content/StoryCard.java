/*
 * Holds the display data for one story in a content list as an immutable card. Callers fill
 * StoryCard.Builder field by field, and build() hands every value to the private constructor, so
 * cards are created only through the builder. The image URL and the click behaviour come from an
 * ImageUrlResolver and a ContentCardAction supplied at build time, and each is asked for its value
 * only when a view requests it. The section is part of the card's identity key, and it is shown as
 * link text only when flagged; that link opens a collection screen for the story id.
 */
package bbc.mobile.news.v3.ui.adapters.cards.content;

import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.view.View;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.app.CollectionActivity;
import bbc.mobile.news.v3.app.Navigation;
import bbc.mobile.news.v3.ui.adapters.common.span.SpanSize;
import bbc.mobile.news.v3.ui.adapters.common.span.Spannable;

import java.util.Date;

import rx.functions.Action1;

public class StoryCard implements ContentCard, Spannable {

    private final String storyId;
    private final String section;
    /**
     * Only controls whether getLinkText exposes the section. The section still feeds the identity
     * keys whether or not it is shown.
     */
    private final boolean shouldDisplaySection;
    private final String title;
    private final Date date;
    private final boolean live;
    /**
     * One flag drives two things: the inverse card theme and the media duration visibility.
     */
    private final boolean media;
    private final int layoutId;
    private final SpanSize spanSize;
    private final ContentCardAction cardAction;
    private final ImageUrlResolver imageUrlResolver;

    private StoryCard(String storyId, String section, boolean shouldDisplaySection, String title, Date date, boolean live, boolean media, @LayoutRes int layoutId, SpanSize spanSize, ContentCardAction cardAction, ImageUrlResolver imageUrlResolver) {
        this.storyId = storyId;
        this.section = section;
        this.shouldDisplaySection = shouldDisplaySection;
        this.title = title;
        this.date = date;
        this.live = live;
        this.media = media;
        this.layoutId = layoutId;
        this.spanSize = spanSize;
        this.cardAction = cardAction;
        this.imageUrlResolver = imageUrlResolver;
    }

    /**
     * A null section counts as empty, so story "a1" with section "world" gives "a1world" and with
     * no section gives "a1"; without the null check it would give "a1null".
     */
    @Override
    public String getItemType() {
        return storyId + (section != null ? section : "");
    }

    /**
     * Built exactly like getItemType, so a card's type and fingerprint are always the same string.
     */
    @Override
    public String getFingerprint() {
        return storyId + (section != null ? section : "");
    }

    /**
     * Resolution is left to the resolver and receives the view, so the URL may depend on that
     * view. A builder that never set a resolver makes this throw NullPointerException.
     */
    @Override
    public String getImageUrl(View view) {
        return imageUrlResolver.resolve(view);
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public Date getLastUpdated() {
        return date;
    }

    /**
     * Asks cardAction on every call rather than caching the result; cardAction must have been set
     * on the builder.
     */
    @Override
    public Action1<View> getClickAction() {
        return cardAction.getAction();
    }

    /**
     * Returns null whenever the display flag is off, even if a section is present.
     */
    @Nullable
    @Override
    public String getLinkText() {
        return shouldDisplaySection ? section : null;
    }

    /**
     * Always returns a method reference, so this is non-null even when getLinkText returns null.
     */
    @Nullable
    @Override
    public Action1<View> getLinkAction() {
        return this::openCollection;
    }

    /**
     * Treats storyId as the collection id and always reports SEARCH as the referral source,
     * whichever mapper built the card.
     */
    void openCollection(View view) {
        final Intent intent = CollectionActivity.createIntent(storyId, null, Navigation.ReferralSource.SEARCH);
        view.getContext().startActivity(intent);
    }

    /**
     * Media cards use the inverse app theme; all other cards use the standard one.
     */
    @StyleRes
    @Override
    public int getCardTheme() {
        return media ? R.style.AppTheme_Inverse : R.style.AppTheme;
    }

    @Override
    public int getLayoutId() {
        return layoutId;
    }

    /**
     * Story cards never carry duration text.
     */
    @Nullable
    @Override
    public String getDurationText() {
        return null;
    }

    /**
     * The badge appears only for live cards; both map methods in StoryCardMapper set live to
     * false.
     */
    @Nullable
    @Override
    public String getBadgeText() {
        return live ? "LIVE" : null;
    }

    @Override
    public boolean isMediaDurationVisible() {
        return media;
    }

    @Override
    public SpanSize getSpanSize() {
        return spanSize;
    }

    /**
     * No value is validated. Fields left unset stay null, false or 0, so a card can be built with
     * layoutId 0 or no card action.
     */
    static class Builder {

        private String storyId;
        private String section;
        private boolean shouldDisplaySection;
        private String title;
        private Date date;
        private boolean live;
        private boolean media;
        private int layoutId;
        private SpanSize spanSize;
        private ContentCardAction cardAction;
        private ImageUrlResolver imageUrlResolver;

        StoryCard.Builder setStoryId(String storyId) {
            this.storyId = storyId;
            return this;
        }

        /**
         * The section and its display flag are set together, so the flag cannot be given without a
         * section.
         */
        StoryCard.Builder setSection(String section, boolean shouldDisplaySection) {
            this.section = section;
            this.shouldDisplaySection = shouldDisplaySection;
            return this;
        }

        StoryCard.Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        StoryCard.Builder setDate(Date date) {
            this.date = date;
            return this;
        }

        StoryCard.Builder setLive(boolean live) {
            this.live = live;
            return this;
        }

        StoryCard.Builder setMedia(boolean media) {
            this.media = media;
            return this;
        }

        StoryCard.Builder setLayoutId(@LayoutRes int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        StoryCard.Builder setSpanSize(SpanSize spanSize) {
            this.spanSize = spanSize;
            return this;
        }

        StoryCard.Builder setCardAction(ContentCardAction cardAction) {
            this.cardAction = cardAction;
            return this;
        }

        StoryCard.Builder setImageUrlResolver(ImageUrlResolver imageUrlResolver) {
            this.imageUrlResolver = imageUrlResolver;
            return this;
        }

        /**
         * Each call creates a new card from the current field values. Later setter calls do not
         * change cards that were already built.
         */
        StoryCard build() {
            return new StoryCard(storyId, section, shouldDisplaySection, title, date, live, media, layoutId, spanSize, cardAction, imageUrlResolver);
        }
    }
}
