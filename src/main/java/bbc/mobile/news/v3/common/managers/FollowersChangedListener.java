/*
 * Callback fired when the set of followers changes.
 */
package bbc.mobile.news.v3.common.managers;

public interface FollowersChangedListener {
  void onFollowersChanged();
}
