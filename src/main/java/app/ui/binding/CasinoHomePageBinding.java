/*
 * Binds the casino home page layout to typed view references so callers need not look views up by
 * id. Callers either use inflate, which builds the layout and then calls bind, or pass an already
 * inflated tree to bind. bind finds each required view under the root in a fixed order and stops
 * at the first one missing. The drawer include is wrapped in its own CategoriesDrawerBinding. The
 * result exposes the drawer binding, the containers, the guide view and the progress bar as final
 * fields, with the CoordinatorLayout root available from getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.calbeza.component.Layout;
import com.calbeza.component.ViewIds;

/**
 * Every field is final and set only by the private constructor, so instances come only from bind,
 * either directly or through inflate.
 */
public final class CasinoHomePageBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot. bind casts the given root to CoordinatorLayout, so a
   * root of any other type fails with ClassCastException rather than the missing-view error.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Holds the nested binding of the included drawer layout rather than the bare include view, so
   * callers reach its children through that binding.
   */
  @NonNull
  public final CategoriesDrawerBinding categoriesDrawerInclude;

  @NonNull
  public final FrameLayout homeScreenChildContainer;

  @NonNull
  public final RelativeLayout homeScreenMainContainer;

  @NonNull
  public final View membersMenuGuide;

  @NonNull
  public final FrameLayout navBarLowerContainer;

  @NonNull
  public final FrameLayout navBarSortMenuContainer;

  @NonNull
  public final FrameLayout navBarUpperContainer;

  @NonNull
  public final FrameLayout navBarUpperPreferencesContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final FrameLayout progressBarContainer;

  private CasinoHomePageBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CategoriesDrawerBinding categoriesDrawerInclude,
      @NonNull FrameLayout homeScreenChildContainer,
      @NonNull RelativeLayout homeScreenMainContainer, @NonNull View membersMenuGuide,
      @NonNull FrameLayout navBarLowerContainer, @NonNull FrameLayout navBarSortMenuContainer,
      @NonNull FrameLayout navBarUpperContainer,
      @NonNull FrameLayout navBarUpperPreferencesContainer, @NonNull ProgressBar progressBar,
      @NonNull FrameLayout progressBarContainer) {
    this.rootView = rootView;
    this.categoriesDrawerInclude = categoriesDrawerInclude;
    this.homeScreenChildContainer = homeScreenChildContainer;
    this.homeScreenMainContainer = homeScreenMainContainer;
    this.membersMenuGuide = membersMenuGuide;
    this.navBarLowerContainer = navBarLowerContainer;
    this.navBarSortMenuContainer = navBarSortMenuContainer;
    this.navBarUpperContainer = navBarUpperContainer;
    this.navBarUpperPreferencesContainer = navBarUpperPreferencesContainer;
    this.progressBar = progressBar;
    this.progressBarContainer = progressBarContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CasinoHomePageBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CasinoHomePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params against it, while passing
    // false leaves attaching to the step below. That way bind always receives the layout's own
    // root and never the parent.
    View root = inflater.inflate(Layout.casino_home_page_container, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CasinoHomePageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each lookup assigns id before searching, and any null result breaks out of this block. When
    // control lands after the block, id therefore holds the first missing view's id in lookup
    // order.
    missingId: {
      id = ViewIds.categoriesDrawerInclude;
      View categoriesDrawerInclude = ViewBindings.findChildViewById(rootView, id);
      if (categoriesDrawerInclude == null) {
        break missingId;
      }
      // The include is bound as soon as it is found, so a view missing inside the drawer fails in
      // the nested bind before any of the later lookups below run.
      CategoriesDrawerBinding binding_categoriesDrawerInclude = CategoriesDrawerBinding.bind(categoriesDrawerInclude);

      id = ViewIds.homeScreenChildContainer;
      // The cast succeeds only if the view with this id is a FrameLayout. A view of the wrong type
      // throws ClassCastException, and only an absent view is reported by name.
      FrameLayout homeScreenChildContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (homeScreenChildContainer == null) {
        break missingId;
      }

      id = ViewIds.homeScreenMainContainer;
      RelativeLayout homeScreenMainContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (homeScreenMainContainer == null) {
        break missingId;
      }

      id = ViewIds.membersMenuGuide;
      View membersMenuGuide = ViewBindings.findChildViewById(rootView, id);
      if (membersMenuGuide == null) {
        break missingId;
      }

      id = ViewIds.navBarLowerContainer;
      FrameLayout navBarLowerContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (navBarLowerContainer == null) {
        break missingId;
      }

      id = ViewIds.navBarSortMenuContainer;
      FrameLayout navBarSortMenuContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (navBarSortMenuContainer == null) {
        break missingId;
      }

      id = ViewIds.navBarUpperContainer;
      FrameLayout navBarUpperContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (navBarUpperContainer == null) {
        break missingId;
      }

      id = ViewIds.navBarUpperPreferencesContainer;
      FrameLayout navBarUpperPreferencesContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (navBarUpperPreferencesContainer == null) {
        break missingId;
      }

      id = ViewIds.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ViewIds.progressBarContainer;
      FrameLayout progressBarContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (progressBarContainer == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null, which is what keeps the @NonNull
      // promises on the fields.
      return new CasinoHomePageBinding((CoordinatorLayout) rootView,
          binding_categoriesDrawerInclude, homeScreenChildContainer, homeScreenMainContainer,
          membersMenuGuide, navBarLowerContainer, navBarSortMenuContainer, navBarUpperContainer,
          navBarUpperPreferencesContainer, progressBar, progressBarContainer);
    }
    // getResourceName turns the numeric id into its full resource name. For example, if
    // navBarLowerContainer is absent, the first four lookups succeed, id is left at
    // ViewIds.navBarLowerContainer, and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
