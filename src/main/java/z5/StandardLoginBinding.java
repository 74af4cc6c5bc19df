/*
 * Holds typed references to each view of the username and password login dialog, looked up once
 * from the standard_login layout. inflate builds the layout and passes its root to bind. bind
 * checks the children one at a time in a fixed order and builds the binding only when all thirteen
 * are found. The helpline view is found as a plain View and bound again through
 * AuthProblemGamblingHelplineBinding, so the dialog reaches it as a nested binding.
 */
package z5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calbeza.component.R;
import com.calbeza.component.widgets.LoadingButton;
import com.calbeza.orchestrator.auth.ui.AuthInputField;

/**
 * Binding for the username and password login dialog: the close button and title, the
 * not-recognised panel, the two fields, keep-me-logged-in, the login and lost-login buttons and the
 * problem-gambling helpline.
 */
public final class StandardLoginBinding implements ViewBinding {
    /**
     * The layout's root, which getRoot returns.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageButton loginCloseBtn;

    @NonNull
    public final TextView txtViewLogin;

    /**
     * Panel of the not-recognised message, which contains the title, description, message and
     * button fields below.
     */
    @NonNull
    public final LinearLayout notRecognised;

    @NonNull
    public final TextView notRecognisedTitle;

    @NonNull
    public final TextView notRecognisedDescription;

    @NonNull
    public final TextView notRecognisedMessage;

    @NonNull
    public final Button notRecognisedButton;

    /**
     * Bound as AuthInputField; a view of another type under this id fails the cast in bind.
     */
    @NonNull
    public final AuthInputField usernameInput;

    @NonNull
    public final AuthInputField passwordInput;

    @NonNull
    public final CheckBox chkBoxKeepMeLoggedIn;

    @NonNull
    public final LoadingButton btnLogin;

    @NonNull
    public final Button btnLostLogin;

    /**
     * A nested binding, not a view: the helpline root and its text are reached through it.
     */
    @NonNull
    public final AuthProblemGamblingHelplineBinding problemGamblingHelplineText;

    /**
     * Private, so a binding only exists once bind has found every view.
     */
    private StandardLoginBinding(@NonNull LinearLayout rootView, @NonNull ImageButton loginCloseBtn, @NonNull TextView txtViewLogin, @NonNull LinearLayout notRecognised, @NonNull TextView notRecognisedTitle, @NonNull TextView notRecognisedDescription, @NonNull TextView notRecognisedMessage, @NonNull Button notRecognisedButton, @NonNull AuthInputField usernameInput, @NonNull AuthInputField passwordInput, @NonNull CheckBox chkBoxKeepMeLoggedIn, @NonNull LoadingButton btnLogin, @NonNull Button btnLostLogin,
            @NonNull AuthProblemGamblingHelplineBinding problemGamblingHelplineText) {
        this.rootView = rootView;
        this.loginCloseBtn = loginCloseBtn;
        this.txtViewLogin = txtViewLogin;
        this.notRecognised = notRecognised;
        this.notRecognisedTitle = notRecognisedTitle;
        this.notRecognisedDescription = notRecognisedDescription;
        this.notRecognisedMessage = notRecognisedMessage;
        this.notRecognisedButton = notRecognisedButton;
        this.usernameInput = usernameInput;
        this.passwordInput = passwordInput;
        this.chkBoxKeepMeLoggedIn = chkBoxKeepMeLoggedIn;
        this.btnLogin = btnLogin;
        this.btnLostLogin = btnLostLogin;
        this.problemGamblingHelplineText = problemGamblingHelplineText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StandardLoginBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached and added by hand, so bind gets the layout root itself. When
        // attachToParent is true, a null parent throws.
        View root = inflater.inflate(R.layout.standard_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StandardLoginBinding bind(@NonNull View rootView) {
        // id holds the last id looked up, so after a failed lookup the break leaves it naming the
        // missing view for the exception.
        int id;
        // Each failed lookup breaks out of this block to the single throw below, and only a full
        // run reaches the return.
        missingId: {
            // Lookups run in field order, and the first missing view ends the bind, so the ids
            // after it are never checked.
            id = R.id.loginCloseBtn;
            ImageButton loginCloseBtn = ViewBindings.findChildViewById(rootView, id);
            if (loginCloseBtn == null) {
                break missingId;
            }
            id = R.id.txtViewLogin;
            TextView txtViewLogin = ViewBindings.findChildViewById(rootView, id);
            if (txtViewLogin == null) {
                break missingId;
            }
            id = R.id.notRecognised;
            LinearLayout notRecognised = ViewBindings.findChildViewById(rootView, id);
            if (notRecognised == null) {
                break missingId;
            }
            id = R.id.notRecognisedTitle;
            TextView notRecognisedTitle = ViewBindings.findChildViewById(rootView, id);
            if (notRecognisedTitle == null) {
                break missingId;
            }
            id = R.id.notRecognisedDescription;
            TextView notRecognisedDescription = ViewBindings.findChildViewById(rootView, id);
            if (notRecognisedDescription == null) {
                break missingId;
            }
            id = R.id.notRecognisedMessage;
            TextView notRecognisedMessage = ViewBindings.findChildViewById(rootView, id);
            if (notRecognisedMessage == null) {
                break missingId;
            }
            id = R.id.notRecognisedButton;
            Button notRecognisedButton = ViewBindings.findChildViewById(rootView, id);
            if (notRecognisedButton == null) {
                break missingId;
            }
            id = R.id.usernameInput;
            AuthInputField usernameInput = ViewBindings.findChildViewById(rootView, id);
            if (usernameInput == null) {
                break missingId;
            }
            id = R.id.passwordInput;
            AuthInputField passwordInput = ViewBindings.findChildViewById(rootView, id);
            if (passwordInput == null) {
                break missingId;
            }
            id = R.id.chkBoxKeepMeLoggedIn;
            CheckBox chkBoxKeepMeLoggedIn = ViewBindings.findChildViewById(rootView, id);
            if (chkBoxKeepMeLoggedIn == null) {
                break missingId;
            }
            id = R.id.btnLogin;
            LoadingButton btnLogin = ViewBindings.findChildViewById(rootView, id);
            if (btnLogin == null) {
                break missingId;
            }
            id = R.id.btnLostLogin;
            Button btnLostLogin = ViewBindings.findChildViewById(rootView, id);
            if (btnLostLogin == null) {
                break missingId;
            }
            id = R.id.problemGamblingHelplineText;
            // Found as a plain View because the nested bind settles its type: it casts the view to
            // LinearLayout and checks for its own child.
            View problemGamblingHelplineText = ViewBindings.findChildViewById(rootView, id);
            if (problemGamblingHelplineText == null) {
                break missingId;
            }
            // The root is cast to LinearLayout, so a layout whose root is another type throws
            // ClassCastException here.
            return new StandardLoginBinding((LinearLayout) rootView, loginCloseBtn, txtViewLogin, notRecognised, notRecognisedTitle, notRecognisedDescription, notRecognisedMessage, notRecognisedButton, usernameInput, passwordInput, chkBoxKeepMeLoggedIn, btnLogin, btnLostLogin,
                    AuthProblemGamblingHelplineBinding.bind(problemGamblingHelplineText));
        }
        // Reached only through a break, and the message names the view by its resource name. A
        // view missing inside the helpline layout throws from the nested bind instead, with that
        // view's id.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
