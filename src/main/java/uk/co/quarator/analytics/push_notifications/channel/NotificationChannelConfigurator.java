/*
 * Keeps Android notification channels in line with a list of PushService.ChannelConfiguration
 * entries. The public create and delete methods check the SDK level and call the TargetApi helpers
 * only on O or later. Those helpers fetch NotificationManager and do nothing if it is null.
 * Creation builds a channel through NotificationChannelFactory for each enabled entry and removes
 * any existing channel for a disabled one. Deletion removes the channel for every entry by its id.
 */
package uk.co.quarator.analytics.push_notifications.channel;

import android.annotation.TargetApi;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import java.util.List;

import uk.co.quarator.analytics.push_notifications.PushService;

import channelfactory.NotificationChannelFactory;

public final class NotificationChannelConfigurator {

  @TargetApi(Build.VERSION_CODES.O)
  public static void deleteChannels(Context context,
      List<PushService.ChannelConfiguration> channels) {
    NotificationManager manager = (NotificationManager) context.getSystemService(
        Context.NOTIFICATION_SERVICE);
    if (manager != null) {
      for (PushService.ChannelConfiguration configuration : channels) {
        manager.deleteNotificationChannel(configuration.getId());
      }
    }
  }

  @TargetApi(Build.VERSION_CODES.O)
  public static void createChannels(Context context,
      List<PushService.ChannelConfiguration> channels) {
    NotificationManager manager = (NotificationManager) context.getSystemService(
        Context.NOTIFICATION_SERVICE);
    if (manager != null) {
      for (PushService.ChannelConfiguration config : channels) {
        if (config.enabled()) {
          manager.createNotificationChannel(NotificationChannelFactory.createChannel(config));
        } else {
          // Looking the channel up first means a disabled entry that has no channel yet causes no
          // delete call.
          NotificationChannel existingChannel = manager.getNotificationChannel(config.getId());
          if (existingChannel != null) {
            manager.deleteNotificationChannel(config.getId());
          }
        }
      }
    }
  }

  public static void create(Context context, List<PushService.ChannelConfiguration> channels) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      createChannels(context, channels);
    }
  }

  public static void delete(Context context,
      List<PushService.ChannelConfiguration> channels) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      deleteChannels(context, channels);
    }
  }
}
