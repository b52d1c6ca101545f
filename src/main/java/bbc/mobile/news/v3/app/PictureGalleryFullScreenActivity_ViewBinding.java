/*
 * A Butter Knife binding for PictureGalleryFullScreenActivity: the constructor stores the
 * FrameLayout found at R.id.container in mContainer. unbind clears both the field and the target,
 * which makes the binding usable once.
 */
package bbc.mobile.news.v3.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import bbc.mobile.news.v3.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PictureGalleryFullScreenActivity_ViewBinding<T extends PictureGalleryFullScreenActivity> implements Unbinder
{
  protected T target;

  @UiThread
  public PictureGalleryFullScreenActivity_ViewBinding(T target, View source)
  {
    this.target = target;

    // A required lookup, so the bind fails when the layout has no FrameLayout with this id.
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper public void unbind()
  {
    T target = this.target;
    // Reached on a second unbind, since the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mContainer = null;

    this.target = null;
  }
}
