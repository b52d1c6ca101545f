package bbc.mobile.news.v3.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import bbc.mobile.news.v3.R;

/**
 * The app's name centred in a toolbar. With a gesture listener, taps on it go to that listener
 * (for example single tap for top stories, double tap for compact mode).
 */
public class ActionBarCenteredView extends TextView {

    private GestureDetector gestureDetector;

    public ActionBarCenteredView(Context context) {
        super(context);
        setText(R.string.app_name);
        setTextColor(Color.WHITE);
        setTypeface(Typeface.DEFAULT_BOLD);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        setLayoutParams(new Toolbar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public ActionBarCenteredView(Context context, GestureDetector.SimpleOnGestureListener gestureListener) {
        this(context);
        gestureDetector = new GestureDetector(context, gestureListener);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (gestureDetector != null) {
            return gestureDetector.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }
}
