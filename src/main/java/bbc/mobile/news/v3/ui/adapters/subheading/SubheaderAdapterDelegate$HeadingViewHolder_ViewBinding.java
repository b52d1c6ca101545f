/*
 * Binds and releases the heading TextView of a SubheaderAdapterDelegate.HeadingViewHolder. The
 * constructor looks up the view under R.id.heading in the given source and stores it on the
 * holder, and unbind clears it.
 */
package bbc.mobile.news.v3.ui.adapters.subheading;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import bbc.mobile.news.v3.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Generic over T, so holders extending HeadingViewHolder can reuse this binding.
 */
public class SubheaderAdapterDelegate$HeadingViewHolder_ViewBinding<T extends SubheaderAdapterDelegate.HeadingViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public SubheaderAdapterDelegate$HeadingViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Throws if the layout has no view with this id or that view is not a TextView, so a
        // mismatched layout fails when the holder is created rather than on first use.
        target.heading = Utils.findRequiredViewAsType(source, R.id.heading, "field 'heading'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one sets target to null at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.heading = null;

        this.target = null;
    }
}
