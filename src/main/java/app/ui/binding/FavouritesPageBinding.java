/*
 * Gives the favourites page layout typed references to its views. inflate expands the layout
 * without attaching it, adds it to the parent only when asked, and passes the root to bind. bind
 * looks up each required child in field order. It either builds the binding or throws
 * NullPointerException naming the first child it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calbeza.component.Layout;
import com.calbeza.component.ViewIds;

/**
 * Binding for the favourites_page_container layout. favouritesPageContainer is the FrameLayout
 * root itself.
 */
public final class FavouritesPageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView addToFavouritesDescription;

  @NonNull
  public final TextView addToFavouritesTitle;

  @NonNull
  public final LinearLayout addToFavouritesView;

  @NonNull
  public final TextView favTitle;

  @NonNull
  public final FrameLayout favouritesPageContainer;

  @NonNull
  public final RecyclerView favouritesPageRecyclerView;

  private FavouritesPageBinding(@NonNull FrameLayout rootView,
      @NonNull TextView addToFavouritesDescription, @NonNull TextView addToFavouritesTitle,
      @NonNull LinearLayout addToFavouritesView, @NonNull TextView favTitle,
      @NonNull FrameLayout favouritesPageContainer, @NonNull RecyclerView favouritesPageRecyclerView) {
    this.rootView = rootView;
    this.addToFavouritesDescription = addToFavouritesDescription;
    this.addToFavouritesTitle = addToFavouritesTitle;
    this.addToFavouritesView = addToFavouritesView;
    this.favTitle = favTitle;
    this.favouritesPageContainer = favouritesPageContainer;
    this.favouritesPageRecyclerView = favouritesPageRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FavouritesPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FavouritesPageBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach off returns the layout root rather than parent, which is what bind
    // needs; parent still supplies layout params. With attachToParent true, a null parent makes
    // addView throw NullPointerException.
    View root = inflater.inflate(Layout.favourites_page_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavouritesPageBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so a break leaves id naming the first missing
    // view. For example, with favTitle and the recycler view both absent, the message names
    // favTitle.
    missingId: {
      id = ViewIds.addToFavouritesDescription;
      // The lookup's generic return is cast at this assignment, so a view with this id but another
      // type throws ClassCastException here rather than reaching the null check.
      TextView addToFavouritesDescription = ViewBindings.findChildViewById(rootView, id);
      if (addToFavouritesDescription == null) {
        break missingId;
      }

      id = ViewIds.addToFavouritesTitle;
      TextView addToFavouritesTitle = ViewBindings.findChildViewById(rootView, id);
      if (addToFavouritesTitle == null) {
        break missingId;
      }

      id = ViewIds.addToFavouritesView;
      LinearLayout addToFavouritesView = ViewBindings.findChildViewById(rootView, id);
      if (addToFavouritesView == null) {
        break missingId;
      }

      id = ViewIds.favTitle;
      TextView favTitle = ViewBindings.findChildViewById(rootView, id);
      if (favTitle == null) {
        break missingId;
      }

      id = ViewIds.favouritesPageRecyclerView;
      RecyclerView favouritesPageRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (favouritesPageRecyclerView == null) {
        break missingId;
      }

      // The root is cast, not looked up, and passed twice; a root that is not a FrameLayout throws
      // ClassCastException.
      return new FavouritesPageBinding((FrameLayout) rootView, addToFavouritesDescription,
          addToFavouritesTitle, addToFavouritesView, favTitle, (FrameLayout) rootView,
          favouritesPageRecyclerView);
    }
    // getResourceName gives the package:type/entry form of the id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
