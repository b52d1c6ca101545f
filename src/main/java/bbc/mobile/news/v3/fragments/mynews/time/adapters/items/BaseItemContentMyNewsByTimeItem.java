/*
 * Wraps one fetcher response as a by-time list row, exposing its content and the followed model
 * whose request produced it. Row identity comes from the content id, so two wrappers around
 * responses for the same id compare equal.
 */
package bbc.mobile.news.v3.fragments.mynews.time.adapters.items;

import bbc.mobile.news.v3.common.managers.FollowManagerItemManager;
import bbc.mobile.news.v3.common.managers.ItemCollectionManager;
import bbc.mobile.news.v3.model.app.FollowModel;
import bbc.mobile.news.v3.model.content.ItemContent;

/**
 * Standard adapter item capturing the response of the fetcher.
 */
public class BaseItemContentMyNewsByTimeItem extends MyNewsByTimeItem {

    private final ItemCollectionManager.Response response;

    BaseItemContentMyNewsByTimeItem(ItemCollectionManager.Response response) {
        this.response = response;
    }

    public ItemContent getContent() {
        return response.getContent();
    }

    public FollowModel getFollowedModel() {
        // The response's request must be a FollowManagerItemManager.FollowModelRequest; any other
        // request type makes this cast throw ClassCastException.
        return ((FollowManagerItemManager.FollowModelRequest) response.getRequest()).getFollowedItem();
    }

    @Override
    public int hashCode() {
        return response.getContent().getId().hashCode();
    }

    @Override
    public boolean equals(Object o) {
        boolean equal = true;

        if (this == o) {
            // noop
        } else if (o == null || getClass() != o.getClass()) {
            equal = false;
        } else {
            BaseItemContentMyNewsByTimeItem that = (BaseItemContentMyNewsByTimeItem) o;
            // Equality comes down to comparing the hash codes of the two content ids, so two
            // responses for the same id count as the same row even if their content differs.
            if (hashCode() != that.hashCode()) {
                equal = false;
            }
        }

        return equal;
    }
}
