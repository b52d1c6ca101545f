/*
 * Fills a BaseNewstreamBanner's view fields with children of a source view and later clears them.
 * The constructor looks up each view by id, casting it to the field's type where needed, and
 * stores it on the target. unbind nulls those fields and then the stored target, so a binding can
 * be undone only once; a second call throws IllegalStateException.
 */
package bbc.mobile.news.v3.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.ui.view.BBCNewsImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class BaseNewstreamBanner_ViewBinding<T extends BaseNewstreamBanner> implements Unbinder {
  protected T target;

  @UiThread
  public BaseNewstreamBanner_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails at bind time if the id is missing from source; the quoted field name
    // identifies the field in the error.
    target.mTopImage = Utils.findRequiredViewAsType(source, R.id.top_image, "field 'mTopImage'", BBCNewsImageView.class);
    target.mBottomImage = Utils.findRequiredViewAsType(source, R.id.bottom_image, "field 'mBottomImage'", BBCNewsImageView.class);
    target.mErrorLayout = Utils.findRequiredView(source, R.id.error_layout, "field 'mErrorLayout'");
    target.mLoadingLayout = Utils.findRequiredView(source, R.id.loading_layout, "field 'mLoadingLayout'");
    target.mImageContainer = Utils.findRequiredView(source, R.id.image_container, "field 'mImageContainer'");
    target.mContentLayout = Utils.findRequiredView(source, R.id.content_layout, "field 'mContentLayout'");
    target.mSummaryView = Utils.findRequiredViewAsType(source, R.id.newstream_promo_summary, "field 'mSummaryView'", TextView.class);
    target.mCounterView = Utils.findRequiredViewAsType(source, R.id.newstream_promo_counter, "field 'mCounterView'", TextView.class);
    // The counter view sits both here and in mCounterView, so the two fields refer to the same
    // view.
    target.mLoadedShowViews = Utils.listOf(
        Utils.findRequiredView(source, R.id.newstream_promo_watch_label, "field 'mLoadedShowViews'"), 
        Utils.findRequiredView(source, R.id.newstream_promo_counter, "field 'mLoadedShowViews'"));
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Once unbind has run, target is null, so calling it again fails here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTopImage = null;
    target.mBottomImage = null;
    target.mErrorLayout = null;
    target.mLoadingLayout = null;
    target.mImageContainer = null;
    target.mContentLayout = null;
    target.mSummaryView = null;
    target.mCounterView = null;
    target.mLoadedShowViews = null;

    // Dropping the reference releases the banner and makes any later unbind hit the check above.
    this.target = null;
  }
}
