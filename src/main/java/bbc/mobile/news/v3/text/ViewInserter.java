/*
 * Contract for creating a view, the positions it accepts, and its insert key.
 */
package bbc.mobile.news.v3.text;

import android.view.View;
import android.view.ViewGroup;

public interface ViewInserter {
  public boolean acceptsPosition(int position);
  public View createView(ViewGroup parent);
  public String getInsertKey();
}
