/*
 * Links the inline message TextView in an item view to its view holder's field, and clears that
 * link again on unbind.
 */
package bbc.mobile.news.v3.ui.adapters.inline.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import bbc.mobile.news.v3.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class InlineMessageAdapterDelegate$InlineMessageViewHolder_ViewBinding<T extends InlineMessageAdapterDelegate.InlineMessageViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public InlineMessageAdapterDelegate$InlineMessageViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Fails if the source has no view with id inline_message, or if that view is not a TextView.
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.inline_message, "field 'mTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding a second time throws, because target is set to null at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTextView = null;

    this.target = null;
  }
}
