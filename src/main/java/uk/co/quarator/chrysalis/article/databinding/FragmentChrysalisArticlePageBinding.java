/*
 * Binds the fragment_chrysalis_article_page layout, a FrameLayout root containing a ContentView,
 * to typed fields. inflate creates the tree and hands the root to bind, which checks for the one
 * child it looks up and then builds the binding. When article_content is absent, bind throws a
 * NullPointerException naming it.
 */
package uk.co.quarator.chrysalis.article.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.quarator.chrysalis.article.R;
import uk.co.quarator.rubik.baseui.ContentView;

public final class FragmentChrysalisArticlePageBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ContentView articleContent;

  /**
   * Holds the same object as rootView, since bind assigns the cast root to both fields.
   */
  @NonNull
  public final FrameLayout articleRoot;

  public FragmentChrysalisArticlePageBinding(@NonNull FrameLayout rootView,
      @NonNull ContentView articleContent, @NonNull FrameLayout articleRoot) {
    this.rootView = rootView;
    this.articleContent = articleContent;
    this.articleRoot = articleRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChrysalisArticlePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChrysalisArticlePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_chrysalis_article_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChrysalisArticlePageBinding bind(@NonNull View rootView) {
    // On the first missing child view, id holds its resource id for the error message.
    int id;
    missingId: {
      id = R.id.article_content;
      // article_content is the only lookup, so it is the only id this method can report as
      // missing.
      ContentView articleContent = ViewBindings.findChildViewById(rootView, id);
      if (articleContent == null) {
        break missingId;
      }

      // No lookup is made for the root; casting it stands in for finding article_root, so this
      // step cannot trigger the missing-view error.
      FrameLayout articleRoot = (FrameLayout) rootView;

      return new FragmentChrysalisArticlePageBinding((FrameLayout) rootView, articleContent,
          articleRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
