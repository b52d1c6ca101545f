/*
 * Models a searchable topic whose equality and hash depend only on its id and name; its hint can
 * be changed afterwards.
 */
package bbc.mobile.news.v3.model.app;

public class SearchableTopic {
    private String mId;
    private String mName;
    private String mDis;
    private String[] mAlt;

    public String getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public String getDisambiguationHint() {
        return mDis;
    }

    public String[] getAlternativeNames() {
        return mAlt;
    }

    /**
     * Alternative names are not set here, so they stay null.
     */
    public SearchableTopic(String id, String name, String disambiguationHint) {
        mId = id;
        mName = name;
        mDis = disambiguationHint;
    }

    /**
     * Two topics are considered "equals" if both their identifiers and their names are the same.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SearchableTopic that = (SearchableTopic) o;

        // This topic's id and name must be non-null, or a NullPointerException results.
        if (!mId.equals(that.mId)) return false;
        return mName.equals(that.mName);

    }

    @Override
    public int hashCode() {
        // For example, an id hash of 2 and a name hash of 3 give 31*2+3 = 65.
        int result = mId.hashCode();
        result = 31 * result + mName.hashCode();
        return result;
    }

    /**
     * The hint affects neither equals nor hashCode, so hash-based collections still find the topic
     * after it changes.
     */
    public void setDisambiguationHint(String disambiguationHint) {
        mDis = disambiguationHint;
    }
}
