/*
 * Describes a related story by label, title, URL, id and an optional width-specific image URL, and
 * extends Serializable for Java serialization.
 */
package bbc.mobile.news.v3.ui.newstream;

import android.content.Context;
import android.support.annotation.Nullable;

import java.io.Serializable;

public interface RelatedStoryItem extends Serializable {
    String getLabel(Context context);
    String getTitle();
    String getUrl();

    @Nullable
    String getImageUrl(int width);

    String getId();
}
