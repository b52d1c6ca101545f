/*
 * Keeps children in insertion order in a list and attributes in a map. Only children that are Node
 * instances get a parent link: adopt sets it when added, and removeChild clears it. Other XmlNode
 * children are stored without one. setAttributes replaces the whole attribute set at once.
 */
package bbc.mobile.news.v3.xml.tree;

import bbc.mobile.news.v3.xml.XmlNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Element of a parsed body: its name, its attributes and its children in document order. Adding
 * a child makes this node its parent.
 */
public class Node implements XmlNode {

    private String mName;
    /**
     * Null for a root node or after removal.
     */
    private Node mParent;
    private final List<XmlNode> mChildren = new ArrayList<>();
    private final Map<String, String> mAttributes = new HashMap<>();

    @Override
    public void setName(String name) {
        mName = name;
    }

    @Override
    public XmlNode getParent() {
        return mParent;
    }

    @Override
    public void addChild(XmlNode child) {
        // The child is not taken from a former parent, so it can be listed in both while pointing
        // only to the latest.
        mChildren.add(adopt(child));
    }

    @Override
    public void insertChild(XmlNode child, int index) {
        // Index must lie in 0..size, else IndexOutOfBoundsException.
        mChildren.add(index, adopt(child));
    }

    @Override
    public void removeChild(XmlNode node) {
        // The parent link is cleared only if the node was actually found; the first equal entry is
        // removed.
        if (mChildren.remove(node) && node instanceof Node) {
            ((Node) node).mParent = null;
        }
    }

    private XmlNode adopt(XmlNode child) {
        if (child instanceof Node) {
            ((Node) child).mParent = this;
        }
        return child;
    }

    @Override
    public int getChildCount() {
        return mChildren.size();
    }

    @Override
    public XmlNode getChild(int i) {
        return mChildren.get(i);
    }

    @Override
    public List<XmlNode> getChildren() {
        // The live list: changes made through it bypass adopt.
        return mChildren;
    }

    @Override
    public Iterator<XmlNode> iterator() {
        return mChildren.iterator();
    }

    @Override
    public String getAttribute(String attribute) {
        // Null when the attribute is absent.
        return mAttributes.get(attribute);
    }

    @Override
    public void setAttributes(Map<String, String> attributes) {
        // A null map just clears all attributes; entries are copied, so later changes to the
        // caller's map do not reach this node.
        mAttributes.clear();
        if (attributes != null) {
            mAttributes.putAll(attributes);
        }
    }
}
