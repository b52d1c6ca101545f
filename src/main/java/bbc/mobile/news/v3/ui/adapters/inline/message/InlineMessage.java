/*
 * Immutable list item that carries a message text and the style resource it belongs to; of always
 * assigns the app theme. Its fingerprint is the message text, and its change payload is always
 * null.
 */
package bbc.mobile.news.v3.ui.adapters.inline.message;

import android.support.annotation.StyleRes;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.ui.adapters.common.diff.Diffable;
import bbc.mobile.news.v3.ui.adapters.common.diff.Payloadable;

public class InlineMessage implements Diffable, Payloadable {

    private final String message;
    @StyleRes
    private final int theme;

    @Override
    public Object getPayload() {
        return getPayloadData();
    }

    private InlineMessage(String message, @StyleRes int theme) {
        this.message = message;
        this.theme = theme;
    }

    public static InlineMessage of(String message) {
        return new InlineMessage(message, R.style.AppTheme);
    }

    public String getMessage() {
        return message;
    }

    public String getPayloadData() {
        return null;
    }

    @Override
    public String getItemType() {
        // hashCode is not overridden here, so each instance gets its own identity-based type, and
        // two separate messages with equal text are not treated as the same item.
        return String.valueOf(hashCode());
    }

    @Override
    public String getFingerprint() {
        return message;
    }

    @StyleRes
    public int getTheme() {
        return theme;
    }
}
