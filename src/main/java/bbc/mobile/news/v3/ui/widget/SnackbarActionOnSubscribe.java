/*
 * Runs each time the Observable from RxSnackbar is subscribed to. It sets the snackbar's action
 * with the given text and a listener that emits null to that subscriber on each tap, and
 * unsubscribing dismisses the snackbar.
 */
package bbc.mobile.news.v3.ui.widget;

import android.support.annotation.StringRes;
import android.support.design.widget.Snackbar;
import android.view.View;

import rx.Observable;
import rx.Subscriber;
import rx.android.MainThreadSubscription;

public class SnackbarActionOnSubscribe implements Observable.OnSubscribe<Void> {

    private final Snackbar snackbar;
    private final int resId;

    public SnackbarActionOnSubscribe(Snackbar snackbar, @StringRes int actionResId) {
        this.snackbar = snackbar;
        this.resId = actionResId;
    }

    @Override
    public void call(final Subscriber<? super Void> subscriber) {
        // Throws when subscribed to off the main thread, because the snackbar's views are touched
        // here.
        MainThreadSubscription.verifyMainThread();

        View.OnClickListener listener = view -> {
            if (!subscriber.isUnsubscribed()) {
                subscriber.onNext((Void) null);
            }
        };

        // MainThreadSubscription runs onUnsubscribe on the main thread, so the dismiss happens
        // there even if unsubscribing happens elsewhere.
        subscriber.add(new MainThreadSubscription() {
            @Override
            protected void onUnsubscribe() {
              snackbar.dismiss();
            }
        });

      // setAction replaces any earlier listener, so only the newest subscriber receives taps.
      snackbar.setAction(resId, listener);
    }
}
