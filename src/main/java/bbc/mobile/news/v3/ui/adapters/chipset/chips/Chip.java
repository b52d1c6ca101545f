package bbc.mobile.news.v3.ui.adapters.chipset.chips;

import android.support.annotation.Nullable;
import android.view.View;

import bbc.mobile.news.v3.ui.adapters.common.diff.Diffable;

import rx.functions.Action1;

/**
 * A tappable label in a chip set. As a Diffable it is matched by getItemType and getFingerprint.
 */
public interface Chip extends Diffable {

    /** Gets the text to be displayed in the chip */
    String getText();

    /** Gets a {@link Action1}<View> to be executed on click */
    Action1<View> getClickAction();

    /** Gets an optional secondary {@link Action1}<View>, or null if there is none */
    @Nullable
    Action1<View> getLongClickAction();

}
