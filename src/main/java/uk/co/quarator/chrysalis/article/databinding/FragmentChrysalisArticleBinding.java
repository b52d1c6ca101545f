/*
 * Binds the fragment_chrysalis_article layout, a CoordinatorLayout root holding a toolbar and a
 * ViewPager2, to typed fields. The inflate overloads create the view tree and always finish in
 * bind, which checks that both children exist before the binding is built. A missing child makes
 * bind throw a NullPointerException carrying that child's resource name, so layout mismatches
 * surface when the binding is created.
 */
package uk.co.quarator.chrysalis.article.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;

import uk.co.quarator.chrysalis.article.R;

public final class FragmentChrysalisArticleBinding implements ViewBinding {
  /**
   * bind casts the root to CoordinatorLayout, so the layout's top-level element must be that type.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final MaterialToolbar chrysalisArticleToolbar;

  @NonNull
  public final ViewPager2 chrysalisArticleViewpager;

  public FragmentChrysalisArticleBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialToolbar chrysalisArticleToolbar,
      @NonNull ViewPager2 chrysalisArticleViewpager) {
    this.rootView = rootView;
    this.chrysalisArticleToolbar = chrysalisArticleToolbar;
    this.chrysalisArticleViewpager = chrysalisArticleViewpager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChrysalisArticleBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the returned root has no container layout params
    // until a caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChrysalisArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_chrysalis_article, parent, false);
    // inflate is called with attachToRoot false, so the parent is used only for layout params.
    // addView attaches the root here, which means attachToParent true with a null parent fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChrysalisArticleBinding bind(@NonNull View rootView) {
    // On the first missing child view, id holds its resource id for the error message.
    int id;
    // The toolbar is checked before the pager. If both are absent, the error names
    // chrysalis_article_toolbar, because the first break leaves the block.
    missingId: {
      id = R.id.chrysalis_article_toolbar;
      MaterialToolbar chrysalisArticleToolbar = ViewBindings.findChildViewById(rootView, id);
      if (chrysalisArticleToolbar == null) {
        break missingId;
      }

      id = R.id.chrysalis_article_viewpager;
      ViewPager2 chrysalisArticleViewpager = ViewBindings.findChildViewById(rootView, id);
      if (chrysalisArticleViewpager == null) {
        break missingId;
      }

      return new FragmentChrysalisArticleBinding((CoordinatorLayout) rootView,
          chrysalisArticleToolbar, chrysalisArticleViewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
