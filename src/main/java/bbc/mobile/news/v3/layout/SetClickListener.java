/*
 * Lets a row view take the adapter's click listener on bind, and null on recycle.
 */
package bbc.mobile.news.v3.layout;

import android.view.View;

public interface SetClickListener {

    void setClickListener(View.OnClickListener onClickListener);

}
