/*
 * Finds the teaser's container and image views in a view tree and assigns them to the fragment.
 * unbind clears both fields and the target, so a second unbind throws IllegalStateException.
 */
package bbc.mobile.news.v3.ui.newstream.items.story.states;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import bbc.mobile.news.v3.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TeaserFragment_ViewBinding<T extends TeaserFragment> implements Unbinder {
  protected T target;

  @UiThread
  public TeaserFragment_ViewBinding(T target, View source) {
    this.target = target;

    // This is a required lookup: a layout without either id fails here with an exception instead
    // of leaving a null field.
    target.mContentContainer = Utils.findRequiredViewAsType(source, R.id.main_content_container, "field 'mContentContainer'", FrameLayout.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.teaser_image, "field 'mImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mContentContainer = null;
    target.mImageView = null;

    this.target = null;
  }
}
