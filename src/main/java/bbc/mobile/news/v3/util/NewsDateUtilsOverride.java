/*
 * Formats news dates in the ru-RU locale. Recent times become counts of minutes, hours or days,
 * with long templates picked by the quantity's word form or short templates when isFurther is
 * false. Older times become day-month dates, with a year added when it differs from the current
 * one. getInstance() hands out one lazily created shared instance, and the calendar used to
 * compare years is inherited from the base class.
 */
package bbc.mobile.news.v3.util;

import android.content.Context;
import android.support.annotation.StringRes;
import android.text.format.DateUtils;

import bbc.mobile.news.v3.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Class implements locale-specific relative date format
 */
public class NewsDateUtilsOverride extends BaseNewsDateUtils {

    private static NewsDateUtilsOverride instance;

    private static final LocalSimpleDateFormat dayMonthFormat = new LocalSimpleDateFormat("d MMM", new Locale("ru", "RU"));
    private static final LocalSimpleDateFormat dayMonthShortYearFormat = new LocalSimpleDateFormat("d MMM yy", new Locale("ru", "RU"));
    private static final LocalSimpleDateFormat dayMonthYearFormat = new LocalSimpleDateFormat("d MMM yyyy", new Locale("ru", "RU"));

    /**
     * Creates the shared instance on the first call and returns that same instance afterwards; the
     * declared return type is Object.
     */
    public static Object getInstance() {
        if (instance == null) {
            instance = new NewsDateUtilsOverride();
        }

        return instance;
    }

    @Override
    public String formatRelativeUnits(Context context, boolean isFurther, long nowMs, long timeMs) {
        // The absolute difference is used, so a time ahead of now is formatted like one behind it.
        long timeDiffMs = Math.abs(nowMs - timeMs);

        int quantity;
        String template;

        // Under an hour counts minutes, under a day counts hours, and anything longer counts days.
        // Example: 90 minutes is 5,400,000 ms, past the hour limit, so it gives 1 hour.
        if (timeDiffMs < DateUtils.HOUR_IN_MILLIS) {
            quantity = Math.max(0, (int) (timeDiffMs / DateUtils.MINUTE_IN_MILLIS));
            // Less than one full minute yields the now string instead of a count.
            if (quantity == 0) {
                return context.getString(isFurther ? R.string.now_long : R.string.now_short);
            }
            if (isFurther) {
                template = pluralizedString(context, quantity, R.string.minutes_ago_long_singular, R.string.minutes_ago_long_genitive_singular, R.string.minutes_ago_long_genitive_plural);
            } else {
                template = context.getString(R.string.minutes_ago_short);
            }
        } else if (timeDiffMs < DateUtils.DAY_IN_MILLIS) {
            quantity = Math.max(0, (int) (timeDiffMs / DateUtils.HOUR_IN_MILLIS));
            if (isFurther) {
                template = pluralizedString(context, quantity, R.string.hours_ago_long_singular, R.string.hours_ago_long_genitive_singular, R.string.hours_ago_long_genitive_plural);
            } else {
                template = context.getString(R.string.hours_ago_short);
            }
        } else {
            // A day count beyond int range can wrap negative in the cast; Math.max turns that into
            // 0.
            quantity = Math.max(0, (int) (timeDiffMs / DateUtils.DAY_IN_MILLIS));
            if (isFurther) {
                template = pluralizedString(context, quantity, R.string.days_ago_long_singular, R.string.days_ago_long_genitive_singular, R.string.days_ago_long_genitive_plural);
            } else {
                template = context.getString(R.string.days_ago_short);
            }
        }

        // The chosen template gets the count as its only format argument.
        return String.format(template, quantity);
    }

    @Override
    public String formatOldTime(Context context, boolean isFurther, long nowMs, long timeMs) {
        // Both years are read through the shared inherited calendar, which is left set to timeMs.
        calendar.setTimeInMillis(nowMs);
        int nowYear = calendar.get(Calendar.YEAR);
        calendar.setTimeInMillis(timeMs);
        int year = calendar.get(Calendar.YEAR);
        SimpleDateFormat relativeFormat;

        // In the same year, the year is left out; otherwise isFurther picks the four-digit year
        // and the short form uses two digits.
        if (year == nowYear) {
            relativeFormat = dayMonthFormat.get();
        } else if (isFurther) {
            relativeFormat = dayMonthYearFormat.get();
        } else {
            relativeFormat = dayMonthShortYearFormat.get();
        }

        return relativeFormat.format(new Date(timeMs));
    }

    /**
     * Picks the right word form for the case of relative time and returned the formatted string
     * @param quantity time quantity
     * @param singular id of singular format
     * @param genitiveSingular id of genitive singular format
     * @param genitivePlural id of plural format
     * @return russian string like "%d hours ago"
     */
    private String pluralizedString(Context context, int quantity, @StringRes int singular, @StringRes int genitiveSingular, @StringRes int genitivePlural) {
        // Example traces: 1 and 21 give singular; 3 and 22 give genitive singular; 5, 11, 12 and
        // 25 give genitive plural, since 11 to 19 fail both tests; 0 gives mod10 0 and the plural.
        int mod10 = quantity % 10;

        if (mod10 == 1 && (quantity == 1 || quantity > 20)) {
            return context.getString(singular);
        }

        if (mod10 > 1 && mod10 < 5 && (quantity > 20 || quantity < 10)) {
            return context.getString(genitiveSingular);
        }

        return context.getString(genitivePlural);
    }

}
