/*
 * Moves the video fragment between its collapsed and expanded states. show starts the player and
 * makes its view visible at zero alpha with loading shown. hide cancels any running fade, pauses
 * the player and collapses it. runExitAnimation fades the player view out, restores the story item
 * and hides the leaving fragment when the fade ends. The expanded flag lets show and hide act only
 * on a change of state and gates the exit animation.
 */
package bbc.mobile.news.v3.ui.newstream.story.states;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import bbc.mobile.news.v3.ui.newstream.story.NewstreamStoryFragment;
import bbc.mobile.news.v3.ui.newstream.story.StackFragmentManager;
import bbc.mobile.news.v3.ui.newstream.story.StoryAnimationFactory;
import bbc.mobile.news.v3.ui.newstream.story.states.video.NewstreamVideoPlayer;

class VideoTransitionDelegate {

    private final VideoFragment fragment;

    private Animator transitionAnimator;

    /**
     * True from show until hide; repeated show or hide calls return early because of it.
     */
    private boolean expanded;

    public VideoTransitionDelegate(VideoFragment fragment) {
        this.fragment = fragment;
    }

    void show(){
        if(getPlayer() == null || getPlayerView() == null || expanded){
            return;
        }

        expanded = true;
        getPlayer().play();
        getPlayer().getView().setVisibility(View.VISIBLE);
        // The view is made visible but fully transparent at this point.
        getPlayer().getView().setAlpha(0.0f);

        getPlayerView().setEnabled(true);
        setLoading(true);
    }

    void hide(){
        if(getPlayer() == null || getPlayerView() == null || !expanded){
            return;
        }

        expanded = false;
        // Any exit fade still running is cancelled before the views are reset.
        cancelAnimation();

        getPlayerView().setVisibility(View.VISIBLE);
        getPlayer().getView().setVisibility(View.GONE);
        getPlayer().pause();

        setLoading(false);
    }

    void runExitAnimation() {
        if(!expanded){
            return;
        }

        // Runs only while expanded, and leaves expanded true, so a later hide still pauses the
        // player.
        transitionAnimator = StoryAnimationFactory.quickFadeAnimator(getPlayer().getView(), false);
        transitionAnimator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationStart(Animator animation) {
                // As soon as the fade begins, the story item is shown again and the story fragment
                // is told that the exit has started.
                getStoryFragment().getItemFragment().setVisible(true, true);
                getStoryFragment().onVideoExitStarted();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // After the fade, the container is disabled, the leaving fragment is hidden
                // through the story's stack manager, and loading is cleared.
                getPlayerView().setEnabled(false);

                StackFragmentManager.DelayedFragmentTransition delayedFragmentTransition = StackFragmentManager.getDelayedTransition(fragment);
                delayedFragmentTransition.hideLeavingFragment(getStoryFragment().getStackFragmentManager());
                setLoading(false);
                transitionAnimator = null;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                getStoryFragment().getItemFragment().setVisible(true, true);
                // On cancel only the item is restored; the leaving fragment is not hidden and the
                // container stays enabled.
                transitionAnimator.removeAllListeners();
                transitionAnimator = null;
            }
        });
        transitionAnimator.start();
    }

    private void cancelAnimation() {
        if (transitionAnimator != null) {
            transitionAnimator.cancel();
        }
    }

    private NewstreamVideoPlayer getPlayer() {
        return fragment.getVideoPlayer();
    }

    private View getPlayerView() {
        return fragment.getContainer();
    }

    private NewstreamStoryFragment getStoryFragment() {
        return fragment.getItemFragment();
    }

    private void setLoading(boolean isLoading) {
        // Skipped when the fragment has no play button helper.
        if (fragment.getPlayButtonHelper() != null) {
            fragment.getPlayButtonHelper().setLoading(isLoading);
        }
    }
}
