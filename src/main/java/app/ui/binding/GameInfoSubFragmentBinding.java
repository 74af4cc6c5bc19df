/*
 * Binds the game info sub-screen to typed references: play and demo buttons, preview images,
 * groups, text views and two nested bindings for included layouts. inflate creates the layout and
 * calls bind, which checks each required view in a fixed order and throws on the first absent one.
 * Two views, rightGroup and verticalDivLine, are looked up without that check and may be null. The
 * root is kept as a plain View, so bind works for whatever root type the layout has.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calbeza.component.Layout;
import com.calbeza.component.ViewIds;

public final class GameInfoSubFragmentBinding implements ViewBinding {
  /**
   * Typed as plain View, so bind does no cast on the root and accepts any root type.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatButton buttonPlay;

  @NonNull
  public final AppCompatButton buttonPlayDemo;

  @NonNull
  public final FrameLayout childErrorContainer;

  @NonNull
  public final LinearLayout circlesGroup;

  @NonNull
  public final ConstraintLayout imageGroup;

  @NonNull
  public final ImageView imageViewGamePreview;

  @NonNull
  public final ImageView imageViewGamePreviewGradient;

  /**
   * Nested binding built by GameInfoItemsBinding.bind from the included container, not the
   * container view itself.
   */
  @NonNull
  public final GameInfoItemsBinding includeGameInfoItemsContainer;

  @NonNull
  public final GameInfoJackpotBinding includeJackpotContainer;

  @NonNull
  public final LinearLayout jackpotsGroup;

  @NonNull
  public final ProgressBar progressBarButtonPlay;

  /**
   * May be null, because bind stores whatever the lookup returns without checking it. Callers must
   * null-check it before use.
   */
  @Nullable
  public final RelativeLayout rightGroup;

  @NonNull
  public final TextView textViewCopyright;

  @NonNull
  public final TextView textViewGameName;

  /**
   * Also optional. A null here means the layout in use has no view with this id.
   */
  @Nullable
  public final View verticalDivLine;

  private GameInfoSubFragmentBinding(@NonNull View rootView, @NonNull AppCompatButton buttonPlay,
      @NonNull AppCompatButton buttonPlayDemo, @NonNull FrameLayout childErrorContainer,
      @NonNull LinearLayout circlesGroup, @NonNull ConstraintLayout imageGroup,
      @NonNull ImageView imageViewGamePreview, @NonNull ImageView imageViewGamePreviewGradient,
      @NonNull GameInfoItemsBinding includeGameInfoItemsContainer,
      @NonNull GameInfoJackpotBinding includeJackpotContainer,
      @NonNull LinearLayout jackpotsGroup, @NonNull ProgressBar progressBarButtonPlay,
      @Nullable RelativeLayout rightGroup, @NonNull TextView textViewCopyright,
      @NonNull TextView textViewGameName, @Nullable View verticalDivLine) {
    this.rootView = rootView;
    this.buttonPlay = buttonPlay;
    this.buttonPlayDemo = buttonPlayDemo;
    this.childErrorContainer = childErrorContainer;
    this.circlesGroup = circlesGroup;
    this.imageGroup = imageGroup;
    this.imageViewGamePreview = imageViewGamePreview;
    this.imageViewGamePreviewGradient = imageViewGamePreviewGradient;
    this.includeGameInfoItemsContainer = includeGameInfoItemsContainer;
    this.includeJackpotContainer = includeJackpotContainer;
    this.jackpotsGroup = jackpotsGroup;
    this.progressBarButtonPlay = progressBarButtonPlay;
    this.rightGroup = rightGroup;
    this.textViewCopyright = textViewCopyright;
    this.textViewGameName = textViewGameName;
    this.verticalDivLine = verticalDivLine;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static GameInfoSubFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameInfoSubFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only so the root gets matching layout params. Adding it to parent is
    // left to the branch below, which requires parent to be non-null.
    View root = inflater.inflate(Layout.game_info_sub_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameInfoSubFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labeled block turns the first null lookup into a jump to the error path, with id still
    // naming the view that was sought.
    missingId: {
      id = ViewIds.buttonPlay;
      AppCompatButton buttonPlay = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonPlay == null) {
        break missingId;
      }

      id = ViewIds.buttonPlayDemo;
      AppCompatButton buttonPlayDemo = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonPlayDemo == null) {
        break missingId;
      }

      id = ViewIds.childErrorContainer;
      FrameLayout childErrorContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (childErrorContainer == null) {
        break missingId;
      }

      id = ViewIds.circlesGroup;
      LinearLayout circlesGroup = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (circlesGroup == null) {
        break missingId;
      }

      id = ViewIds.imageGroup;
      ConstraintLayout imageGroup = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (imageGroup == null) {
        break missingId;
      }

      id = ViewIds.imageViewGamePreview;
      ImageView imageViewGamePreview = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageViewGamePreview == null) {
        break missingId;
      }

      id = ViewIds.imageViewGamePreviewGradient;
      ImageView imageViewGamePreviewGradient = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageViewGamePreviewGradient == null) {
        break missingId;
      }

      id = ViewIds.includeGameInfoItemsContainer;
      View includeGameInfoItemsContainer = ViewBindings.findChildViewById(rootView, id);
      if (includeGameInfoItemsContainer == null) {
        break missingId;
      }
      // The include is bound right after it is found. A view missing inside it makes the nested
      // bind fail before the jackpot include and later views are looked up.
      GameInfoItemsBinding binding_includeGameInfoItemsContainer = GameInfoItemsBinding.bind(includeGameInfoItemsContainer);

      id = ViewIds.includeJackpotContainer;
      View includeJackpotContainer = ViewBindings.findChildViewById(rootView, id);
      if (includeJackpotContainer == null) {
        break missingId;
      }
      // Same as the items include: the jackpot include is wrapped at once in its own binding.
      GameInfoJackpotBinding binding_includeJackpotContainer = GameInfoJackpotBinding.bind(includeJackpotContainer);

      id = ViewIds.jackpotsGroup;
      LinearLayout jackpotsGroup = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (jackpotsGroup == null) {
        break missingId;
      }

      id = ViewIds.progressBarButtonPlay;
      ProgressBar progressBarButtonPlay = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBarButtonPlay == null) {
        break missingId;
      }

      // Optional view: present only in some layout variants.
      RelativeLayout rightGroup = (RelativeLayout) ViewBindings.findChildViewById(rootView, ViewIds.rightGroup);

      id = ViewIds.textViewCopyright;
      TextView textViewCopyright = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewCopyright == null) {
        break missingId;
      }

      id = ViewIds.textViewGameName;
      TextView textViewGameName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewGameName == null) {
        break missingId;
      }

      // Like rightGroup, this lookup neither assigns id nor breaks, so a missing divider leaves
      // the field null instead of raising the error.
      View verticalDivLine = ViewBindings.findChildViewById(rootView, ViewIds.verticalDivLine);

      // Reached only when every checked lookup succeeded. The two optional references are passed
      // through as found, null or not.
      return new GameInfoSubFragmentBinding(rootView, buttonPlay, buttonPlayDemo,
          childErrorContainer, circlesGroup, imageGroup, imageViewGamePreview,
          imageViewGamePreviewGradient, binding_includeGameInfoItemsContainer,
          binding_includeJackpotContainer, jackpotsGroup, progressBarButtonPlay, rightGroup,
          textViewCopyright, textViewGameName, verticalDivLine);
    }
    // Only required views can reach this point. For example, if imageGroup is absent, id holds
    // ViewIds.imageGroup and the message gives its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
