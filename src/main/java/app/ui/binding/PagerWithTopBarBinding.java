/*
 * Binds the game_info layout: a LinearLayout root, a ViewPager and an included top bar wrapped in
 * its own GameInfoTopBarBinding. bind casts the root first, then finds the pager and the included
 * view by id. It creates the nested binding only after both lookups succeed. Any missing id ends
 * in a NullPointerException naming that id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.calbeza.component.Layout;
import com.calbeza.component.ViewIds;

import androidx.viewbinding.ViewBinding;

public final class PagerWithTopBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView, because bind takes it from the root cast rather than from a
   * lookup.
   */
  @NonNull
  public final LinearLayout controlsContainer;

  @NonNull
  public final ViewPager fragmentPagerContainer;

  /**
   * The nested binding for the included top bar; the top bar's own views are reached through it
   * rather than through fields here.
   */
  @NonNull
  public final GameInfoTopBarBinding includeTopBar;

  private PagerWithTopBarBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout controlsContainer, @NonNull ViewPager fragmentPagerContainer,
      @NonNull GameInfoTopBarBinding includeTopBar) {
    this.rootView = rootView;
    this.controlsContainer = controlsContainer;
    this.fragmentPagerContainer = fragmentPagerContainer;
    this.includeTopBar = includeTopBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PagerWithTopBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PagerWithTopBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root is returned; parent, if any, only supplies layout
    // params.
    View root = inflater.inflate(Layout.game_info, parent, false);
    // Attaching requires a non-null parent, because addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagerWithTopBarBinding bind(@NonNull View rootView) {
    // Any missing child view jumps to the exception below.
    int id;
    missingId: {
      // Casting the root first means a root that is not a LinearLayout fails before any lookup.
      LinearLayout controlsContainer = (LinearLayout) rootView;

      id = ViewIds.fragmentPagerContainer;
      ViewPager fragmentPagerContainer = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (fragmentPagerContainer == null) {
        break missingId;
      }

      id = ViewIds.includeTopBar;
      // Fetched as a plain View; no cast is applied here, and the view is handed whole to the
      // nested bind.
      View includeTopBar = ViewBindings.findChildViewById(rootView, id);
      if (includeTopBar == null) {
        break missingId;
      }
      // Runs only after the included view is found, so the nested bind is never given null.
      GameInfoTopBarBinding binding_includeTopBar = GameInfoTopBarBinding.bind(includeTopBar);

      // rootView and controlsContainer are passed as the same LinearLayout instance.
      return new PagerWithTopBarBinding((LinearLayout) rootView, controlsContainer, fragmentPagerContainer, binding_includeTopBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
