/*
 * Wraps the bonus dialog layout. inflate builds the view tree and hands its root to bind, which
 * looks up seven required children by id and stores them in final fields of a new instance. The
 * buttons area is wrapped in its own nested binding, and the root must be a FrameLayout. The first
 * child that is not found stops binding with a NullPointerException naming that id, so callers get
 * either a fully populated binding or none.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.calbeza.component.Layout;
import com.calbeza.component.ViewIds;

public final class BonusDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageViewClose;

  /**
   * Holds the binding of the included buttons area rather than the raw view, so that area's
   * children are reached through this nested binding.
   */
  @NonNull
  public final DialogButtonsAreaBinding includeButtonsArea;

  @NonNull
  public final FrameLayout progressBarContainer;

  @NonNull
  public final ProgressBar progressBarSpinner;

  @NonNull
  public final TextView textViewDescription;

  @NonNull
  public final TextView textViewTermsConditions;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Private, so instances come only from bind, which has already checked that every argument it
   * passes is non-null.
   */
  private BonusDialogFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imageViewClose, @NonNull DialogButtonsAreaBinding includeButtonsArea,
      @NonNull FrameLayout progressBarContainer, @NonNull ProgressBar progressBarSpinner,
      @NonNull TextView textViewDescription, @NonNull TextView textViewTermsConditions,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.imageViewClose = imageViewClose;
    this.includeButtonsArea = includeButtonsArea;
    this.progressBarContainer = progressBarContainer;
    this.progressBarSpinner = progressBarSpinner;
    this.textViewDescription = textViewDescription;
    this.textViewTermsConditions = textViewTermsConditions;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BonusDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root takes no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BonusDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent for layout params but does not attach here, because attaching
    // through inflate would return the parent instead of the new root, and bind needs the new
    // root. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(Layout.bonus_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BonusDialogFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = ViewIds.imageViewClose;
      ImageView imageViewClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageViewClose == null) {
        break missingId;
      }

      id = ViewIds.includeButtonsArea;
      View includeButtonsArea = ViewBindings.findChildViewById(rootView, id);
      if (includeButtonsArea == null) {
        break missingId;
      }
      // Reached only once the include root is found; that root's own children are resolved by
      // DialogButtonsAreaBinding.bind.
      DialogButtonsAreaBinding binding_includeButtonsArea = DialogButtonsAreaBinding.bind(includeButtonsArea);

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

      id = ViewIds.textViewDescription;
      TextView textViewDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription == null) {
        break missingId;
      }

      id = ViewIds.textViewTermsConditions;
      TextView textViewTermsConditions = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewTermsConditions == null) {
        break missingId;
      }

      id = ViewIds.textViewTitle;
      TextView textViewTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout, even when every child
      // was found.
      return new BonusDialogFragmentBinding((FrameLayout) rootView, imageViewClose,
          binding_includeButtonsArea, progressBarContainer, progressBarSpinner,
          textViewDescription, textViewTermsConditions, textViewTitle);
    }
    // Reached only through a break, with id holding the lookup that failed. For example, if
    // textViewDescription is absent, the message names that entry and the four views found before
    // it are dropped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
