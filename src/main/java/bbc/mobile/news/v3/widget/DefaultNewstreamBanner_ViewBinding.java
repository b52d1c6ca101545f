/*
 * Adds the last-updated label and the two title views to the base banner binding. The constructor
 * runs the base lookups first and then its own. unbind keeps a local reference before calling the
 * base unbind, because the base clears this.target.
 */
package bbc.mobile.news.v3.widget;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import bbc.mobile.news.v3.R;

import butterknife.internal.Utils;

public class DefaultNewstreamBanner_ViewBinding<T extends DefaultNewstreamBanner> extends BaseNewstreamBanner_ViewBinding<T> {
  @UiThread
  public DefaultNewstreamBanner_ViewBinding(T target, View source) {
    super(target, source);

    target.mLastUpdatedView = Utils.findRequiredViewAsType(source, R.id.item_layout_last_updated, "field 'mLastUpdatedView'", TextView.class);
    target.mTitleViews = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.newstream_promo_title, "field 'mTitleViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.newstream_promo_error_title, "field 'mTitleViews'", TextView.class));
  }

  @Override
  public void unbind() {
    // This read has to come before super.unbind(), which sets this.target to null; the base unbind
    // also throws on a repeat call, so the lines below run only once.
    T target = this.target;

    super.unbind();

    target.mLastUpdatedView = null;
    target.mTitleViews = null;
  }
}
