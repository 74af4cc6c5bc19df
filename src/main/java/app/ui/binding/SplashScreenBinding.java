/*
 * Binds the splash screen layout to typed references: a settings button, five guidelines, image
 * and text switchers, a spinner and the logo and message groups. inflate builds the layout and
 * passes its root to bind. bind looks up each required view in a fixed order and throws a
 * NullPointerException naming the first one absent. The ConstraintLayout root serves both as
 * getRoot's result and as the scrollView field.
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
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.calbeza.component.Layout;
import com.calbeza.component.ViewIds;

public final class SplashScreenBinding implements ViewBinding {
  /**
   * bind casts the root to ConstraintLayout, so any other root type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton buttonSettings;

  /**
   * All five guidelines are required: bind fails if any one of them cannot be found under the
   * root.
   */
  @NonNull
  public final Guideline guidelineImageSwitcher;

  @NonNull
  public final Guideline guidelineLogos;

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
   * Not found by lookup. It holds the same object as rootView, because the layout entry with this
   * name is the root.
   */
  @NonNull
  public final ConstraintLayout scrollView;

  @NonNull
  public final TextSwitcher textSwitcher;

  @NonNull
  public final FrameLayout viewGroupLogos;

  @NonNull
  public final LinearLayout viewGroupMessages;

  private SplashScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton buttonSettings, @NonNull Guideline guidelineImageSwitcher,
      @NonNull Guideline guidelineLogos, @NonNull Guideline guidelineMessageEnd,
      @NonNull Guideline guidelineMessageStart, @NonNull Guideline guidelineMessagesViewGroup,
      @NonNull ImageSwitcher imageSwitcher, @NonNull ProgressBar progressBarSpinner,
      @NonNull ConstraintLayout scrollView, @NonNull TextSwitcher textSwitcher,
      @NonNull FrameLayout viewGroupLogos, @NonNull LinearLayout viewGroupMessages) {
    this.rootView = rootView;
    this.buttonSettings = buttonSettings;
    this.guidelineImageSwitcher = guidelineImageSwitcher;
    this.guidelineLogos = guidelineLogos;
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
  public static SplashScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attaching is done separately and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(Layout.splash_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashScreenBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A null lookup breaks out of the block with id naming that view, and the code after the block
    // turns id into the error message.
    missingId: {
      id = ViewIds.button_settings;
      AppCompatButton buttonSettings = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonSettings == null) {
        break missingId;
      }

      id = ViewIds.guideline_image_switcher;
      Guideline guidelineImageSwitcher = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineImageSwitcher == null) {
        break missingId;
      }

      id = ViewIds.guideline_logos;
      Guideline guidelineLogos = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineLogos == null) {
        break missingId;
      }

      id = ViewIds.guideline_message_end;
      Guideline guidelineMessageEnd = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineMessageEnd == null) {
        break missingId;
      }

      id = ViewIds.guideline_message_start;
      Guideline guidelineMessageStart = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineMessageStart == null) {
        break missingId;
      }

      id = ViewIds.guideline_messages_viewGroup;
      Guideline guidelineMessagesViewGroup = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineMessagesViewGroup == null) {
        break missingId;
      }

      id = ViewIds.image_switcher;
      // The cast requires an ImageSwitcher under this id. A different view type throws
      // ClassCastException rather than the named missing-view error.
      ImageSwitcher imageSwitcher = (ImageSwitcher) ViewBindings.findChildViewById(rootView, id);
      if (imageSwitcher == null) {
        break missingId;
      }

      id = ViewIds.progressBarSpinner;
      ProgressBar progressBarSpinner = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBarSpinner == null) {
        break missingId;
      }

      // The root is not searched for, because the child lookup only looks beneath it, and id is
      // not changed here. If a later lookup fails, id is updated before its break, so the message
      // still names the right view.
      ConstraintLayout scrollView = (ConstraintLayout) rootView;

      id = ViewIds.text_switcher;
      TextSwitcher textSwitcher = (TextSwitcher) ViewBindings.findChildViewById(rootView, id);
      if (textSwitcher == null) {
        break missingId;
      }

      id = ViewIds.viewGroupLogos;
      FrameLayout viewGroupLogos = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (viewGroupLogos == null) {
        break missingId;
      }

      id = ViewIds.viewGroup_messages;
      LinearLayout viewGroupMessages = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (viewGroupMessages == null) {
        break missingId;
      }

      // Reached only when all eleven child lookups succeeded. rootView and scrollView are the same
      // object.
      return new SplashScreenBinding((ConstraintLayout) rootView, buttonSettings,
          guidelineImageSwitcher, guidelineLogos, guidelineMessageEnd, guidelineMessageStart,
          guidelineMessagesViewGroup, imageSwitcher, progressBarSpinner, scrollView, textSwitcher,
          viewGroupLogos, viewGroupMessages);
    }
    // For example, if the settings button is absent, the first lookup breaks with id equal to
    // ViewIds.button_settings, and the message names it while no other view has been checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
