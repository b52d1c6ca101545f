/*
 * Looks up the binder's four optional views in a view tree and assigns them to its fields. unbind
 * clears those fields and the stored target, so a second unbind throws IllegalStateException.
 */
package bbc.mobile.news.v3.ui.newstream.items.story.states;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.ui.newstream.items.story.NewstreamProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class NewstreamStoryDataViewBinder_ViewBinding<T extends NewstreamStoryDataViewBinder> implements Unbinder {
  protected T target;

  @UiThread
  public NewstreamStoryDataViewBinder_ViewBinding(T target, View source) {
    this.target = target;

    // This is an optional lookup: an id missing from the layout gives null instead of an
    // exception, while a found view of the wrong type raises an error.
    target.mTitle = Utils.findOptionalViewAsType(source, R.id.newstream_title, "field 'mTitle'", TextView.class);
    target.mSummary = Utils.findOptionalViewAsType(source, R.id.newstream_summary, "field 'mSummary'", TextView.class);
    target.mProgressBar = Utils.findOptionalViewAsType(source, R.id.newstream_progress, "field 'mProgressBar'", NewstreamProgressBar.class);
    target.mDurationView = Utils.findOptionalViewAsType(source, R.id.newstream_duration, "field 'mDurationView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields lets the binder stop holding the views.
    target.mTitle = null;
    target.mSummary = null;
    target.mProgressBar = null;
    target.mDurationView = null;

    this.target = null;
  }
}
