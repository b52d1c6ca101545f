/*
 * Holds the content, site, format and orientation value arrays of a layout filter, which can only
 * be built through Builder because the constructor is private. ByFilter tests whether another
 * object's filter passes this one. getLayoutWithHighestSpecificity picks among candidate layouts
 * according to which of the four arrays each one sets.
 */
package bbc.mobile.news.v3.layout.model;

import bbc.mobile.news.v3.common.util.Utils;
import bbc.mobile.news.v3.model.filter.Predicate;

import java.util.List;

/**
 * Contains the values specified in a filter for choosing a {@link LayoutModel}.
 */
public class LayoutFilter implements Cloneable {

    /**
     * Each array stays null until the matching Builder setter is called.
     */
    private String[] mContent;
    private String[] mSite;
    private String[] mFormat;
    private String[] mOrientation;

    private LayoutFilter() {
    }

    public String[] getContent() {
        return mContent;
    }

    public String[] getSite() {
        return mSite;
    }

    public String[] getFormat() {
        return mFormat;
    }

    public String[] getOrientation() {
        return mOrientation;
    }

    @Override
    public String toString() {
        return super.toString();
    }

    /**
     * Scores each layout by which of its filter arrays are non-empty, weighting content 8, format
     * 4, orientation 2 and site 1, so content alone (8) beats format, orientation and site
     * together (7). Only a strictly higher score replaces the current pick, so the first layout
     * wins a tie. A layout scoring 0 is never chosen, so an empty list or all-empty filters give
     * null.
     */
    public static LayoutModel getLayoutWithHighestSpecificity(List<LayoutModel> layoutModelList) {

        LayoutModel modelWithHighestSpecificity = null;
        int highestSpecificity = 0;


        for (LayoutModel layout : layoutModelList) {

            int size = 0;

            if (layout.getFilter().getContent() != null && layout.getFilter().getContent().length > 0) {
                size += 0x8;
            }

            if (layout.getFilter().getFormat() != null && layout.getFilter().getFormat().length > 0) {
                size += 0x4;
            }

            if (layout.getFilter().getOrientation() != null && layout.getFilter().getOrientation().length > 0) {
                size += 0x2;
            }

            if (layout.getFilter().getSite() != null && layout.getFilter().getSite().length > 0) {
                size += 0x1;
            }

            if (size > highestSpecificity) {
                highestSpecificity = size;
                modelWithHighestSpecificity = layout;
            }

        }

        return modelWithHighestSpecificity;

    }

    public static class Builder {
        /**
         * Setters write into this single instance, and build returns a shallow clone. Later setter
         * calls therefore do not change filters already built, though the arrays themselves are
         * shared.
         */
        private LayoutFilter mFilter = new LayoutFilter();

        public Builder() {
        }

        public Builder setContent(String...content) {
            mFilter.mContent = content;
            return this;
        }

        public Builder setSite(String...site) {
            mFilter.mSite = site;
            return this;
        }

        public Builder setFormat(String...format) {
            mFilter.mFormat = format;
            return this;
        }

        public Builder setOrientation(String...orientation) {
            mFilter.mOrientation = orientation;
            return this;
        }

        public LayoutFilter build() {
            try {
                // Cannot throw, because LayoutFilter implements Cloneable.
                return (LayoutFilter) mFilter.clone();
            } catch (CloneNotSupportedException cnse) {
                throw new RuntimeException(cnse); // Should never happen
            }
        }
    }

    public interface GetFilter {
        LayoutFilter getFilter();
    }

    /**
     * A predicate implementation for filtering objects that implement {@link GetFilter}
     */
    public static class ByFilter<T extends GetFilter> implements Predicate<T> {

        protected LayoutFilter mFilter;

        public ByFilter(LayoutFilter filter) {
            mFilter = filter;
        }

        /**
         * A null element yields false. Otherwise all four comparisons between this filter's arrays
         * and the element's must succeed; they are checked left to right and stop at the first
         * failure. Format uses Utils.anyStartsWith, while content, site and orientation use
         * Utils.anyEqualsIgnoreCase.
         */
        @Override
        public boolean apply(GetFilter element) {
            boolean result = false;

            if (element != null) {
                LayoutFilter other = element.getFilter();
                result = Utils.anyEqualsIgnoreCase(mFilter.mContent, other.mContent) &&
                        Utils.anyEqualsIgnoreCase(mFilter.mSite, other.mSite) &&
                        Utils.anyStartsWith(mFilter.mFormat, other.mFormat) &&
                        Utils.anyEqualsIgnoreCase(mFilter.mOrientation, other.mOrientation);
            }

            return result;
        }
    }

}
