/*
 * Binds the members_menu_alt_login_item layout: a RelativeLayout root with a divider view and two
 * Switch widgets. Both inflate overloads inflate the layout and call bind. bind checks the
 * divider, then the fingerprint switch, then the passcode switch. It builds the instance only when
 * all three are found, otherwise it throws a NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.calbeza.component.Layout;
import com.calbeza.component.ViewIds;

import androidx.viewbinding.ViewBinding;

public final class MembersMenuAltLoginItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as plain View, so the divider can be any view class in the layout; bind applies no cast
   * to it.
   */
  @NonNull
  public final View membersMenuAltLoginDivider;

  @NonNull
  public final Switch membersMenuFingerprintSwitch;

  @NonNull
  public final Switch membersMenuPasscodeSwitch;

  /**
   * Private, so every field is set only by bind, after its null checks.
   */
  private MembersMenuAltLoginItemBinding(@NonNull RelativeLayout rootView,
      @NonNull View membersMenuAltLoginDivider, @NonNull Switch membersMenuFingerprintSwitch,
      @NonNull Switch membersMenuPasscodeSwitch) {
    this.rootView = rootView;
    this.membersMenuAltLoginDivider = membersMenuAltLoginDivider;
    this.membersMenuFingerprintSwitch = membersMenuFingerprintSwitch;
    this.membersMenuPasscodeSwitch = membersMenuPasscodeSwitch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MembersMenuAltLoginItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MembersMenuAltLoginItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the RelativeLayout row is returned rather than parent; attaching
    // happens below only on request.
    View root = inflater.inflate(Layout.members_menu_alt_login_item, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MembersMenuAltLoginItemBinding bind(@NonNull View rootView) {
    // Any missing child view jumps to the exception below.
    int id;
    missingId: {
      id = ViewIds.membersMenuAltLoginDivider;
      // Unlike the two switches, the divider is not cast, so this step can fail only because the
      // view is missing, never because of a type mismatch.
      View membersMenuAltLoginDivider = ViewBindings.findChildViewById(rootView, id);
      if (membersMenuAltLoginDivider == null) {
        break missingId;
      }

      id = ViewIds.membersMenuFingerprintSwitch;
      // A view under this id that is not a Switch throws ClassCastException rather than the
      // missing-view exception.
      Switch membersMenuFingerprintSwitch = (Switch) ViewBindings.findChildViewById(rootView, id);
      if (membersMenuFingerprintSwitch == null) {
        break missingId;
      }

      id = ViewIds.membersMenuPasscodeSwitch;
      Switch membersMenuPasscodeSwitch = (Switch) ViewBindings.findChildViewById(rootView, id);
      if (membersMenuPasscodeSwitch == null) {
        break missingId;
      }

      // The root cast comes last, so the child lookups run before a wrongly typed root is
      // detected.
      return new MembersMenuAltLoginItemBinding((RelativeLayout) rootView,
          membersMenuAltLoginDivider, membersMenuFingerprintSwitch, membersMenuPasscodeSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
