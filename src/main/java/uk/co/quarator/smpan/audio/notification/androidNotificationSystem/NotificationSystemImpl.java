package uk.co.quarator.smpan.audio.notification.androidNotificationSystem;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import uk.co.quarator.avp_droid.R;

/**
 * The media notification in Android's notification system: the title and subtitle of the media,
 * a pause button while it plays or a play button while it is paused, and a stop button. The
 * buttons broadcast their action within the app, where a BroadcastInterface hands it on.
 */
public final class NotificationSystemImpl {

    public static final String ACTION_PLAY = "uk.co.quarator.smpan.audio.notification.PLAY";
    public static final String ACTION_PAUSE = "uk.co.quarator.smpan.audio.notification.PAUSE";
    public static final String ACTION_STOP = "uk.co.quarator.smpan.audio.notification.STOP";

    private static final String CHANNEL_ID = "smp_media";

    private final Context context;

    public NotificationSystemImpl(Context context) {
        this.context = context;
    }

    public Notification createNotification(String title, String subtitle, boolean playing) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.getSystemService(NotificationManager.class).createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.smp_notification_channel_name), NotificationManager.IMPORTANCE_LOW));
        }
        return new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_stat_notify_large)
                .setContentTitle(title)
                .setContentText(subtitle)
                .setOngoing(true)
                .setCategory(NotificationCompat.CATEGORY_TRANSPORT)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .addAction(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play,
                        context.getString(playing ? R.string.pause : R.string.play), broadcast(playing ? ACTION_PAUSE : ACTION_PLAY))
                .addAction(android.R.drawable.ic_menu_close_clear_cancel, context.getString(R.string.media_stop), broadcast(ACTION_STOP))
                .build();
    }

    private PendingIntent broadcast(String action) {
        Intent intent = new Intent(action).setPackage(context.getPackageName());
        return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Hands the notification's broadcast actions to the observers registered.
     */
    public interface BroadcastInterface {

        void register(BroadcastObserver observer);

        void unregister(BroadcastObserver observer);

        interface BroadcastObserver {
            void onBroadcast(String action);
        }
    }
}
