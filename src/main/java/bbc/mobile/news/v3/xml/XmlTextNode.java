/*
 * A node holding character data, as returned by createTextNode.
 */
package bbc.mobile.news.v3.xml;

public interface XmlTextNode extends XmlNode {
}
