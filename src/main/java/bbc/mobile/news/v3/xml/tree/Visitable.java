package bbc.mobile.news.v3.xml.tree;

/**
 * A node of a tree that visitors of type V walk; N is the node type of that tree.
 */
public interface Visitable<V, N> {
}
