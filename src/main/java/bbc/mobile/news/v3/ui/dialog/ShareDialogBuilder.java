package bbc.mobile.news.v3.ui.dialog;

import android.content.Intent;
import android.support.v4.app.FragmentManager;

import bbc.mobile.news.v3.model.content.ItemContent;

/**
 * Builds the plain-text share intent for an item (its name as the subject, its share URL as the
 * text) or for a given title and text, and shows it in the app's {@link ShareDialog}.
 */
public class ShareDialogBuilder {

    private final Intent intent;

    private ShareDialogBuilder(String subject, String text) {
        intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, text);
    }

    public static ShareDialogBuilder create(ItemContent content) {
        return new ShareDialogBuilder(content.getName(), content.getShareUrl());
    }

    public static ShareDialogBuilder create(String subject, String text) {
        return new ShareDialogBuilder(subject, text);
    }

    public void show(FragmentManager fragmentManager) {
        ShareDialog.newInstance(intent).show(fragmentManager, "share");
    }
}
