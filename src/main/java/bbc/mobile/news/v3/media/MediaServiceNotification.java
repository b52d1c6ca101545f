/*
 * Builds and refreshes the ongoing playback notification for the media service, using a custom
 * RemoteViews layout that shows the app name, the media caption, a poster image and play/pause and
 * close buttons. buildNotification creates a fresh notification and hands it to
 * updateNotification, which fills the views and, when no poster is held, starts loadBitmap on a
 * shared executor. When the poster arrives, loadBitmap stores it and asks the service to refresh,
 * so a later update can draw the image. The synchronized methods guard the bitmap and task fields,
 * while currentMedia is volatile because loadBitmap reads it outside the lock.
 */
package bbc.mobile.news.v3.media;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.NotificationCompat;
import android.view.View;
import android.widget.RemoteViews;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.app.Navigation;
import bbc.mobile.news.v3.app.TopLevelActivity;
import bbc.mobile.news.v3.common.ContextManager;
import bbc.mobile.news.v3.common.executors.ExecutorManager;
import bbc.mobile.news.v3.common.net.ImageManager;
import bbc.mobile.news.v3.common.net.ImageRequest;
import bbc.mobile.news.v3.common.util.BBCLog;
import bbc.mobile.news.v3.model.content.ItemMedia;
import bbc.mobile.news.v3.ui.deeplinking.DeepLinkingActivity;

import java.io.IOException;
import java.util.concurrent.Future;

public class MediaServiceNotification {
    private static final String TAG = MediaServiceNotification.class.getSimpleName();

    private final MediaService service;
    private final ImageManager imageManager;

    /**
     * Pending poster load; it stays set after the load finishes or fails, so only a media change,
     * which nulls it, lets another load start.
     */
    private Future<?> bitmapTask;
    private Bitmap notificationBitmap;


    private volatile ItemMedia currentMedia;

    public MediaServiceNotification(MediaService service, ImageManager imageManager) {
        this.service = service;
        this.imageManager = imageManager;
    }

    public synchronized Notification buildNotification(Context context, MediaState mediaState, @SuppressWarnings("UnusedParameters") String notificationId, ItemMedia itemMedia) {

        // A media change is detected by reference, so an equal but distinct ItemMedia instance
        // still drops the old poster and cancels, with interruption, any load still running.
        if (currentMedia != itemMedia) {
            notificationBitmap = null;
            if (bitmapTask != null) {
                bitmapTask.cancel(true);
                bitmapTask = null;
            }
        }
        currentMedia = itemMedia;

        String packageName = context.getPackageName();
        final NotificationCompat.Builder builder;
        builder = new NotificationCompat.Builder(service);
        RemoteViews view = new RemoteViews(packageName, R.layout.notification_media_service);

        Intent notificationIntent;
        // A media with a parent id opens that item through deep linking on tap; without one the
        // tap opens the top-level screen.
        if (itemMedia.getParentId() != null) {
            notificationIntent = DeepLinkingActivity.createIntentForId(context, itemMedia.getParentId(), Navigation.ReferralSource.NONE);
        } else {
            notificationIntent = TopLevelActivity.createIntent(context);
        }
        // With request code 0 and FLAG_UPDATE_CURRENT, a rebuild with a matching target intent
        // refreshes the existing PendingIntent's extras instead of keeping the old ones.
        PendingIntent notificationPendingIntent = PendingIntent.getActivity(service, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        builder.setContentIntent(notificationPendingIntent);
        builder
                .setSmallIcon(R.drawable.ic_stat_notify_large)
                .setContent(view)
                .setOngoing(true)
                .setCategory(NotificationCompat.CATEGORY_TRANSPORT)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC);

        Notification notification = builder.build();
        updateNotification(itemMedia, mediaState, notification);

        return notification;
    }

    public synchronized void updateNotification(ItemMedia itemMedia, MediaState mediaState, Notification notification) {
        // Works on the content view the builder attached in buildNotification, so the notification
        // passed in must carry one.
        RemoteViews view = notification.contentView;

        view.setTextViewText(R.id.title, ContextManager.getContext().getString(R.string.app_name));
        view.setTextViewText(R.id.subtitle, itemMedia.getCaption());

        // A load starts only when there is neither a poster nor a pending task, so repeated
        // updates during one load do not queue duplicates.
        if( notificationBitmap == null && bitmapTask == null ) {
            bitmapTask = ExecutorManager.getExecutor().submit(this::loadBitmap);
        }

        if (notificationBitmap != null) {
            view.setImageViewBitmap(R.id.media_image, notificationBitmap);
        }

        updateControls(view, mediaState);
    }

    void loadBitmap() {
        try {
            // Snapshot the media so the slow image request runs outside the lock and its result
            // can be checked against whatever media is current once it returns.
            ItemMedia media = currentMedia;
            Bitmap bitmap = ImageRequest.with(imageManager).load( media.getPosterImage().getId(), 500).get();
            synchronized (this) {
                // If the media changed while loading, the poster belongs to the old item and is
                // dropped without a refresh.
                if (media != currentMedia) {
                    return;
                }
                notificationBitmap = bitmap;
            }
            // Called outside the lock; the service's refresh is what gets the newly stored poster
            // drawn.
            service.refreshNotification();
        } catch (IOException e) {
            BBCLog.e(TAG, "Error loading notification bitmap", e);
        }
    }

    private void updateControls(RemoteViews view, MediaState mediaState) {
        // -1 marks neither paused nor playing; paused wins if both flags are set, and play stays
        // true for paused so the button sends a resume.
        int icon = -1;
        boolean play = true;
        if (mediaState.isPaused()) {
            icon = android.R.drawable.ic_media_play;
            play = true;
        } else if (mediaState.isPlaying()) {
            icon = android.R.drawable.ic_media_pause;
            play = false;
        }

        if (icon != -1) {

            view.setViewVisibility(R.id.preparing, View.GONE);
            view.setViewVisibility(R.id.playpause, View.VISIBLE);
            view.setViewVisibility(R.id.close, View.VISIBLE);
            view.setImageViewResource(R.id.playpause, icon);
            view.setImageViewResource(R.id.close, android.R.drawable.ic_menu_close_clear_cancel);
            Intent intent;

            if (play) {
                intent = MediaService.createResumeIntent(service, currentMedia);
            } else {
                intent = MediaService.createPauseIntent(service, currentMedia);
            }
            PendingIntent pendingIntent = PendingIntent.getService(service, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            view.setOnClickPendingIntent(R.id.playpause, pendingIntent);
            pendingIntent = PendingIntent.getService(service, 0, MediaService.createStopIntent(service, currentMedia), PendingIntent.FLAG_UPDATE_CURRENT);
            view.setOnClickPendingIntent(R.id.close, pendingIntent);


        } else {
            // Neither playing nor paused: hide both buttons and show the preparing indicator
            // instead.
            view.setViewVisibility(R.id.playpause, View.GONE);
            view.setViewVisibility(R.id.close, View.GONE);
            view.setViewVisibility(R.id.preparing, View.VISIBLE);
        }
    }
}
