/*
 * Path node whose text comes entirely from BaseTextNode's joining of its children.
 */
package bbc.mobile.news.v3.xml.nodes;

public class PathNode extends BaseTextNode {
}
