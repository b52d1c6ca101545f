/*
 * Binds the AppCore article layout, whose root view is itself the ComposeView, so the root and the
 * compose screen container are one object. inflate builds the view and bind casts it, and a layout
 * whose root is not a ComposeView fails that cast.
 */
package uk.co.quarator.chrysalis.article.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import uk.co.quarator.chrysalis.article.R;

public final class FragmentAppcoreArticleBinding implements ViewBinding {
  @NonNull
  private final ComposeView rootView;

  @NonNull
  public final ComposeView composeScreenContainer;

  private FragmentAppcoreArticleBinding(@NonNull ComposeView rootView,
      @NonNull ComposeView composeScreenContainer) {
    this.rootView = rootView;
    this.composeScreenContainer = composeScreenContainer;
  }

  @Override
  @NonNull
  public ComposeView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppcoreArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppcoreArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's root rather than parent. Parent still
    // supplies the layout params, and the view is added by hand below.
    View root = inflater.inflate(R.layout.fragment_appcore_article, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppcoreArticleBinding bind(@NonNull View rootView) {
    // The NonNull annotation is not enforced for Java callers, so a null is rejected here by name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ComposeView composeScreenContainer = (ComposeView) rootView;

    return new FragmentAppcoreArticleBinding((ComposeView) rootView, composeScreenContainer);
  }
}
