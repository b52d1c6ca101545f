/*
 * Checks the flavour's relative-time formatter from NewsDateUtilsOverride against fixed offsets
 * from a fixed now, so results never depend on the clock. longForm passes both times to
 * formatRelativeTime with the long form on. The date test builds its expected text with
 * SimpleDateFormat in the Russian locale and runs it through capitalised before comparing.
 */
package bbc.mobile.news.v3.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The flavour's relative times on cards and articles: Russian plural forms within a week, an
 * absolute date beyond it.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsDateUtilsOverrideTest {

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    private final Context context = RuntimeEnvironment.getApplication();
    private final BaseNewsDateUtils dateUtils = (BaseNewsDateUtils) NewsDateUtilsOverride.getInstance();
    /**
     * Fixed reference instant; every case subtracts its offset from it.
     */
    private final long now = 1_700_000_000_000L;

    private String longForm(long ago) {
        return dateUtils.formatRelativeTime(context, true, now, now - ago);
    }

    @Test
    public void relativeTimesTakeTheRussianPluralFormOfTheirNumber() {
        // 30 s is under a minute, so the just-now wording is expected rather than a count.
        assertEquals("Только что", longForm(30 * 1000L));
        // Russian numbers ending in 1, except 11, take the singular form, so 1 and 21 read alike.
        // 3 and 22 take the few form, and 11 takes the many form.
        assertEquals("1 минуту назад", longForm(MINUTE));
        assertEquals("3 минуты назад", longForm(3 * MINUTE));
        assertEquals("11 минут назад", longForm(11 * MINUTE));
        assertEquals("21 минуту назад", longForm(21 * MINUTE));
        assertEquals("22 минуты назад", longForm(22 * MINUTE));
        // 5 h 59 min shows as 5 hours: the count is truncated, not rounded to 6.
        assertEquals("5 часов назад", longForm(5 * HOUR + 59 * MINUTE));
        assertEquals("2 дня назад", longForm(2 * DAY));
        // With the long form off, the same offset gives the short hour abbreviation.
        assertEquals("4 ч", dateUtils.formatRelativeTime(context, false, now, now - 4 * HOUR));
    }

    @Test
    public void aWeekOrMoreAgoShowsTheDateWithTheYearOnlyWhenItDiffers() {
        Calendar then = Calendar.getInstance(TimeZone.getDefault(), Locale.ROOT);
        then.setTimeInMillis(now);
        // Eight days back is past the one-week cutoff, so an absolute date is expected.
        then.add(Calendar.DAY_OF_YEAR, -8);
        String expected = new java.text.SimpleDateFormat("d MMM", new Locale("ru", "RU")).format(then.getTime());
        assertEquals(capitalised(expected), longForm(8 * DAY));

        // One more year back makes the year differ from now's year, which adds yyyy to the
        // expected pattern.
        then.add(Calendar.YEAR, -1);
        String otherYear = new java.text.SimpleDateFormat("d MMM yyyy", new Locale("ru", "RU")).format(then.getTime());
        assertEquals(capitalised(otherYear), dateUtils.formatRelativeTime(context, true, now, then.getTimeInMillis()));
    }

    private static String capitalised(String text) {
        // Upper-cases only the first character; for these patterns that character is the day's
        // digit, which toUpperCase leaves unchanged.
        return Character.toUpperCase(text.charAt(0)) + text.substring(1);
    }
}
