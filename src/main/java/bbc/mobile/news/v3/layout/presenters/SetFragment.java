/*
 * Declares an empty marker interface with no methods to implement.
 */
package bbc.mobile.news.v3.layout.presenters;

public interface SetFragment {
}
