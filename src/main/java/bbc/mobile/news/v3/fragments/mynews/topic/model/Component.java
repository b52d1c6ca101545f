/*
 * Contract for a list model that turns followed topics into groups of diffable items, lets
 * transformers rewrite the group list, and reports changes through its Callback.
 */
package bbc.mobile.news.v3.fragments.mynews.topic.model;

import bbc.mobile.news.v3.model.app.FollowModel;
import bbc.mobile.news.v3.ui.adapters.common.diff.Diffable;

import java.util.List;

public interface Component {

    interface Callback {
        void onGroupsChanged();
    }

    List<Diffable> getItems();

    void addTransformer(Transformer transformer);

    void updateFollowModels(List<FollowModel> followModels);

    void release();

    /**
     * Implementations change the given list in place, and the caller keeps using that same list
     * afterwards.
     */
    interface Transformer {
        void transform(List<Group> groups);
    }
}
