package bbc.mobile.news.v3.actions;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;

import bbc.mobile.news.v3.app.CollectionActivity;
import bbc.mobile.news.v3.app.ItemActivity;
import bbc.mobile.news.v3.app.Navigation;
import bbc.mobile.news.v3.app.PictureGalleryFullScreenActivity;
import bbc.mobile.news.v3.common.util.BBCLog;
import bbc.mobile.news.v3.layout.providers.PageableProvider;
import bbc.mobile.news.v3.model.content.ItemCollection;
import bbc.mobile.news.v3.model.content.ItemContent;
import bbc.mobile.news.v3.model.content.ItemContentFormat;
import bbc.mobile.news.v3.model.content.ItemImage;
import bbc.mobile.news.v3.model.content.ItemInclude;
import bbc.mobile.news.v3.ui.visualjournalism.VisualJournalismActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Opens what the user taps: articles (in a pager over their list), index pages, an item's homed
 * section, full screen images and interactive includes.
 */
public class ItemActions {
    private static final String TAG = ItemActions.class.getSimpleName();

    /**
     * The formats an article pager can show; a collection's other items are left out of it.
     */
    private static final List<ItemContentFormat> PAGEABLE_FORMATS = Arrays.asList(
            ItemContentFormat.Textual, ItemContentFormat.Media, ItemContentFormat.Video,
            ItemContentFormat.Audio, ItemContentFormat.LiveEvent, ItemContentFormat.PhotoGallery);

    private final Activity activity;
    @Nullable
    private final PageableProvider pageableProvider;

    public ItemActions(Activity activity) {
        this(activity, null);
    }

    public ItemActions(Activity activity, @Nullable PageableProvider pageableProvider) {
        this.activity = activity;
        this.pageableProvider = pageableProvider;
    }

    /**
     * Opens the items in a pager at the given position; title names the list they came from.
     */
    public void openItem(List<ItemContent> items, int position, String title, View view) {
        start(ItemActivity.createIntent(new ArrayList<>(items), position, title, null));
    }

    /**
     * Opens one piece of content by its type. With a collection, an article is paged through that
     * collection's items in layout order.
     */
    public void performAction(ItemContent content, @Nullable ItemCollection collection, View view) {
        if (content instanceof ItemCollection) {
            openCollection((ItemCollection) content);
        } else if (collection != null && pageableProvider != null) {
            pageableProvider.getPageableItems(activity, collection, PAGEABLE_FORMATS)
                    .toList()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(items -> {
                        int position = items.indexOf(content);
                        if (position < 0) {
                            openItem(Collections.singletonList(content), 0, collection.getName(), view);
                        } else {
                            openItem(items, position, collection.getName(), view);
                        }
                    }, error -> {
                        BBCLog.e(TAG, "Could not page through " + collection.getId(), error);
                        openItem(Collections.singletonList(content), 0, collection.getName(), view);
                    });
        } else {
            openItem(Collections.singletonList(content), 0, null, view);
        }
    }

    public void openCollection(String collectionId) {
        start(CollectionActivity.createIntent(collectionId, null, Navigation.ReferralSource.NONE));
    }

    public void openCollection(ItemCollection collection) {
        start(CollectionActivity.createIntent(collection.getId(), collection.getName(), Navigation.ReferralSource.NONE));
    }

    /**
     * Opens the section the content is homed in; content without one opens nothing.
     */
    public void openHomedCollection(ItemContent content) {
        ItemCollection homedCollection = content.getHomedCollection();
        if (homedCollection != null) {
            openCollection(homedCollection);
        }
    }

    /**
     * Shows the item's article images full screen, starting at the given image.
     */
    public void showFullscreenImage(ItemContent content, ItemImage image, View view) {
        ItemImage[] images = content.getArticleImages();
        int position = 0;
        for (int i = 0; i < images.length; i++) {
            if (images[i] == image || (image != null && images[i] != null && images[i].getId() != null
                    && images[i].getId().equals(image.getId()))) {
                position = i;
                break;
            }
        }
        start(PictureGalleryFullScreenActivity.createIntent(content, position, false));
    }

    /**
     * A clickable include opens its interactive page; any other include is one of the article's
     * images and is shown full screen.
     */
    public void openInclude(ItemContent content, ItemInclude include, View view) {
        if (include.isClickable()) {
            start(VisualJournalismActivity.createIntent(include.getContentUrl(), content));
        } else {
            showFullscreenImage(content, include.toItemImage(), view);
        }
    }

    private void start(Intent intent) {
        activity.startActivity(intent);
    }
}
