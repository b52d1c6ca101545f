/*
 * The contract for nodes in the parsed tree. It covers parent and child navigation, inserting and
 * removing children, setting the name and attributes, and attribute lookup. Nodes also accept an
 * XmlNodeVisitor and can be iterated.
 */
package bbc.mobile.news.v3.xml;

import bbc.mobile.news.v3.xml.tree.Visitable;

import java.util.List;
import java.util.Map;

public interface XmlNode extends Visitable<XmlNodeVisitor, XmlNode>, Iterable<XmlNode> {
    void addChild(XmlNode child);

    void setName(String name);

    XmlNode getParent();

    int getChildCount();

    void insertChild(XmlNode child, int index);

    XmlNode getChild(int i);

    List<XmlNode> getChildren();

    String getAttribute(String attribute);

    void setAttributes(Map<String, String> attributes);

    void removeChild(XmlNode node);
}
