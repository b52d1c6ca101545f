/*
 * Binds the activity's mContainer field to the FrameLayout with id container in the source view,
 * failing if it is missing or of another type, and clears the field on unbind. A second unbind
 * throws, since the first one nulls the stored target.
 */
package bbc.mobile.news.v3.ui.visualjournalism;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import bbc.mobile.news.v3.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class VisualJournalismActivity_ViewBinding<T extends VisualJournalismActivity> implements Unbinder {
  protected T target;

  @UiThread
  public VisualJournalismActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mContainer = null;

    this.target = null;
  }
}
