/*
 * Watches one SMP player for a feed cell and keeps a single playing flag that callers read through
 * isPlaying. The constructor registers two state listeners and two progress listeners on the
 * player. The playing and loading callbacks both set and clear the same flag, so it is true while
 * the player is in either state; the loading callback also shifts two controls inside the
 * container sideways. Each progress listener removes itself after acting: one on the first update,
 * one once playback reaches four seconds. removeListeners undoes all four registrations.
 */
package bbc.mobile.news.v3.ui.stream;

import android.view.View;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.common.util.BBCLog;
import bbc.mobile.news.v3.common.util.Utils;
import bbc.mobile.news.v3.common.varianttesting.VariantManagerProvider;
import bbc.mobile.news.v3.common.varianttesting.VariantTestingManager;
import bbc.mobile.news.v3.common.varianttesting.experiment.Experiment;
import bbc.mobile.news.v3.common.varianttesting.experiment.VideoStreamExperiment;

import uk.co.quarator.smpan.SMP;
import uk.co.quarator.smpan.SMPObservable;
import uk.co.quarator.smpan.playercontroller.media.MediaPosition;
import uk.co.quarator.smpan.playercontroller.media.MediaProgress;

public class SMPStateHelper {

    private static final String TAG = SMPStateHelper.class.getSimpleName();

    private final SMP smp;
    private final View container;
    private final VariantTestingManager variantTestingManager;
    /**
     * Written by both the playing and the loading listener and read by isPlaying; it stays false
     * until the first of those callbacks arrives.
     */
    private boolean playing;

    private final SMPObservable.PlayerState.Playing playingListener = new SMPObservable.PlayerState.Playing() {
        @Override
        public void playing() {
            BBCLog.d(TAG, "playing()");
            playing = true;
        }

        @Override
        public void leavingPlaying() {
            BBCLog.d(TAG, "leavePlaying()");
            playing = false;
        }
    };

    /**
     * Loading also sets the flag, so a caller that checks isPlaying does not ask a player that is
     * still loading to play again.
     */
    private final SMPObservable.PlayerState.Loading loadingListener = new SMPObservable.PlayerState.Loading() {
        @Override
        public void loading() {
            BBCLog.d(TAG, "loading()");
            playing = true;

            // Converts 40 dp to pixels for the screen's density, for example 80 px at a density of
            // 2.0. Both the fullscreen_controls view and the time_indicator view are then shifted
            // right by that amount. Both ids must exist inside the container passed to the
            // constructor.
            float translationX = Utils.dipToPixels(container.getContext(), 40f);
            container.findViewById(R.id.fullscreen_controls).setTranslationX(translationX);
            container.findViewById(R.id.time_indicator).setTranslationX(translationX);
        }

        @Override
        public void leavingLoading() {
            BBCLog.d(TAG, "leavingLoading()");
            playing = false;
        }
    };

    // Seeks once, on the first progress update, then stops listening
    private final SMPObservable.ProgressListener seekOnStartListener = new SMPObservable.ProgressListener() {
        @Override
        public void progressUpdate(MediaProgress progress) {
            // The listener is removed before the seek, so no later update triggers another jump to
            // 1 ms.
            smp.removeProgressListener(this);
            smp.seekTo(MediaPosition.fromMilliseconds(1L));
        }
    };

    // Tracks the experiment goals once, when progress reaches the threshold
    private final SMPObservable.ProgressListener videoPlayedListener = new SMPObservable.ProgressListener() {
        @Override
        public void progressUpdate(MediaProgress progress) {
            // Updates before four seconds are ignored and the listener stays registered. The first
            // update at or past four seconds removes it, so both goals are tracked at most once
            // per helper.
            if (progress.positionInSeconds() >= 4) {
                smp.removeProgressListener(this);

                // Both goals are sent to the same experiment. It is fetched from the manager that
                // the constructor got from the provider.
                Experiment vsExperiment = variantTestingManager.getExperiment(Experiment.Id.VIDEO_STREAM_ENABLED);
                vsExperiment.track(VideoStreamExperiment.SharedGoalFactory.videoPlayed());
                vsExperiment.track(VideoStreamExperiment.ExperimentGoalFactory.vsVideoPlayed());
            }
        }
    };

    /**
     * Registration happens at construction, so the helper reacts to the player straight away. Each
     * instance should be paired with one later removeListeners call.
     */
    public SMPStateHelper(VariantManagerProvider variantManagerProvider, SMP smp, View container) {
        this.smp = smp;
        this.container = container;
        variantTestingManager = variantManagerProvider.getVariantTestingManager();

        this.smp.addPlayingListener(playingListener);
        this.smp.addLoadingListener(loadingListener);
        this.smp.addProgressListener(seekOnStartListener);
        this.smp.addProgressListener(videoPlayedListener);
    }

    /**
     * Also removes progress listeners that may already have removed themselves after firing.
     */
    public void removeListeners() {
        smp.removePlayingListener(playingListener);
        smp.removeLoadingListener(loadingListener);
        smp.removeProgressListener(seekOnStartListener);
        smp.removeProgressListener(videoPlayedListener);
    }

    public boolean isPlaying() {
        return playing;
    }
}
