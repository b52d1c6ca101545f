/*
 * A node type that adds no members beyond XmlNode itself.
 */
package bbc.mobile.news.v3.xml;

public interface ViewType extends XmlNode{
}
