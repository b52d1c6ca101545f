/*
 * A subheader with fixed text and no click action. Its optional key separates its item type from
 * other simple subheaders, while its text serves as both fingerprint and payload.
 */
package bbc.mobile.news.v3.ui.adapters.subheading;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import rx.functions.Action1;

public class SimpleSubheader extends Subheader {
    private final String text;

    private final String key;


    private SimpleSubheader(String text, @Nullable String key) {
        this.text = text;
        this.key = key;
    }


    public static SimpleSubheader create(String text) {
        return createWithKey(text, null);
    }


    public static SimpleSubheader createWithKey(String text, String key) {
        return new SimpleSubheader(text, key);
    }


    @NonNull
    @Override
    public String getText() {
        return text;
    }


    @Nullable
    @Override
    public Action1<Void> getAction() {
        // Returning null makes hasAction false, so the delegate's click filter drops every click
        // on this header.
        return null;
    }


    @Override
    public String getItemType() {
        // String concatenation turns a null key into the text "null", so create(text) yields the
        // class name followed by "null"; a key of "top" gives the class name followed by "top".
        return SimpleSubheader.class.getName() + key;
    }


    @Override
    public String getFingerprint() {
        return text;
    }


    public String getDisplayText() {
        return text;
    }


    @Override
    public String getPayload() {
        return getDisplayText();
    }
}
