/*
 * Turns two kinds of source, an article search result and an index ItemContent, into StoryCard
 * instances that share one layout id and a configurable span size. Each map call fills a
 * StoryCard.Builder and picks a click action and an image resolver that suit the source. Search
 * items open a deep link by URL and reuse the item's own image URL. Index items open through
 * ItemActions within their list and resolve images through an ImageResolver when a view asks.
 * withSpanSize changes the mapper itself, so it affects every later map and createEmptyCard call
 * but no card already built.
 */
package bbc.mobile.news.v3.ui.adapters.cards.content;

import android.support.annotation.LayoutRes;
import android.support.annotation.StyleRes;
import android.view.View;

import bbc.mobile.news.v3.actions.ItemActions;
import bbc.mobile.news.v3.app.Navigation;
import bbc.mobile.news.v3.common.images.ImageResolver;
import bbc.mobile.news.v3.common.search.article.model.ArticleSearchItem;
import bbc.mobile.news.v3.model.content.ItemContent;
import bbc.mobile.news.v3.model.content.ItemImage;
import bbc.mobile.news.v3.ui.adapters.common.span.SpanSize;
import bbc.mobile.news.v3.ui.deeplinking.DeepLinkingActivity;
import bbc.mobile.news.v3.ui.view.BBCNewsImageView;
import bbc.mobile.news.v3.view.ItemLayout;

import java.util.List;

import rx.functions.Action1;

public class StoryCardMapper {

    /**
     * Stays FULL until withSpanSize changes it.
     */
    private SpanSize spanSize = SpanSize.FULL;
    @LayoutRes
    private int layoutId;

    public StoryCardMapper(@LayoutRes int layoutId) {
        this.layoutId = layoutId;
    }

    /**
     * Returns this for chaining. Because the mapper itself is changed, every holder of a shared
     * instance sees the new span size.
     */
    public StoryCardMapper withSpanSize(SpanSize spanSize) {
        this.spanSize = spanSize;
        return this;
    }

    /**
     * No section is set here, so the card's identity key is the URN alone and it has no link text.
     * Every media type other than TEXT counts as media. The image resolver ignores the view and
     * always returns the item's own image URL.
     */
    public StoryCard map(ArticleSearchItem articleSearchItem) {
        return new StoryCard.Builder()
                .setStoryId(articleSearchItem.getUrn())
                .setTitle(articleSearchItem.getHeadline())
                .setDate(articleSearchItem.getDatePublished())
                .setLive(false)
                .setMedia(!articleSearchItem.getMediaType().equals(ArticleSearchItem.MediaType.TEXT))
                .setLayoutId(layoutId)
                .setSpanSize(spanSize)
                .setCardAction(ResolverContentCardAction.create(articleSearchItem.getUrl(), Navigation.ReferralSource.SEARCH))
                .setImageUrlResolver(view -> articleSearchItem.getImageUrl())
                .build();
    }

    /**
     * The section is passed with display off, so it becomes part of the identity key but is never
     * shown. The headline variant is chosen by layout id, and the image variant by whether the
     * article is media.
     */
    public StoryCard map(ImageResolver imageResolver, ItemActions itemActions,
                         String section, List<ItemContent> indexItems,
                         ItemContent itemContent) {
        // Wraps the content so that the headline, date, media flag and image are read through the
        // Article interface.
        ItemLayout.Article article = new ItemLayout.ItemContentArticleAdapter(itemContent);
        return new StoryCard.Builder()
                .setStoryId(itemContent.getId())
                .setSection(section, false)
                .setTitle(article.getHeadline(layoutId))
                .setDate(article.getLastUpdatedDate())
                .setLive(false)
                .setMedia(article.isMedia())
                .setLayoutId(layoutId)
                .setSpanSize(spanSize)
                .setCardAction(IndexItemCardAction.create(itemActions, section, indexItems, itemContent))
                .setImageUrlResolver(new ImageChefImageUrlResolver(imageResolver, article.getImage(article.isMedia())))
                .build();
    }

    /**
     * Builds a placeholder card with the same layout and the current span size; the theme comes
     * from the caller.
     */
    public EmptyCard createEmptyCard(@StyleRes int cardTheme) {
        return new EmptyCard(layoutId, cardTheme, spanSize);
    }

    /**
     * Postpones image URL resolution until a view exists, because ImageResolver needs the view to
     * compute the URL.
     */
    private static class ImageChefImageUrlResolver implements ImageUrlResolver {

        private final ImageResolver imageResolver;
        private final ItemImage itemImage;

        ImageChefImageUrlResolver(ImageResolver imageResolver, ItemImage itemImage) {
            this.imageResolver = imageResolver;
            this.itemImage = itemImage;
        }

        @Override
        public String resolve(View view) {
            // Creates a new cache wrapper on every call, so no wrapper state is shared between
            // resolutions.
            return imageResolver.getResolvedImageUrl(new BBCNewsImageView.SyncEventServiceCacheWrapper(), itemImage, view);
        }
    }

    /**
     * Opens an item within its surrounding index list. The title field receives the section string
     * that map passes in.
     */
    static class IndexItemCardAction implements ContentCardAction {

        private final ItemActions itemActions;
        private final String title;
        private final List<ItemContent> items;
        private final ItemContent item;

        static ContentCardAction create(ItemActions itemActions, String title,
                                        List<ItemContent> items, ItemContent item) {
            return new IndexItemCardAction(itemActions, title, items, item);
        }

        private IndexItemCardAction(ItemActions itemActions, String title,
                                    List<ItemContent> items, ItemContent item) {
            this.itemActions = itemActions;
            this.title = title;
            this.items = items;
            this.item = item;
        }

        @Override
        public Action1<View> getAction() {
            return this::performAction;
        }

        /**
         * The position comes from indexOf, which uses equals and returns the first match. An item
         * that is absent from the list is passed as -1.
         */
        void performAction(View v) {
            itemActions.openItem(items, items.indexOf(item), title, v);
        }
    }

    /**
     * Opens content by handing a stored string to DeepLinkingActivity.
     */
    static class ResolverContentCardAction implements ContentCardAction {

        private final String url;
        private final Navigation.ReferralSource referralSource;

        private ResolverContentCardAction(String url, Navigation.ReferralSource referralSource) {
            this.url = url;
            this.referralSource = referralSource;
        }

        /**
         * The parameter is stored as url. The mapper in this document passes the article's getUrl
         * value.
         */
        public static ContentCardAction create(String urn, Navigation.ReferralSource referralSource) {
            return new ResolverContentCardAction(urn, referralSource);
        }

        @Override
        public Action1<View> getAction() {
            return this::openDeepLink;
        }

        /**
         * Uses the clicked view's context both to build the intent and to start the activity.
         */
        void openDeepLink(View view) {
            view.getContext().startActivity(DeepLinkingActivity.createIntentForId(view.getContext(), url, referralSource));
        }
    }
}
