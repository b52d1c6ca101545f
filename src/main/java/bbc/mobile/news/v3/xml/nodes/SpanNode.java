/*
 * Span node with no members of its own beyond Node.
 */
package bbc.mobile.news.v3.xml.nodes;

import bbc.mobile.news.v3.xml.tree.Node;

public class SpanNode extends Node {
}
