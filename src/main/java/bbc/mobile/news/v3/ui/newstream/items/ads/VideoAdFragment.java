/*
 * Plays a looping, muted-by-default video ad on a TextureView, with a still image and a mute
 * toggle. The ExoPlayer exists only between onStart and onStop. Playback starts only when the
 * player is not loading and transformPage has reported the page centred, and it pauses on pause,
 * on tap and when the page becomes hidden. A player listener tracks whether the video is really
 * playing, resizes the texture to the video's aspect ratio and retries starting.
 */
package bbc.mobile.news.v3.ui.newstream.items.ads;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.model.app.newstream.NewstreamAd;
import bbc.mobile.news.v3.model.app.newstream.NewstreamVideoAd;
import bbc.mobile.news.v3.ui.fragment.ParcelableFragmentFactory;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.LoopingMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveVideoTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.squareup.picasso.Picasso;

public class VideoAdFragment extends AdFragment implements ViewPager.PageTransformer
{
    private static final String TAG = VideoAdFragment.class.getSimpleName();

    private TextureView textureView;
    private ImageView muteButton;

    private SimpleExoPlayer player;
    /**
     * Set in onViewCreated only when the ad is a NewstreamVideoAd; while it is null,
     * initializePlayer creates no player and every player-dependent method does nothing.
     */
    private NewstreamVideoAd videoAd;

    /**
     * Makes sure setPlayWhenReady(true) is issued once per start; pausePlayback clears it so the
     * next update can start again.
     */
    private boolean playbackStarted;
    private boolean isPageVisible;
    /**
     * Set by the listener; only true while play is requested and the player is READY.
     */
    private boolean isPlaying;

    @Override
    int getLayoutId()
    {
        return R.layout.newstream_video_ad_fragment;
    }

    @Override
    void onAdTapped()
    {
        pausePlayback();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        NewstreamAd ad = getAd();
        if( ad instanceof NewstreamVideoAd)
        {
            videoAd = (NewstreamVideoAd) ad;
            ImageView imageView = (ImageView) view.findViewById(R.id.image_view);
            if (ad.isCached())
            {
                imageView.setImageBitmap(videoAd.getBitmap());
            } else
            {
                Picasso.with(getContext())
                        .load(videoAd.getImageUrl())
                        .into(imageView);
            }
            textureView = (TextureView) view.findViewById(R.id.texture_view);
        }
        // The mute button is wired even when the ad is not a video; without a player, the toggle
        // has no effect.
        muteButton = (ImageView) view.findViewById(R.id.mute_button);
        muteButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                onMuteClicked(view);
            }
        });
    }

    void onMuteClicked(View view)
    {
        toggleMute();
    }

    @Override
    public void onStart()
    {
        super.onStart();
        // onViewCreated runs before onStart, so videoAd is already known when the player is built
        // here.
        initializePlayer();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Muting before updatePlayback makes each resume begin silent, whatever the volume was
        // before.
        mute();
        updatePlayback();
    }

    @Override
    public void onPause()
    {
        super.onPause();
        pausePlayback();
    }

    @Override
    public void onStop()
    {
        super.onStop();
        // Paired with onStart, so every start builds a fresh player and every stop frees it.
        releasePlayer();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser)
        {
            pausePlayback();
        }
    }

    @Override
    public void transformPage(View v, float position)
    {
        // Any position other than 0 marks the page not visible, but only position 0 calls
        // updatePlayback; an already running video is stopped elsewhere, by setUserVisibleHint or
        // onPause.
        isPageVisible = false;
        if (position == 0 && player != null)
        {
            isPageVisible = true;
            updatePlayback();
        }
    }

    private void initializePlayer()
    {
        if (videoAd != null)
        {
            // A Handler created on the calling thread's looper; onStart runs on the main thread,
            // so track-selector events arrive there.
            Handler mainHandler = new Handler();

            // Create track selector
            TrackSelection.Factory videoTrackSelectionFactory =
                    new AdaptiveVideoTrackSelection.Factory(new DefaultBandwidthMeter());
            TrackSelector<MappingTrackSelector.MappedTrackInfo> trackSelector =
                    new DefaultTrackSelector(mainHandler, videoTrackSelectionFactory);

            // Create player
            player = ExoPlayerFactory.newSimpleInstance(getContext(), trackSelector, new DefaultLoadControl());
            // The view is attached before prepare, so video frames render into the TextureView
            // from the first frame.
            player.setVideoTextureView(textureView);

            // Create source
            DataSource.Factory mediaDataSourceFactory =
                    new DefaultDataSourceFactory(getContext(), Util.getUserAgent(getContext(), "BBC News"));
            ExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
            MediaSource videoSource =
                    new ExtractorMediaSource(videoAd.getVideoCacheUri(), mediaDataSourceFactory, extractorsFactory, null, null);

            // Add loop source
            LoopingMediaSource loopSource = new LoopingMediaSource(videoSource);

            // Prepare player
            player.prepare(loopSource);
            // The listener is registered after prepare and removed in releasePlayer before
            // release.
            player.addListener(playerListener);
        }
    }

    private void adjustTextureSize(int width, int height)
    {
        // Scales the texture to fill one screen dimension while keeping the video's ratio.
        // Example: a 1920x1080 video (1.78) on a 1080x1920 screen (0.5625) takes the first branch,
        // giving 1080 wide by 1080/1.78, about 607 high. A 400x1000 video (0.4) takes the else
        // branch, giving 0.4*1920, which is 768 wide by 1920 high.
        float videoProportion = (float) width / (float) height;

        DisplayMetrics displaymetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int screenWidth = displaymetrics.widthPixels;
        int screenHeight = displaymetrics.heightPixels;
        float screenProportion = (float) screenWidth / (float) screenHeight;

        ViewGroup.LayoutParams layoutParams = textureView.getLayoutParams();
        if (videoProportion > screenProportion)
        {
            layoutParams.width = screenWidth;
            layoutParams.height = (int) ((float) screenWidth / videoProportion);
        } else
        {
            layoutParams.width = (int) (videoProportion * (float) screenHeight);
            layoutParams.height = screenHeight;
        }
        textureView.setLayoutParams(layoutParams);
    }

    private void updatePlayback()
    {
        // Does nothing while the player is loading; onLoadingChanged calls this again once loading
        // stops.
        if (player != null && !player.isLoading())
        {
            if (!playbackStarted && isPageVisible)
            {
                player.setPlayWhenReady(true);
                playbackStarted = true;
            }
            // The texture is shown only after the listener reports the player READY with play
            // requested.
            if (isPlaying)
            {
                textureView.setVisibility(View.VISIBLE);
            }
        }
    }

    private void pausePlayback()
    {
        if (player != null)
        {
            mute();
            // Clears playbackStarted as well, so a later updatePlayback on a centred page can
            // start playback again.
            player.setPlayWhenReady(false);
            playbackStarted = false;
        }
    }

    private void toggleMute()
    {
        if (player != null)
        {
            // Any volume above 0 counts as unmuted; unmuting always restores full volume 1.
            if (player.getVolume() > 0)
            {
                mute();
            } else
            {
                player.setVolume(1f);
                muteButton.setImageResource(R.drawable.ic_volume_on);
            }
        }
    }

    private void mute()
    {
        if (player != null)
        {
            player.setVolume(0f);
            // Keeps the button icon in step with the volume.
            muteButton.setImageResource(R.drawable.ic_volume_off);
        }
    }

    private void releasePlayer()
    {
        if (player != null)
        {
            player.removeListener(playerListener);
            player.release();
            // Clearing the reference makes the player-null guards in the other methods skip work
            // until onStart builds a new player.
            player = null;
        }
    }

    private final ExoPlayer.EventListener playerListener = new ExoPlayer.EventListener()
    {

        @Override
        public void onLoadingChanged(boolean isLoading)
        {
            if (!isLoading)
            {
                // Resizes the texture from the current video format, when one is known, each time
                // loading stops.
                if (player.getVideoFormat() != null)
                {
                    adjustTextureSize(player.getVideoFormat().width, player.getVideoFormat().height);
                }
                // The end of loading is when updatePlayback's isLoading guard can pass, so a start
                // that was held back is retried here.
                updatePlayback();
            }
        }

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState)
        {
            // For example, buffering with play requested gives false, and READY while paused gives
            // false.
            isPlaying = playWhenReady && playbackState == ExoPlayer.STATE_READY;
            updatePlayback();
        }

        @Override
        public void onTimelineChanged(Timeline timeline, Object manifest)
        {

        }

        @Override
        public void onPlayerError(ExoPlaybackException error)
        {

        }

        @Override
        public void onPositionDiscontinuity()
        {

        }
    };
    /**
     * Uses the base class's argument bundle so AdFragment.onCreate can read the index.
     */
    private static VideoAdFragment newInstance(final int index)
    {
        VideoAdFragment fragment = new VideoAdFragment();
        fragment.setArguments(createArguments(index));
        return fragment;
    }

    public static abstract class VideoAdFragmentFactory implements ParcelableFragmentFactory
    {
        /**
         * Returns the parcelable subclass, which stores only the index.
         */
        public static VideoAdFragmentFactory create(int index)
        {
            return new AutoValue_VideoAdFragment_VideoAdFragmentFactory(index);
        }

        @NonNull
        @Override
        public Fragment createFragment()
        {
            return newInstance(getIndex());
        }

        abstract int getIndex();

    }
}
