/*
 * Wires the media notification. MediaNotification resolves to MediaNotificationBinder, and
 * notification button presses reach the player in two steps. The BroadcastInterface registers one
 * receiver per observer on the injected context, listening for the play, pause and stop actions,
 * and hands each action string to that observer. The provided BroadcastObserver maps those strings
 * to a NotificationObserver, whose methods call play, pause and stop on smp.
 */
package uk.co.quarator.rubik.medianotification.di

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import dagger.Module
import dagger.Provides
import uk.co.quarator.rubik.medianotification.MediaNotification
import uk.co.quarator.rubik.medianotification.MediaNotificationBinder
import uk.co.quarator.smpan.SMP
import uk.co.quarator.smpan.audio.notification.NotificationObserver
import uk.co.quarator.smpan.audio.notification.androidNotificationSystem.NotificationSystemImpl
import uk.co.quarator.smpan.audio.notification.androidNotificationSystem.NotificationSystemImpl.BroadcastInterface

@Module
object MediaNotificationModule {

    /**
     * Neither this method nor MediaNotificationBinder carries a scope, so each injection gets a
     * new binder with its own bind count.
     */
    @Provides
    fun provideBinder(binder: MediaNotificationBinder): MediaNotification = binder

    /**
     * The notification's broadcasts, heard through receivers registered on the app's context.
     */
    @Provides
    fun provideBroadcast(context: Context): BroadcastInterface = object : BroadcastInterface {
        // Keyed by observer so unregister can find the receiver it registered; each provided
        // object keeps its own map.
        private val receivers = mutableMapOf<BroadcastInterface.BroadcastObserver, BroadcastReceiver>()

        override fun register(observer: BroadcastInterface.BroadcastObserver) {
            // Each call builds a new receiver for this observer.
            val receiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    // Intents with no action are dropped.
                    intent.action?.let(observer::onBroadcast)
                }
            }
            // The filter takes only these three actions, the same ones the provided
            // BroadcastObserver handles.
            val filter = IntentFilter(NotificationSystemImpl.ACTION_PLAY).apply {
                addAction(NotificationSystemImpl.ACTION_PAUSE)
                addAction(NotificationSystemImpl.ACTION_STOP)
            }
            // Recorded so that unregister can remove this same receiver later.
            receivers[observer] = receiver
            // From TIRAMISU on, the receiver is registered as not exported, so only broadcasts
            // from this app reach it; older versions lack that flag.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED)
            } else {
                context.registerReceiver(receiver, filter)
            }
        }

        override fun unregister(observer: BroadcastInterface.BroadcastObserver) {
            // Unregistering an observer that was never registered does nothing, since remove
            // returns null.
            receivers.remove(observer)?.let(context::unregisterReceiver)
        }
    }

    /**
     * Turns notification presses into direct calls on smp.
     */
    @Provides
    fun provideInteractionObserver(smp: SMP): NotificationObserver = object : NotificationObserver {
        override fun playPressed() = smp.play()

        override fun pausePressed() = smp.pause()

        override fun stopPressed() = smp.stop()
    }

    @Provides
    fun provideBroadcastObserver(observer: NotificationObserver): BroadcastInterface.BroadcastObserver =
        BroadcastInterface.BroadcastObserver { action ->
            when (action) {
                // Only these three actions act; any other string matches no branch and is ignored.
                NotificationSystemImpl.ACTION_PLAY -> observer.playPressed()
                NotificationSystemImpl.ACTION_PAUSE -> observer.pausePressed()
                NotificationSystemImpl.ACTION_STOP -> observer.stopPressed()
            }
        }
}
