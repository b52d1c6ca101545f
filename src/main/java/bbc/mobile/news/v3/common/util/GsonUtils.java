/*
 * Builds a Gson configuration whose JSON keys come from field names with their one-character
 * prefix removed and the next character lower-cased; callers can add further settings before
 * building.
 */
package bbc.mobile.news.v3.common.util;

import android.support.annotation.NonNull;

import com.google.gson.GsonBuilder;

public class GsonUtils {

    @NonNull
    public static GsonBuilder getGsonBuilder() {

        GsonBuilder gsonBuilder = new GsonBuilder();

        // drop the one-character field prefix and lower-case the next character (mName -> name)
        gsonBuilder.setFieldNamingStrategy(field -> {
            String name = field.getName();
            StringBuilder translation = new StringBuilder();
            translation.append(Character.toLowerCase(name.charAt(1)));
            // For example, mA becomes just a, while mFooBar keeps its tail and becomes fooBar.
            if (name.length() > 2) {
                translation.append(name.substring(2));
            }
            return translation.toString();
        });

        return gsonBuilder;
    }


}
