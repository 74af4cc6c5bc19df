/*
 * Binds a tab row layout whose RelativeLayout root holds a TabLayout and an indicator view.
 * inflate creates the tree and passes it to bind, which looks up the indicator and then the tab
 * layout by ID. If either is absent, bind throws a NullPointerException naming the first missing
 * one. Otherwise it builds an immutable binding in which tabParentLayout and getRoot are the same
 * root object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calbeza.component.R;
import com.google.android.material.tabs.TabLayout;

/**
 * View binding for {@code R.layout.members_menu_tabs_item}.
 */
public final class MembersMenuTabsItem implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed only as View, so callers get no widget-specific methods without casting it themselves.
   */
  @NonNull
  public final View membersMyOffersIndicator;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final RelativeLayout tabParentLayout;

  private MembersMenuTabsItem(@NonNull RelativeLayout rootView,
      @NonNull View membersMyOffersIndicator, @NonNull TabLayout tabLayout,
      @NonNull RelativeLayout tabParentLayout) {
    this.rootView = rootView;
    this.membersMyOffersIndicator = membersMyOffersIndicator;
    this.tabLayout = tabLayout;
    this.tabParentLayout = tabParentLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MembersMenuTabsItem inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MembersMenuTabsItem inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.members_menu_tabs_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MembersMenuTabsItem bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.membersMyOffersIndicator;
      // No cast is applied, so any view type carrying this ID is accepted.
      View membersMyOffersIndicator = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (membersMyOffersIndicator == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = (TabLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // Taken from the root by cast, not by ID, so it can never be reported missing; a root of
      // another type fails with ClassCastException here.
      RelativeLayout tabParentLayout = (RelativeLayout) rootView;

      return new MembersMenuTabsItem((RelativeLayout) rootView, membersMyOffersIndicator, tabLayout,
          tabParentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
