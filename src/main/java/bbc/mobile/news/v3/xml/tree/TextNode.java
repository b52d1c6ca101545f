package bbc.mobile.news.v3.xml.tree;

import bbc.mobile.news.v3.xml.XmlTextNode;

/**
 * Character data between elements, kept as it was read.
 */
public class TextNode extends Node implements XmlTextNode {

    private String mText;

    public void setCharacters(char[] characters, int start, int length) {
        mText = new String(characters, start, length);
    }

    public String getText() {
        return mText;
    }
}
