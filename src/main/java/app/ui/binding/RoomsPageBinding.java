/*
 * Binds the rooms page fragment layout: a ConstraintLayout root holding two FrameLayout
 * containers, a progress bar, a RecyclerView, a sort header and two error text views. inflate
 * builds the tree unattached, optionally adds it to the parent and hands it to bind. bind requires
 * every child, including the header, which it wraps in its own BingoRoomsHeaderBinding. It throws,
 * naming the first view it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.calbeza.component.R;

public final class RoomsPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout childErrorContainer;

  @NonNull
  public final FrameLayout progressBarContainer;

  @NonNull
  public final ProgressBar progressBarSpinner;

  @NonNull
  public final RecyclerView roomsPageGridRecycler;

  @NonNull
  public final BingoRoomsHeaderBinding roomsPageSortHeader;

  @NonNull
  public final TextView textViewErrorDescription;

  @NonNull
  public final TextView textViewErrorTitle;

  private RoomsPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout childErrorContainer, @NonNull FrameLayout progressBarContainer,
      @NonNull ProgressBar progressBarSpinner, @NonNull RecyclerView roomsPageGridRecycler,
      @NonNull BingoRoomsHeaderBinding roomsPageSortHeader,
      @NonNull TextView textViewErrorDescription, @NonNull TextView textViewErrorTitle) {
    this.rootView = rootView;
    this.childErrorContainer = childErrorContainer;
    this.progressBarContainer = progressBarContainer;
    this.progressBarSpinner = progressBarSpinner;
    this.roomsPageGridRecycler = roomsPageGridRecycler;
    this.roomsPageSortHeader = roomsPageSortHeader;
    this.textViewErrorDescription = textViewErrorDescription;
    this.textViewErrorTitle = textViewErrorTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomsPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomsPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root itself, which bind casts to ConstraintLayout. A
    // true attachToParent needs a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.rooms_page_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomsPageBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order the fields are declared, and any null result breaks to the throw
    // with id still holding that ID. If several views are missing, only the first in this order is
    // reported.
    missingId: {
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

      id = R.id.roomsPageGridRecycler;
      RecyclerView roomsPageGridRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (roomsPageGridRecycler == null) {
        break missingId;
      }

      id = R.id.roomsPageSortHeader;
      // The header is a nested layout, so it is found as a plain View and checked for null here
      // before being wrapped.
      View roomsPageSortHeader = ViewBindings.findChildViewById(rootView, id);
      if (roomsPageSortHeader == null) {
        break missingId;
      }
      // Any exception thrown by BingoRoomsHeaderBinding.bind is not caught here; it propagates to
      // the caller instead of producing this method's missing-view message.
      BingoRoomsHeaderBinding binding_roomsPageSortHeader = BingoRoomsHeaderBinding.bind(roomsPageSortHeader);

      id = R.id.textViewErrorDescription;
      TextView textViewErrorDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewErrorDescription == null) {
        break missingId;
      }

      id = R.id.textViewErrorTitle;
      TextView textViewErrorTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewErrorTitle == null) {
        break missingId;
      }

      return new RoomsPageBinding((ConstraintLayout) rootView, childErrorContainer,
          progressBarContainer, progressBarSpinner, roomsPageGridRecycler,
          binding_roomsPageSortHeader, textViewErrorDescription, textViewErrorTitle);
    }
    // getResourceName turns the numeric ID into its full resource name, so the message names the
    // view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
