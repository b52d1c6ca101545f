/*
 * Wraps the breaking badge layout, whose root is a CardView holding one MaterialTextView, and
 * exposes both as fields. Both inflate overloads end in bind, which reuses the root as
 * breakingBadgeCard and looks up the text view beneath it. If that lookup finds nothing, bind
 * stops with a NullPointerException naming the missing resource id.
 */
package uk.co.quarator.chrysalis.plugin.cell.contentcardchrysalis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import uk.co.quarator.chrysalis.plugin.cell.contentcardchrysalis.R;

public final class BreakingBadgeIncludeBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final CardView breakingBadgeCard;

  @NonNull
  public final MaterialTextView breakingText;

  public BreakingBadgeIncludeBinding(@NonNull CardView rootView,
      @NonNull CardView breakingBadgeCard, @NonNull MaterialTextView breakingText) {
    this.rootView = rootView;
    this.breakingBadgeCard = breakingBadgeCard;
    this.breakingText = breakingText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BreakingBadgeIncludeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // breakingBadgeCard is the root view itself and not a child, so getRoot and this field
      // return the same CardView. A root of any other type fails this cast with
      // ClassCastException.
      CardView breakingBadgeCard = (CardView) rootView;

      id = R.id.breaking_text;
      // The search covers only views below the root. A root whose own id is breaking_text would
      // not match.
      MaterialTextView breakingText = ViewBindings.findChildViewById(rootView, id);
      if (breakingText == null) {
        break missingId;
      }

      return new BreakingBadgeIncludeBinding((CardView) rootView, breakingBadgeCard, breakingText);
    }
    // The break leaves id set to breaking_text, the only lookup here, and getResourceName turns it
    // into the name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static BreakingBadgeIncludeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BreakingBadgeIncludeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the new CardView rather than the
    // parent. The parent, when given, only shapes its layout params.
    View root = inflater.inflate(R.layout.breaking_badge_include, parent, false);
    if (attachToParent) {
      // Attaching is a separate step, and calling it with attachToParent true and a null parent
      // fails in addView.
      parent.addView(root);
    }
    return bind(root);
  }
}
