/*
 * Base for list subheaders: subclasses supply the text and an optional click action, and hasAction
 * reports whether that action exists so the adapter delegate knows when taps should run it.
 */
package bbc.mobile.news.v3.ui.adapters.subheading;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import bbc.mobile.news.v3.ui.adapters.common.diff.Diffable;
import bbc.mobile.news.v3.ui.adapters.common.diff.Payloadable;

import rx.functions.Action1;

abstract class Subheader implements Diffable, Payloadable<String> {
    public boolean hasAction() {
        return getAction() != null;
    }


    @NonNull
    abstract String getText();


    @Nullable
    abstract Action1<Void> getAction();
}
