/*
 * Video node with no members of its own; it implements ViewFromMediaType.
 */
package bbc.mobile.news.v3.xml.nodes;

import bbc.mobile.news.v3.xml.ViewFromMediaType;
import bbc.mobile.news.v3.xml.tree.Node;

public class VideoNode extends Node implements ViewFromMediaType {
}
