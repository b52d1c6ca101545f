package bbc.mobile.news.v3.common.walkthrough;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.View;

import bbc.mobile.news.v3.common.ContextManager;
import bbc.mobile.news.v3.common.managers.AppRatingManager;

import java.util.Date;

public class WalkThroughManager {

    /**
     * Holder idiom: the singleton is created on the first call to get(), and class loading makes
     * that thread-safe.
     */
    private static class InstanceHolder {
        static WalkThroughManager instance = new WalkThroughManager(ContextManager.getContext());
    }

    public static final String WT_TAG_FRAG = "tagWalkThrough";

    public static final String WT_TAG_MY_NEWS_INTRO = "hintWelcome";
    public static final int WT_MIN_DAYS_BEFORE_MY_NEWS_INTRO = 3;


    public static final String WT_LAST_SHOWN_HINT_DATE = "lastShownHintTimeStampMillis";

    private SharedPreferences preferences;
    public static final String WT_TAG_MANAGE_TOPICS = "hintAddTopics2";

    //-------- Swipe Items Hints-------//
    public static final int WT_TIMES_BEFORE_SWIPE_ITEM_HINT = 15;
    public static final String WT_COUNTER_SWIPE_ITEMS = "counterSwipeItems";
    public static final String WT_TAG_SWIPE_ITEMS = "hintSwipeItems";
    //-------- Swipe Collections Hint-------//
    public static final String WT_TAG_SWIPE_COLLECTIONS = "hintSwipeCollections";
    public static final int WT_MIN_DAYS_BEFORE_SWIPE_COLLECTIONS = 18;
    //-------- Add Collections Hint-------//
    public static final String WT_TAG_ADD_COLLECTION = "hintAddCollection";
    public static final int WT_MIN_DAYS_BEFORE_ADD_COLLECTIONS = 21;
    //-------- Compact Mode --------//
    public static final String WT_TAG_COMPACT_MODE = "hintCompactMode";
    public static final int WT_MIN_DAYS_BEFORE_COMPACT_MODE = 14;

    /**
     * Set before show() so isShowing already reports true while the fragment is not yet findable
     * by tag. WalkThoughDialogFragment.onDetach clears it.
     */
    protected boolean fragmentShowing = false;

	public WalkThroughManager(Context context){
        this.preferences = context.getSharedPreferences("wt_preferences", Context.MODE_PRIVATE);
	}

    public static WalkThroughManager get() {
        return InstanceHolder.instance;
    }

    /**
     * A null FragmentManager always reports not showing.
     */
    public final boolean isShowing(FragmentManager fm) {
        return fm != null && (fm.findFragmentByTag(WT_TAG_FRAG) != null || fragmentShowing);
    }

	/**
	 * Returns true if a hint has been shown before. This can happen over several sessions, and does not refer to a single session.
	 * @return true if we have shown this hint before.
	 */
	public boolean hasShownHintBefore(String hintTag){
		return preferences.getBoolean(hintTag, false);
	}

    /**
     * Returns true if a hint has been shown within the last day. (Every hint will show only once within this 24 hour time period)
     */
    private boolean wasHintShownRecently(){
        // -1 means no hint has been marked as last shown yet.
        long lastShownHintTimeStamp = preferences.getLong(WT_LAST_SHOWN_HINT_DATE, -1);
        long currentTimeStamp = System.currentTimeMillis();
        // 1000 * 60 * 60 * 24 = 86,400,000 ms, which is one day.
        return lastShownHintTimeStamp != -1 && (currentTimeStamp - lastShownHintTimeStamp) < (1000 * 60 * 60 * 24);
    }


    /**
     * Checks if the given number of days has passed since the user's first launch of the app.
     * Returns false if the first launch time is unknown.
     */
    public boolean isDaysSinceFirstOpenedApp(int days){
        long firstLaunched = AppRatingManager.getFirstLaunchTime();
        //Launch time check
        if(firstLaunched != 0) {
            Long currentTimeMs = new Date().getTime();
            // The long literal keeps the product from overflowing int, which would wrap for day
            // counts above 24. For example, 3 days is 259,200,000 ms.
            Long daysInMs = 1000l * 60 * 60 * 24 * days;
            return (daysInMs + firstLaunched) <= currentTimeMs;
        }else{
            return false;
        }
    }

    /**
     * Attempts to show a hint once.
     */
    public boolean showWalkThroughHint(String hintTag, FragmentManager fm, DialogFragment frag){
        boolean show = false;
        // Showing does not record the hint. Callers must call setHintShown, or the hint may be
        // offered again.
        if(!hasShownHintBefore(hintTag) && !isShowing(fm) && !wasHintShownRecently()){
            fragmentShowing = true;
            try {
                frag.show(fm, WT_TAG_FRAG);
                show = true;
            } catch (IllegalStateException exception) {
                //can be ignored; the hint is simply not shown this time
                fragmentShowing = false;
                show = false;
            }
        }

        return show;
    }

    public DialogFragment getCurrentWalkthroughFrag(FragmentManager fragmentManager){
        return ((DialogFragment) fragmentManager.findFragmentByTag(WT_TAG_FRAG));
    }

    /**
     * Increments the named counter and tries to show the hint once the counter has reached the threshold.
     * @param flagName name that we're saving counter information under.
     * @param threshold counter value from which the hint may be shown
     * @param fm fragmentManager to use for showing dialog
     * @param frag the fragment to display
     */
    public boolean showWalkThroughHint(String hintTag, String flagName, int threshold, FragmentManager fm, DialogFragment frag){

        // The counter grows on every call, even when nothing is shown. From the threshold on,
        // every call tries again.
        int count = incrementCounter(flagName);

        boolean show = false;
        if(count >= threshold){
            show = showWalkThroughHint(hintTag, fm, frag);
        }

        return show;
    }

    public int incrementCounter(String flagName){
        int value = preferences.getInt(flagName, 0);
        value++;
        preferences.edit().putInt(flagName, value).apply();
        return value;
    }

    /**
     * Only hints marked as last shown start the one-day gap checked by wasHintShownRecently.
     */
    public void setHintShown(String hintTag, boolean markAsLastHint){
		preferences.edit().putBoolean(hintTag, true).apply();
        if(markAsLastHint){
            preferences.edit().putLong(WT_LAST_SHOWN_HINT_DATE, System.currentTimeMillis()).apply();
        }
	}

    /**
     * Gets the on-screen rect of the view with the given id in the activity's window.
     */
    public static boolean getViewRectInActivity(Activity activity, int id, Rect rect){
        return activity != null && activity.getWindow() != null && getViewRectInParent(activity.getWindow().getDecorView(), id, rect);
    }

    public static boolean getViewRectInParent(View parent, int id, Rect rect){
        View view = parent.findViewById(id);
        return view != null && getViewRectInScreen(view, rect);
    }

    public static boolean getViewRectInScreen(View view, Rect rect){
        int[] pos = new int[2];

        view.getLocationOnScreen(pos);

        rect.set(pos[0], pos[1], pos[0] + view.getWidth(), pos[1] + view.getHeight());

        // False when the view has no size or starts left of or above the screen origin.
        return !rect.isEmpty() && rect.left >= 0 && rect.top >= 0;
    }

	public static void setDrawablePosition(Drawable drawable, int left, int top){
		drawable.setBounds(left,
				top,
				left + drawable.getIntrinsicWidth(),
				top + drawable.getIntrinsicHeight());
	}

	/**
	 * Shrinks the longer side to the shorter one, keeping the centre. For example, a 100x60 rect
	 * at (0,0) becomes (20,0,80,60). Odd sides lose a pixel because s is rounded down.
	 */
	public static void updateRectToBeCenterSquare(Rect exclusionRec) {
		int w = exclusionRec.width();
		int h = exclusionRec.height();

		if (w != h) {
			int s;

			if (h < w) {
				s = h / 2;
			} else {
				s = w / 2;
			}

			int cx = exclusionRec.centerX();
			int cy = exclusionRec.centerY();

			exclusionRec.set(cx - s, cy - s, cx + s, cy + s);
		}
	}

}
