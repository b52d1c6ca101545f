/*
 * Holds content-selection settings read from a config map: primary and secondary string lists, an
 * offset, a limit and a strict-match flag. getFromConfig is the only way to build one, and the
 * getters fill in defaults for keys that were absent.
 */
package bbc.mobile.news.v3.common.layout.model;

import java.util.List;
import java.util.Map;

public class ModuleFilter {

    private String[] mPrimary;
    private String[] mSecondary;
    private Integer mOffset;
    private Integer mLimit;
    private Boolean mStrictMatch;
    private List<ModuleFilter> mSubFilters;

    private ModuleFilter() {
        // no direct construction
    }

    public String[] getPrimary() {
        return mPrimary;
    }

    public String[] getSecondary() {
        return mSecondary;
    }

    /**
     * An absent offset reads as 0, so callers never see null here; getLimit does the same for the
     * limit.
     */
    public Integer getOffset() {
        return mOffset != null ? mOffset : 0;
    }

    public Integer getLimit() {
        return mLimit != null ? mLimit : 0;
    }

    /**
     * Comparing against Boolean.TRUE makes both an absent key and a stored null read as false.
     */
    public boolean isStrictMatch() {
        return Boolean.TRUE.equals(mStrictMatch);
    }

    /**
     * Keys missing from the map leave their fields null. Numbers must arrive as Double, and
     * intValue truncates, so an offset of 2.9 becomes 2.
     */
    public static ModuleFilter getFromConfig(Map<String, Object> configEntry) {

        @SuppressWarnings("unchecked") ModuleFilter filter = new ModuleFilter();

        if (configEntry.containsKey("primary")) {
            List<String> temp = (List<String>) configEntry.get("primary");
            filter.mPrimary = temp.toArray(new String[temp.size()]);
        }
        if (configEntry.containsKey("secondary")) {
            List<String> temp = (List<String>) configEntry.get("secondary");
            filter.mSecondary = temp.toArray(new String[temp.size()]);
        }
        if (configEntry.containsKey("offset")) {
            filter.mOffset = ((Double) configEntry.get("offset")).intValue();
        }
        if (configEntry.containsKey("limit")) {
            filter.mLimit = ((Double) configEntry.get("limit")).intValue();
        }
        if (configEntry.containsKey("strictMatch")) {
            filter.mStrictMatch = (Boolean) configEntry.get("strictMatch");
        }

        //TODO subFilters

        return filter;
    }

    public List<ModuleFilter> getSubFilters() {
        return mSubFilters;
    }
}
