/*
 * Serializable handrail structure: a list of named sections, each holding a list of items that
 * carry a content id, a name and a type. Only getters are shown.
 */
package bbc.mobile.news.v3.model.app;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HandrailModel implements Serializable {

    private List<Section> mSections;

    public List<Section> getSections() {
        return mSections;
    }

    public static class Section implements Serializable {
        private List<Item> mItems;
        private String mName;

        public String getName() {
            return mName;
        }

        public List<Item> getItems() {
            return mItems;
        }

        @Override
        public Section clone() {
            Section section = new Section();
            section.mName = new String(this.mName);
            section.mItems = new ArrayList<>(this.mItems);
            return section;
        }

        public static class Item implements Serializable {
            private String mContentId;
            private String mName;
            private String mType;

            public String getType() {
                return mType;
            }

            public String getContentId() {
                return mContentId;
            }

            public String getName() {
                return mName;
            }
        }
    }
}
