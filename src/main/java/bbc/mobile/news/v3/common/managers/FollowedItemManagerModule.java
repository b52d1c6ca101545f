/*
 * Dagger module that builds an ItemCollectionAggregator over the single-item fetcher, then pairs
 * it with the app-wide follow manager taken from CommonManager to build the followed-item manager.
 * Neither method has a scope annotation, so each injection builds new instances.
 */
package bbc.mobile.news.v3.common.managers;

import bbc.mobile.news.v3.common.CommonManager;
import bbc.mobile.news.v3.common.fetchers.ItemFetcher;
import bbc.mobile.news.v3.model.content.ItemContent;

import dagger.Provides;

import javax.inject.Named;

@dagger.Module
public class FollowedItemManagerModule {

    @Provides
    FollowedItemManager provideFollowedItemManager(ItemCollectionManager itemCollectionManager) {
        return new FollowManagerItemManager(itemCollectionManager, CommonManager.get().getFollowManager());
    }

    @Provides
    ItemCollectionManager provideItemCollectionManager(@Named(ItemFetcher.SINGLE) ItemFetcher<ItemContent> itemFetcher) {
        return new ItemCollectionAggregator(itemFetcher);
    }
}
