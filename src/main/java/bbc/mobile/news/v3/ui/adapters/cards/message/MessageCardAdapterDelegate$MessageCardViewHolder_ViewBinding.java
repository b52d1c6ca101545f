/*
 * Binds the message, icon and button fields of MessageCardViewHolder to their views by id. The
 * constructor looks up each id inside the source view and fails if a view is missing or has the
 * wrong type. unbind clears all three fields and the target. Unbinding a second time throws,
 * because the target is already null.
 */
package bbc.mobile.news.v3.ui.adapters.cards.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import bbc.mobile.news.v3.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MessageCardAdapterDelegate$MessageCardViewHolder_ViewBinding<T extends MessageCardAdapterDelegate.MessageCardViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MessageCardAdapterDelegate$MessageCardViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field name appears only in the error raised when the view is missing or has the
    // wrong type.
    target.message = Utils.findRequiredViewAsType(source, R.id.item_card_message_text, "field 'message'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.item_card_message_icon, "field 'icon'", ImageView.class);
    target.btn = Utils.findRequiredViewAsType(source, R.id.item_card_message_btn, "field 'btn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.message = null;
    target.icon = null;
    target.btn = null;

    this.target = null;
  }
}
