/*
 * Ties a media item to the platform's remote-control framework for lock screen and media button
 * control. register builds a media-button receiver component and a RemoteControlClient and
 * registers both with AudioManager. It then sets a play/pause transport flag and title and album
 * metadata, and loads the poster image on an IO thread before applying it as artwork on the main
 * thread. The playback-state setters and unregister do nothing until register has created the
 * client, so register must be called first.
 */
package bbc.mobile.news.v3.media;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.RemoteControlClient;

import bbc.mobile.news.v3.app.ApplicationInjector;
import bbc.mobile.news.v3.app.BBCNewsApp;
import bbc.mobile.news.v3.common.net.ImageManager;
import bbc.mobile.news.v3.common.net.ImageRequest;
import bbc.mobile.news.v3.model.content.ItemMedia;

import java.util.concurrent.Callable;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Suppresses lint's API-level check for the RemoteControlClient and media-button calls used below.
 */
@SuppressLint("NewApi")
public class MediaRemoteControlClient{

    private final Context context;
    /**
     * These three fields are set only by register and stay null if register returned early or was
     * never called.
     */
    private ComponentName mediaButtonComponent;
    private RemoteControlClient remoteControlClient;
    private AudioManager audioManager;

    public MediaRemoteControlClient(Context context) {
        this.context = context;
    }

    public void register(ItemMedia model, MediaService service) {

        // A null model leaves every field null, so the later state setters and unregister all
        // become no-ops.
        if (model == null) {
            return;
        }

        // The same component is reused by unregister, so this field must hold the instance that
        // was registered.
        mediaButtonComponent = new ComponentName(service.getPackageName(), RemoteControlReceiver.class.getName());

        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        audioManager.registerMediaButtonEventReceiver(mediaButtonComponent);

        Intent mediaButtonIntent = new Intent(Intent.ACTION_MEDIA_BUTTON);
        mediaButtonIntent.setComponent(mediaButtonComponent);
        PendingIntent mediaPendingIntent = PendingIntent.getBroadcast(context, 0, mediaButtonIntent, 0);

        remoteControlClient = new RemoteControlClient(mediaPendingIntent);
        audioManager.registerRemoteControlClient(remoteControlClient);

        // The cast requires the application context to be a BBCNewsApp; any other application
        // class throws ClassCastException here.
        ApplicationInjector injector = ((BBCNewsApp) context.getApplicationContext()).getInjector();
        ImageManager imageManager = injector.getImageManager();

        // Load the poster image in the background; failures and empty results are ignored
        Observable.fromCallable(
            (Callable<Bitmap>) () -> ImageRequest.with(imageManager).load(model.getPosterImage().getId(), 500).get())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(Observable.just((Bitmap) null))
                .filter(o -> o != null)
                .subscribe(o -> setArtwork(o));

        // Play/pause is the only key advertised to the remote control.
        remoteControlClient.setTransportControlFlags(
            RemoteControlClient.FLAG_KEY_MEDIA_PLAY_PAUSE
        );

        // Passing false starts from the current metadata instead of clearing it, so whichever of
        // this edit and the artwork edit runs second does not wipe out the first.
        remoteControlClient.editMetadata(false)
            .putString(MediaMetadataRetriever.METADATA_KEY_TITLE, "Daily Headlines")
            .putString(MediaMetadataRetriever.METADATA_KEY_ALBUM, model.getCaption())
            .apply();

    }

    /**
     * Runs on the main thread from the image subscription and only adds the artwork key, keeping
     * title and album.
     */
    void setArtwork(Bitmap bitmap) {
        remoteControlClient.editMetadata(false)
            .putBitmap(RemoteControlClient.MetadataEditor.BITMAP_KEY_ARTWORK, bitmap)
            .apply();
    }

    public void unregister() {
        // The fields are not cleared afterwards, so a second call repeats both unregister calls.
        if (remoteControlClient != null && audioManager != null) {
            audioManager.unregisterRemoteControlClient(remoteControlClient);
            audioManager.unregisterMediaButtonEventReceiver(mediaButtonComponent);
        }
    }

    /**
     * Like the other state setters, this is ignored when register never created a client.
     */
    public void setPlaying() {
        if (remoteControlClient != null) {
            remoteControlClient.setPlaybackState(RemoteControlClient.PLAYSTATE_PLAYING);
        }
    }

    public void setPaused() {
        if (remoteControlClient != null) {
            remoteControlClient.setPlaybackState(RemoteControlClient.PLAYSTATE_PAUSED);
        }
    }

    public void setStopped() {
        if (remoteControlClient != null) {
            remoteControlClient.setPlaybackState(RemoteControlClient.PLAYSTATE_STOPPED);
        }
    }

    public void setError() {
        if (remoteControlClient != null) {
            remoteControlClient.setPlaybackState(RemoteControlClient.PLAYSTATE_ERROR);
        }
    }

    public void setBuffering() {
        if (remoteControlClient != null) {
            remoteControlClient.setPlaybackState(RemoteControlClient.PLAYSTATE_BUFFERING);
        }
    }
}
