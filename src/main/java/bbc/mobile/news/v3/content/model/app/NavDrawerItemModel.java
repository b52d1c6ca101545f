/*
 * Holds one serializable navigation drawer entry: an id, a type string, a display name, an entry
 * type, an expanded flag and a mutable list of child entries that forms the drawer's tree.
 * Equality and hashing use only id and type, so two entries with different names or children still
 * match. getIntent turns an entry into the activity intent to launch, choosing between item and
 * collection screens by type.
 */
package bbc.mobile.news.v3.content.model.app;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import bbc.mobile.news.v3.app.CollectionActivity;
import bbc.mobile.news.v3.app.ItemActivity;
import bbc.mobile.news.v3.app.Navigation;
import bbc.mobile.news.v3.enums.NavDrawerItemType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NavDrawerItemModel implements Serializable {

    /**
     * SharedPreferences variables.
     */
    public static final String SHARED_PREF_NAV_DRAWER = "shared_pref_nav_drawer";


    /**
     * Don't forget to remember to update the SerialVersionUID every time you change the schema.
     */
    private static final long serialVersionUID = 1L;

    private String mId;
    private String mType;
    private String mName;
    /**
     * The list is created empty and handed out directly by getChildren, so callers add children
     * through that reference.
     */
    private List<NavDrawerItemModel> mChildren = new ArrayList<>();
    private boolean mIsExpanded;
    private NavDrawerItemType mEntryType;


    public NavDrawerItemModel(String name, String type, String id, NavDrawerItemType entryType) {
        this.mEntryType = entryType;
        this.mName = name;
        this.mId = id;
        this.mType = type;
        // New entries start expanded, so the drawer shows their children until
        // setIsExpanded(false) is called.
        this.mIsExpanded = true;
    }

    /**
     * Check if NavDrawerItemModel is the same or not.
     *
     * @param obj NavDrawerItemModel object
     * @return Boolean Return true if the two objects have the same ID and type, false otherwise.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof NavDrawerItemModel) {
            NavDrawerItemModel newNavDrawerItemModel = (NavDrawerItemModel) obj;
            // Each of id and type matches when both are the same reference, which covers both
            // null, or when TextUtils.equals finds them equal. For example, ids "a" and "a" with
            // null types on both sides are equal.
            return (this.getId() == newNavDrawerItemModel.getId()
                    || TextUtils.equals(this.getId(), newNavDrawerItemModel.getId()))
                    && (this.getType() == newNavDrawerItemModel.getType()
                    || TextUtils.equals(this.getType(), newNavDrawerItemModel.getType()));
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // A null id or type adds 0, which matches equals treating two nulls as equal. With a null
        // id and type "t", the hash is 31 * 0 + "t".hashCode().
        int result = mId != null ? mId.hashCode() : 0;
        return 31 * result + (mType != null ? mType.hashCode() : 0);
    }

    public NavDrawerItemType getEntryType() {
        return this.mEntryType;
    }

    public boolean isExpanded() {
        return this.mIsExpanded;
    }

    public void setIsExpanded(boolean isExpanded) {
        this.mIsExpanded = isExpanded;
    }

    @Override
    public String toString() {
        // Unlike getName, this returns the raw name, which may be null.
        return mName;
    }

    /**
     * Get name of NavDrawerItemModel
     *
     * @return String the name if non-null, otherwise returns an empty string.
     */
    public String getName() {
        return this.mName != null ? this.mName : "";
    }

    public String getType() {
        return this.mType;
    }

    public String getId() {
        return this.mId;
    }

    public List<NavDrawerItemModel> getChildren() {
        return this.mChildren;
    }

    @Nullable
    public Intent getIntent() {
        // Only the exact type "bbc.mobile.news.item" opens an item screen by id. Any other type,
        // including null, falls through to the collection branch.
        if(this.mType != null && this.mType.equals("bbc.mobile.news.item")) {
           return ItemActivity.createIntentForId(this.mId);
        } else {
          // The collection intent takes the id and the raw name, and it always uses no referral
          // source.
          return CollectionActivity.createIntent(this.mId, this.mName, Navigation.ReferralSource.NONE);
        }
    }

}
