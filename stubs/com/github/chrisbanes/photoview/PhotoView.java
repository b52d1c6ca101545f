/*
 * Stand-in for PhotoView 2's view (com.github.chrisbanes.photoview, served only from JitPack): the
 * served PhotoView 1.2.4 (uk.co.senab.photoview) does the zooming under the 2.x name.
 */
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;

public class PhotoView extends uk.co.senab.photoview.PhotoView {

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
