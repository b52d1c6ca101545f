/*
 * Formats times for display. Static helpers render durations as [h:]mm:ss, and instance methods
 * describe a timestamp relative to now. formatRelativeTimeWithBreak uses minutes, hours or days
 * while the gap is under a break, a week by default, and passes older times to the subclass's
 * formatOldTime. That method may build dates with formatAbsoluteDate and per-thread
 * LocalSimpleDateFormat instances. formatAbsoluteDate sets and reads the instance's single
 * Calendar, so calls on one instance from several threads share that mutable state.
 */
package bbc.mobile.news.v3.util;

import android.content.Context;
import android.text.format.DateUtils;

import bbc.mobile.news.v3.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public abstract class BaseNewsDateUtils {

	/**
	 * The week is 1000 * 60 * 60 * 24 * 7 = 604,800,000 ms, which still fits in int arithmetic.
	 */
	protected final long weekMillis = 1000 * 60 * 60 * 24 * 7;

    protected final Calendar calendar = Calendar.getInstance();

    public static String formatElapsedTimePadded(long elapsedMilliSeconds) {
        return formatElapsedTime(elapsedMilliSeconds, true);
    }

    /**
     * Return a formatted string representing the elapsed time. The
     * format is [h:]mm:ss
     *
     * @param elapsedMilliSeconds Elapsed time for the file in milliseconds.
     * @param zeroPadMinutes      Whether or not to fill the minutes spot with zeros.
     * @return formatted string of the form [h:]mm:ss
     */
    public static String formatElapsedTime(long elapsedMilliSeconds, boolean zeroPadMinutes) {
        // Truncates to whole seconds, so 1999 ms counts as 1 s.
        long elapsedSeconds = elapsedMilliSeconds / 1000;
        String hoursString = "";
        // Minutes start as 00 or 0 for durations under a minute. Once hours are shown, minutes
        // always have two digits.
        String minutesString = zeroPadMinutes ? "00" : "0";
        String secondsString;
        long value;
        // For example, 3,725,000 ms is 3725 s. One hour leaves 125 s, 2 minutes pads to 02 because
        // hours are shown, and 5 s pads to 05, giving 1:02:05. Without hours, 125,000 ms gives
        // 2:05 unpadded and 02:05 padded.
        if (elapsedSeconds >= 3600) {
            value = elapsedSeconds / 3600;
            elapsedSeconds -= 3600 * value;
            hoursString = String.valueOf(value);
            minutesString = "00";
        }
        if (elapsedSeconds >= 60) {
            value = elapsedSeconds / 60;
            if (value < 10 && (zeroPadMinutes || !hoursString.isEmpty())) {
                minutesString = String.format("0%s", value);
            } else {
                minutesString = String.format("%s", value);
            }
            elapsedSeconds -= 60 * value;
        }
        // Seconds always have two digits.
        if (elapsedSeconds >= 10) {
            secondsString = String.format("%s", elapsedSeconds);
        } else {
            secondsString = String.format("0%s", elapsedSeconds);

        }
        if (!hoursString.isEmpty()) {
            return String.format("%s:%s:%s", hoursString, minutesString, secondsString);
        }
        return String.format("%s:%s", minutesString, secondsString);
    }

    public String formatRelativeTime(Context context, boolean longForm, long now, long value) {
        return formatRelativeTimeWithBreak(context, longForm, now, value, weekMillis);
    }

    public String formatRelativeTimeWithBreak(Context context, boolean longForm, long now, long value, long formattedTimeBreak) {
        long delta = now - value;
        String formattedTime;
        // Only the size of the gap picks the branch, so a future time and a past time at the same
        // distance format alike.
        if (Math.abs(delta) < formattedTimeBreak) {
            formattedTime = formatRelativeUnits(context, longForm, now, value);
        } else {
            formattedTime = formatOldTime(context, longForm, now, value);
        }
        // The first character is upper-cased so that text from either branch starts with a
        // capital. Null or empty results pass through unchanged.
        if (formattedTime != null && formattedTime.length() > 0) {
            char first = Character.toUpperCase(formattedTime.charAt(0));
            formattedTime = first + formattedTime.substring(1);
        }

        return formattedTime;
    }

    public String formatRelativeUnits(Context context, boolean longForm, long now, long value) {
        long delta = Math.abs(now - value);
        int quantity;
        String[] dateStrings;
        // A 90-minute gap is over an hour but under a day, so quantity is 1 from the hours array.
        // A gap of 59 min 59 s gives 59 from the minutes array.
        if (delta < DateUtils.HOUR_IN_MILLIS) {
            quantity = Math.max(0, (int) (delta / DateUtils.MINUTE_IN_MILLIS));
            dateStrings = context.getResources().getStringArray(longForm ? R.array.date_long_minutes : R.array.date_short_minutes);
        } else if (delta < DateUtils.DAY_IN_MILLIS) {
            quantity = Math.max(0, (int) (delta / DateUtils.HOUR_IN_MILLIS));
            dateStrings = context.getResources().getStringArray(longForm ? R.array.date_long_hours : R.array.date_short_hours);
        } else {
            quantity = Math.max(0, (int) (delta / DateUtils.DAY_IN_MILLIS));
            dateStrings = context.getResources().getStringArray(longForm ? R.array.date_long_days : R.array.date_short_days);
        }
        // Each count can have its own wording by index, and larger counts reuse the last entry,
        // with the number formatted into it. With a 3-entry array, quantity 7 uses index 2.
        String formattedTime = String.format(dateStrings[Math.min(quantity, dateStrings.length - 1)], quantity);
        return formattedTime;
    }

    /**
     * @param longForm Whether to display long or shortform
     * @param now The current time
     * @param value The time to be formatted
     * @param thisYearShortFormat SimpleDateFormat for short form in current year
     * @param otherYearShortFormat SimpleDateFormat for short form not in current year
     * @param otherYearLongFormat SimpleDateFormat for long form not in current year
     */
    protected String formatAbsoluteDate(boolean longForm, long now, long value, LocalSimpleDateFormat thisYearShortFormat,
                                        LocalSimpleDateFormat otherYearShortFormat, LocalSimpleDateFormat otherYearLongFormat) {
        // Both years come from the same Calendar in the default time zone. A same-year date uses
        // the short format even when longForm is true.
        calendar.setTimeInMillis(now);
        int currentYear = calendar.get(Calendar.YEAR);
        calendar.setTimeInMillis(value);
        int thenYear = calendar.get(Calendar.YEAR);
        SimpleDateFormat format;
        if (thenYear == currentYear) {
            format = thisYearShortFormat.get();
        } else {
            if (longForm) {
                format = otherYearLongFormat.get();
            } else {
                format = otherYearShortFormat.get();
            }
        }
        return format.format(new Date(value));
    }

    abstract public String formatOldTime(Context context, boolean longForm, long now, long value);

    /**
     * Returns the text unchanged. Subclasses can override this public method.
     */
    public String postProcessRelativeTime(String relativeTimeSpanString) {
        return relativeTimeSpanString;
    }

    /**
     * A date format instance associated with a thread.
     */
    public static class LocalSimpleDateFormat extends ThreadLocal<SimpleDateFormat> {
        private final String pattern;
        private Locale locale;

        /**
         * Each thread gets its own SimpleDateFormat the first time it calls get(), because one
         * SimpleDateFormat can't be shared across threads. The pattern and locale are fixed at
         * construction.
         */
        @Override
        protected SimpleDateFormat initialValue() {
            return createFormat();
        }

        public LocalSimpleDateFormat(String pattern, Locale locale) {
            this.pattern = pattern;
            this.locale = locale;
        }

        /**
         * Subclasses can override this factory. Whatever it returns is cached per thread by
         * initialValue.
         */
        protected SimpleDateFormat createFormat() {
            return new SimpleDateFormat(pattern, locale);
        }

    }
}
