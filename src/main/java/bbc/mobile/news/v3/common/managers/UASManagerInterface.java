/*
 * Contract for keeping followed topics in step between local storage and a remote store: add,
 * remove, clear, sync, retry failed updates, and read remote topics.
 */
package bbc.mobile.news.v3.common.managers;

import android.support.annotation.NonNull;

import bbc.mobile.news.v3.model.app.FollowModel;

import java.util.List;

public interface UASManagerInterface {

    void addFollow(@NonNull FollowModel followModel);

    void addFollows(@NonNull List<FollowModel> followModels);

    void removeFollow(@NonNull FollowModel followModel);

    void clearLocalTopics();

    void syncFollows(@NonNull List<FollowModel> followModels);

    void syncFailedUpdates(@NonNull List<FollowModel> followModels);

    List<FollowModel> getRemoteTopics();

}
