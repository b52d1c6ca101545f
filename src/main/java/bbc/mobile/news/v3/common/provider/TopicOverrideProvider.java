/*
 * Renames item collections using topic overrides from the following model. The superclass is built
 * with a model fetcher, and onUpdate stores the overrides from each result it receives. Applying
 * overrides calls blockUntilPopulated first, then matches the collection's id against each
 * override's old id.
 */
package bbc.mobile.news.v3.common.provider;

import bbc.mobile.news.v3.common.fetchers.LazyModelFetcherObserver;
import bbc.mobile.news.v3.common.fetchers.ModelFetcher;
import bbc.mobile.news.v3.model.content.FollowingJsonModel;
import bbc.mobile.news.v3.model.content.ItemCollection;

public class TopicOverrideProvider extends LazyModelFetcherObserver {
    private FollowingJsonModel.TopicOverride[] topicOverrides;

    @Override
    protected void onUpdate(Object result) {
        // The superclass is used raw, so the result arrives as Object, and any other type fails
        // this cast.
        FollowingJsonModel followingJsonModel = (FollowingJsonModel) result;
        storeTopicOverrides(followingJsonModel);
    }

    public TopicOverrideProvider(ModelFetcher followingJsonModelFetcher) {
        super(followingJsonModelFetcher);
    }

    protected void storeTopicOverrides(FollowingJsonModel followingJsonModel) {
        topicOverrides = followingJsonModel.getTopicOverrides();
    }

    public void applyTopicOverridesToItemCollection(ItemCollection itemCollection) {
        blockUntilPopulated();

        // A null or empty array leaves the collection unchanged.
        if (topicOverrides != null && topicOverrides.length > 0) {
            for (FollowingJsonModel.TopicOverride topicOverride : topicOverrides) {
                // Overrides are tried in array order against the current id, so renames chain.
                // With A→B then B→C, a collection with id A ends as C, with the name from the
                // second override.
                if (itemCollection.getId().equals(topicOverride.getContentIdOld())) {
                    itemCollection.setId(topicOverride.getContentId());
                    itemCollection.setName(topicOverride.getName());
                    itemCollection.getSite();
                }
            }
        }
    }
}
