/*
 * Base type for content items, holding an id, a type string, a list of relations to other items
 * and the time the item was fetched. Relations are selected through the nested RelationFilter and
 * ItemFilterer. addVisualJournalismRelation edits the same list in place, swapping in a
 * body-placement image relation for an included item. Two items are equal only when they are of
 * the same runtime class and have the same id.
 */
package bbc.mobile.news.v3.model.content;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public abstract class TrevorItem implements Serializable {

    private static final long serialVersionUID = 1L;

    public static class RelationFilter {

        private final String primaryType;
        private final String secondaryType;

        public RelationFilter(String primaryType, String secondaryType) {
            this.primaryType = primaryType;
            this.secondaryType = secondaryType;
        }

        /**
         * Primary type must match exactly, while secondary type matches by prefix; for example, a
         * filter for secondary "bbc.mobile.news.placement" accepts a relation whose secondary type
         * is "bbc.mobile.news.placement.body". A relation with a null secondary type fails any
         * secondary check.
         */
        public boolean filter(RelationModel model) {
            // Exactly one branch ANDs into this, so the result is just that branch's test.
            boolean result = true;
            if (primaryType != null && secondaryType != null) {
                final boolean secondaryFilterResult = model.getSecondaryType() != null && model.getSecondaryType().startsWith(secondaryType);
                result &= primaryType.equals(model.getPrimaryType()) && secondaryFilterResult;

            } else if (primaryType != null) {
                result &= primaryType.equals(model.getPrimaryType());

            } else if (secondaryType != null) {
                result &= (model.getSecondaryType() != null && model.getSecondaryType().startsWith(secondaryType));

            } else {
                // A filter with neither type set is rejected only when it is first applied, not
                // when it is built.
                throw new RuntimeException("At least one type must be non-null");
            }

            return result;
        }
    }

    protected String mId;
    protected String mType;
    protected ArrayList<RelationModel> mRelations;

    protected Date mFetchedTime;

    public String getId() {
        return mId;
    }

    public String getType() {
        return mType;
    }

    public Date getFetchedTime() {
        return mFetchedTime;
    }

    public List<RelationModel> getRelations() {
        return mRelations;
    }

    public List<RelationModel> filter(RelationFilter filter) {
        return ItemFilterer.filter(filter, mRelations);
    }

    /**
     * Requires mRelations to be set. The first relation whose content id equals the include's id
     * is removed, and the new relation is appended, so a replaced entry moves to the end of the
     * list.
     */
    public void addVisualJournalismRelation(ItemInclude itemInclude) {
        // Add a relation for the VJ item
        RelationModel relation = new RelationModel();
        relation.setPrimaryType("bbc.mobile.news.image");
        relation.setSecondaryType("bbc.mobile.news.placement.body");
        relation.setContent(itemInclude);

        boolean removeOldRelation = false;
        RelationModel removeRelation = null;
        for (RelationModel relationModel : mRelations) {
            // Every relation checked before a match must have content with a non-null id, or this
            // comparison throws.
            String s1 = relationModel.getContent().getId();
            String s2 = itemInclude.getId();
            if (s1.equals(s2)) {
                removeOldRelation = true;
                removeRelation = relationModel;
                break;
            }
        }
        if (removeOldRelation)
            mRelations.remove(removeRelation);
        mRelations.add(relation);
    }

    public void setId(String mId) {
        this.mId = mId;
    }

    public void setType(String mType) {
        this.mType = mType;
    }

    public void setRelations(ArrayList<RelationModel> mRelations) {
        this.mRelations = mRelations;
    }

    public void setFetchedTime(Date mFetchedTime) {
        this.mFetchedTime = mFetchedTime;
    }

    @Override
    public int hashCode() {
        // Only the id feeds the hash, matching equals; a null id gives 31 * 1 + 0 = 31.
        final int prime = 31;
        int result = 1;
        result = prime * result + ((mId == null) ? 0 : mId.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Comparing runtime classes means items of different subclasses are never equal, even with
        // the same id.
        if (getClass() != obj.getClass())
            return false;
        TrevorItem other = (TrevorItem) obj;
        if (mId == null) {
            if (other.mId != null)
                return false;
        } else if (!mId.equals(other.mId))
            return false;
        return true;
    }
}
