/*
 * Keeps follow syncing inert behind a single shared instance: every add, remove, sync and clear
 * call ignores its arguments, and getRemoteTopics returns one list that this class never fills.
 */
package bbc.mobile.news.v3.signin.common.uas;

import android.support.annotation.NonNull;

import bbc.mobile.news.v3.common.managers.UASManagerInterface;
import bbc.mobile.news.v3.model.app.FollowModel;

import java.util.ArrayList;
import java.util.List;

public class UASManager implements UASManagerInterface {

    private static final UASManagerInterface instance = new UASManager();
    private final List<FollowModel> remoteTopics = new ArrayList<>();

    public static UASManagerInterface get() {
        return instance;
    }

    @Override
    public List<FollowModel> getRemoteTopics() {
        // Returns the same mutable list on every call, so anything one caller adds is seen by all
        // others.
        return remoteTopics;
    }

    @Override
    public void addFollow(@NonNull FollowModel followModel) {
    }

    @Override
    public void addFollows(@NonNull List<FollowModel> followModels) {
    }

    @Override
    public void removeFollow(@NonNull FollowModel followModel) {
    }

    @Override
    public void syncFollows(@NonNull List<FollowModel> followModels) {
    }

    @Override
    public void syncFailedUpdates(@NonNull List<FollowModel> followModels) {
    }

    @Override
    public void clearLocalTopics() {
    }
}
