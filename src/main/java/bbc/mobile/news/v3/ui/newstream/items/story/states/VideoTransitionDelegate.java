/*
 * Starts a VideoFragment's player, fades the player view with an alpha animation, and stops it
 * again. showVideo starts playback with the player view visible but at alpha 0 and switches the
 * loading indicator on. Once the fragment reports that playback began, startExitAnimation runs the
 * alpha animator. When that animator ends, the delayed fragment transition stored for the fragment
 * is applied and loading is switched off. hideVideo cancels any running animation and stops
 * playback, and the shown flag keeps each call from repeating or running out of order.
 */
package bbc.mobile.news.v3.ui.newstream.items.story.states;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import bbc.mobile.news.v3.ui.newstream.items.story.NewstreamStoryFragment;
import bbc.mobile.news.v3.ui.newstream.items.story.StackFragmentManager;
import bbc.mobile.news.v3.ui.newstream.items.story.StoryAnimationFactory;
import bbc.mobile.news.v3.ui.newstream.items.story.states.video.NewstreamVideoPlayer;
import bbc.mobile.news.v3.ui.newstream.items.story.states.video.VideoFragment;

/**
 * A utility class for use by {@link VideoFragment} that encapsulates the logic of showing
 * playing video and animating transitions to and from the {@link VideoFragment}.
 */
public class VideoTransitionDelegate {

    /**
     * Every player, view and helper lookup goes through this fragment on each call, so before its
     * view is created those lookups return null.
     */
    private final VideoFragment fragment;
    /**
     * Non-null only while an exit animation is running; the end and cancel handlers clear it, and
     * hideVideo uses it to cancel.
     */
    private Animator transitionAnimator;
    /**
     * True from a successful showVideo until the next hideVideo; startExitAnimation does nothing
     * while it is false.
     */
    private boolean shown;

    public VideoTransitionDelegate(VideoFragment videoFragment) {
        this.fragment = videoFragment;
    }

    public void showVideo() {
        // Returns early before the fragment's views exist, or when the video is already shown, so
        // a repeated call does not restart playback.
        if (getVideoPlayer() == null || getPlayerView() == null || shown)
            return;
        //
        // Start the player and show its view fully transparent
        //
        shown = true;
        getVideoPlayer().startPlayback();
        getVideoPlayer().getView().setVisibility(View.VISIBLE);
        // The player view takes part in layout but stays transparent while the video loads.
        getVideoPlayer().getView().setAlpha(0.0f);
        // The container stays enabled while the video is up and is disabled again in
        // onAnimationEnd.
        getPlayerView().setEnabled(true);
        setLoading(true);
    }

    public void hideVideo() {
        if (getVideoPlayer() == null || getPlayerView() == null || !shown)
            return;
        shown = false;
        // Cancelling first lets the cancel handler clear transitionAnimator before playback stops.
        cancelAnimation();
        getPlayerView().setVisibility(View.VISIBLE);
        getVideoPlayer().getView().setVisibility(View.GONE);
        getVideoPlayer().stopPlayback();
        setLoading(false);
    }

    /**
     * Needs a preceding showVideo, so the player is known to exist when its view is read below.
     */
    public void startExitAnimation() {
        if (!shown)
            return;
        transitionAnimator = StoryAnimationFactory.alphaAnimator(getVideoPlayer().getView(), false);
        transitionAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Rebuilds the story fragment's animators and reports a back stack change as the
                // fade begins.
                getStoryFragment().onVideoStarting().buildAnimators(true, true);
                getStoryFragment().onBackStackChanged();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                //
                // Apply the delayed fragment transition now that the animation is completed
                //
                getPlayerView().setEnabled(false);
                // The transition registered for this fragment is applied to the story's stack
                // manager only after the fade has finished.
                StackFragmentManager.DelayedFragmentTransition transition = StackFragmentManager.getDelayedTransition(fragment);
                transition.apply(getStoryFragment().getStackFragmentManager());
                setLoading(false);
                transitionAnimator = null;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                getStoryFragment().onVideoStarting().buildAnimators(true, true);
                // Detaches this listener so the cancelled animator sends it no further callbacks.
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

    private NewstreamVideoPlayer getVideoPlayer() {
        return fragment.getVideoPlayer();
    }

    private View getPlayerView() {
        return fragment.getContainerView();
    }

    private NewstreamStoryFragment getStoryFragment() {
        return fragment.getStoryFragment();
    }

    /**
     * Without a play button helper, no loading state is shown.
     */
    private void setLoading(boolean isLoading) {
        if (fragment.getPlayButtonHelper() == null)
            return;
        fragment.getPlayButtonHelper().setLoading(isLoading);
    }

}
