/*
 * Holds typed references to the audio media badge layout, made up of a RelativeLayout root and the
 * icon ImageView inside it. A caller either inflates the layout, which passes the new root to
 * bind, or calls bind on a root that is already inflated. bind looks up the icon among the root's
 * children. If the icon is absent, bind throws a NullPointerException whose message names the
 * missing id.
 */
package uk.co.quarator.chrysalis.plugin.cell.contentcardchrysalis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.quarator.chrysalis.plugin.cell.contentcardchrysalis.R;

public final class AudioMediaBadgeBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout audioMediaBadge;

  @NonNull
  public final ImageView audioMediaBadgeIcon;

  public AudioMediaBadgeBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout audioMediaBadge, @NonNull ImageView audioMediaBadgeIcon) {
    this.rootView = rootView;
    this.audioMediaBadge = audioMediaBadge;
    this.audioMediaBadgeIcon = audioMediaBadgeIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AudioMediaBadgeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The root itself serves as audioMediaBadge, so rootView and audioMediaBadge are the same
      // object. A root that is not a RelativeLayout makes this cast throw ClassCastException
      // before any lookup runs.
      RelativeLayout audioMediaBadge = (RelativeLayout) rootView;

      id = R.id.audio_media_badge_icon;
      ImageView audioMediaBadgeIcon = ViewBindings.findChildViewById(rootView, id);
      if (audioMediaBadgeIcon == null) {
        break missingId;
      }

      return new AudioMediaBadgeBinding((RelativeLayout) rootView, audioMediaBadge,
          audioMediaBadgeIcon);
    }
    // Reached only through a break, with id still holding the id whose lookup failed.
    // getResourceName turns that number into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static AudioMediaBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudioMediaBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent supply layout params for the new root
    // without adding it. When attaching is asked for, addView does it afterwards, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.audio_media_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
