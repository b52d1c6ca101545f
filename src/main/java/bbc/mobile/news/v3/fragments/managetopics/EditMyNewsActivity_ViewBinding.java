/*
 * ButterKnife binding for EditMyNewsActivity. The constructor sets mContainer from the view with
 * id container and fails if that view is missing or isn't a FrameLayout. unbind clears the field
 * and the target, so a second unbind throws.
 */
package bbc.mobile.news.v3.fragments.managetopics;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import bbc.mobile.news.v3.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class EditMyNewsActivity_ViewBinding<T extends EditMyNewsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public EditMyNewsActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", FrameLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mContainer = null;

    this.target = null;
  }
}
