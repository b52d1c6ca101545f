/*
 * Contract for building an item page's list and following the fragment's lifecycle: set the
 * content, obtain the list view, then forward visibility, resume, pause, stop and release calls.
 */
package bbc.mobile.news.v3.item;

import android.support.annotation.NonNull;
import android.widget.ListView;

import bbc.mobile.news.v3.model.content.ItemContent;

public interface ItemPageCreator {
    void setContent(ItemContent content);

    void setUserVisible(boolean isVisibile);

    void onResume();

    void onPause();

    void onStop();

    void release();

    @NonNull
    ListView getListView();

    boolean canScrollVertically(int direction);

}
