package bbc.mobile.news.v3.content.model.app;

import bbc.mobile.news.v3.model.app.FollowModel;

import java.util.ArrayList;
import java.util.List;

/**
 * A model representing a group of following models.
 *
 */
public class FollowGroupModel {

    private final String mTitle;

    private final List<FollowModel> mFollows = new ArrayList<>();


    /**
     * Create a new follow group.
     *
     * @param title The title of the group.
     */
    public FollowGroupModel(String title) {
        this.mTitle = title;
    }

    public String getTitle() {
        return this.mTitle;
    }

    /**
     * Add a follow to this group.
     *
     * @param follow The follow.
     */
    public void add(FollowModel follow) {
        this.mFollows.add(follow);
    }

    /**
     * Returns the live backing list, so changes made through it change this group. add appends in
     * call order and keeps duplicates.
     */
    public List<FollowModel> getFollows() {
        return this.mFollows;
    }
}
