/*
 * Comment content item that adds a time, type code, heading and subheading to the shared
 * ItemContent fields, each exposed through a read-only getter.
 */
package bbc.mobile.news.v3.model.content;

import java.io.Serializable;

public class ItemComment extends ItemContent implements Serializable {
    private static final long serialVersionUID = 1L;

    private String mTime;
    private String mTypeCode;
    private String mSubHeading;
    private String mHeading;

    public String getTime() {
        return mTime;
    }

    public String getTypeCode() {
        return mTypeCode;
    }

    public String getSubHeading() {
        return mSubHeading;
    }

    public String getHeading() {
        return mHeading;
    }
}
