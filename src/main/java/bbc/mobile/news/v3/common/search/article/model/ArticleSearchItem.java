/*
 * Read-only view of one article search result: headline, links, image, section, an optional
 * publish date and a never-null media type.
 */
package bbc.mobile.news.v3.common.search.article.model;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.Date;

public interface ArticleSearchItem {
    String getHeadline();

    String getUrl();

    String getUrn();

    String getImageUrl();

    @Nullable Date getDatePublished();

    String getSection();

    @NonNull MediaType getMediaType();

    enum MediaType {
        VIDEO, AUDIO, TEXT
    }
}
