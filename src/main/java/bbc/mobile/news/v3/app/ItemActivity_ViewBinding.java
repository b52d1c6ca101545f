/*
 * A Butter Knife binding for ItemActivity: the constructor finds the FrameLayout at R.id.container
 * in the source view and stores it in mContainer. unbind clears that field and the target, so a
 * binding can be unbound only once.
 */
package bbc.mobile.news.v3.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import bbc.mobile.news.v3.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ItemActivity_ViewBinding<T extends ItemActivity> implements Unbinder
{
  protected T target;

  @UiThread
  public ItemActivity_ViewBinding(T target, View source)
  {
    this.target = target;

    // A required lookup, so a layout with no matching FrameLayout fails the bind instead of
    // leaving the field null.
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper public void unbind()
  {
    T target = this.target;
    // A second unbind call lands here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mContainer = null;

    this.target = null;
  }
}
