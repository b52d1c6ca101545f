/*
 * Story-stack fragment that plays the video of one newstream item. newInstance stores the item,
 * meta, item state and autoplay flag as arguments, and onCreate reads them back and builds
 * analytics labels. onViewCreated looks up the item's watch history and initialises the player,
 * then wires its callbacks and asks the transition delegate to show the video. The callbacks
 * record progress in the shared VideoStateHelper and start the exit animation when playback
 * begins. They also pop this fragment off the story stack on end or error, and the fragment pops
 * itself when it stops being visible to the user.
 */
package bbc.mobile.news.v3.ui.newstream.items.story.states.video;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.common.CommonManager;
import bbc.mobile.news.v3.common.util.EventBus;
import bbc.mobile.news.v3.item.newstream.ItemState;
import bbc.mobile.news.v3.item.newstream.NewstreamMeta;
import bbc.mobile.news.v3.model.VideoHistory;
import bbc.mobile.news.v3.model.app.newstream.NewstreamItem;
import bbc.mobile.news.v3.ui.dialog.VideoErrorDialogFragment;
import bbc.mobile.news.v3.ui.newstream.items.NewstreamAnalyticsDelegate;
import bbc.mobile.news.v3.ui.newstream.items.story.PlayButtonHelper;
import bbc.mobile.news.v3.ui.newstream.items.story.states.EventActionPlay;
import bbc.mobile.news.v3.ui.newstream.items.story.states.NewstreamStoryItemFragment;
import bbc.mobile.news.v3.ui.newstream.items.story.states.VideoStateHelper;
import bbc.mobile.news.v3.ui.newstream.items.story.states.VideoTransitionDelegate;

import java.util.HashMap;

import uk.co.quarator.smpan.playercontroller.media.MediaProgress;

public class VideoFragment extends NewstreamStoryItemFragment {

    @SuppressWarnings("WeakerAccess")
    NewstreamItem item;
    @SuppressWarnings("WeakerAccess")
    VideoHistory history;

    @SuppressWarnings("WeakerAccess")
    NewstreamAnalyticsDelegate analyticsDelegate;
    /**
     * True from onPlaybackStarted until the video ends or fails; onViewCreated resets it to false.
     */
    @SuppressWarnings("WeakerAccess")
    boolean playing;

    @SuppressWarnings("WeakerAccess")
    VideoStateHelper stateHelper;
    @SuppressWarnings("WeakerAccess")
    ItemState itemState;

    private boolean autoPlay;
    private View container;
    private NewstreamVideoPlayer videoPlayer;

    /**
     * Built at field initialisation with this fragment; its lookups stay null until onViewCreated
     * sets the player and container.
     */
    final VideoTransitionDelegate transitionDelegate = new VideoTransitionDelegate(this);

    public static VideoFragment newInstance(NewstreamMeta newstreamMeta,
                                            NewstreamItem newstreamItem,
                                            ItemState itemState,
                                            boolean autoPlay) {
        VideoFragment videoFragment = new VideoFragment();
        Bundle args = new Bundle();
        // These keys must match the ones read back in onCreate.
        args.putParcelable("newstream_item", newstreamItem);
        args.putParcelable("newstream_meta", newstreamMeta);
        args.putParcelable("story_item_state", itemState);
        args.putBoolean("auto_play", autoPlay);
        videoFragment.setArguments(args);
        return videoFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        item = args.getParcelable("newstream_item");
        NewstreamMeta newstreamMeta = args.getParcelable("newstream_meta");
        itemState = args.getParcelable("story_item_state");
        autoPlay = args.getBoolean("auto_play");
        // Requires the story fragment chain to be reachable as early as onCreate.
        stateHelper = getStoryFragment().onVideoStarting().getNewstreamFragment().getVideoStateHelper();
        // Click labels add the media VPID and the autoplay flag as "1" or "0".
        analyticsDelegate = new NewstreamAnalyticsDelegate(newstreamMeta.getNewstreamId(), itemState, item.getTitle()) {
            @Override
            public void addClickLabels(HashMap<String, String> labels) {
                labels.put("media_id", item.getVPID());
                labels.put("autoplay", autoPlay ? "1" : "0");
            }
        };
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.newstream_video_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        container = view.findViewById(R.id.container);
        VideoStateHelper videoStateHelper = getStoryFragment().onVideoStarting().getNewstreamFragment().getVideoStateHelper();
        // Null when no state is stored for this VPID, in which case the request gets no start
        // position.
        history = videoStateHelper.getVideoStates().get(this.item.getVPID());
        videoPlayer = (NewstreamVideoPlayer) view.findViewById(R.id.newstream_video_player);
        // Must run before showVideo at the end of this method, which calls startPlayback.
        videoPlayer.initPlayer(getStoryFragment().getChromeProvider());
        videoPlayer.setItem(item, history);
        playing = false;
        videoPlayer.setListener(new NewstreamVideoPlayer.Callback() {
            @Override
            public void onChromeVisibilityChanged(boolean visible) {
                // Chrome events arriving after the fragment has been detached are ignored.
                if (VideoFragment.this.isDetached())
                    return;
                getStoryFragment().onVideoStarting().buildAnimators(true, true);
                getStoryFragment().updateTintOverlay(visible);
            }

            @Override
            public void onPlaybackEnded() {
                playing = false;
                //mark as played through
                stateHelper.observeState(item, videoState -> videoState.setWatchedDuration(videoState.getTotalDuration()));
                getStoryFragment().getStackFragmentManager().pop();
                // Only in bottom sheet state 4 does the list scroll on and request the next item's
                // play; for example, current index 2 sends EventActionPlay(3).
                if (getStoryFragment().getBottomSheetState() == 4) {
                    getStoryFragment().onVideoStarting().getNewstreamFragment().scrollToNextItem(true);
                    EventBus.get().send(new EventActionPlay(itemState.getCurrentIndex() + 1));
                }
            }

            @Override
            public void onPlaybackStarted() {
                playing = true;
                transitionDelegate.startExitAnimation();

                // The play-ten-to-watch click is sent only when there is no history or the
                // session's watched duration is 0.
                if (history == null || history.getSessionWatchedDuration() == 0) {
                    CommonManager.get().getAnalyticsManager().sendClickAction("play-ten-to-watch", analyticsDelegate.getClickLabels());
                }
            }

            @Override
            public void onProgress(MediaProgress mediaProgress) {
                // Each update replaces the stored state for the item with the position and
                // duration in milliseconds.
                VideoHistory videoState = new VideoHistory(mediaProgress.positionInMilliseconds(), mediaProgress.durationInMilliseconds());
                stateHelper.setVideoState(item, videoState);
            }

            @Override
            public void onError(String message) {
                playing = false;
                getStoryFragment().getStackFragmentManager().pop();
                // The error dialog is added through the activity's fragment manager after this
                // fragment is popped.
                getActivity().getSupportFragmentManager().beginTransaction().add(VideoErrorDialogFragment.newInstance(message), "videoErrorDialogFragment").commit();
            }
        });
        // Runs last, so the callback is already set when playback starts.
        transitionDelegate.showVideo();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            // Being swiped out of view pops this fragment off the story stack.
            getStoryFragment().getStackFragmentManager().pop();
        }
    }

    @Override
    public void onDestroyView() {
        // Stops playback and cancels any running animation while the views still exist.
        transitionDelegate.hideVideo();
        super.onDestroyView();
    }

    @Nullable
    @Override
    protected View onVideoStarting() {
        return container;
    }

    @Override
    public boolean consumeBackPress() {
        return false;
    }

    @Override
    public int getVisibility() {
        // Returns 1 only while playing with the controls hidden and the bottom sheet in state 4;
        // otherwise it returns 0.
        return isPlaying() && !videoPlayer.isControlsVisible() && getStoryFragment().getBottomSheetState() == 4 ? 1 : 0;
    }

    public boolean isPlaying() {
        return playing;
    }

    @Nullable
    public NewstreamVideoPlayer getVideoPlayer() {
        return videoPlayer;
    }

    @Nullable
    public View getContainerView() {
        return container;
    }

    @Nullable
    public PlayButtonHelper getPlayButtonHelper() {
        return getStoryFragment().getPlayButtonHelper();
    }
}
