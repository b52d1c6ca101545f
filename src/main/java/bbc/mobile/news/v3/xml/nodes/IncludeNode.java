package bbc.mobile.news.v3.xml.nodes;

import bbc.mobile.news.v3.xml.ViewType;
import bbc.mobile.news.v3.xml.tree.Node;

/**
 * An embedded (visual journalism) include; its PathNode child holds the href. Its position is its
 * index among the body's images and includes.
 */
public class IncludeNode extends Node implements ViewType {

    private int mIncludeIndex;

    public void setIncludeIndex(int includeIndex) {
        mIncludeIndex = includeIndex;
    }

    public int getPosition() {
        return mIncludeIndex;
    }
}
