/*
 * Binds the tab_layout and view_pager views in a TopLevelPagerFragment's layout to its fields, and
 * clears them on unbind. The constructor looks each view up by id and type and fails if one is
 * missing. unbind nulls both fields and then its own target, so a second unbind throws
 * IllegalStateException.
 */
package bbc.mobile.news.v3.fragments.toplevel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import bbc.mobile.news.v3.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TopLevelPagerFragment_ViewBinding<T extends TopLevelPagerFragment> implements Unbinder {
  protected T target;

  @UiThread
  public TopLevelPagerFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTabLayout = null;
    target.mViewPager = null;

    this.target = null;
  }
}
