/*
 * Exposes a one-shot Observable that emits a single signal and then completes. It does so when a
 * channel-change success broadcast arrives through LocalBroadcastManager, or at once if the
 * caller's predicate on the Airship PushManager returns false. Each call builds a fresh
 * ChannelChangeReceiver, which registers itself when subscribed. It unregisters on the broadcast,
 * on immediate completion, or on disposal.
 */
package uk.co.quarator.analytics.push_notifications.airship;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.urbanairship.UAirship;
import com.urbanairship.push.PushManager;

import io.reactivex.Observable;
import io.reactivex.subjects.ReplaySubject;
import io.reactivex.subjects.Subject;

public final class PushChannelObserver {

  public static Observable<Object> observeChannelChange(
      final Context context, PushManagerPredicate predicate) {
    return new ChannelChangeReceiver().observe(context, predicate);
  }

  public static class ChannelChangeReceiver extends BroadcastReceiver {

    public static final IntentFilter channelChangeFilter =
        new IntentFilter("bbc.mobile.news.push.urbanairship.ACTION_CHANNEL_CHANGE_SUCCESS");

    /**
     * A ReplaySubject keeps the signal and the completion, so a subscriber that arrives after the
     * broadcast still receives both; toSerialized makes emissions from the broadcast path and the
     * subscribe path safe to overlap.
     */
    public final Subject<Object> subject = ReplaySubject.create().toSerialized();
    public final Object signal = new Object();

    public ChannelChangeReceiver() {}

    public Observable<Object> observe(final Context context, final PushManagerPredicate predicate) {
      return subject.doOnSubscribe(
          disposable -> {
            // Registering before the predicate is checked means a broadcast sent just after the
            // check still reaches this receiver.
            register(context);

            // Without a match no channel change broadcast is awaited, so complete at once.
            boolean predicateMatch = predicate.test(UAirship.shared().getPushManager());
            if (!predicateMatch) {
              unregister(context);
              subject.onNext(signal);
              subject.onComplete();
            }
          })
          .doOnDispose(() -> unregister(context));
    }

    public final void register(Context context) {
      LocalBroadcastManager.getInstance(context).registerReceiver(this, channelChangeFilter);
    }

    public final void unregister(Context context) {
      LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
      // Unregistering first makes the receiver one-shot, so a later broadcast never reaches the
      // already completed subject.
      unregister(context);
      subject.onNext(signal);
      subject.onComplete();
    }
  }

  public interface PushManagerPredicate {
    boolean test(PushManager pushManager);
  }
}
