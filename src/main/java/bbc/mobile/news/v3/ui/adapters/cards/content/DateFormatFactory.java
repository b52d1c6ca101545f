/*
 * Builds DateFormatter lambdas that render a date relative to the current time through the
 * BaseNewsDateUtils looked up once when the class is initialised; the two factories differ only in
 * the boolean passed to formatRelativeTime.
 */
package bbc.mobile.news.v3.ui.adapters.cards.content;

import bbc.mobile.news.v3.managers.FlavoredManagers;
import bbc.mobile.news.v3.util.BaseNewsDateUtils;

public final class DateFormatFactory {

    static final BaseNewsDateUtils dateUtils = (BaseNewsDateUtils) FlavoredManagers.lookup(BaseNewsDateUtils.class);

    public static DateFormatter createDateFormatter() {
        return (context, date) -> dateUtils.formatRelativeTime(context, false, System.currentTimeMillis(), date.getTime());
    }

    public static DateFormatter createAlternateDateFormatter() {
        return (context, date) -> dateUtils.formatRelativeTime(context, true, System.currentTimeMillis(), date.getTime());
    }
}
