/*
 * Container node with no members, plus a nested ViewType node for linking out to a website.
 */
package bbc.mobile.news.v3.xml.nodes;

import bbc.mobile.news.v3.xml.ViewType;
import bbc.mobile.news.v3.xml.tree.Node;

public class InternalAppNode extends Node{

    public static class LinkOutToWebsiteNode extends Node implements ViewType{}

}
