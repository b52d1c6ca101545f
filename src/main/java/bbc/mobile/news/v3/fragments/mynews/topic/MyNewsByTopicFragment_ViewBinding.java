/*
 * Binds the fragment's recycler view and swipe-refresh layout from its inflated view on
 * construction, and clears those two fields again in unbind, which may be called only once per
 * binding.
 */
package bbc.mobile.news.v3.fragments.mynews.topic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import bbc.mobile.news.v3.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MyNewsByTopicFragment_ViewBinding<T extends MyNewsByTopicFragment>
    implements Unbinder {
  protected T target;

  @UiThread
  public MyNewsByTopicFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing from the source view or the view found is not of the
    // requested type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_news_by_topic_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.my_new_by_topic_swipeRefresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is nulled at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;

    this.target = null;
  }
}
