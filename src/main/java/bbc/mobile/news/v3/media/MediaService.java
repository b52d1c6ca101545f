/*
 * Runs media playback as an Android service that clients bind to and control through the single
 * MediaBinder. Notification intents reach onStartCommand and become the same binder calls.
 * playMedia resets the player and may set up a pre-roll ad controller. It then checks that the
 * media endpoint is available, runs a selector on a background scheduler and hands the result on
 * the main thread to MediaSelectorSubscriber, which plays the chosen URL directly or through the
 * ad controller. Player changes come back through onPlayerStateChanged, which refreshes the
 * listener, notification and remote control client; unbinding makes non-video playback a
 * foreground service.
 */
package bbc.mobile.news.v3.media;

import android.app.Notification;
import android.app.Service;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.provider.Settings;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.ads.common.media.MediaAdController;
import bbc.mobile.news.v3.app.BBCNewsApp;
import bbc.mobile.news.v3.common.AppState;
import bbc.mobile.news.v3.common.CommonManager;
import bbc.mobile.news.v3.common.ContextManager;
import bbc.mobile.news.v3.common.ads.AdvertUtils;
import bbc.mobile.news.v3.common.executors.PriorityExecutorScheduler;
import bbc.mobile.news.v3.common.executors.tasks.Priority;
import bbc.mobile.news.v3.common.media.AdTimeoutController;
import bbc.mobile.news.v3.common.net.ImageManager;
import bbc.mobile.news.v3.common.net.OkHttpClientFactory;
import bbc.mobile.news.v3.common.provider.AdvertConfigurationProvider;
import bbc.mobile.news.v3.common.provider.AdvertStatusProvider;
import bbc.mobile.news.v3.common.provider.AppConfigurationProvider;
import bbc.mobile.news.v3.common.provider.EndpointProvider;
import bbc.mobile.news.v3.common.util.BBCLog;
import bbc.mobile.news.v3.common.util.CommonNetworkUtil;
import bbc.mobile.news.v3.common.util.SharedPreferencesManager;
import bbc.mobile.news.v3.model.app.EndPointParams;
import bbc.mobile.news.v3.model.content.ItemContent;
import bbc.mobile.news.v3.model.content.ItemMedia;
import bbc.mobile.news.v3.model.content.ItemVideo;

import com.google.gson.Gson;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Acts as the ad timeout controller handed to each MediaAdController and as the state-change
 * listener of its own player.
 */
public class MediaService extends Service
    implements AdTimeoutController, InternalMediaPlayer.OnStateChange {
  private static final String TAG = MediaService.class.getSimpleName();
  /**
   * One binder instance serves every bound client and also handles the calls made from
   * onStartCommand and the audio focus listener.
   */
  private final MediaBinder binder = new MediaBinder();
  @Inject AppConfigurationProvider appConfigurationProvider;
  @Inject EndpointProvider endpointProvider;
  @Inject CommonNetworkUtil networkUtil;
  @Inject AdvertStatusProvider advertStatusProvider;
  @Inject AdvertConfigurationProvider advertConfigurationProvider;
  @Inject OkHttpClientFactory okHttpClientFactory;
  @Inject ImageManager imageManager;
  @Inject Gson gson;
  private InternalMediaPlayer mediaPlayer;
  private MediaStateListener stateListener;
  private MediaState currentState;
  /**
   * The item being played: cleared on stop and when a finished state arrives outside an ad, and
   * possibly restored from currentState by isCurrentMedia.
   */
  private ItemMedia currentMedia;
  private MediaServiceNotification serviceNotification;
  private Notification foregroundNotification;
  private MediaRemoteControlClient remoteControlClient;
  /**
   * Tied to the main looper, so the delayed stop, service stop and ad timeout runnables, and
   * anything passed to post, run on the main thread.
   */
  private final Handler mainHandler = new Handler(Looper.getMainLooper());
  /**
   * Non-null only while a foreground notification is posted; refreshNotification does nothing
   * while it is null.
   */
  private MediaState lastForegroundState;
  private boolean adEnabled;
  private MediaAdController adController;
  private MediaServiceUtils serviceUtils;
  private boolean fullscreen = false;
  /**
   * Compared with the content id in playMedia; a different id resets firstPlayback, so the start
   * analytics event fires once per content item.
   */
  private String contentId = "";
  private Subscription mediaSubscription;
  private String adUnitId;
  private String assetId;
  private String assetType;
  /**
   * Gates onAVStartedEvent in the selector subscriber; cleared after the first success and set
   * again for new content or a transitioning state.
   */
  private boolean firstPlayback = true;

  /**
   * Each runnable is bound once and kept in a field, because removeCallbacks only cancels the
   * exact instance that was posted; a fresh method reference per call would never match.
   */
  private final Runnable delayedStopRunnable = this::stopPlaybackFromRunnable;
  private final Runnable serviceStopRunnable = this::stopSelfFromRunnable;
  private final Runnable adTimeoutRunnable = this::timeOutAd;

  private final AudioManager.OnAudioFocusChangeListener audioFocusListener =
      new AudioManager.OnAudioFocusChangeListener() {
        // Remembers that the volume was lowered, so a later focus gain restores full volume only
        // after ducking and not after other losses.
        private boolean wasDucked = false;

        @Override public void onAudioFocusChange(int focusChange) {
          switch (focusChange) {
            // Permanent loss stops the current item, which finishes the player and clears
            // currentMedia, so a later gain has nothing to resume.
            case AudioManager.AUDIOFOCUS_LOSS:
              binder.stop(currentMedia);
              break;

            // Transient loss pauses but keeps the item, leaving it ready for a resume.
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
              if (binder != null && binder.hasMediaToPlay()) {
                binder.pause(currentMedia);
              }

              break;

            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
              if (mediaPlayer != null && binder.hasMediaToPlay()) {
                // Ducking drops both channels to a tenth of full volume rather than pausing.
                mediaPlayer.setVolume(0.1F, 0.1F);

                wasDucked = true;
              }

              break;

            case AudioManager.AUDIOFOCUS_GAIN:
              if (mediaPlayer != null && wasDucked) {
                mediaPlayer.setVolume(1.0F, 1.0F);
              }

              wasDucked = false;
              break;
          }
        }
      };


  /**
   * onStartCommand dispatches on the "action" extra only, so the intent action set here does not
   * change what happens; each intent also carries the model to match against the current item.
   */
  public static Intent createResumeIntent(Context context, ItemMedia video) {
    Intent result = new Intent(context, MediaService.class);
    result.setAction("resume");
    result.putExtra("action", "resume");
    result.putExtra("model", video);

    return result;
  }

  public static Intent createPauseIntent(Context context, ItemMedia video) {
    Intent result = new Intent(context, MediaService.class);
    result.setAction("pause");
    result.putExtra("action", "pause");
    result.putExtra("model", video);

    return result;
  }

  public static Intent createToggleIntent(Context context, ItemMedia video) {
    Intent result = new Intent(context, MediaService.class);
    result.setAction("resume");
    result.putExtra("action", "toggle");
    result.putExtra("model", video);

    return result;
  }

  public static Intent createStopIntent(Context context, ItemMedia video) {
    Intent result = new Intent(context, MediaService.class);
    result.setAction("stop");
    result.putExtra("action", "stop");
    result.putExtra("model", video);

    return result;
  }

  /**
   * Acts only when the intent's model, or the current item if the intent has none, matches the
   * current item by id; a null intent, a missing action or an unknown action does nothing before
   * returning super's value.
   */
  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    if (intent != null) {
      ItemMedia model = (ItemMedia) intent.getSerializableExtra("model");

      if (model == null) {
        model = currentMedia;
      }

      if (model != null && binder.isCurrentMedia(model)) {
        String action = intent.getStringExtra("action");

        if (action != null) {
          switch (action) {
            case "pause":
              binder.pause(model);

              break;

            case "resume":
              binder.resume(model);

              break;

            case "stop":
              binder.stop(model);

              break;
            case "toggle":
              // Toggle needs a state and an unfinished item: a playing state pauses, and any other
              // state, such as paused or preparing, resumes.
              MediaState state = binder.getState();
              if (binder.hasMediaToPlay() && state != null) {
                if (state.isPlaying()) {
                  binder.pause(model);
                } else {
                  binder.resume(model);
                }
              }
              break;
          }
        }
      }
    }

    return super.onStartCommand(intent, flags, startId);
  }

  @Override public void onCreate() {
    BBCLog.d(TAG, "onCreate()");
    super.onCreate();
    // Injected first: the notification keeps the image manager it is given.
    ((BBCNewsApp) getApplication()).getInjector().injectMediaService(this);

    // The player is built before its listener is set and before the notification and remote
    // control client that track its states.
    mediaPlayer = new InternalMediaPlayer(this);
    serviceNotification = new MediaServiceNotification(this, imageManager);
    remoteControlClient = new MediaRemoteControlClient(this);
    mediaPlayer.setOnStateChangeListener(this);

    serviceUtils = new MediaServiceUtils(gson);
  }

  /**
   * A client has bound again, so any pending stop is cancelled and the foreground notification is
   * removed while the client shows playback itself.
   */
  @Override public IBinder onBind(Intent intent) {
    BBCLog.d(TAG, "onBind(" + intent + ")");
    binder.cancelDelayedStop();
    clearForeground();

    return binder;
  }

  @Override public void onRebind(Intent intent) {
    BBCLog.d(TAG, "onRebind(" + intent + ")");
    binder.cancelDelayedStop();
    clearForeground();
    super.onRebind(intent);
  }

  /**
   * Once clients have unbound, audio that is paused, playing or preparing is promoted to a
   * foreground service so it keeps running; super's return value decides whether onRebind runs on
   * a later bind.
   */
  @Override public boolean onUnbind(Intent intent) {
    BBCLog.d(TAG, "onUnbind(" + intent + ")");
    refreshForeground();

    return super.onUnbind(intent);
  }

  @Override public void onDestroy() {
    BBCLog.d(TAG, "onDestroy");
    // Cancels any selector request still in flight, so its subscriber no longer drives the player
    // once the service is gone.
    if (mediaSubscription != null && !mediaSubscription.isUnsubscribed()) {
      mediaSubscription.unsubscribe();
    }

    super.onDestroy();
  }

  /**
   * Builds a new MediaState on every change. A finished state releases audio focus and drops the
   * item only when no ad is playing, since an ad ending must not discard the content that follows.
   * currentMedia is cleared before the listener and notification see the state.
   */
  @Override public void onPlayerStateChanged(InternalMediaPlayer mediaPlayer) {
    currentState = new MediaState(currentMedia, mediaPlayer);

    if (currentState.isFinished()) {
      if (adController == null || !adController.isAdPlaying()) {
        binder.abandonAudioFocus();
        currentMedia = null;
      }
    }

    if (stateListener != null) {
      stateListener.onMediaStateChanged(currentState);
    }

    refreshNotification();

    // The branches are checked in order, so a state matching several flags reaches only the first;
    // transitioning is handled only when none of the others match.
    if (currentState.isPlaying()) {
      remoteControlClient.setPlaying();
    } else if (currentState.isPaused()) {
      remoteControlClient.setPaused();
    } else if (currentState.isFinished()) {
      remoteControlClient.setStopped();
    } else if (currentState.isPreparing()) {
      remoteControlClient.setBuffering();
    } else if (currentState.isError()) {
      remoteControlClient.setError();
    } else if (currentState.isTransitioning()) {
      // A transitioning state reports the end of playback and re-arms firstPlayback for the next
      // start event.
      binder.onPlaybackEnded(currentMedia);
      firstPlayback = true;
    }
  }

  /**
   * Only non-video items get a foreground notification; nothing happens when no item is set.
   * Paused, playing or preparing posts it under id 1, the id refreshNotification reuses; any other
   * state removes it.
   */
  private void refreshForeground() {
    if (currentMedia != null && !(currentMedia instanceof ItemVideo)) {
      if (currentState.isPaused()
          || currentState.isPlaying()
          || currentState.isPreparing()) {
        foregroundNotification =
            serviceNotification.buildNotification(getApplicationContext(), currentState,
                appConfigurationProvider.getTopStoriesId(), currentMedia);
        lastForegroundState = currentState;

        startForeground(1, foregroundNotification);
      } else {
        clearForeground();
      }
    }
  }

  public void refreshNotification() {
    // Only updates a notification that refreshForeground already posted; this never creates one.
    // Re-posting with the same id 1 replaces the shown notification. Stopped media has no current
    // item any more, and its notification goes.
    if (foregroundNotification != null && lastForegroundState != null) {
      if (currentState.isPaused()
          || currentState.isPlaying()
          || currentState.isPreparing()) {
        serviceNotification.updateNotification(currentMedia,
            currentState, foregroundNotification);
        lastForegroundState = currentState;

        startForeground(1, foregroundNotification);
      } else {
        clearForeground();
      }
    }
  }

  /**
   * Nulling both fields makes refreshNotification a no-op until refreshForeground posts again;
   * stopForeground(true) also removes the notification.
   */
  private void clearForeground() {
    foregroundNotification = null;
    lastForegroundState = null;

    stopForeground(true);
  }

  /**
   * Gives an ad 15 seconds before timeOutAd runs; removing first means a repeat call restarts the
   * countdown instead of stacking a second timeout.
   */
  @Override public void applyAdTimeout() {
    mainHandler.removeCallbacks(adTimeoutRunnable);
    mainHandler.postDelayed(adTimeoutRunnable, 15000);
  }

  @Override public void cancelAdTimeout() {
    mainHandler.removeCallbacks(adTimeoutRunnable);
  }

  /**
   * Runs one second after scheduleDelayedStop unless a bind or cancelDelayedStop removes it first.
   */
  void stopPlaybackFromRunnable() {
    BBCLog.d(TAG, "Stopping from stop runnable");
    binder.stop(binder.getCurrentMedia());
  }

  void stopSelfFromRunnable() {
    BBCLog.e(TAG, "Stopping service from stop runnable");
    MediaService.this.stopSelf();
  }

  /**
   * Does nothing when no ad controller was created for the current playback.
   */
  void timeOutAd() {
    if (adController != null) {
      adController.onTimeOut();
    }
  }

  /**
   * The control surface for bound clients: pause, resume, seek and stop ignore any model whose id
   * differs from the current item's.
   */
  public class MediaBinder extends Binder {
    /**
     * Holds one listener and replaces any earlier one. A state that is already finished stops its
     * item instead of being delivered; otherwise the new listener gets the current state at once,
     * which may be null.
     */
    public void setStateListener(MediaStateListener listener) {
      MediaService.this.stateListener = listener;

      if (stateListener != null) {
        if (getState() != null && getState().isFinished()) {
          stop(getState().getItemMedia());
        } else {
          stateListener.onMediaStateChanged(currentState);
        }
      }
    }

    /**
     * Clears only when the caller is the registered listener, so an old client removing itself
     * late does not drop a newer listener.
     */
    public void removeStateListener(MediaStateListener listener) {
      if (MediaService.this.stateListener == listener) {
        MediaService.this.stateListener = null;
      }
    }

    public MediaState getState() {
      return currentState;
    }

    public void setSurfaceTexture(SurfaceTexture surfaceTexture) {
      mediaPlayer.setSurfaceTexture(surfaceTexture);
    }

    public void refreshForeground() {
      MediaService.this.refreshForeground();
    }

    public void clearForeground() {
      MediaService.this.clearForeground();
    }

    public SurfaceTexture getSurfaceTexture() {
      return mediaPlayer.getSurfaceTexture();
    }

    /**
     * Besides comparing, restores currentMedia from the last state when it was cleared. A null
     * model or no item gives false; otherwise the ids are compared with equals, so two objects
     * with the same id count as the same media.
     */
    public boolean isCurrentMedia(ItemMedia model) {
      if (currentMedia == null
          && currentState != null) {
        currentMedia = currentState.getItemMedia();
      }

      return model != null && currentMedia != null
          && model.getId().equals(currentMedia.getId());
    }

    public ItemMedia getCurrentMedia() {
      return currentMedia;
    }

    public boolean isFullscreen() {
      return fullscreen;
    }

    public void setFullscreen(boolean fullscreen) {
      MediaService.this.fullscreen = fullscreen;
    }

    /**
     * Called when a selector result arrives, before playback starts; the remote control client is
     * registered only when an AudioManager is available.
     */
    public void requestAudioFocus() {
      AudioManager audioManager =
          (AudioManager) getSystemService(Context.AUDIO_SERVICE);

      if (audioManager != null) {
        audioManager.requestAudioFocus(audioFocusListener,
            AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);

        remoteControlClient.register(currentMedia, MediaService.this);
      }
    }

    public void abandonAudioFocus() {
      AudioManager audioManager =
          (AudioManager) getSystemService(Context.AUDIO_SERVICE);

      if (audioManager != null) {
        audioManager.abandonAudioFocus(audioFocusListener);

        remoteControlClient.unregister();
      }
    }

    /**
     * Stops any playback not yet reset, then tracks the content id, sets up ads, sets the item,
     * resets and initialises the player and attaches the surface before the selector starts. item
     * and itemContent must not be null, as their methods are called directly.
     */
    public void playMedia(ItemMedia item, SurfaceTexture surfaceTexture,
        DisplayView containerView, String adUnitId, String assetId, String assetType, ItemContent itemContent) {
      if (currentState != null && !currentState.isReset()) {
        BBCLog.d(TAG, "currently playing media, resetting");
        stop(currentMedia);
      }

      if (!contentId.equals(itemContent.getId())) {
        firstPlayback = true;
        contentId = itemContent.getId();
      }

      BBCLog.d(TAG, "play media");
      // Pre-roll ads need both an ad unit id from the caller and the provider flag; otherwise the
      // stored ad ids are cleared and the player gets no ad callback here.
      adEnabled = adUnitId != null;

      if (advertStatusProvider.getVideoPreRollAdsEnabled() && adEnabled) {
        MediaService.this.adUnitId = adUnitId;
        MediaService.this.assetId = assetId;
        MediaService.this.assetType = assetType;

        adController = new MediaAdController(MediaService.this,
            containerView, "en", mediaPlayer);
        mediaPlayer.setPlayerCallback(adController.getPlayerCallback());
      } else {
        MediaService.this.adUnitId = null;
        MediaService.this.assetId = null;
        MediaService.this.assetType = null;
      }

      currentMedia = item;
      BBCLog.d(TAG, "setting mMediaItem to: " + currentMedia.getCaption());
      mediaPlayer.reset();
      mediaPlayer.initialise();

      if (surfaceTexture != null) {
        mediaPlayer.setSurfaceTexture(surfaceTexture);
      } else {
        BBCLog.d(TAG, "surfaceTexture == null");
      }

      CommonManager.get().getAnalyticsManager().setMedia(currentMedia);
      CommonManager.get().getAnalyticsManager().setMediaItemContent(itemContent);
      final String url = endpointProvider.getUrl(EndPointParams.EndPoint.MEDIA);
      // Cancels an earlier selector request so a slow, older result cannot start the wrong stream
      // after this one.
      if (mediaSubscription != null && !mediaSubscription.isUnsubscribed()) {
        mediaSubscription.unsubscribe();
      }
      // The endpoint check emits a Boolean that flatMap turns into the selector or an error. The
      // work runs on the media-selector priority scheduler and results arrive on the main thread.
      mediaSubscription = endpointProvider.isEndpointAvailable(EndPointParams.EndPoint.MEDIA)
          .flatMap((isAvailable) -> createMediaSelector(url, isAvailable))
          .subscribeOn(PriorityExecutorScheduler.getScheduler(Priority.MEDIASELECTOR))
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new MediaSelectorSubscriber());
    }

    /**
     * A missing URL or unavailable endpoint becomes an error, which the subscriber shows as the
     * unknown-error message. The callable receives currentMedia as it is when this method runs.
     */
    Observable createMediaSelector(String url, Boolean isAvailable) {
      Observable result;

      if (isAvailable && url != null) {
        result = Observable.fromCallable(new MediaSelectorCallable(okHttpClientFactory,
            currentMedia, networkUtil, url));
      } else {
        result = Observable.error(new RuntimeException("Media endpoint is either unavailable or undefined"));
      }

      return result;
    }

    public void pause(ItemMedia model) {
      if (isCurrentMedia(model)) {
        mediaPlayer.pause();
      }
    }

    public void resume(ItemMedia model) {
      if (isCurrentMedia(model)) {
        mediaPlayer.resume();
      }
    }

    /**
     * Seeking is ignored while an ad plays, as well as for items that are not current.
     */
    public void seekTo(ItemMedia model, int millis) {
      if (adController == null || !adController.isAdPlaying()) {

        if (isCurrentMedia(model)) {
          mediaPlayer.seekTo(millis);
        }
      }
    }

    /**
     * The ad controller is told before the player finishes. Clearing currentMedia makes
     * hasMediaToPlay false and ignores later commands for this model unless isCurrentMedia
     * restores it from the state.
     */
    public void stop(ItemMedia model) {
      if (isCurrentMedia(model)) {
        if (adController != null) {
          adController.preMediaPlayerFinish();
        }

        mediaPlayer.finish();
        currentMedia = null;
      }
    }

    /**
     * The end event is sent only for a real item and only when the end did not come from an ad.
     */
    public void onPlaybackEnded(ItemMedia model) {
      boolean adPlaying = adController != null && adController.isAdPlaying();

      if (!adPlaying) {
        if (model != null) {
          CommonManager.get().getAnalyticsManager().onAVEndEvent();
        }
      }
    }

    public boolean isAdShowing() {
      return adController != null && adController.isAdDisplayed();
    }

    /**
     * True only when an item is set and the last state is not finished; it reads currentState
     * whenever an item is set.
     */
    public boolean hasMediaToPlay() {
      return currentMedia != null && !currentState.isFinished();
    }

    public boolean isPaused() {
      return currentState.isPaused();
    }

    /**
     * Skipped while the video activity is started. Removing before posting keeps at most one
     * pending stop, which fires after 1000 ms.
     */
    public void scheduleDelayedStop() {

      if (!AppState.get().isVideoActivityStarted()) {
        BBCLog.d(TAG, "Scheduling delayed stop");
        mainHandler.removeCallbacks(delayedStopRunnable);
        mainHandler.postDelayed(delayedStopRunnable, 1000);
      }
    }

    /**
     * Also cancels a pending service stop, so a bind clears both timers.
     */
    public void cancelDelayedStop() {
      BBCLog.d(TAG, "Cancelling delayed stop");
      mainHandler.removeCallbacks(delayedStopRunnable);
      cancelServiceStop();
    }

    public void cancelServiceStop() {
      BBCLog.d(TAG, "Cancelling delayed service stop");
      mainHandler.removeCallbacks(serviceStopRunnable);
    }

    /**
     * Runs the runnable on the main thread, where the player callbacks are delivered.
     */
    public void post(Runnable runnable) {
      mainHandler.post(runnable);
    }

    /**
     * A new container view is forwarded only while an ad is showing, so the ad can move to the new
     * view.
     */
    public void setContainerView(DisplayView containerView) {
      if (adController != null && isAdShowing()) {
        adController.onNewContainerView(containerView);
      }
    }

    public void resetContentId() {
      contentId = "";
    }
  }

  public interface MediaStateListener {
    void onMediaStateChanged(MediaState state);
  }

  /**
   * Receives selector results on the main thread, since the chain in playMedia observes there.
   */
  private class MediaSelectorSubscriber extends Subscriber<MediaSelectorResultsModel> {
    @Override public void onCompleted() {
      if (!isUnsubscribed()) {
        unsubscribe();
      }
    }

    @Override public void onNext(MediaSelectorResultsModel mediaSelectorResultsModel) {
      BBCLog.d(TAG, "MediaSelector success");
      // The item was stopped while the selector ran, so the result is treated as a failure and
      // shows the unknown-error message instead of playing.
      if (currentMedia == null) {
        onError(new Exception());
        return;
      }

      binder.requestAudioFocus();

      if (firstPlayback) {
        CommonManager.get().getAnalyticsManager().onAVStartedEvent();
        firstPlayback = false;
      }

      final String url = mediaSelectorResultsModel.getBestConnection().getHref();

      // The ad path needs a controller, the ad flag, pre-roll ads enabled and a configured URL
      // format; failing any of these plays the content URL directly.
      if (adController != null && adEnabled &&
          advertStatusProvider.getVideoPreRollAdsEnabled() &&
          advertConfigurationProvider != null &&
          advertConfigurationProvider.getAdvertConfiguration() != null &&
          advertConfigurationProvider.getAdvertConfiguration().getVideoPreRollURLFormat() != null) {
        adController.setContentVideo(url);

        String urlString = advertConfigurationProvider.getAdvertConfiguration()
            .getVideoPreRollURLFormat();
        // Fills placeholders in the format: with adUnitId "u1" and assetId "42",
        // "[ad_unit]/[story_id]" becomes "u1/42". The asset type is formatted first.
        urlString = urlString.replace("[ad_unit]", adUnitId);
        urlString = urlString.replace("[asset_type]", AdvertUtils.getFormattedAssetType(assetType));
        urlString = urlString.replace("[story_id]", assetId);

        // "[uid]" is replaced only in advert test or vendor mode and only when a vendor uid is
        // configured; otherwise the placeholder stays in the URL.
        if ((SharedPreferencesManager.isAdvertTestModeEnabled()
            || SharedPreferencesManager.isVendorModeEnabled())
            && advertConfigurationProvider.getAdvertConfiguration().getVendorUID() != null) {

          urlString = urlString.replace("[uid]", advertConfigurationProvider
              .getAdvertConfiguration().getVendorUID());
        }

        // The content URL was handed over first, so the controller can play it after the ads.
        adController.setAdTagUrl(urlString);
        adController.requestAndPlayAds();
      } else {
        mediaPlayer.play(url);
      }
    }

    /**
     * Codes 1 and 2 pick specific messages, and code 2 shows no details; code 3 opens the external
     * player and shows no error. Other codes and other exceptions keep the unknown-error texts.
     */
    @Override public void onError(Throwable throwable) {
      if (!isUnsubscribed()) {
        unsubscribe();
      }

      BBCLog.e(TAG, "MediaSelector failed:", throwable);
      String errorText = getString(R.string.media_error_unknown_title);
      String errorDetails = getString(R.string.media_error_unknown);

      boolean useDetails = true;

      if (throwable instanceof MediaSelectorCallable.MediaSelectorTaskException) {
        MediaSelectorCallable.MediaSelectorTaskException exception =
            (MediaSelectorCallable.MediaSelectorTaskException) throwable;
        BBCLog.e(TAG, "MediaSelector failed: " + exception.getErrorCode());

        switch (exception.getErrorCode()) {
          // no internet connection
          case 1:
            errorText = getString(R.string.media_error_no_internet_title);
            errorDetails = getString(R.string.media_error_no_internet);
            break;

          // not available outside the UK
          case 2:
            errorText = getString(R.string.media_error_outside_uk);
            useDetails = false;
            break;

          // must be played in the external player
          case 3:
            launchExternalPlayer(currentMedia);
            return;
        }
      }

      if (useDetails) {
        mediaPlayer.showError(errorText, errorDetails);
      } else {
        mediaPlayer.showError(errorText, null);
      }
    }

    /**
     * Uses the parameter, which shadows the field. Builds an explicit intent carrying the item as
     * JSON plus the device id, falls back to a store search if launching fails, and shows an error
     * when neither can start.
     */
    private void launchExternalPlayer(ItemMedia currentMedia) {
      if (currentMedia != null) {
        ComponentName cn = new ComponentName("air.uk.co.bbc.android.mediaplayer",
            "air.uk.co.bbc.android.mediaplayer.AppEntry");

        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setComponent(cn);

        String pObj = serviceUtils.toJson(currentMedia);
        intent.putExtra("pObj", pObj);
        intent.putExtra("product", "news");
        intent.putExtra("siteID", "news.site");
        intent.putExtra("parentPID", currentMedia.getExternalId());
        intent.putExtra("parentPIDType", "clip");
        intent.putExtra("deviceId", Settings.Secure.getString(ContextManager.getContext().getContentResolver(),
            Settings.Secure.ANDROID_ID));
        intent.putExtra("mediaSet", "journalism-flash-3g");
        intent.putExtra("allowMainlineProfiles", "true");
        intent.putExtra("mediasetClass", "journalism");
        intent.putExtra("uxHc", "0xCC0101");

        try {
          startActivity(intent);
        } catch (Exception e) {
          Intent marketIntent = new Intent();
          marketIntent.setAction(Intent.ACTION_VIEW);
          marketIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

          marketIntent.setData(Uri.parse("market://search?q=pname:air.uk.co.bbc.android.mediaplayer"));

          try {
            startActivity(marketIntent);
          } catch (ActivityNotFoundException exce) {
            mediaPlayer.showError("External Player Unavailable",
                getString(R.string.missing_google_play));
          }
        }

        // Stops the field's current item once either launch has been attempted, so the in-app
        // player does not keep it.
        binder.stop(MediaService.this.currentMedia);
      }
    }
  }
}
