/*
 * Base for the pages of a story pager. As the pager moves, transformPage fades the view that a
 * subclass returns from onVideoStarting, by the page's distance from centre. Overrides must call
 * super, and getStoryFragment assumes the parent fragment is a NewstreamStoryFragment.
 */
package bbc.mobile.news.v3.ui.newstream.items.story.states;

import android.support.annotation.CallSuper;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;

import bbc.mobile.news.v3.ui.ListenableFragment;
import bbc.mobile.news.v3.ui.newstream.items.HandleBackPress;
import bbc.mobile.news.v3.ui.newstream.items.NewstreamItemFragment;
import bbc.mobile.news.v3.ui.newstream.items.story.NewstreamStoryFragment;
import bbc.mobile.news.v3.ui.newstream.items.story.TopFurnitureState;

/**
 * Base {@link ListenableFragment} for the pages of a newstream story; fades its content view
 * according to the page's offset while swiping.
 */

public abstract class NewstreamStoryItemFragment extends ListenableFragment implements ViewPager.PageTransformer, HandleBackPress, TopFurnitureState {

    @CallSuper
    @Override
    public void transformPage(View page, float position) {
        View videoStartingView = onVideoStarting();
        if (videoStartingView != null) {
            // Both branches pass the absolute offset, so pages at -0.3 and 0.3 both get alpha 0.3.
            if (position < 0) {
                float alpha = -position;
                NewstreamItemFragment.applyFadeAlpha(alpha, videoStartingView);
            } else if (position >= 0) {
                float alpha = position;
                NewstreamItemFragment.applyFadeAlpha(alpha, videoStartingView);
            }
        }
    }

    @Nullable
    protected abstract View onVideoStarting();

    public NewstreamStoryFragment getStoryFragment() {
        // Throws ClassCastException if the parent is some other type, and returns null when there
        // is no parent.
        return (NewstreamStoryFragment) getParentFragment();
    }
}
