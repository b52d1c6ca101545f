package bbc.mobile.news.v3.model.app;

import java.io.Serializable;

/**
 * A followed topic: the collection's content id and its display name. Two models are equal when
 * their ids are, so a topic is found in the followed list whatever name it carries.
 */
public class FollowModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private String mName;
    private String mId;

    public FollowModel(String name, String id) {
        mName = name;
        mId = id;
    }

    public String getName() {
        return mName;
    }

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        FollowModel that = (FollowModel) o;
        return mId != null ? mId.equals(that.mId) : that.mId == null;
    }

    @Override
    public int hashCode() {
        return mId != null ? mId.hashCode() : 0;
    }
}
