/*
 * Binds the container view of the deep-linking activity to its field and clears that field again
 * on unbind.
 */
package bbc.mobile.news.v3.ui.deeplinking;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import bbc.mobile.news.v3.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class DeepLinkingActivity_ViewBinding<T extends DeepLinkingActivity> implements Unbinder {
    protected T target;

    @UiThread
    public DeepLinkingActivity_ViewBinding(T target, View source) {
        this.target = target;

        // The lookup fails when the source has no view with this id or when that view is not a
        // FrameLayout.
        target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call to unbind throws, because the first call set the target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mContainer = null;

        this.target = null;
    }
}
