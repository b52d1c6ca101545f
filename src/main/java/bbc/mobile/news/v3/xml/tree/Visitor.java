package bbc.mobile.news.v3.xml.tree;

/**
 * Walks a tree whose nodes are of type N.
 */
public interface Visitor<V, N> {
}
