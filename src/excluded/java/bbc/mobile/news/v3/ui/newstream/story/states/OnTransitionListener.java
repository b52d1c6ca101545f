/*
 * Declares an empty interface in the story states package, with no methods.
 */
package bbc.mobile.news.v3.ui.newstream.story.states;

public interface OnTransitionListener {
}
