/*
 * Base class for the story page fragments held in a ViewPager. Each one acts as its own page
 * transformer and dims a view that the subclass supplies, according to how far the page sits from
 * the centre. Subclasses may return null from getDarkenView to skip dimming. They reach the parent
 * story fragment through getStoryFragment.
 */
package bbc.mobile.news.v3.ui.newstream.story.states;

import android.support.annotation.CallSuper;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;

import bbc.mobile.news.v3.ui.ListenableFragment;
import bbc.mobile.news.v3.ui.newstream.HandleBackPress;
import bbc.mobile.news.v3.ui.newstream.NewstreamItemFragment;
import bbc.mobile.news.v3.ui.newstream.story.NewstreamStoryFragment;
import bbc.mobile.news.v3.ui.newstream.story.TopFurnitureState;

public abstract class NewstreamStoryItemFragment extends ListenableFragment implements ViewPager.PageTransformer, HandleBackPress, TopFurnitureState {

    @CallSuper
    @Override
    public void transformPage(View view, float position) {
        View darkenView = getDarkenView();
        if (darkenView != null) {
            // darken the page according to its distance from the centre
            if (position < 0) {
                // Negative positions are negated so that pages on either side get the same alpha
                // for the same distance. Positions -0.5 and 0.5 both pass 0.5.
                NewstreamItemFragment.setAlphaFromPosition(-position, darkenView);

            } else if (position >= 0) {
                NewstreamItemFragment.setAlphaFromPosition(position, darkenView);
            }
        }
    }

    @Nullable
    protected abstract View getDarkenView();

    /**
     * Casts the parent fragment, so this fragment must be hosted as a child of a
     * NewstreamStoryFragment or the cast throws.
     */
    protected NewstreamStoryFragment getStoryFragment() {
        return (NewstreamStoryFragment) getParentFragment();
    }

}
