/*
 * A Butter Knife binding for PictureGalleryGridActivity: the constructor assigns the FrameLayout
 * at R.id.container to mContainer. unbind nulls both the field and the target, so unbinding works
 * only once.
 */
package bbc.mobile.news.v3.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import bbc.mobile.news.v3.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PictureGalleryGridActivity_ViewBinding<T extends PictureGalleryGridActivity> implements Unbinder
{
  protected T target;

  @UiThread
  public PictureGalleryGridActivity_ViewBinding(T target, View source)
  {
    this.target = target;

    // A required lookup, so a layout missing this FrameLayout makes the bind fail instead of
    // leaving the field null.
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper public void unbind()
  {
    T target = this.target;
    // A repeat call throws here, since the first unbind cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mContainer = null;

    this.target = null;
  }
}
