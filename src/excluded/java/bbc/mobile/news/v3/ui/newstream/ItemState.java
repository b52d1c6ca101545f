/*
 * Holds a page's zero-based index and the stream's total, and is Serializable so it can travel in
 * fragment argument bundles.
 */
package bbc.mobile.news.v3.ui.newstream;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.common.ContextManager;

import java.io.Serializable;

public class ItemState implements Serializable {

  private int currentIndex;
  private int total;

  ItemState(int position, int itemCount) {
    currentIndex = position;
    total = itemCount;
  }

  public int getCurrentIndex() {
    return currentIndex;
  }

  /**
   * Converts to one-based, so index 0 gives 1.
   */
  public int getDisplayPosition() {
    return currentIndex + 1;
  }

  public String getProgressText() {
    String progressText = "";
    // Empty at or past the total, e.g. index 10 of 10; index 2 of 10 formats 3 and 10.
    if (getCurrentIndex() < total) {
      progressText = String.valueOf(ContextManager.getContext().getText(R.string.newstream_x_of_x));
      progressText = String.format(progressText, getDisplayPosition(), getTotal());
    }
    return progressText;
  }

  public int getTotal() {
    return total;
  }
}
