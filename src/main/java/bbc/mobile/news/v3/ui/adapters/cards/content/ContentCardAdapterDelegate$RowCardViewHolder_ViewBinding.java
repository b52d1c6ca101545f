/*
 * Fills the seven view fields of a RowCardViewHolder by finding each id in the row view and
 * checking its type, and nulls them again on unbind. The constructor is annotated to run on the UI
 * thread, and findRequiredViewAsType throws at construction when a view is missing or of the wrong
 * class. unbind works once; a second call throws IllegalStateException because target is already
 * null.
 */
package bbc.mobile.news.v3.ui.adapters.cards.content;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import bbc.mobile.news.v3.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ContentCardAdapterDelegate$RowCardViewHolder_ViewBinding<T extends ContentCardAdapterDelegate.RowCardViewHolder> implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  protected T target;

  @UiThread
  public ContentCardAdapterDelegate$RowCardViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted text names the field in the error raised when the id is not found.
    target.card = Utils.findRequiredViewAsType(source, R.id.content_card, "field 'card'", CardView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.content_card_title, "field 'title'", TextView.class);
    target.thumbnail = Utils.findRequiredViewAsType(source, R.id.content_card_image, "field 'thumbnail'", ImageView.class);
    target.mediaDuration = Utils.findRequiredViewAsType(source, R.id.content_card_duration, "field 'mediaDuration'", TextView.class);
    target.lastUpdated = Utils.findRequiredViewAsType(source, R.id.content_card_last_updated, "field 'lastUpdated'", TextView.class);
    target.link = Utils.findRequiredViewAsType(source, R.id.content_card_link, "field 'link'", TextView.class);
    target.badge = Utils.findRequiredViewAsType(source, R.id.content_card_badge, "field 'badge'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.card = null;
    target.title = null;
    target.thumbnail = null;
    target.mediaDuration = null;
    target.lastUpdated = null;
    target.link = null;
    target.badge = null;

    this.target = null;
  }
}
