/*
 * A node that exposes attribute lookup by name, redeclared from XmlNode.
 */
package bbc.mobile.news.v3.xml;

public interface ViewFromMediaType extends XmlNode {
    @Override
    String getAttribute(String name);
}
