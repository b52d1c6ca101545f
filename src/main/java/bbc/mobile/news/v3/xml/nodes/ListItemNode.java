package bbc.mobile.news.v3.xml.nodes;

/**
 * Text comes from BaseTextNode; ListNode turns each one into a bulleted or numbered line.
 */
public class ListItemNode extends BaseTextNode {
}
