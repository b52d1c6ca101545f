/*
 * Binds the social embed view, a frame holding a loading view, a preview image and an embedded
 * HTML web view. Unlike the other bindings here, inflate creates a standalone root, optionally
 * adds it to the parent itself, and binds against that new root rather than the parent. bind
 * requires the root to be a FrameLayout and all three children present.
 */
package uk.co.quarator.rubik.plugin.cell.socialembed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.quarator.rubik.plugin.cell.socialembed.R;
import uk.co.quarator.rubik.socialembed.util.EmbeddedHtmlLoadingView;
import uk.co.quarator.rubik.socialembed.util.EmbeddedHtmlWebView;

public final class ViewSocialembedBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final EmbeddedHtmlLoadingView loadingView;

  @NonNull
  public final ImageView previewImage;

  @NonNull
  public final EmbeddedHtmlWebView webview;

  public ViewSocialembedBinding(@NonNull FrameLayout rootView,
      @NonNull EmbeddedHtmlLoadingView loadingView, @NonNull ImageView previewImage,
      @NonNull EmbeddedHtmlWebView webview) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.previewImage = previewImage;
    this.webview = webview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSocialembedBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflated root gets no layout params from a container and is not attached;
    // the caller must add it somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSocialembedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params suited to
    // parent without adding the view; addView below then attaches it only when requested.
    View root = inflater.inflate(R.layout.view_socialembed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return ViewSocialembedBinding.bind(root);
  }

  @NonNull
  public static ViewSocialembedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.loadingView;
      EmbeddedHtmlLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.previewImage;
      ImageView previewImage = ViewBindings.findChildViewById(rootView, id);
      if (previewImage == null) {
        break missingId;
      }

      id = R.id.webview;
      EmbeddedHtmlWebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a FrameLayout, so bind accepts only
      // a root of that type.
      return new ViewSocialembedBinding((FrameLayout) rootView, loadingView, previewImage, webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
