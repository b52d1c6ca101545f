/*
 * Callback that receives the clicked layoutable and its view from the adapter's shared click
 * listener.
 */
package bbc.mobile.news.v3.layout;

import android.view.View;

import bbc.mobile.news.v3.common.layout.layoutables.Layoutable;

public interface OnItemClickListener {

    void onItemClick(Layoutable item, View container);

}
