/*
 * URL node with no members of its own; LinkNode reads its href and platform attributes.
 */
package bbc.mobile.news.v3.xml.nodes;

import bbc.mobile.news.v3.xml.tree.Node;

public class UrlNode extends Node{
}
