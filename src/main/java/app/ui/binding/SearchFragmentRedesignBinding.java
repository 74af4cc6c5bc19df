/*
 * Binds the search_fragment_layout_redesign screen: an error container, a progress frame with its
 * spinner, a RecyclerView for results, and an included navbar wrapped in
 * SearchNavbarRedesignBinding. inflate parses the layout and passes the root to bind. bind looks
 * up the five descendants in order, builds the nested holder from the navbar view, and throws
 * naming the first id it cannot find. The root must be a ConstraintLayout, and it is cast only
 * after every lookup has passed.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.calbeza.component.R;

import androidx.viewbinding.ViewBinding;

public final class SearchFragmentRedesignBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout childErrorContainer;

  @NonNull
  public final FrameLayout progressBarContainer;

  /**
   * Looked up from the screen root rather than from inside progressBarContainer, so each of the
   * two views is found on its own.
   */
  @NonNull
  public final ProgressBar progressBarSpinner;

  @NonNull
  public final RecyclerView recyclerViewSearchResults;

  @NonNull
  public final SearchNavbarRedesignBinding searchNavbar;

  private SearchFragmentRedesignBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout childErrorContainer, @NonNull FrameLayout progressBarContainer,
      @NonNull ProgressBar progressBarSpinner, @NonNull RecyclerView recyclerViewSearchResults,
      @NonNull SearchNavbarRedesignBinding searchNavbar) {
    this.rootView = rootView;
    this.childErrorContainer = childErrorContainer;
    this.progressBarContainer = progressBarContainer;
    this.progressBarSpinner = progressBarSpinner;
    this.recyclerViewSearchResults = recyclerViewSearchResults;
    this.searchNavbar = searchNavbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchFragmentRedesignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchFragmentRedesignBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent only provides layout params; the add happens below,
    // and a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.search_fragment_layout_redesign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchFragmentRedesignBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the shared error below.
    int id;
    missingId: {
      // Lookup order decides which id the error names when several are absent; e.g. with
      // childErrorContainer and recyclerViewSearchResults both missing, the message names
      // childErrorContainer.
      id = R.id.childErrorContainer;
      FrameLayout childErrorContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (childErrorContainer == null) {
        break missingId;
      }

      id = R.id.progressBarContainer;
      FrameLayout progressBarContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (progressBarContainer == null) {
        break missingId;
      }

      id = R.id.progressBarSpinner;
      ProgressBar progressBarSpinner = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBarSpinner == null) {
        break missingId;
      }

      id = R.id.recyclerViewSearchResults;
      // A view with this id that is not a RecyclerView throws ClassCastException at this cast
      // instead of the missing-view error.
      RecyclerView recyclerViewSearchResults = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewSearchResults == null) {
        break missingId;
      }

      id = R.id.searchNavbar;
      // Kept as a plain View because SearchNavbarRedesignBinding.bind does its own casting and checks its
      // own children.
      View searchNavbar = ViewBindings.findChildViewById(rootView, id);
      if (searchNavbar == null) {
        break missingId;
      }
      // A child missing inside the included layout throws from SearchNavbarRedesignBinding.bind with that
      // inner id. It does not go through the block here.
      SearchNavbarRedesignBinding binding_searchNavbar = SearchNavbarRedesignBinding.bind(searchNavbar);

      // Reached only if all five lookups and the nested bind succeeded.
      return new SearchFragmentRedesignBinding((ConstraintLayout) rootView, childErrorContainer,
          progressBarContainer, progressBarSpinner, recyclerViewSearchResults,
          binding_searchNavbar);
    }
    // Reached only through a break; id holds the failed lookup, which getResourceName renders as
    // package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
