/*
 * Binds the free spins content layout, whose views are all optional, so every field may be null
 * and callers must check each one before use. Unlike the other bindings here, inflate adds the
 * layout straight into the given parent and binds the parent itself. As a result, getRoot returns
 * that parent rather than a view created from the layout. The nested reels area is wrapped in a
 * FreeSpinsReelsBinding only when its view is found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBinding;

import com.calbeza.component.R;

public final class FreeSpinsContentBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @Nullable
  public final Guideline centerGuideline;

  @Nullable
  public final LinearLayout centerPadding;

  @Nullable
  public final AppCompatButton freeSpinsActionButton;

  @Nullable
  public final ConstraintLayout freeSpinsContentViews;

  @Nullable
  public final TextView givenAwayTextView;

  @Nullable
  public final TextView headerTextView;

  @Nullable
  public final FreeSpinsReelsBinding reelsView;

  @Nullable
  public final TextView titleTextView;

  private FreeSpinsContentBinding(@NonNull View rootView, @Nullable Guideline centerGuideline,
      @Nullable LinearLayout centerPadding, @Nullable AppCompatButton freeSpinsActionButton,
      @Nullable ConstraintLayout freeSpinsContentViews, @Nullable TextView givenAwayTextView,
      @Nullable TextView headerTextView, @Nullable FreeSpinsReelsBinding reelsView,
      @Nullable TextView titleTextView) {
    this.rootView = rootView;
    this.centerGuideline = centerGuideline;
    this.centerPadding = centerPadding;
    this.freeSpinsActionButton = freeSpinsActionButton;
    this.freeSpinsContentViews = freeSpinsContentViews;
    this.givenAwayTextView = givenAwayTextView;
    this.headerTextView = headerTextView;
    this.reelsView = reelsView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FreeSpinsContentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation alone does not stop a null argument, so parent is checked explicitly: the
    // layout is inflated into it and it becomes the binding's root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to parent and returns parent, so the
    // return value is not needed here.
    inflater.inflate(R.layout.freespins_content, parent);
    return bind(parent);
  }

  // Every view of this layout is optional, so missing views are bound as null.
  @NonNull
  public static FreeSpinsContentBinding bind(@NonNull View rootView) {
    // Each lookup returns null when the ID is absent, and a null passes through the cast
    // unchanged; a view of another class still throws ClassCastException.
    Guideline centerGuideline = (Guideline) ViewBindings.findChildViewById(rootView, R.id.centerGuideline);

    LinearLayout centerPadding = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.centerPadding);

    AppCompatButton freeSpinsActionButton =
        (AppCompatButton) ViewBindings.findChildViewById(rootView, R.id.freeSpinsActionButton);

    ConstraintLayout freeSpinsContentViews =
        (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.freeSpinsContentViews);

    TextView givenAwayTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.givenAwayTextView);

    TextView headerTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.headerTextView);

    // Found as a plain View because the reels area is a nested layout. reelsView stays null when
    // this lookup finds nothing. When the view is found, any exception from
    // FreeSpinsReelsBinding.bind propagates out of this method uncaught.
    View reelsView = ViewBindings.findChildViewById(rootView, R.id.reelsView);
    FreeSpinsReelsBinding binding_reelsView;
    if (reelsView != null) {
      binding_reelsView = FreeSpinsReelsBinding.bind(reelsView);
    } else {
      binding_reelsView = null;
    }

    TextView titleTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.titleTextView);

    return new FreeSpinsContentBinding(rootView, centerGuideline, centerPadding,
        freeSpinsActionButton, freeSpinsContentViews, givenAwayTextView, headerTextView,
        binding_reelsView, titleTextView);
  }
}
