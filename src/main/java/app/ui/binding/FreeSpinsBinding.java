/*
 * Gives typed access to the views of the freespins layout, which contains a nested
 * VideoFreespinsBinding for the included backgroundVideoFrame view. Both inflate overloads build
 * the tree and pass its root to bind. bind finds the children in order, builds the nested binding
 * as soon as its view is found, and takes the root itself as freeSpinsLayout. The first missing
 * view ends bind with a NullPointerException that names that view's resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calbeza.component.Layout;
import com.calbeza.component.ViewIds;

/**
 * View binding class for layout: freespins.xml
 */
public final class FreeSpinsBinding implements androidx.viewbinding.ViewBinding {
  /**
   * Private and reached only through getRoot. It is the same object as freeSpinsLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding instead of a view. Its inner views are reached through its fields.
   */
  @NonNull
  public final VideoFreespinsBinding backgroundVideoFrame;

  @NonNull
  public final ImageView fallbackBackgroundImage;

  /**
   * Declared as a plain View, so callers get only View methods on it without a cast.
   */
  @NonNull
  public final View fallbackBackgroundShade;

  /**
   * The same instance as the root view, kept as a second field under its layout name.
   */
  @NonNull
  public final ConstraintLayout freeSpinsLayout;

  @NonNull
  public final FrameLayout freespinsContentFrame;

  @NonNull
  public final FrameLayout freespinsTnCFrame;

  private FreeSpinsBinding(@NonNull ConstraintLayout rootView,
      @NonNull VideoFreespinsBinding backgroundVideoFrame,
      @NonNull ImageView fallbackBackgroundImage, @NonNull View fallbackBackgroundShade,
      @NonNull ConstraintLayout freeSpinsLayout, @NonNull FrameLayout freespinsContentFrame,
      @NonNull FrameLayout freespinsTnCFrame) {
    this.rootView = rootView;
    this.backgroundVideoFrame = backgroundVideoFrame;
    this.fallbackBackgroundImage = fallbackBackgroundImage;
    this.fallbackBackgroundShade = fallbackBackgroundShade;
    this.freeSpinsLayout = freeSpinsLayout;
    this.freespinsContentFrame = freespinsContentFrame;
    this.freespinsTnCFrame = freespinsTnCFrame;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FreeSpinsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FreeSpinsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params, but attachToRoot is false so that the
    // inflated root is returned. Attaching happens only in the step below.
    View root = inflater.inflate(Layout.freespins, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FreeSpinsBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup first writes its ID into id. A missing view breaks out of the block with id
    // still naming it, and later views are not searched.
    missingId: {
      id = ViewIds.backgroundVideoFrame;
      View backgroundVideoFrame = ViewBindings.findChildViewById(rootView, id);
      if (backgroundVideoFrame == null) {
        break missingId;
      }
      // The nested binding is built straight away, before the fallback views are searched. Because
      // of this order, a problem inside the included layout is reported before any later missing
      // view here.
      VideoFreespinsBinding binding_backgroundVideoFrame = VideoFreespinsBinding.bind(backgroundVideoFrame);

      id = ViewIds.fallbackBackgroundImage;
      ImageView fallbackBackgroundImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (fallbackBackgroundImage == null) {
        break missingId;
      }

      id = ViewIds.fallbackBackgroundShade;
      View fallbackBackgroundShade = ViewBindings.findChildViewById(rootView, id);
      if (fallbackBackgroundShade == null) {
        break missingId;
      }

      // Taken from the root itself, so no lookup or null check is needed. The cast requires the
      // root to be a ConstraintLayout.
      ConstraintLayout freeSpinsLayout = (ConstraintLayout) rootView;

      id = ViewIds.freespinsContentFrame;
      FrameLayout freespinsContentFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (freespinsContentFrame == null) {
        break missingId;
      }

      id = ViewIds.freespinsTnCFrame;
      FrameLayout freespinsTnCFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (freespinsTnCFrame == null) {
        break missingId;
      }

      // The root is cast once more here. The constructor receives it both as rootView and as
      // freeSpinsLayout.
      return new FreeSpinsBinding((ConstraintLayout) rootView, binding_backgroundVideoFrame,
          fallbackBackgroundImage, fallbackBackgroundShade, freeSpinsLayout, freespinsContentFrame,
          freespinsTnCFrame);
    }
    // Reached only through a break. The resource name turns the failed ID into readable text for
    // the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
