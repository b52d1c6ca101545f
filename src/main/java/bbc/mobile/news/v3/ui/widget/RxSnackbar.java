/*
 * Exposes taps on a snackbar's action as an Observable. Subscribing, which must happen on the main
 * thread, installs the action with the given text through SnackbarActionOnSubscribe.
 */
package bbc.mobile.news.v3.ui.widget;

import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.design.widget.Snackbar;

import rx.Observable;

public class RxSnackbar {

    @CheckResult
    @NonNull
    public static Observable<Void> snackbarActionClicks(@NonNull Snackbar snackbar, @StringRes int actionResId) {
        return Observable.create(new SnackbarActionOnSubscribe(snackbar, actionResId));
    }
}
