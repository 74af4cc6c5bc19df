/*
 * Binds search_fragment_layout: a FrameLayout root holding an error container, a search panel and
 * its container, a progress bar and its container, a RecyclerView for results, and an included
 * navbar wrapped in SearchNavbarBinding. The inflate overloads inflate that layout and pass it to
 * bind, which resolves the seven children by id in a fixed order. A binding is returned only after
 * every lookup succeeds and the nested navbar binding has been built, so every public field is
 * set. Otherwise the first id not found is named in a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.recyclerview.widget.RecyclerView;

import com.calbeza.component.Layout;
import com.calbeza.component.ViewIds;

import androidx.viewbinding.ViewBinding;

public final class SearchFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout childErrorContainer;

  @NonNull
  public final LinearLayout lnLayoutSearchPanel;

  @NonNull
  public final LinearLayout lnLayoutSearchPanelContainer;

  @NonNull
  public final FrameLayout progressBarContainer;

  @NonNull
  public final ProgressBar progressBarSpinner;

  @NonNull
  public final RecyclerView recyclerViewSearchResults;

  /**
   * The nested binding for the included navbar; its views are reached through this object rather
   * than through fields here.
   */
  @NonNull
  public final SearchNavbarBinding searchNavbar;

  /**
   * Private, so only bind creates instances, and it passes only views it has already checked for
   * null.
   */
  private SearchFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout childErrorContainer, @NonNull LinearLayout lnLayoutSearchPanel,
      @NonNull LinearLayout lnLayoutSearchPanelContainer,
      @NonNull FrameLayout progressBarContainer, @NonNull ProgressBar progressBarSpinner,
      @NonNull RecyclerView recyclerViewSearchResults, @NonNull SearchNavbarBinding searchNavbar) {
    this.rootView = rootView;
    this.childErrorContainer = childErrorContainer;
    this.lnLayoutSearchPanel = lnLayoutSearchPanel;
    this.lnLayoutSearchPanelContainer = lnLayoutSearchPanelContainer;
    this.progressBarContainer = progressBarContainer;
    this.progressBarSpinner = progressBarSpinner;
    this.recyclerViewSearchResults = recyclerViewSearchResults;
    this.searchNavbar = searchNavbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the FrameLayout root is returned rather than parent; parent, when
    // given, only supplies layout params.
    View root = inflater.inflate(Layout.search_fragment_layout, parent, false);
    // Attaching with a null parent would call addView on null, so a parent is required whenever
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchFragmentBinding bind(@NonNull View rootView) {
    // Any missing child view jumps to the exception below.
    int id;
    missingId: {
      // Lookups go from the error container down to the navbar, and this order fixes which id the
      // exception reports. For example, if both progressBarSpinner and searchNavbar are absent, id
      // still holds progressBarSpinner when the break happens, so that is the id named.
      id = ViewIds.childErrorContainer;
      FrameLayout childErrorContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (childErrorContainer == null) {
        break missingId;
      }

      id = ViewIds.lnLayoutSearchPanel;
      LinearLayout lnLayoutSearchPanel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (lnLayoutSearchPanel == null) {
        break missingId;
      }

      id = ViewIds.lnLayoutSearchPanelContainer;
      LinearLayout lnLayoutSearchPanelContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (lnLayoutSearchPanelContainer == null) {
        break missingId;
      }

      id = ViewIds.progressBarContainer;
      FrameLayout progressBarContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (progressBarContainer == null) {
        break missingId;
      }

      id = ViewIds.progressBarSpinner;
      ProgressBar progressBarSpinner = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBarSpinner == null) {
        break missingId;
      }

      id = ViewIds.recyclerViewSearchResults;
      RecyclerView recyclerViewSearchResults = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewSearchResults == null) {
        break missingId;
      }

      id = ViewIds.searchNavbar;
      // Taken as a plain View with no cast; its type is left for the nested binding to handle.
      View searchNavbar = ViewBindings.findChildViewById(rootView, id);
      if (searchNavbar == null) {
        break missingId;
      }
      // Reached only once the included navbar view is found, so SearchNavbarBinding.bind never
      // receives null.
      SearchNavbarBinding binding_searchNavbar = SearchNavbarBinding.bind(searchNavbar);

      // The root is cast to FrameLayout only after all lookups, so a root of another type with all
      // children present throws ClassCastException here.
      return new SearchFragmentBinding((FrameLayout) rootView, childErrorContainer,
          lnLayoutSearchPanel, lnLayoutSearchPanelContainer, progressBarContainer,
          progressBarSpinner, recyclerViewSearchResults, binding_searchNavbar);
    }
    // Reached only through a break; converts the id left over from the failed lookup into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
