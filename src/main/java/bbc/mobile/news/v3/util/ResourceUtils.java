/*
 * Looks up a resource value with references resolved and returns the id of the resource that the
 * value finally comes from.
 */
package bbc.mobile.news.v3.util;

import android.content.Context;
import android.support.annotation.AnyRes;
import android.util.TypedValue;

public class ResourceUtils {

    @AnyRes
    public static int resolveResourceId(Context context, @AnyRes int styleAttr) {
        TypedValue typedValue = new TypedValue();
        context.getResources().getValue(styleAttr, typedValue, true);
        return typedValue.resourceId;
    }
}
