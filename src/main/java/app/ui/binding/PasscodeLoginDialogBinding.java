/*
 * Holds typed references to the passcode login dialog inside a ScrollView root: cancel and
 * forgot-passcode buttons, a container for the PIN and error, a header, an incorrect-attempts
 * text, and a nested binding for the included spinner. The inflate methods inflate the layout and
 * pass its root to bind. bind resolves the six children in a fixed order and throws, naming the
 * first missing one. The spinner include is bound in the middle of that sequence, so its failures
 * surface before the header and attempts texts are checked.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.appcompat.widget.AppCompatButton;

import com.calbeza.component.Layout;
import com.calbeza.component.ViewIds;

public final class PasscodeLoginDialogBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final AppCompatButton buttonCancel;

    @NonNull
    public final AppCompatButton buttonForgotPasscode;

    @NonNull
    public final LinearLayout pinAndErrorContainer;

    /**
     * A PasscodeDialogSpinnerBinding rather than a view, so the spinner root is reached through
     * its own binding's pinSpinnerLayout or getRoot.
     */
    @NonNull
    public final PasscodeDialogSpinnerBinding spinnerContainer;

    @NonNull
    public final TextView textViewHeader;

    @NonNull
    public final TextView textViewIncorrectPinAttempts;

    private PasscodeLoginDialogBinding(@NonNull ScrollView rootView,
            @NonNull AppCompatButton buttonCancel, @NonNull AppCompatButton buttonForgotPasscode,
            @NonNull LinearLayout pinAndErrorContainer,
            @NonNull PasscodeDialogSpinnerBinding spinnerContainer,
            @NonNull TextView textViewHeader, @NonNull TextView textViewIncorrectPinAttempts) {
        this.rootView = rootView;
        this.buttonCancel = buttonCancel;
        this.buttonForgotPasscode = buttonForgotPasscode;
        this.pinAndErrorContainer = pinAndErrorContainer;
        this.spinnerContainer = spinnerContainer;
        this.textViewHeader = textViewHeader;
        this.textViewIncorrectPinAttempts = textViewIncorrectPinAttempts;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static PasscodeLoginDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PasscodeLoginDialogBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Attach stays false on inflation so layout params come from the parent, and the manual
        // addView below runs only when attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(Layout.passcode_login_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PasscodeLoginDialogBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each search, so leaving the block by break reports the lookup that
        // failed. If the cancel button is found but the forgot-passcode button is not, the message
        // names ViewIds.buttonForgotPasscode.
        missingId: {
            id = ViewIds.buttonCancel;
            AppCompatButton buttonCancel = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (buttonCancel == null) {
                break missingId;
            }

            id = ViewIds.buttonForgotPasscode;
            AppCompatButton buttonForgotPasscode = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (buttonForgotPasscode == null) {
                break missingId;
            }

            id = ViewIds.pinAndErrorContainer;
            LinearLayout pinAndErrorContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (pinAndErrorContainer == null) {
                break missingId;
            }

            id = ViewIds.spinnerContainer;
            // Found as a plain View, because its type is checked by the nested bind.
            View spinnerContainer = ViewBindings.findChildViewById(rootView, id);
            if (spinnerContainer == null) {
                break missingId;
            }
            // The found view is non-null, so the nested null check cannot fire; a spinner root
            // that is not a LinearLayout throws a ClassCastException from there.
            PasscodeDialogSpinnerBinding binding_spinnerContainer = PasscodeDialogSpinnerBinding.bind(spinnerContainer);

            id = ViewIds.textViewHeader;
            TextView textViewHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textViewHeader == null) {
                break missingId;
            }

            // The last required child; once it is found, every lookup has succeeded and the
            // constructor runs.
            id = ViewIds.textViewIncorrectPinAttempts;
            TextView textViewIncorrectPinAttempts = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textViewIncorrectPinAttempts == null) {
                break missingId;
            }

            return new PasscodeLoginDialogBinding((ScrollView) rootView, buttonCancel,
                    buttonForgotPasscode, pinAndErrorContainer, binding_spinnerContainer,
                    textViewHeader, textViewIncorrectPinAttempts);
        }
        // Converts the integer left in id into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
