/*
 * Describes a message shown as a list card: text with an optional button and an optional icon.
 * Both factory methods fix the theme to AppTheme, so only those two paths create cards, and every
 * card they create has the same theme. Every message card shares one item type (the class name),
 * and its fingerprint is the message text, so two cards with the same text have matching keys. The
 * payload comes from getSubtext, which always returns null here.
 */
package bbc.mobile.news.v3.ui.adapters.cards.message;

import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.view.View;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.ui.adapters.common.diff.Diffable;
import bbc.mobile.news.v3.ui.adapters.common.diff.Payloadable;

import rx.functions.Action1;

public class MessageCard implements Diffable, Payloadable {

    private final String message;
    private final int theme;
    @Nullable
    private String buttonText;
    @Nullable
    private Action1<View> buttonOnClick;
    @DrawableRes
    @Nullable
    private Integer icon;

    /**
     * Always null, because getSubtext returns null.
     */
    @Override
    public Object getPayload() {
        return getSubtext();
    }


    /**
     * A plain message: with a null button text the delegate hides the button, and with a null icon
     * it hides the icon.
     */
    public static MessageCard createMessage(String message) {
        return new MessageCard(message, null, null, null, R.style.AppTheme);
    }

    /**
     * The icon may still be null, and the button is shown whenever buttonText is non-null.
     */
    public static MessageCard createWithAction(String message, String buttonText, Action1<View> buttonOnClick,
                                               @DrawableRes Integer icon) {
        return new MessageCard(message, buttonText, buttonOnClick, icon, R.style.AppTheme);
    }

    private MessageCard(String message, @Nullable String buttonText, @Nullable Action1<View> buttonOnClick,
                        @DrawableRes @Nullable Integer icon,
                        @StyleRes int theme) {
        this.message = message;
        this.theme = theme;
        this.buttonText = buttonText;
        this.buttonOnClick = buttonOnClick;
        this.icon = icon;
    }

    public String getMessage() {
        return message;
    }

    public String getSubtext() {
        return null;
    }

    @Override
    public String getItemType() {
        return MessageCard.class.getName();
    }

    /**
     * Cards with identical message text have the same fingerprint.
     */
    @Override
    public String getFingerprint() {
        return message;
    }

    public int getTheme() {
        return theme;
    }

    @Nullable
    public String getButtonText() {
        return buttonText;
    }

    @Nullable
    public Action1<View> getButtonOnClick() {
        return buttonOnClick;
    }

    @Nullable
    public Integer getIcon() {
        return icon;
    }
}
