/*
 * Gives typed access to the views of the bingo_rooms_header layout, so callers need no ID lookups
 * of their own. Both inflate overloads build the view tree and pass its root to bind. bind can
 * also wrap a tree that was inflated elsewhere. It finds each required child by ID and gives them
 * all to the private constructor. The root must be a ConstraintLayout and all six children must
 * exist, or bind throws before any binding object is made.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.calbeza.component.Layout;
import com.calbeza.component.ViewIds;

/**
 * View binding class for layout: bingo_rooms_header.xml
 */
public final class BingoRoomsHeaderBinding implements androidx.viewbinding.ViewBinding {
  /**
   * Private and reached only through getRoot, which is the access that the ViewBinding interface
   * requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView categoryTextView;

  @NonNull
  public final AppCompatButton headerPlayButton;

  @NonNull
  public final TextView labelTextView;

  @NonNull
  public final AppCompatButton sortSpinnerButton;

  @NonNull
  public final Group sortingGroup;

  @NonNull
  public final ImageView stopwatchImageView;

  /**
   * Private so that instances come only from bind, after every view has been found, and the final
   * fields are set exactly once here.
   */
  private BingoRoomsHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView categoryTextView, @NonNull AppCompatButton headerPlayButton,
      @NonNull TextView labelTextView, @NonNull AppCompatButton sortSpinnerButton,
      @NonNull Group sortingGroup, @NonNull ImageView stopwatchImageView) {
    this.rootView = rootView;
    this.categoryTextView = categoryTextView;
    this.headerPlayButton = headerPlayButton;
    this.labelTextView = labelTextView;
    this.sortSpinnerButton = sortSpinnerButton;
    this.sortingGroup = sortingGroup;
    this.stopwatchImageView = stopwatchImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BingoRoomsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached; the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BingoRoomsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false. The inflater can then build layout params that
    // suit the parent, and the call still returns the inflated root instead of the parent.
    // Attaching is done as a separate step below.
    View root = inflater.inflate(Layout.bingo_rooms_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BingoRoomsHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Before each search, its ID is stored in id. When a view is missing, the break leaves id
    // holding exactly that ID for the message below. Lookups run in field order and stop at the
    // first gap.
    missingId: {
      id = ViewIds.categoryTextView;
      TextView categoryTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (categoryTextView == null) {
        break missingId;
      }

      id = ViewIds.headerPlayButton;
      AppCompatButton headerPlayButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (headerPlayButton == null) {
        break missingId;
      }

      id = ViewIds.labelTextView;
      TextView labelTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelTextView == null) {
        break missingId;
      }

      id = ViewIds.sortSpinnerButton;
      AppCompatButton sortSpinnerButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (sortSpinnerButton == null) {
        break missingId;
      }

      id = ViewIds.sortingGroup;
      Group sortingGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (sortingGroup == null) {
        break missingId;
      }

      id = ViewIds.stopwatchImageView;
      ImageView stopwatchImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (stopwatchImageView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top element is not a ConstraintLayout,
      // which is a different failure from the missing-view path.
      return new BingoRoomsHeaderBinding((ConstraintLayout) rootView, categoryTextView,
          headerPlayButton, labelTextView, sortSpinnerButton, sortingGroup, stopwatchImageView);
    }
    // Reached only through a break. The ID is turned into its full resource name, in the form
    // package:id/entry, so the message names the missing view instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
