/*
 * Holds a position within a newstream as a zero-based current index and a total, created through
 * create, and turns them into a localized "x of y" progress label.
 */
package bbc.mobile.news.v3.item.newstream;

import android.os.Parcelable;
import android.support.annotation.CheckResult;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.common.ContextManager;

public abstract class ItemState implements Parcelable {

    @CheckResult
    public static ItemState create(int index, int total) {
        return new AutoValue_ItemState(index, total);
    }

    public abstract int getCurrentIndex();

    public abstract int getTotal();

    /**
     * Shows the position one-based: index 2 of total 5 formats the resource string with 3 and 5.
     * When the index is at or past the total, the label is an empty string. This needs
     * ContextManager to provide a context.
     */
    public String getProgressText() {
        String progressBarText = "";
        if (getCurrentIndex() < getTotal()) {
            progressBarText = String.format(String.valueOf(ContextManager.getContext().getText(R.string.newstream_x_of_x)),
                    (getCurrentIndex() + 1), getTotal());
        }
        return progressBarText;
    }
}
