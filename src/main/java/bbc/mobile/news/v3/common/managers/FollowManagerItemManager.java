/*
 * Turns the followed items into requests for ItemCollectionManager and returns its responses
 * ordered by time, ascending. Each followed model is wrapped in a FollowModelRequest whose id is
 * the model's id, so the model can be read back from the request. The followed list is copied at
 * subscription time, so every subscriber sees the list as it was when it subscribed.
 */
package bbc.mobile.news.v3.common.managers;

import bbc.mobile.news.v3.model.app.FollowModel;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FollowManagerItemManager implements FollowedItemManager {
    private final ItemCollectionManager mItemCollectionManager;
    private final FollowManager mFollowManager;

    public FollowManagerItemManager(ItemCollectionManager itemCollectionManager, FollowManager followManager) {
        mItemCollectionManager = itemCollectionManager;
        mFollowManager = followManager;
    }

    @Override
    public Observable<List<ItemCollectionManager.Response>> itemsOrderedByTimeAscending() {
        return mItemCollectionManager.orderedByTimeAscending(createIDSourceObservable());
    }


    private Observable<ItemCollectionManager.Request> createIDSourceObservable() {
        // The followed list is read only when the observable is subscribed to
        return Observable.defer(() -> Observable.from(new ArrayList<>(mFollowManager.getFollowed()))
                .<ItemCollectionManager.Request>map(FollowModelRequest::new)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()));
    }

    /**
     * An inner class with a private constructor, so only this manager creates requests; getId
     * gives ItemCollectionManager the followed model's id.
     */
    public class FollowModelRequest implements ItemCollectionManager.Request {

        private final FollowModel mFollowModel;

        private FollowModelRequest(FollowModel followModel) {
            mFollowModel = followModel;
        }

        @Override
        public String getId() {
            return mFollowModel.getId();
        }

        public FollowModel getFollowedItem() {
            return mFollowModel;
        }
    }
}
