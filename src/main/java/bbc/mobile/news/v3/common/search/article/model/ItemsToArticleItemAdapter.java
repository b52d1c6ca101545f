/*
 * Builds an ArticleSearchItem from one search result entry. The constructor walks the entry's
 * name/value data once and copies the value of each recognised name into a field, and the getters
 * just return those fields. Names outside the key list are ignored. If a name repeats, the last
 * one wins.
 */
package bbc.mobile.news.v3.common.search.article.model;

import android.support.annotation.Nullable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class ItemsToArticleItemAdapter implements ArticleSearchItem {

    private static final String KEY_HEADLINE = "http://schema.org/headline";
    private static final String KEY_URL = "http://schema.org/url";
    private static final String KEY_URN = "http://purl.org/dc/elements/1.1/identifier";
    private static final String KEY_IMAGE_URL = "http://www.quarator.co.uk/search/schemas/image_url";
    private static final String KEY_SECTION = "http://www.quarator.co.uk/search/categories/section";
    private static final String KEY_DATE_PUBLISHED = "http://schema.org/datePublished";
    private static final String KEY_MEDIA_TYPE = "http://www.quarator.co.uk/search/schemas/media_type";

    /**
     * Expects timestamps such as "2016-03-01T09:30:00Z". The trailing Z is matched as a literal
     * character, and the format is set to UTC so the parsed Date is read as UTC.
     */
    private static final SimpleDateFormat sSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault());

    static {
        sSimpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    private String mHeadline;
    private String mUrl;
    private String mUrn;
    private String mImageUrl;
    /**
     * Stays null when no publish date is present or its text fails to parse.
     */
    @Nullable private Date mDatePublished;
    private String mSection;
    /**
     * Kept as TEXT unless a media type entry is found.
     */
    private MediaType mMediaType = MediaType.TEXT;

    public ItemsToArticleItemAdapter (Items items) {

        for (Data datum : items.getData()) {
            if (datum.getName().equals(KEY_HEADLINE)) {
                mHeadline = datum.getValue();
            } else if (datum.getName().equals(KEY_URL)) {
                mUrl = datum.getValue();
            } else if (datum.getName().equals(KEY_URN)) {
                mUrn = datum.getValue();
            } else if (datum.getName().equals(KEY_IMAGE_URL)) {
                mImageUrl = datum.getValue();
            } else if (datum.getName().equals(KEY_SECTION)) {
                // The section is taken from the entry's prompt, not its value, unlike the other
                // fields.
                mSection = datum.getPrompt();
            } else if (datum.getName().equals(KEY_DATE_PUBLISHED)) {
                try {
                    // One static formatter is shared by every adapter, and SimpleDateFormat keeps
                    // internal parse state, so each parse holds its lock.
                    synchronized (sSimpleDateFormat) {
                        mDatePublished = sSimpleDateFormat.parse(datum.getValue());
                    }
                } catch (ParseException e) {
                    // A malformed date is logged and skipped, so mDatePublished keeps what it held
                    // before: null unless an earlier date entry parsed.
                    e.printStackTrace();
                }
            } else if (datum.getName().equals(KEY_MEDIA_TYPE)) {
                // Uppercasing with a fixed locale maps the text to the constant name on any device
                // locale, e.g. "video" becomes VIDEO. A value matching no constant makes valueOf
                // throw IllegalArgumentException out of the constructor.
                mMediaType = MediaType.valueOf(datum.getValue().toUpperCase(Locale.US));
            }
        }
    }

    @Override
    public String getHeadline() {
        return mHeadline;
    }

    @Override
    public String getUrl() {
        return mUrl;
    }

    @Override
    public String getUrn() {
        return mUrn;
    }

    @Override
    public String getImageUrl() {
        return mImageUrl;
    }

    @Override
    public Date getDatePublished() {
        return mDatePublished;
    }

    @Override
    public String getSection() {
        return mSection;
    }

    @Override
    public MediaType getMediaType() {
        return mMediaType;
    }
}
