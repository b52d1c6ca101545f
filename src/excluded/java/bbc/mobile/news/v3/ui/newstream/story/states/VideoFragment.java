/*
 * Plays the video of one newstream item inside the story page, pushed there by the teaser.
 * onCreate reads the item, id, state and autoplay flag and builds an analytics delegate.
 * onViewCreated prepares the NewstreamVideoPlayer with the stored watch history and wires up its
 * callbacks. Progress callbacks write new histories into the shared VideoStateHelper, while the
 * end of playback, an error or the page leaving view pops this fragment off the story stack. When
 * a video ends with the sheet in state 4, the stream moves to the next item and sends an
 * EventActionPlay for the next index.
 */
package bbc.mobile.news.v3.ui.newstream.story.states;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.common.CommonManager;
import bbc.mobile.news.v3.common.util.EventBus;
import bbc.mobile.news.v3.model.VideoHistory;
import bbc.mobile.news.v3.model.app.newstream.NewstreamItem;
import bbc.mobile.news.v3.ui.dialog.VideoErrorDialogFragment;
import bbc.mobile.news.v3.ui.newstream.ItemState;
import bbc.mobile.news.v3.ui.newstream.NewstreamAnalyticsDelegate;
import bbc.mobile.news.v3.ui.newstream.story.PlayButtonHelper;
import bbc.mobile.news.v3.ui.newstream.story.states.video.NewstreamVideoPlayer;

import java.util.HashMap;

import uk.co.quarator.smpan.playercontroller.media.MediaProgress;

public class VideoFragment extends NewstreamStoryItemFragment {

    NewstreamItem newstreamItem;

    ItemState itemState;

    private View container;

    /**
     * Set to false when the player is prepared, on end and on error, and to true when playback
     * starts. getVisibility reads it.
     */
    boolean playing;

    private NewstreamVideoPlayer videoPlayer;

    VideoStateHelper videoStateHelper;

    VideoHistory videoHistory;

    NewstreamAnalyticsDelegate analyticsDelegate;

    private boolean autoPlay;

    /**
     * Created along with the fragment. show is called at the end of onViewCreated, hide in
     * onDestroyView, and the exit animation runs when playback starts.
     */
    final VideoTransitionDelegate transitionDelegate = new VideoTransitionDelegate(this);

    public static VideoFragment newInstance(NewstreamItem newstreamItem, String id,
                                          ItemState itemState, boolean autoPlay) {
        VideoFragment videoFragment = new VideoFragment();

        Bundle args = new Bundle();
        args.putSerializable("newstream_item", newstreamItem);
        args.putString("newstream_id", id);
        // Stored under story_item_state, a different key from the teaser's page_state; onCreate
        // reads it back under this key.
        args.putSerializable("story_item_state", itemState);
        args.putBoolean("auto_play", autoPlay);
        videoFragment.setArguments(args);

        return videoFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Bundle args = getArguments();

        this.newstreamItem = (NewstreamItem) args.getSerializable("newstream_item");
        String newstreamId = args.getString("newstream_id");
        this.itemState = (ItemState) args.getSerializable("story_item_state");
        this.autoPlay = args.getBoolean("auto_play");
        this.videoStateHelper = getStoryFragment()
                .getItemFragment()
                .getNewstreamFragment()
                .getVideoStateHelper();

        // Overrides addExtraLabels to add the item's video id under media_id and the autoplay flag
        // as 1 or 0.
        analyticsDelegate = new NewstreamAnalyticsDelegate(newstreamId, itemState, newstreamItem.getTitle()) {
            @Override
            public void addExtraLabels(HashMap<String, String> labels) {
                labels.put("media_id", VideoFragment.this.newstreamItem.getVPID());
                labels.put("autoplay", VideoFragment.this.autoPlay ? "1" : "0");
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
        VideoStateHelper videoStateHelper = getStoryFragment()
                .getItemFragment()
                .getNewstreamFragment()
                .getVideoStateHelper();

        // Looks up the stored history by the item's video id. A missing entry gives null, which
        // the play tracking below treats as nothing watched.
        videoHistory = (VideoHistory) videoStateHelper.getVideoHistories().get(newstreamItem.getVPID());

        videoPlayer = (NewstreamVideoPlayer) view.findViewById(R.id.newstream_video_player);
        videoPlayer.attachChrome(getStoryFragment().getChromeProvider());
        videoPlayer.prepare(newstreamItem, videoHistory);
        playing = false;

        videoPlayer.setListener(new NewstreamVideoPlayer.Callback() {
            @Override
            public void onControlsVisibilityChanged(boolean visible) {
                // The guard skips the parent-fragment calls once this fragment is detached.
                if (!isDetached()) {
                    getStoryFragment()
                            .getItemFragment()
                            .invalidateTopFurniture(true, true);
                    getStoryFragment().setBackgroundVisible(visible);
                }
            }

            @Override
            public void onEnded() {
                playing = false;
                // Registers a listener that sets the watched duration to the total duration
                // whenever this item's state is reported.
                VideoFragment.this.videoStateHelper.observeState(
                        VideoFragment.this.newstreamItem,
                        new VideoStateHelper.StateChangedListener() {
                            @Override
                            public void onStateChanged(VideoHistory videoState) {
                                videoState.setWatchedDuration(videoState.getTotalDuration());
                            }
                        });

                // Pops this fragment off the story stack before the sheet state is checked.
                getStoryFragment()
                        .getStackFragmentManager().pop();

                // Only in sheet state 4 does the end of a video advance the stream and send a play
                // event for the next index. For example, ending at index 3 sends index 4, which a
                // visible teaser whose current index is 4 accepts.
                if (getStoryFragment().getSheetState() == 4) {
                    getStoryFragment()
                            .getItemFragment()
                            .getNewstreamFragment()
                            .moveToNext(true);
                    EventBus.get().send(new EventActionPlay(itemState.getCurrentIndex() + 1));
                }

            }

            @Override
            public void onPlaybackStarted() {
                playing = true;
                transitionDelegate.runExitAnimation();

                if (videoHistory == null || videoHistory.getSessionWatchedDuration() == 0L) {
                    // Only track the play action if nothing of this video was watched in this session
                    CommonManager.get().getAnalyticsManager().sendClickAction("play-ten-to-watch", analyticsDelegate.getExtraLabels());
                }
            }

            @Override
            public void onProgress(MediaProgress progress) {
                // Each progress report replaces this item's state in VideoStateHelper with a new
                // VideoHistory built from the progress values.
                VideoHistory newVideoHistory =
                        new VideoHistory(
                                progress.e(),
                                progress.b());

                VideoFragment.this.videoStateHelper.putState(
                        VideoFragment.this.newstreamItem,
                        newVideoHistory);
            }

            @Override
            public void onError(String errorMessage) {
                playing = false;
                // Pops the video page first, then adds a VideoErrorDialogFragment for the message
                // through the activity's fragment manager, under the tag videoErrorDialogFragment.
                getStoryFragment()
                        .getStackFragmentManager().pop();
                getActivity()
                        .getSupportFragmentManager()
                        .a()
                        .a(
                                VideoErrorDialogFragment.newInstance(errorMessage),
                                "videoErrorDialogFragment")
                        .b();
            }
        });

        transitionDelegate.show();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // When the page stops being visible to the user, the video page is popped so it does not
        // stay on the story stack.
        if (!isVisibleToUser) {
            getStoryFragment()
                    .getStackFragmentManager().pop();
        }
    }

    @Override
    public void onDestroyView() {
        transitionDelegate.hide();
        super.onDestroyView();
    }

    @Nullable
    @Override
    protected View getDarkenView() {
        return container;
    }

    @Override
    public boolean isBackPressConsumed() {
        return false;
    }

    @Override
    public int getVisibility() {
        // Returns 1 only while playing, with the player not active and the sheet in state 4. For
        // example, if playing is true but the player is active, the result is 0.
        return (isPlaying() && !videoPlayer.isActive() && getStoryFragment().getSheetState() == 4)
                ? 1
                : 0;
    }



    public boolean isPlaying() {
        return playing;
    }

    @Nullable
    NewstreamVideoPlayer getVideoPlayer() {
        return videoPlayer;
    }

    @Nullable
    View getContainer() {
        return container;
    }

    @Nullable
    PlayButtonHelper getPlayButtonHelper() {
        // Delegates to the story fragment and may return null.
        return getStoryFragment().getPlayButtonHelper();
    }
}
