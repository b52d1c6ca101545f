/*
 * Connects an activity, the bound MediaService binder and the registered media clients and owners.
 * The activity drives it through obtain, then onCreate to start and bind the service,
 * onResumeFragments to find the controls fragment, onResume and onPause to change the service's
 * foreground state, and onDestroy to unbind. Service state changes arrive through
 * onMediaStateChanged and fan out to every client. Playback commands go to the service only while
 * it is bound, and all of them except play act only on the current media. updateControls
 * reconciles client and owner visibility to show or hide the mini player and to schedule or cancel
 * the service's delayed stop, and the binder and per-item visibility survive in the saved bundle
 * as a Parcelable.
 */
package bbc.mobile.news.v3.media;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.SurfaceTexture;
import android.os.BadParcelableException;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.util.SparseBooleanArray;
import android.view.WindowManager;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.app.BaseActivity;
import bbc.mobile.news.v3.common.AppState;
import bbc.mobile.news.v3.common.util.BBCLog;
import bbc.mobile.news.v3.common.varianttesting.VariantManagerProvider;
import bbc.mobile.news.v3.common.varianttesting.VariantTestingManager;
import bbc.mobile.news.v3.common.varianttesting.experiment.Experiment;
import bbc.mobile.news.v3.common.varianttesting.experiment.NewstreamExperiment;
import bbc.mobile.news.v3.common.varianttesting.experiment.VideoStreamExperiment;
import bbc.mobile.news.v3.model.content.ItemContent;
import bbc.mobile.news.v3.model.content.ItemMedia;
import bbc.mobile.news.v3.model.content.ItemVideo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MediaController implements Parcelable, MediaService.MediaStateListener{
    private static final String TAG = MediaController.class.getSimpleName();
    /**
     * Unparceling goes through the private Parcel constructor; the activity is not part of the
     * parcel and is assigned afterwards by obtain.
     */
    public static Parcelable.Creator<MediaController> CREATOR = new Parcelable.Creator<MediaController>() {
        @Override
        public MediaController createFromParcel(Parcel source) {
            return readFromParcel(source);
        }

        @Override
        public MediaController[] newArray(int size) {
            return newArrayOf(size);
        }

        public MediaController readFromParcel(Parcel source) {
            return new MediaController(source);
        }

        public MediaController[] newArrayOf(int size) {
            return new MediaController[size];
        }
    };

    /**
     * Set only in obtain; every method that starts, binds, finishes or reads the window assumes it
     * has been assigned there first.
     */
    private BaseActivity activity;

    //Clients that require media control
    private final List<MediaClient> mediaClients = new ArrayList<>();
    /**
     * Owners are consulted by updateControls to cancel a delayed stop whenever a user-visible
     * owner has the current media registered.
     */
    private final List<MediaClientOwner> clientOwners = new ArrayList<>();
    /**
     * Null until onServiceConnected or a restored parcel supplies it, and again after
     * onServiceDisconnected; each service call in this class is guarded by a null check or reached
     * through a method that returns a neutral value when it is null.
     */
    @Nullable private MediaService.MediaBinder service;
    private ControlsFragment controlsFragment;
    /**
     * On connection the binder cancels any pending service stop, gets this controller as state
     * listener, is handed to an activity implementing OnMediaServiceBound, and is set fullscreen
     * only when the activity is a VideoActivity.
     */
    private final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            MediaController.this.service = (MediaService.MediaBinder)service;
            if (MediaController.this.service != null) {
                MediaController.this.service.cancelServiceStop();
                MediaController.this.service.setStateListener(MediaController.this);
                if (activity != null && activity instanceof OnMediaServiceBound) {
                    ((OnMediaServiceBound) activity).onMediaServiceBound(MediaController.this.service);
                }
                if (activity instanceof VideoActivity) {
                    MediaController.this.service.setFullscreen(true);
                } else {
                    MediaController.this.service.setFullscreen(false);
                }
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            MediaController.this.service = null;
        }
    };
    /**
     * A single instance is reused by addStateCallback, which hands it to the service's post; when
     * run it calls refresh and so updateControls.
     */
    private final Runnable refreshRunnable = () -> refresh();
    /**
     * The last owner seen showing the current media, held weakly so it does not keep that owner
     * reachable; get may return null once it is collected, which updateControls treats as having
     * no owner.
     */
    private WeakReference<MediaClientOwner> ownerRef = new WeakReference<>(null);
    /**
     * Keyed by the hash code of an item id rather than the id itself, so two ids with equal hash
     * codes share one visibility entry.
     */
    private SparseBooleanArray visibilityMap;

    private MediaController() {
        visibilityMap = new SparseBooleanArray();
    }

    /**
     * Reads in the same order writeToParcel writes: the binder value first, then the sparse
     * boolean array. Only a value that is a MediaBinder is kept, otherwise service stays null and
     * connect binds anew.
     */
    private MediaController(Parcel source) {
        try {
            Object value = source.readValue(null);
            if (value instanceof MediaService.MediaBinder) {
                service = (MediaService.MediaBinder)value;
            }
            visibilityMap = source.readSparseBooleanArray();
            if (service != null) {
                service.setStateListener(MediaController.this);
                // activity has not been assigned yet during unparceling, so this test is false
                // here and the restored binder is set to non-fullscreen.
                if (activity instanceof VideoActivity) {
                    service.setFullscreen(true);
                } else {
                    service.setFullscreen(false);
                }
            }
        } catch (BadParcelableException e) {

        }
    }

    /**
     * With a binder already held it only cancels the pending stop. Otherwise it starts the service
     * and also binds it, so the started service does not depend on this binding alone, and
     * BIND_AUTO_CREATE creates it if needed.
     */
    public void connect() {
        if (service != null) {
            service.cancelServiceStop();
        } else {
            Intent intent = new Intent(activity, MediaService.class);
            activity.startService(intent);
            activity.bindService(intent, serviceConnection, Context.BIND_IMPORTANT | Context.BIND_DEBUG_UNBIND |
                    Context.BIND_AUTO_CREATE);
        }
    }

    /**
     * The controls fragment is looked up by id and may be null when the layout lacks it; every
     * later use checks for null.
     */
    public void attachControls() {
        controlsFragment = (ControlsFragment)activity.getSupportFragmentManager().findFragmentById(R.id.media_controls_frag);
        if (service != null) {
            service.setStateListener(this);
        }
    }

    /**
     * Lifecycle pairs with play(): pausing the activity asks the service to refresh its foreground
     * state, and resuming clears it and reasserts fullscreen by activity type.
     */
    public void pause() {
        if (service != null) {
            service.refreshForeground();
        }
    }

    public void play() {
        if (service != null) {
            service.clearForeground();
            if (activity instanceof VideoActivity) {
                service.setFullscreen(true);
            } else {
                service.setFullscreen(false);
            }
        }
    }

    /**
     * The key must match the one obtain reads, or the saved state is never restored.
     */
    public void saveState(Bundle savedInstanceState) {
        savedInstanceState.putParcelable("stateMediaController", this);
    }

    /**
     * Restores the controller from the bundle when present, otherwise creates a fresh one; either
     * way the activity is assigned here because it is never parcelled.
     */
    public static MediaController obtain(BaseActivity activity, Bundle bundle) {
        MediaController instance = null;
        if (bundle != null) {
            instance = bundle.getParcelable("stateMediaController");
        }

        if (instance == null) {
            instance = new MediaController();
        }
        instance.activity = activity;

        return instance;
    }

    public static MediaController create(BaseActivity activity, Bundle bundle) {
        return obtain(activity, bundle);
    }

    public void onCreate() {
        connect();
    }

    public void onResume() {
        play();
    }

    public void onResumeFragments() {
        attachControls();
    }

    public void onPause() {
        pause();
    }

    public void onSaveInstanceState(Bundle outState) {
        saveState(outState);
    }

    public void onDestroy() {
        disconnect();
    }

    /**
     * The activity's service connection is up: the controls catch up with the service's state.
     */
    public void onServiceBound() {
        updateControls();
    }

    /**
     * Every client is notified first; then the mini player is hidden when the service has no media
     * to play, and the keep-screen-on window flag is made to match playback, checking the current
     * flags so the window is only touched when the flag actually changes.
     */
    @Override
    public void onMediaStateChanged(MediaState state) {
        for (MediaClient client : mediaClients) {
            client.onMediaStateChanged(this, state);
        }

        if (!isVideoPlaying() && controlsFragment != null) {
            controlsFragment.setControlsVisibility(false);
        }

        //Change keep screen on flag
        if (activity != null) {
            //If keep screen on is set
            int flags = activity.getWindow().getAttributes().flags;
            //Video is playing
            if (isVideoPlaying()) {
                //Not set add the flag
                if ((flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) == 0) {
                    activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                }
            //Video is not playing
            } else {
                //Set so clear
                if ((flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0) {
                    activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                }
            }
        }
    }

    /**
     * Removes the listener, then unbinds; unbindService throws IllegalArgumentException when the
     * connection is not registered, and that is swallowed so calling this twice or before any bind
     * does nothing more.
     */
    public void disconnect() {
        if (service != null) {
            service.removeStateListener(this);
        }

        try {
            activity.unbindService(serviceConnection);
        } catch (IllegalArgumentException e) {}
    }


    /**
     * The list accepts duplicates: a client added twice receives every callback twice, and
     * removeClient drops only one occurrence.
     */
    public void addClient(final MediaClient client) {
        mediaClients.add(client);
    }

    /**
     * Removing any client also resets the service's content id, whether or not that client held
     * the current media.
     */
    public void removeClient(final MediaClient client) {
        mediaClients.remove(client);

        if (service != null)
            service.resetContentId();
    }

    public void addOwner(final MediaClientOwner owner) {
        clientOwners.add(owner);
    }

    public void removeOwner(final MediaClientOwner owner) {
        clientOwners.remove(owner);
    }

    public boolean containsView(MediaView mediaView) {
        return mediaClients.contains(mediaView);
    }

    /**
     * Returns null while unbound, which isPaused turns into false.
     */
    public MediaState getMediaState() {
        return service == null ? null : service.getState();
    }

    public ItemMedia getCurrentItemMedia() {
        return service != null ? service.getCurrentMedia() : null;
    }

    public ItemMedia getCurrentMedia() {
        return getCurrentItemMedia();
    }

    public boolean isPaused() {
        MediaState state = getMediaState();
        return state != null && state.isPaused();
    }

    public boolean isInFullscreen() {
        return service != null && service.isFullscreen();
    }

    public boolean isCurrent(final ItemMedia itemMedia) {
        return service != null && service.isCurrentMedia(itemMedia);
    }

    public boolean isItemPlaying() {
        return service != null && service.isAdShowing();
    }

    private boolean isVideoPlaying() {
        return service != null && service.hasMediaToPlay();
    }

    public boolean isBuffering() {
       return  service != null && service.isPaused();
    }

    /**
     * True only when bound and the service reports fullscreen.
     */
    public boolean isFullscreen() {
        return  service != null && service.isFullscreen();
    }

    /**
     * Does nothing while unbound. When bound it records experiment goals, starts playback on the
     * display view's surface texture, hides the mini player and hands it the item, then lets
     * updateControls decide whether the mini player reappears. displayView must be non-null, since
     * its surface texture is read unconditionally.
     */
    public void play(final ItemMedia itemMedia, final DisplayView displayView, final String adUnitId, final String assetId,
                     final String assetType, final ItemContent itemContent) {
        if (service != null) {
            trackExperiments(itemMedia);
            service.playMedia(itemMedia, displayView.getSurfaceTexture(), displayView, adUnitId, assetId, assetType, itemContent);
            if (controlsFragment != null) {
                controlsFragment.setControlsVisibility(false);
                controlsFragment.setItemMedia(itemMedia);
                controlsFragment.setItemContent(itemContent);
            }
            updateControls();
        }
    }

    /**
     * pause, resume, seekTo and release act only when the item is the service's current media; any
     * other item is ignored without feedback.
     */
    public void pause(final ItemMedia itemMedia) {
        if (service != null && isCurrent(itemMedia)) {
            service.pause(itemMedia);
            updateControls();
        }
    }

    public void resume(final ItemMedia itemMedia) {
        if (service != null && isCurrent(itemMedia)) {
            service.resume(itemMedia);
            updateControls();
        }
    }

    public void seekTo(final ItemMedia itemMedia, final int seekTime) {
        if (service != null && isCurrent(itemMedia)) {
            service.seekTo(itemMedia, seekTime);
            updateControls();
        }
    }

    public void release(final ItemMedia itemMedia) {
        if (service != null && isCurrent(itemMedia)) {
            service.stop(itemMedia);
            updateControls();
        }
    }

    public void stop(final ItemMedia itemMedia) {
        release(itemMedia);
    }

    /**
     * Skips entirely when the service state reports the video activity already active, so a second
     * VideoActivity is not started; clients are told a video is starting before fullscreen is set
     * and the activity launched.
     */
    public void launchFullscreen(final ItemMedia itemMedia, final ItemContent itemContent) {
        if (service != null) {
            MediaState mediaState = service.getState();
            if (mediaState == null || !mediaState.isVideoActivityActive()) {
                for (MediaClient client : mediaClients) {
                    client.onVideoStarting();
                }

                if (service != null) {
                    service.setFullscreen(true);
                }

                activity.startActivity(VideoActivity.createIntent(activity, itemMedia, itemContent));
            }
        }
    }

    /**
     * Fullscreen is cleared on the service first; the hosting activity is finished only when the
     * state says the video activity is active.
     */
    public void exitFullscreen() {
        if (service != null) {
            service.setFullscreen(false);

            MediaState mediaState = service.getState();
            if (mediaState != null && mediaState.isVideoActivityActive()) {
                activity.finish();
            }
        }
    }

    /**
     * True when unbound or when the service is fullscreen.
     */
    public boolean isIdle() {
        return service == null || service.isFullscreen();
    }

    /**
     * Both surface-texture accessors log an error and do nothing, or return null, while unbound.
     */
    public void setSurfaceTexture(SurfaceTexture surfaceTexture) {
        if (service != null) {
            service.setSurfaceTexture(surfaceTexture);
        } else {
            BBCLog.e(TAG, "setSurfaceTexture: null");
        }
    }

    public SurfaceTexture getSurfaceTexture() {
        if (service != null) {
            return service.getSurfaceTexture();
        }
        BBCLog.e(TAG, "getSurfaceTexture: null");
        return null;
    }

    public void setDisplayView(final DisplayView displayView) {
        if (service != null) {
            service.setContainerView(displayView);
        }
    }

    public void addStateCallback() {
        if (service != null) {
            service.post(refreshRunnable);
        }
    }

    void refresh() {
        updateControls();
    }

    /**
     * Each client is told the controller changed; clients showing the current media then determine
     * whether the mini player should show, whether the remembered owner changes, and whether the
     * service's delayed stop is scheduled or cancelled.
     */
    public void updateControls() {
        boolean isCurrentlyPlaying = false;
        boolean wannaDisplayControls = false;
        boolean foundMediaClient = false;
        MediaClient foundMediaClient2 = null;
        Iterator<MediaClient> it = mediaClients.iterator();
        while (it.hasNext()) {
            MediaClient mediaClient = it.next();
            mediaClient.onControllerUpdated(this);

            // The controls fragment, if registered as a client, is skipped so the mini player
            // never counts as a source of the current media.
            if (isCurrent(mediaClient.getItemMedia()) && mediaClient != controlsFragment) {
                // True when either the client or its owner is hidden from the user; with several
                // matching clients the last one wins. Example: a client whose hint is true inside
                // an owner whose hint is false sets it true.
                wannaDisplayControls = (!mediaClient.getUserVisibleHint() || !mediaClient.getMediaClientOwner().getUserVisibleHint());
                isCurrentlyPlaying = true;

                //Is the fragment that the client message that has media visible?
                if (mediaClient.getMediaClientOwner().getUserVisibleHint()) {
                    foundMediaClient = true;
                    //Set the owner if we don't have one, or the owner we found is different, also make sure video activity not active
                    if (!AppState.get().isVideoActivityStarted() &&
                            (ownerRef.get() == null || ownerRef.get() != mediaClient.getMediaClientOwner())) {
                        ownerRef = new WeakReference<>(mediaClient.getMediaClientOwner());
                        foundMediaClient2 = mediaClient;
                    }
                }
            }
        }

        //Update the delayed stop if we don't have a client visible with video
        BBCLog.d(TAG, String.format("Invalidate found media client: %s", String.valueOf(foundMediaClient)));
        // Entered when no client in a user-visible owner shows the current media and that media is
        // a video.
        if (!foundMediaClient && getCurrentItemMedia() != null && getCurrentItemMedia() instanceof ItemVideo) {
            //If we already have a previous reference to an owner make sure it is in the right
            //visibility state, so that we can send the stop signal
            if (ownerRef.get() != null && (!ownerRef.get().getUserVisibleHint() || !ownerRef.get().isVisible())) {
                BBCLog.d(TAG, String.format("Sending delayed stop, media client uservisible: %b, visible: %b", ownerRef.get().getUserVisibleHint(), ownerRef.get().isVisible()));
                if (service != null) {
                    service.scheduleDelayedStop();
                }

                //If the view for the item shows back up
                //we should cancel the delayed stop, explicitly call this out
                BBCLog.d(TAG, String.format("Checking for valid owners %d", clientOwners.size()));
                for (MediaClientOwner owner : clientOwners) {
                    if (getCurrentItemMedia() != null && owner.getUserVisibleHint() && owner.isMediaRegistered(getCurrentItemMedia())) {
                        BBCLog.d(TAG, "Cancelling delayed stop");
                        if (service != null) {
                            service.cancelDelayedStop();
                        }
                    } else if (getCurrentItemMedia() == null){
                        BBCLog.d(TAG, "owner: current media null");
                    } else {
                        BBCLog.d(TAG, String.format("owner: registered %b, current media %s, userVisible %b", owner.isMediaRegistered(getCurrentItemMedia()), getCurrentItemMedia().toString(),  owner.getUserVisibleHint()));
                    }
                }
                // The early return leaves the mini player and the final owner loop untouched for
                // this call.
                return;
            } else if (ownerRef.get() != null) {
                BBCLog.d(TAG, "Cancelling delayed stop");
                if (service != null) {
                    service.cancelDelayedStop();
                }
            }
        //We have a client observing the media, cancel the delayed stop
        } else if (foundMediaClient) {
            BBCLog.d(TAG, "Cancelling delayed stop");
            if (service != null) {
                service.cancelDelayedStop();
            }
        }

        //If anything is currently playing show the mini player
        if (isCurrentlyPlaying && controlsFragment != null) {
            //Don't show the mini player if video is not playing or is fullscreen
            if (!isVideoPlaying() || isFullscreen()) {
                wannaDisplayControls = false;
            }

            //If we have an owner and they are not visible to the user show the mini player
            //so that they can control media otherwise wait for the visibility change
            if (foundMediaClient && foundMediaClient2 != null) {
                wannaDisplayControls = !foundMediaClient2.getUserVisibleHint();
            }

            controlsFragment.setControlsVisibility(wannaDisplayControls);
            //The UI has been updated so we should cancel the delayed stop
            if (service != null) {
                service.cancelDelayedStop();
            }
        //Nothing is currently playing or is visible, collapse mini player
        } else if (controlsFragment != null) {
            // No visible current client: the mini player shows only while something is playing and
            // not fullscreen.
            controlsFragment.setControlsVisibility(isVideoPlaying() && !isFullscreen());
        }

        //Cancel the delayed stop if a visible owner has the current media registered
        BBCLog.d(TAG, String.format("Checking for valid owners %d", clientOwners.size()));
        // getCurrentItemMedia returns null when unbound, so the non-null check implies service is
        // non-null when cancelDelayedStop is called.
        for (MediaClientOwner owner : clientOwners) {
            if (getCurrentItemMedia() != null && owner.getUserVisibleHint() && owner.isMediaRegistered(getCurrentItemMedia())) {
                BBCLog.d(TAG, "Cancelling delayed stop");
                service.cancelDelayedStop();
            }
        }
    }

    public void cancelDelayedStop() {
        if (service != null) {
            service.cancelDelayedStop();
        }
    }

    /**
     * Ignored when the client has no media; the media's id must be non-null, since its hashCode is
     * taken.
     */
    public void setClientVisible(final MediaClient client, boolean userVisible) {
        if(null != client.getItemMedia()) {
            visibilityMap.put(client.getItemMedia().getId().hashCode(), userVisible);
        }
    }

    /**
     * Items never recorded, or a null item, read as not visible.
     */
    public boolean isClientVisible(final ItemMedia itemMedia) {
        return  (null != itemMedia) && visibilityMap.get(itemMedia.getId().hashCode(), false);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here is the read order in the Parcel constructor; changing one requires
     * changing the other.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(service);
        dest.writeSparseBooleanArray(visibilityMap);
    }

    /**
     * Only non-live ItemVideo media are tracked; each such play records two goals on each of two
     * experiments.
     */
    private void trackExperiments(final ItemMedia mediaToPlay) {
        if (mediaToPlay != null) {
            if (!mediaToPlay.isLive() && mediaToPlay instanceof ItemVideo) {
                Experiment newstreamEnabled = getVariantManager().getExperiment(Experiment.Id.NEWSTREAM_ENABLED);
                newstreamEnabled.track(NewstreamExperiment.SharedGoalFactory.videoPlayed());
                newstreamEnabled.track(NewstreamExperiment.ControlGoalFactory.mapVideoPlayed());

                Experiment videoStreamEnabled = getVariantManager().getExperiment(Experiment.Id.VIDEO_STREAM_ENABLED);
                videoStreamEnabled.track(VideoStreamExperiment.SharedGoalFactory.videoPlayed());
                videoStreamEnabled.track(VideoStreamExperiment.ControlGoalFactory.mapVideoPlayed());
            }
        }
    }

    /**
     * The activity must implement VariantManagerProvider, otherwise the cast throws
     * ClassCastException when a non-live video is played.
     */
    private VariantTestingManager getVariantManager() {
        return ((VariantManagerProvider) activity).getVariantTestingManager();
    }

    public interface MediaControllerGetter {
        MediaController getAppMediaController();
    }

    /**
     * Implemented by an activity that wants the binder as soon as the service connection comes up.
     */
    public interface OnMediaServiceBound {
        void onMediaServiceBound(MediaService.MediaBinder mediaBinder);
    }
}
