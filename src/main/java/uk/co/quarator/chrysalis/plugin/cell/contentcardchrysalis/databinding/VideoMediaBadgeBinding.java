/*
 * Wraps the video media badge layout, a RelativeLayout root holding one icon. The inflate
 * overloads inflate detached, optionally attach, then call bind. bind casts the root first, then
 * requires the icon child.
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

public final class VideoMediaBadgeBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * The same RelativeLayout as rootView, since bind assigns the cast root to both.
   */
  @NonNull
  public final RelativeLayout videoMediaBadge;

  @NonNull
  public final ImageView videoMediaBadgeIcon;

  public VideoMediaBadgeBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout videoMediaBadge, @NonNull ImageView videoMediaBadgeIcon) {
    this.rootView = rootView;
    this.videoMediaBadge = videoMediaBadge;
    this.videoMediaBadgeIcon = videoMediaBadgeIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoMediaBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoMediaBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; the parent, if any, only supplies layout params at this step.
    View root = inflater.inflate(R.layout.video_media_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoMediaBadgeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes first, so a root of the wrong type fails with a ClassCastException before
      // the icon lookup.
      RelativeLayout videoMediaBadge = (RelativeLayout) rootView;

      id = R.id.video_media_badge_icon;
      ImageView videoMediaBadgeIcon = ViewBindings.findChildViewById(rootView, id);
      if (videoMediaBadgeIcon == null) {
        break missingId;
      }

      return new VideoMediaBadgeBinding((RelativeLayout) rootView, videoMediaBadge,
          videoMediaBadgeIcon);
    }
    // Reached only when video_media_badge_icon was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
