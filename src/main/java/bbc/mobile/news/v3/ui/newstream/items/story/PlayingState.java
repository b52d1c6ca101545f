package bbc.mobile.news.v3.ui.newstream.items.story;

/** Provides a way to determine if the video player fragment is currently active */
public interface PlayingState {
  /**
   * Returns false when no video player fragment is active.
   */
  boolean isVideoFragmentActive();
}
