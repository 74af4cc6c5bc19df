/*
 * Wraps the casino splash screen layout so callers reach its settings button, image and text
 * switchers, spinner, guidelines, and message and logo groups through typed fields instead of
 * repeated lookups. Either inflate overload inflates Layout.casino_splash_screen, optionally adds
 * it to a parent, and hands it to bind. bind can also be called directly on a view that is already
 * inflated. It looks up each child in a fixed order, stops at the first missing one and throws an
 * exception naming it. Otherwise it builds a holder whose fields never change. The root must be a
 * ConstraintLayout, and scrollView refers to that same root object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageSwitcher;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextSwitcher;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import com.calbeza.component.Layout;
import com.calbeza.component.ViewIds;

public final class CasinoSplashBinding implements androidx.viewbinding.ViewBinding {
  /**
   * Returned by getRoot; bind stores this same object in scrollView as well.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton buttonSettings;

  @NonNull
  public final View centerView;

  @NonNull
  public final Guideline guidelineImageSwitcher;

  @NonNull
  public final Guideline guidelineMessageEnd;

  @NonNull
  public final Guideline guidelineMessageStart;

  @NonNull
  public final Guideline guidelineMessagesViewGroup;

  @NonNull
  public final ImageSwitcher imageSwitcher;

  @NonNull
  public final ProgressBar progressBarSpinner;

  /**
   * Same object as the root: bind casts the root instead of searching for it, because
   * findChildViewById only looks through the root's children and would never match the root's own
   * id.
   */
  @NonNull
  public final ConstraintLayout scrollView;

  @NonNull
  public final TextSwitcher textSwitcher;

  @NonNull
  public final FrameLayout viewGroupLogos;

  @NonNull
  public final LinearLayout viewGroupMessages;

  /**
   * Private, so instances come only from bind, which has already checked that every view argument
   * was found.
   */
  private CasinoSplashBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton buttonSettings, @NonNull View centerView,
      @NonNull Guideline guidelineImageSwitcher, @NonNull Guideline guidelineMessageEnd,
      @NonNull Guideline guidelineMessageStart, @NonNull Guideline guidelineMessagesViewGroup,
      @NonNull ImageSwitcher imageSwitcher, @NonNull ProgressBar progressBarSpinner,
      @NonNull ConstraintLayout scrollView, @NonNull TextSwitcher textSwitcher,
      @NonNull FrameLayout viewGroupLogos, @NonNull LinearLayout viewGroupMessages) {
    this.rootView = rootView;
    this.buttonSettings = buttonSettings;
    this.centerView = centerView;
    this.guidelineImageSwitcher = guidelineImageSwitcher;
    this.guidelineMessageEnd = guidelineMessageEnd;
    this.guidelineMessageStart = guidelineMessageStart;
    this.guidelineMessagesViewGroup = guidelineMessagesViewGroup;
    this.imageSwitcher = imageSwitcher;
    this.progressBarSpinner = progressBarSpinner;
    this.scrollView = scrollView;
    this.textSwitcher = textSwitcher;
    this.viewGroupLogos = viewGroupLogos;
    this.viewGroupMessages = viewGroupMessages;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CasinoSplashBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params from the XML are not resolved against
    // any container and the view is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CasinoSplashBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is used only to resolve layout params; attaching is done by addView below, so the
    // inflated root, not the parent, is what gets bound. When attachToParent is true, parent must
    // be non-null or addView throws.
    View root = inflater.inflate(Layout.casino_splash_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CasinoSplashBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Labeled block: every failed lookup breaks out to the throw below, while success returns from
    // inside, so the code after the block runs only when a view is missing.
    missingId: {
      // Lookups run in this order and the first absent id decides the error: if button_settings is
      // found but centerView is not, id still holds ViewIds.centerView when the block is left, and
      // the message names that resource.
      id = ViewIds.button_settings;
      // A view found under this id but of another class fails the cast with ClassCastException
      // rather than producing the missing-view error.
      AppCompatButton buttonSettings =
          (AppCompatButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (buttonSettings == null) {
        break missingId;
      }

      id = ViewIds.centerView;
      View centerView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (centerView == null) {
        break missingId;
      }

      id = ViewIds.guideline_image_switcher;
      Guideline guidelineImageSwitcher =
          (Guideline) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (guidelineImageSwitcher == null) {
        break missingId;
      }

      id = ViewIds.guideline_message_end;
      Guideline guidelineMessageEnd =
          (Guideline) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (guidelineMessageEnd == null) {
        break missingId;
      }

      id = ViewIds.guideline_message_start;
      Guideline guidelineMessageStart =
          (Guideline) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (guidelineMessageStart == null) {
        break missingId;
      }

      id = ViewIds.guideline_messages_viewGroup;
      Guideline guidelineMessagesViewGroup =
          (Guideline) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (guidelineMessagesViewGroup == null) {
        break missingId;
      }

      id = ViewIds.image_switcher;
      ImageSwitcher imageSwitcher =
          (ImageSwitcher) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (imageSwitcher == null) {
        break missingId;
      }

      id = ViewIds.progressBarSpinner;
      ProgressBar progressBarSpinner =
          (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (progressBarSpinner == null) {
        break missingId;
      }

      // No lookup and no id change here; if the layout root is not a ConstraintLayout, this cast
      // throws ClassCastException instead of the missing-view message.
      ConstraintLayout scrollView = (ConstraintLayout) rootView;

      id = ViewIds.text_switcher;
      TextSwitcher textSwitcher =
          (TextSwitcher) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textSwitcher == null) {
        break missingId;
      }

      id = ViewIds.viewGroupLogos;
      FrameLayout viewGroupLogos =
          (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (viewGroupLogos == null) {
        break missingId;
      }

      id = ViewIds.viewGroup_messages;
      LinearLayout viewGroupMessages =
          (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (viewGroupMessages == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded.
      return new CasinoSplashBinding((ConstraintLayout) rootView, buttonSettings, centerView,
          guidelineImageSwitcher, guidelineMessageEnd, guidelineMessageStart,
          guidelineMessagesViewGroup, imageSwitcher, progressBarSpinner, scrollView, textSwitcher,
          viewGroupLogos, viewGroupMessages);
    }
    // id is always assigned here, since every break follows an assignment; getResourceName turns
    // the number into the full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
