/*
 * Implements ButterKnife binding for WelcomeFragment. The constructor looks up each bound id in
 * the inflated view and assigns the result to the matching fragment field. unbind nulls those
 * fields and drops the reference to the fragment, so a binding can be cleared only once.
 */
package bbc.mobile.news.v3.ui.newstream.items.welcome;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.ui.view.CircleWrapLayout;
import bbc.mobile.news.v3.ui.view.MaskLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class WelcomeFragment_ViewBinding<T extends WelcomeFragment> implements Unbinder {
    protected T target;

    @UiThread
    public WelcomeFragment_ViewBinding(T target, View source) {
        this.target = target;

        // A missing id or a view of the wrong type throws here, and the message names the field
        // given in the description string.
        target.mBackgroundView = Utils.findRequiredViewAsType(source, R.id.item_background, "field 'mBackgroundView'", ImageView.class);
        target.mLastUpdatedDate = Utils.findRequiredViewAsType(source, R.id.last_updated_date, "field 'mLastUpdatedDate'", TextView.class);
        target.mCircleWrapperLayout = Utils.findRequiredViewAsType(source, R.id.welcome_circle, "field 'mCircleWrapperLayout'", CircleWrapLayout.class);
        target.mContentMaskLayout = Utils.findRequiredViewAsType(source, R.id.content_mask_layout, "field 'mContentMaskLayout'", MaskLayout.class);
        target.mExitDashView = Utils.findRequiredViewAsType(source, R.id.welcome_exit_dash, "field 'mExitDashView'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mBackgroundView = null;
        target.mLastUpdatedDate = null;
        target.mCircleWrapperLayout = null;
        target.mContentMaskLayout = null;
        target.mExitDashView = null;

        // Clearing target releases the fragment and marks this binding as used up.
        this.target = null;
    }
}
