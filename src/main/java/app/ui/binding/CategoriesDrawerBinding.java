/*
 * Gives typed access to the views of the categories_drawer layout, including a nested binding for
 * the included showButtons view. Both inflate overloads build the tree and pass its root to bind.
 * bind resolves fourteen children by ID in a fixed order, takes the root itself as
 * categoriesDrawer, and builds the nested binding before it constructs this one. Any missing
 * required view stops bind with a NullPointerException that names the view's resource. The root
 * must be a ConstraintLayout, because it is cast twice.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.calbeza.component.Layout;
import com.calbeza.component.ViewIds;
import com.calbeza.component.utilities.BlurView;
import com.calbeza.component.widgets.DualDropTextView;

/**
 * View binding class for layout: categories_drawer.xml
 */
public final class CategoriesDrawerBinding implements androidx.viewbinding.ViewBinding {
  /**
   * Private and reached only through getRoot. It is the same object as categoriesDrawer.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView activeCategoriesRecycler;

  @NonNull
  public final BlurView categoriesBlurView;

  /**
   * The same instance as the root view. bind takes it from the root instead of searching, so
   * callers get two fields that point to one ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout categoriesDrawer;

  @NonNull
  public final RelativeLayout categoriesDrawerHeader;

  @NonNull
  public final ListView categoriesList;

  @NonNull
  public final NestedScrollView categoriesListScrollView;

  @NonNull
  public final LinearLayout categoriesTitleText;

  @NonNull
  public final ImageView closeCategoriesButton;

  @NonNull
  public final RelativeLayout controlsWhenClosedContainer;

  @NonNull
  public final LinearLayout controlsWhenOpenContainer;

  @NonNull
  public final LinearLayout drawerMainBody;

  /**
   * Bound through the platform ID android.R.id.empty instead of an app ID, so its field name
   * follows that ID and not the view's role.
   */
  @NonNull
  public final ProgressBar empty;

  @NonNull
  public final LinearLayout noCategoriesSelectedHeader;

  @NonNull
  public final DualDropTextView openCategoriesButton;

  /**
   * A binding object, not a view. Its inner views are reached through its own fields, and the
   * included view itself through its getRoot.
   */
  @NonNull
  public final CategoriesDrawerShowButtonsBinding showButtons;

  /**
   * Private, so the only way to get an instance is bind, which supplies every argument only after
   * all lookups have succeeded.
   */
  private CategoriesDrawerBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView activeCategoriesRecycler, @NonNull BlurView categoriesBlurView,
      @NonNull ConstraintLayout categoriesDrawer,
      @NonNull RelativeLayout categoriesDrawerHeader, @NonNull ListView categoriesList,
      @NonNull NestedScrollView categoriesListScrollView,
      @NonNull LinearLayout categoriesTitleText, @NonNull ImageView closeCategoriesButton,
      @NonNull RelativeLayout controlsWhenClosedContainer,
      @NonNull LinearLayout controlsWhenOpenContainer, @NonNull LinearLayout drawerMainBody,
      @NonNull ProgressBar empty, @NonNull LinearLayout noCategoriesSelectedHeader,
      @NonNull DualDropTextView openCategoriesButton,
      @NonNull CategoriesDrawerShowButtonsBinding showButtons) {
    this.rootView = rootView;
    this.activeCategoriesRecycler = activeCategoriesRecycler;
    this.categoriesBlurView = categoriesBlurView;
    this.categoriesDrawer = categoriesDrawer;
    this.categoriesDrawerHeader = categoriesDrawerHeader;
    this.categoriesList = categoriesList;
    this.categoriesListScrollView = categoriesListScrollView;
    this.categoriesTitleText = categoriesTitleText;
    this.closeCategoriesButton = closeCategoriesButton;
    this.controlsWhenClosedContainer = controlsWhenClosedContainer;
    this.controlsWhenOpenContainer = controlsWhenOpenContainer;
    this.drawerMainBody = drawerMainBody;
    this.empty = empty;
    this.noCategoriesSelectedHeader = noCategoriesSelectedHeader;
    this.openCategoriesButton = openCategoriesButton;
    this.showButtons = showButtons;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoriesDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller has to place getRoot() into a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoriesDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater create layout params for that
    // parent. It also keeps the return value as the inflated root, which bind needs.
    View root = inflater.inflate(Layout.categories_drawer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoriesDrawerBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its ID into id before searching. A failed step breaks out with id still set
    // to the ID that was not found, and the message after the block uses it.
    missingId: {
      id = ViewIds.activeCategoriesRecycler;
      RecyclerView activeCategoriesRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (activeCategoriesRecycler == null) {
        break missingId;
      }

      id = ViewIds.categoriesBlurView;
      BlurView categoriesBlurView = (BlurView) ViewBindings.findChildViewById(rootView, id);
      if (categoriesBlurView == null) {
        break missingId;
      }

      // Taken straight from the root, so it needs neither an ID nor a null check. The cast fails
      // with ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout categoriesDrawer = (ConstraintLayout) rootView;

      id = ViewIds.categoriesDrawerHeader;
      RelativeLayout categoriesDrawerHeader = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (categoriesDrawerHeader == null) {
        break missingId;
      }

      id = ViewIds.categoriesList;
      ListView categoriesList = (ListView) ViewBindings.findChildViewById(rootView, id);
      if (categoriesList == null) {
        break missingId;
      }

      id = ViewIds.categoriesListScrollView;
      NestedScrollView categoriesListScrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (categoriesListScrollView == null) {
        break missingId;
      }

      id = ViewIds.categoriesTitleText;
      LinearLayout categoriesTitleText = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (categoriesTitleText == null) {
        break missingId;
      }

      id = ViewIds.closeCategoriesButton;
      ImageView closeCategoriesButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeCategoriesButton == null) {
        break missingId;
      }

      id = ViewIds.controlsWhenClosedContainer;
      RelativeLayout controlsWhenClosedContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (controlsWhenClosedContainer == null) {
        break missingId;
      }

      id = ViewIds.controlsWhenOpenContainer;
      LinearLayout controlsWhenOpenContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (controlsWhenOpenContainer == null) {
        break missingId;
      }

      id = ViewIds.drawerMainBody;
      LinearLayout drawerMainBody = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (drawerMainBody == null) {
        break missingId;
      }

      // Uses the platform ID instead of an entry from ViewIds. If this view is missing, the error
      // message names the resource as android:id/empty.
      id = android.R.id.empty;
      ProgressBar empty = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = ViewIds.noCategoriesSelectedHeader;
      LinearLayout noCategoriesSelectedHeader = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (noCategoriesSelectedHeader == null) {
        break missingId;
      }

      id = ViewIds.openCategoriesButton;
      DualDropTextView openCategoriesButton = (DualDropTextView) ViewBindings.findChildViewById(rootView, id);
      if (openCategoriesButton == null) {
        break missingId;
      }

      id = ViewIds.showButtons;
      // Found as a plain View, because the included layout's own type and children are dealt with
      // by the nested binding below.
      View showButtons = ViewBindings.findChildViewById(rootView, id);
      if (showButtons == null) {
        break missingId;
      }
      // Runs only after the included view has been found. The nested binding is built before the
      // outer constructor, so a CategoriesDrawerBinding never exists without its showButtons
      // binding.
      CategoriesDrawerShowButtonsBinding binding_showButtons = CategoriesDrawerShowButtonsBinding.bind(showButtons);

      // The root is cast again here. This yields the same object as categoriesDrawer, and the
      // constructor stores it in two fields.
      return new CategoriesDrawerBinding((ConstraintLayout) rootView, activeCategoriesRecycler,
          categoriesBlurView, categoriesDrawer, categoriesDrawerHeader, categoriesList,
          categoriesListScrollView, categoriesTitleText, closeCategoriesButton,
          controlsWhenClosedContainer, controlsWhenOpenContainer, drawerMainBody, empty,
          noCategoriesSelectedHeader, openCategoriesButton, binding_showButtons);
    }
    // Reached only through a break. The resource name gives the failing view's full name instead
    // of its numeric ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
