/*
 * Banner node with no members of its own; it implements ViewType.
 */
package bbc.mobile.news.v3.xml.nodes;

import bbc.mobile.news.v3.xml.ViewType;
import bbc.mobile.news.v3.xml.tree.Node;

public class BannerNode extends Node implements ViewType {
}
