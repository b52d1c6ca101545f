package bbc.mobile.news.v3.xml.nodes;

import bbc.mobile.news.v3.xml.ViewFromMediaType;
import bbc.mobile.news.v3.xml.tree.Node;

/**
 * An image of the body, found among the item's image relations by its "id" attribute. Its
 * position is its index among the body's images and includes, which is where an include is put in
 * the article's image list.
 */
public class ImageNode extends Node implements ViewFromMediaType {

    private int mIncludeIndex;

    public void setIncludeIndex(int includeIndex) {
        mIncludeIndex = includeIndex;
    }

    public int getPosition() {
        return mIncludeIndex;
    }
}
