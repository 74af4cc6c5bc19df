/*
 * Binds a page layout whose FrameLayout root holds a navigation bar container and a ViewPager.
 * bind looks up those two children by id. categoriesPageContainer is the root itself, cast rather
 * than searched for, so it and getRoot return the same object. inflate creates the views from the
 * layout resource and then goes through bind, so both routes share one set of checks.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import androidx.viewbinding.ViewBinding;

import com.calbeza.component.Layout;
import com.calbeza.component.ViewIds;

public final class CategoriesPageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout categoriesNavBarContainer;

  @NonNull
  public final FrameLayout categoriesPageContainer;

  @NonNull
  public final ViewPager fragmentPagerContainer;

  private CategoriesPageBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout categoriesNavBarContainer,
      @NonNull FrameLayout categoriesPageContainer,
      @NonNull ViewPager fragmentPagerContainer) {
    this.rootView = rootView;
    this.categoriesNavBarContainer = categoriesNavBarContainer;
    this.categoriesPageContainer = categoriesPageContainer;
    this.fragmentPagerContainer = fragmentPagerContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoriesPageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.categoriesNavBarContainer;
      FrameLayout categoriesNavBarContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (categoriesNavBarContainer == null) {
        break missingId;
      }

      // No lookup or null check here because the page container is the root view; id keeps the
      // navigation bar's id until the next lookup overwrites it.
      FrameLayout categoriesPageContainer = (FrameLayout) rootView;

      id = ViewIds.fragmentPagerContainer;
      ViewPager fragmentPagerContainer = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (fragmentPagerContainer == null) {
        break missingId;
      }

      return new CategoriesPageBinding((FrameLayout) rootView, categoriesNavBarContainer,
          categoriesPageContainer, fragmentPagerContainer);
    }
    // Runs only after a break; the message names whichever looked-up id failed first, and the
    // navigation bar is checked before the pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CategoriesPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoriesPageBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating without attaching and then calling addView keeps the inflated FrameLayout as the
    // view handed to bind, whatever attachToParent is.
    View root = inflater.inflate(Layout.categories_page_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
