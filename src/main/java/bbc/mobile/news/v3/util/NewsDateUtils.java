/*
 * Formats older news dates in the en-GB locale with an ordinal suffix on the day, and expands
 * compact relative times such as "5h" into phrases such as "5 hours ago".
 */
package bbc.mobile.news.v3.util;

import android.content.Context;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class NewsDateUtils extends BaseNewsDateUtils {

    /**
     * Day-month, short-year and full-year patterns, handed to the inherited formatAbsoluteDate()
     * together with longForm, now and timeMs.
     */
    private static BaseNewsDateUtils.LocalSimpleDateFormat dayMonthFormat = new BaseNewsDateUtils.LocalSimpleDateFormat("d MMM", new Locale("en", "GB"));
    private static BaseNewsDateUtils.LocalSimpleDateFormat dayMonthShortYearFormat = new BaseNewsDateUtils.LocalSimpleDateFormat("d MMM yy", new Locale("en", "GB"));
    private static BaseNewsDateUtils.LocalSimpleDateFormat dayMonthYearFormat = new BaseNewsDateUtils.LocalSimpleDateFormat("d MMM yyyy", new Locale("en", "GB"));

    @Override
    public String formatOldTime(Context context, boolean longForm, long now, long timeMs) {

        // calendar is an inherited field, so the day of month is read in its current zone before
        // that zone is switched to UTC.
        calendar.setTime(new Date(timeMs));
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        // switch the calendar to UTC before formatting
        calendar.setTimeZone(TimeZone.getTimeZone("UTC"));
        String formatted = formatAbsoluteDate(longForm, now, timeMs, dayMonthFormat, dayMonthShortYearFormat, dayMonthYearFormat);

        // add suffix (st/nd/rd/th) to the numeric day
        for (int i = 0; i < formatted.length(); i++) {
            // The first non-digit after index 0 ends the day number, and the text before it is
            // replaced by the day plus its suffix. Example: "5 Mar" for day 5 becomes "5th Mar". A
            // string with no such character comes back unchanged.
            if (!Character.isDigit(formatted.codePointAt(i)) && i > 0) {
                formatted = Integer.toString(day) + daySuffix(day) + formatted.substring(i);
                break;
            }
        }
        return formatted;
    };

    /**
     * Expands a short relative date such as "5h" into a phrase such as "5 hours ago"
     * @param rawRelativeDate
     * @return formated relative date
     */
    @Override
    public String postProcessRelativeTime(String rawRelativeDate) {

        String result = rawRelativeDate;

        // Hours
        if (rawRelativeDate.matches("[0-9]+h")) {
            // The digits before the unit letter are parsed. A count of 0 matches no branch, so
            // "0h" is returned as is. Digits beyond int range make parseInt throw
            // NumberFormatException.
            int noHours = Integer.parseInt(rawRelativeDate.substring(0, rawRelativeDate.length() - 1));
            if(noHours == 1) {
                result = String.format("%s hour ago", noHours);
            } else if(noHours > 1){
                result = String.format("%s hours ago", noHours);
            }
        }
        // Minutes
        else if (rawRelativeDate.matches("[0-9]+m")) {
            int noMinutes = Integer.parseInt(rawRelativeDate.substring(0, rawRelativeDate.length() - 1));
            if(noMinutes == 1) {
                result = String.format("%s minute ago", noMinutes);
            } else if (noMinutes > 1){
                result = String.format("%s minutes ago", noMinutes);
            }
        }
        // Days
        else if (rawRelativeDate.matches("[0-9]+d")) {
            int noDays = Integer.parseInt(rawRelativeDate.substring(0, rawRelativeDate.length() - 1));
            if(noDays == 1) {
                result = String.format("%s day ago", noDays);
            } else if (noDays > 1){
                result = String.format("%s days ago", noDays);
            }
        }

        return result;
    }

    /**
     * Only 1, 21 and 31 take "st"; 2 and 22 take "nd"; 3 and 23 take "rd"; every other day,
     * including 11, 12 and 13, takes "th".
     */
    private static String daySuffix(int day) {
        switch (day) {
            case 1:
            case 21:
            case 31:
                return "st";
            case 2:
            case 22:
                return "nd";
            case 3:
            case 23:
                return "rd";
            default:
                return "th";
        }
    }
}
