/*
 * Lists the data a content card gives ContentCardAdapterDelegate: title, image URL, optional link,
 * badge, duration and last-updated values, and click actions; a null badge, link text or
 * last-updated value hides that view.
 */
package bbc.mobile.news.v3.ui.adapters.cards.content;

import android.support.annotation.Nullable;
import android.view.View;

import bbc.mobile.news.v3.ui.adapters.common.diff.Diffable;

import java.util.Date;

import rx.functions.Action1;

public interface ContentCard extends LayoutableCard, Diffable{

    String getImageUrl(View view);

    @Nullable
    String getLinkText();

    @Nullable
    Action1<View> getLinkAction();

    String getTitle();

    @Nullable
    String getDurationText();

    @Nullable
    Date getLastUpdated();

    @Nullable
    String getBadgeText();

    Action1<View> getClickAction();

    boolean isMediaDurationVisible();
}
