/*
 * Declares an empty listener interface that has no methods to implement.
 */
package bbc.mobile.news.v3.ui.newstream.story;

public interface OnStateTransitionListener {
}
