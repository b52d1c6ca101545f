package bbc.mobile.news.v3.ui.newstream;

/**
 * Implemented by screens that may consume a back press before the activity handles it.
 */
public interface HandleBackPress {

  /**
   * @return True if the event was consumed, false otherwise.
   */
  boolean handleBackPress();
}
