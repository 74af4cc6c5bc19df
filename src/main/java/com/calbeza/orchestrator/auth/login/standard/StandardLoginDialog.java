/*
 * A login dialog that collects a username, a password and an optional keep-me-logged-in choice,
 * then publishes them as a login action event. Replies arrive as DialogRequestEvent objects on the
 * event bus. They are queued by onEventMessage and handled later in uiReadyToBeUpdated, which
 * either shows a failure or underage error or dismisses the dialog with a status. Three flags
 * (processing, error, underage) are applied to the views by updateUI and survive recreation
 * through the instance-state Bundle. The bus subscription opens in onCreate and closes in
 * onDestroy, so events can be queued before the view exists.
 */
package com.calbeza.orchestrator.auth.login.standard;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.calbeza.component.AppDepComponent;
import com.calbeza.component.interfaces.UIEvent;
import com.calbeza.component.uiEvents.UIEventMessageType;
import com.calbeza.orchestrator.AuthStringKeys;
import com.calbeza.orchestrator.CashPrizeUi;
import com.calbeza.orchestrator.auth.Authentication;
import com.calbeza.orchestrator.auth.ui.viewcontrollers.BaseDialogFragment;
import com.calbeza.orchestrator.auth.uiEvents.AuthUiEventData;
import com.calbeza.orchestrator.auth.util.AuthFieldValidator;

import app.eventbus.EventSubscriber;

import org.jetbrains.annotations.NotNull;

import authevents.DialogRequestEvent;
import authevents.LoginDialogEvent;
import authevents.EventStatus;

import w0.ThemeResources;
import androidx.lifecycle.viewmodel.CreationExtras;
import w5.DensityUtils;

import z5.StandardLoginBinding;

/**
 * The type argument is the view binding that injectLayout inflates; every view used below is
 * reached through getBinding().
 */
public class StandardLoginDialog extends BaseDialogFragment<StandardLoginBinding> {

    /**
     * Returned by getModuleTag as this dialog's module tag.
     */
    public static final String TAG = "com.calbeza.orchestrator.auth.login.standard.d";

    /**
     * Alpha applied to the form views while a login request is outstanding; FORM_ALPHA restores
     * full opacity.
     */
    private static final float FORM_ALPHA_PROCESSING = 0.5f;
    private static final float FORM_ALPHA = 1.0f;
    /**
     * Set by loginClicked and cleared by updateErrorState when a FAILURE or UNDERAGE update
     * arrives; it only reaches the views through updateUI.
     */
    private boolean formProcessingState = false;
    /**
     * One-shot flag: setErrorState raises it and updateUIErrorState lowers it again after showing
     * the error, so a later updateUI does not repeat the error.
     */
    private boolean formErrorState = false;
    /**
     * Chooses between the underage texts and the default failure texts; it keeps its value until
     * the next updateErrorState call.
     */
    private boolean errorStateUnderage = false;
    /**
     * Recorded in onPause and read in onSaveInstanceState to decide which field's caret is saved
     * and which field regains focus on restore; it stays false until the first onPause.
     */
    private boolean hasUsernameFocus;
    /**
     * Converted to pixels by DensityUtils in both margin setters when the keep-me-logged-in
     * checkbox is hidden.
     */
    private static final float MARGIN_DP = 11f;

    @Override
    public String getModuleTag() {
        return TAG;
    }

    @Override
    public StandardLoginBinding injectLayout(LayoutInflater inflater, ViewGroup viewGroup) {
        // Passing false returns the inflated root to the base class instead of attaching it to
        // viewGroup here.
        return StandardLoginBinding.inflate(inflater, viewGroup, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subscribes this fragment so onEventMessage receives DialogRequestEvent; unregister in
        // onDestroy is its pair.
        register();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // Runs after super.onCreateView because the binding used by updateStrings exists only once
        // the base class has inflated it.
        updateStrings();

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        boolean shouldDisplaySimpleLogin;

        // requestFocus returns true only if the field actually took focus, and only then is the
        // keyboard shown.
        if (getBinding().usernameInput.getEditText().requestFocus()) {
            showKeyboard(getBinding().usernameInput.getEditText());
        }

        // A non-null bundle means the dialog is being recreated, so the keep-me-logged-in setup
        // and field contents come from the keys written in onSaveInstanceState rather than fresh
        // provider queries.
        if (savedInstanceState != null) {
            initKmlVisibility(savedInstanceState.getBoolean("SHOULD_SHOW_KEEP_ME_LOGIN_IN"));
            initKmlInitialState(savedInstanceState.getBoolean("SHOULD_SET_KEEP_ME_LOGIN_IN_CHECKBOX"),
                    savedInstanceState.getBoolean("IS_KEEP_ME_LOGGED_IN_ENABLED"));
            // Restores errorStateUnderage before configure runs below, so
            // configureSimpleLoginDialog picks the matching error texts.
            restoreStates(savedInstanceState);
            shouldDisplaySimpleLogin = savedInstanceState.getBoolean("SHOULD_DISPLAY_SIMPLE_LOGIN");
        } else {
            initKmlVisibility(Authentication.getDep().getStandardLoginProvider().shouldShowKeepMeLoggedIn());
            initKmlInitialState(Authentication.getDep().getStandardLoginProvider().shouldSetKeepMeLoggedInCheckbox(), Authentication.getDep().getStandardLoginProvider().isKeepMeLoggedInEnabled());
            // Only on a fresh start; on recreation restoreStates has already put back whatever
            // username was typed.
            insertStoredUsername();
            shouldDisplaySimpleLogin = Authentication.getDep().getStandardLoginProvider().shouldDisplaySimpleLoginDialog();
        }

        // Runs after both branches so the simple-login choice sees the restored underage flag.
        configure(shouldDisplaySimpleLogin);

        // A touch outside the dialog cancels it; performClick is called for accessibility, and
        // returning true consumes the touch. onDestroyView removes this handler.
        setCanceledOnTouchOutside((view1, event) -> {
            view1.performClick();
            cancelDialog();
            return true;
        });

        getBinding().loginCloseBtn.setOnClickListener((v) -> cancelDialog());

        getBinding().txtViewLogin.setText(AppDepComponent.getComponentDep().getStringsProvider().getString(
                "Auth", "Login", AuthStringKeys.auth_login_log_in));
        getBinding().btnLogin.getTxt().setText(AppDepComponent.getComponentDep().getStringsProvider().getString(
                "Auth", "Login", AuthStringKeys.auth_login_log_in));
        getBinding().btnLogin.setOnClickListener((v) -> loginClicked());
        // The lost-login button and the not-recognised button report the same LOST_LOGIN_CLICKED
        // status.
        getBinding().btnLostLogin.setOnClickListener((v) -> dismissAndNotify(StandardLoginStatus.LOST_LOGIN_CLICKED));
        getBinding().notRecognisedButton.setOnClickListener((v) -> dismissAndNotify(StandardLoginStatus.LOST_LOGIN_CLICKED));

        // Attached only after the stored or restored text has been set, so those setText calls do
        // not wipe a restored password. Any later change to the username clears the password
        // field.
        getBinding().usernameInput.getEditText().addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) { }
            @Override public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) { }
            @Override public void afterTextChanged(Editable editable) {
                getBinding().passwordInput.getEditText().setText("");
            }
        });

        // Starts a login on Done from the soft keyboard, on IME_NULL (Enter from a hardware
        // keyboard), or on a raw KEYCODE_ENTER event. Returning false for other actions leaves
        // them to the default handling.
        getBinding().passwordInput.getEditText().setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE ||
                    actionId == EditorInfo.IME_NULL ||
                    (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                loginClicked();
                return true;
            }
            return false;
        });
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // The provider's current answers are stored so that onViewCreated can rebuild the same
        // layout from the bundle without querying it again.
        outState.putBoolean("SHOULD_DISPLAY_SIMPLE_LOGIN", Authentication.getDep().getStandardLoginProvider().shouldDisplaySimpleLoginDialog());
        outState.putBoolean("SHOULD_SHOW_KEEP_ME_LOGIN_IN", Authentication.getDep().getStandardLoginProvider().shouldShowKeepMeLoggedIn());
        outState.putBoolean("SHOULD_SET_KEEP_ME_LOGIN_IN_CHECKBOX", Authentication.getDep().getStandardLoginProvider().shouldSetKeepMeLoggedInCheckbox());
        outState.putBoolean("IS_KEEP_ME_LOGGED_IN_ENABLED", Authentication.getDep().getStandardLoginProvider().isKeepMeLoggedInEnabled());

        // The raw visibility constant of the not-recognised panel is stored and handed straight
        // back to setVisibility on restore.
        outState.putInt("NOT_RECOGNISED_KEY", getBinding().notRecognised.getVisibility());
        outState.putBoolean("KML_CHECKED_KEY", getBinding().chkBoxKeepMeLoggedIn.isChecked());
        outState.putString("USERNAME_KEY", getUsername());
        outState.putString("PASSWORD_KEY", getPassword());
        outState.putBoolean("PASSWORD_HIDDEN_KEY", getBinding().passwordInput.getIsPasswordHidden());
        outState.putBoolean("USERNAME_SELECTED_KEY", hasUsernameFocus);
        // The caret comes from whichever field had focus at onPause. For example, if the username
        // field held "alice" with the caret at the end, 5 is saved and later applied to that same
        // field.
        outState.putInt("CARET_POS_KEY",
                hasUsernameFocus ? getBinding().usernameInput.getEditText().getSelectionEnd() : getBinding().passwordInput.getEditText().getSelectionEnd());
        outState.putBoolean("FORM_ERROR_STATE", formErrorState);
        outState.putBoolean("FORM_PROCESSING_STATE", formProcessingState);
        outState.putBoolean("ERROR_UNDERAGE", errorStateUnderage);
        // The superclass is called last, after every key has been written.
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onPause() {
        // Focus is sampled here so that onSaveInstanceState, which runs later, can use it.
        hasUsernameFocus = getBinding().usernameInput.hasFocus();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Detaches the outside-touch handler installed in onViewCreated; it is installed again if
        // the view is recreated.
        setCanceledOnTouchOutside(null);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Ends the event-bus subscription opened in onCreate.
        unregister();
        super.onDestroy();
    }

    @NotNull
    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        // Supplies no creation extras to view models built through the default factory.
        return CreationExtras.Empty.INSTANCE;
    }

    @Override
    public boolean onBackKeyPressed() {
        // Returning true even when the dialog is not cancelable swallows the back press while a
        // login is processing.
        if (isCancelable()) {
            cancelDialog();
        }
        return true;
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        // A system cancel is reported with the same CANCEL_CLICKED status as the close button and
        // outside touches.
        super.onCancel(dialog);
        cancelDialog();
    }

    /**
     * Every cancel route in this class goes through here, so all of them dismiss with
     * CANCEL_CLICKED.
     */
    private void cancelDialog() {
        dismissAndNotify(StandardLoginStatus.CANCEL_CLICKED);
    }

    /**
     * Validates both fields, then dims and locks the form before publishing LOGIN_CLICKED together
     * with the credentials and the checkbox state. The form stays locked until a FAILURE or
     * UNDERAGE update unlocks it or a dismiss request closes the dialog.
     */
    public void loginClicked() {
        if (!validateUsernameAndPassword()) {
            // The button is reset so it does not stay in its pressed or loading look after failed
            // validation.
            getBinding().btnLogin.reset();
            return;
        }

        final String username = getUsername();
        final String password = getPassword();

        // Sets the flag before updateUI so the form is already disabled and not cancelable when
        // the event goes out.
        setProcessingState(true);
        updateUI();

        sendDialogAction(
                UIEventMessageType.AUTH_STANDARD_LOGIN_DIALOG_ACTION, StandardLoginStatus.LOGIN_CLICKED,
                username, password, getBinding().chkBoxKeepMeLoggedIn.isChecked());
    }

    public void dismissAndNotify(StandardLoginStatus dismissStatus) {
        dismissAndNotify(dismissStatus, null);
    }

    /**
     * Marks the dismissal as user-initiated before dismissing, then publishes the DISMISSED event
     * with the status. callbackEventData is null when the one-argument overload is used.
     */
    public void dismissAndNotify(StandardLoginStatus dismissStatus, AuthUiEventData callbackEventData) {
        setDismissedViaUserAction();
        dismiss();

        LoginDialogEvent.Companion.invoke(UIEventMessageType.AUTH_STANDARD_LOGIN_DIALOG_DISMISSED, dismissStatus, callbackEventData);
    }

    /**
     * Only stores the flag; the views change on the next updateUI call.
     */
    public void setProcessingState(boolean processingState) {
        formProcessingState = processingState;
    }

    /**
     * Each lookup takes a section, a key and an AuthStringKeys constant. When simple login is
     * configured, the not-recognised texts set here are later overwritten by
     * setDefaultErrorMessage or setUnderageErrorMessage.
     */
    public void updateStrings() {
        getBinding().usernameInput.getEditText().setHint(AppDepComponent.getComponentDep().getStringsProvider().getString(
                "Auth", "LoginUsernameHint", AuthStringKeys.auth_login_hint_username));

        getBinding().passwordInput.getEditText().setHint(AppDepComponent.getComponentDep().getStringsProvider().getString(
                "Auth", "LoginPasswordHint", AuthStringKeys.auth_login_hint_password));

        getBinding().notRecognisedTitle.setText(AppDepComponent.getComponentDep().getStringsProvider().getString(
                "Auth", "LoginDetailsWerentRecognised", AuthStringKeys.auth_login_your_details_werent_recognised));

        getBinding().notRecognisedDescription.setText(AppDepComponent.getComponentDep().getStringsProvider().getString(
                "Auth", "LoginPasswordsSensitive", AuthStringKeys.auth_login_passwords_are_case_sensitive));

        getBinding().notRecognisedMessage.setText(AppDepComponent.getComponentDep().getStringsProvider().getString(
                "Auth", "LoginUnsuccessfulMessage", AuthStringKeys.auth_login_unsuccessful_message));

        getBinding().chkBoxKeepMeLoggedIn.setText(AppDepComponent.getComponentDep().getStringsProvider().getString(
                "Auth", "KeepMeLoggedIn", AuthStringKeys.auth_login_keep_me_logged_in));

        getBinding().btnLostLogin.setText(AppDepComponent.getComponentDep().getStringsProvider().getString(
                "Auth", "LoginLostLogin", AuthStringKeys.auth_login_lost_login));

        getBinding().loginCloseBtn.setContentDescription(AppDepComponent.getComponentDep().getStringsProvider().getString(
                "General", "Close", AuthStringKeys.auth_login_close));

        getBinding().txtViewLogin.setText(AppDepComponent.getComponentDep().getStringsProvider().getString(
                "Auth", "Login", AuthStringKeys.auth_login_log_in));

        getBinding().btnLogin.setText(AppDepComponent.getComponentDep().getStringsProvider().getString(
                "Auth", "Login", AuthStringKeys.auth_login_log_in));
    }

    /**
     * Returns "" when the username field has no EditText.
     */
    public String getUsername() {
        if (getBinding().usernameInput.getEditText() != null)
            return getBinding().usernameInput.getEditText().getText().toString();
        else return "";
    }

    public String getPassword() {
        return getBinding().passwordInput.getEditText().getText().toString();
    }

    /**
     * Only stores the flag; updateUIErrorState applies it on the next updateUI call and then
     * clears it.
     */
    public void setErrorState() {
        formErrorState = true;
    }

    /**
     * The processing step runs first and the error step second, so an error can enable the inputs,
     * reset the button and show the panel after processing has ended.
     */
    public void updateUI() {
        updateUIProcessingState();
        updateUIErrorState();
    }

    /**
     * The password validator runs only when the username passes, because of the short-circuiting
     * &&. If usernameFieldIsValid returns false, passwordFieldIsValid is never called, both inputs
     * are flagged as failed, and the method returns false.
     */
    public boolean validateUsernameAndPassword() {
        final boolean validUsername = AuthFieldValidator.usernameFieldIsValid(getUsername());
        final boolean validPassword = validUsername && AuthFieldValidator.passwordFieldIsValid(getPassword());

        if (!validUsername || !validPassword) {
            getBinding().usernameInput.onValidationFailed();
            getBinding().passwordInput.onValidationFailed();
            return false;
        }

        return true;
    }

    @EventSubscriber
    public void onEventMessage(DialogRequestEvent event) {
        addToUIEventQueue(event);
    }

    @Override
    public void uiReadyToBeUpdated() {
        // Drains the whole queue in one pass. Each event is passed to super.uiReadyToBeUpdated
        // after this switch, including message types the switch ignores.
        while (hasUIEvents()) {
            UIEvent event = getUiEvent();

            UIEventMessageType messageType = event.getUIEventType();
            switch (messageType) {
                case AUTH_STANDARD_LOGIN_DIALOG_UPDATE:
                    // The status travels as an ordinal and is turned back into an enum value by
                    // getStatus.
                    final StandardLoginStatus status = StandardLoginStatus.getStatus(((DialogRequestEvent) event).getStatusOrdinal());
                    handleDialogUpdate(status);
                    break;
                case AUTH_STANDARD_LOGIN_DIALOG_DISMISS_REQUEST:
                    // The cast assumes that dismiss requests arrive as DialogRequestEvent, the
                    // type onEventMessage queues.
                    DialogRequestEvent requestEvent = (DialogRequestEvent) event;

                    AuthUiEventData callbackEventData = requestEvent.getCallback();
                    final StandardLoginStatus dismissStatus = StandardLoginStatus.getStatus(requestEvent.getStatusOrdinal());
                    dismissAndNotify(dismissStatus, callbackEventData);
                    break;
            }

            super.uiReadyToBeUpdated(event);
        }
    }

    /**
     * Publishes through the same LoginDialogEvent factory that dismissAndNotify uses, with the
     * credentials and checkbox value as arguments.
     */
    public void sendDialogAction(
            UIEventMessageType messageType, EventStatus action, String username, String password, boolean keepMeLoggedIn
    ) {
        LoginDialogEvent.Companion.invoke(messageType, action, username, password, keepMeLoggedIn);
    }

    /**
     * Only FAILURE and UNDERAGE change the form; any other status is ignored. For UNDERAGE,
     * updateErrorState(true) sets the underage flag, so showNotRecognisedLayout skips the default
     * texts, and the underage texts are then written.
     */
    private void handleDialogUpdate(StandardLoginStatus updateStatus) {
        switch (updateStatus) {
            case FAILURE:
                updateErrorState(false);
                break;
            case UNDERAGE:
                updateErrorState(true);
                setUnderageErrorMessage();
                break;
        }
    }

    /**
     * When simple login is off, the message, the not-recognised button and the supplementary
     * layout are hidden, and the login button text gets its theme color.
     */
    private void configure(boolean shouldDisplaySimpleLogin) {
        if (shouldDisplaySimpleLogin) {
            configureSimpleLoginDialog();
        } else {
            getBinding().notRecognisedMessage.setVisibility(View.GONE);
            getBinding().notRecognisedButton.setVisibility(View.GONE);
            getBinding().problemGamblingHelplineText.layoutSupplementary.setVisibility(View.GONE);
            getBinding().btnLogin.getTxt().setTextColor(ThemeResources.ColorResolver.getColor(getContext(), CashPrizeUi.auth_login_button_text_v8));
        }
    }

    /**
     * Uses errorStateUnderage, which is already restored on recreation, so a rotated underage
     * error keeps its texts.
     */
    private void configureSimpleLoginDialog() {
        if (errorStateUnderage) {
            setUnderageErrorMessage();
        } else {
            setDefaultErrorMessage();
        }
    }

    /**
     * Shows the not-recognised message, the not-recognised button and the supplementary layout.
     * The supplementary text and link are drawn with the theme's link color.
     */
    private void setDefaultErrorMessage() {
        getBinding().notRecognisedTitle.setText(AppDepComponent.getComponentDep().getStringsProvider().getString(
                "Auth", "LoginUnsuccessful", AuthStringKeys.auth_login_unsuccessful));
        getBinding().notRecognisedDescription.setText(AppDepComponent.getComponentDep().getStringsProvider().getString(
                "Auth", "LoginUnsuccessfulDescription", AuthStringKeys.auth_login_unsuccessful_description));
        getBinding().notRecognisedMessage.setText(AppDepComponent.getComponentDep().getStringsProvider().getString(
                "Auth", "LoginUnsuccessfulMessage", AuthStringKeys.auth_login_unsuccessful_message));
        getBinding().notRecognisedMessage.setVisibility(View.VISIBLE);
        getBinding().notRecognisedButton.setVisibility(View.VISIBLE);
        getBinding().notRecognisedButton.setText(AppDepComponent.getComponentDep().getStringsProvider().getString(
                "Auth", "LostLogin", AuthStringKeys.auth_lost_login));
        getBinding().problemGamblingHelplineText.layoutSupplementary.setVisibility(View.VISIBLE);
        final String supplementaryText = AppDepComponent.getComponentDep().getStringsProvider().getString(
                "Auth", "LoginSupplementaryText", AuthStringKeys.auth_login_supplementary_text);
        final String supplementaryLink = AppDepComponent.getComponentDep().getStringsProvider().getString(
                "Auth", "LoginSupplementaryLink", AuthStringKeys.auth_login_supplementary_link);
        getBinding().problemGamblingHelplineText.txtViewProblemGamblingHelpline.applyText(supplementaryText, supplementaryLink, ThemeResources.ColorResolver.getColor(getContext(), CashPrizeUi.auth_paragraph_link));
    }

    /**
     * Hides the message and the not-recognised button but leaves the supplementary layout as it
     * was.
     */
    private void setUnderageErrorMessage() {
        getBinding().notRecognisedTitle.setText(AppDepComponent.getComponentDep().getStringsProvider().getString(
                "Auth", "UnableToLogYouIn", AuthStringKeys.auth_login_unable_to_log_you_in));
        getBinding().notRecognisedDescription.setText(AppDepComponent.getComponentDep().getStringsProvider().getString(
                "Auth", "MustBeOver21", AuthStringKeys.auth_login_must_be_over_21_years));
        getBinding().notRecognisedMessage.setVisibility(View.GONE);
        getBinding().notRecognisedButton.setVisibility(View.GONE);
    }

    /**
     * The underage flag must be set before updateUI, because showNotRecognisedLayout reads it to
     * decide whether to write the default texts.
     */
    private void updateErrorState(boolean isErrorStateUnderage) {
        setProcessingState(false);
        errorStateUnderage = isErrorStateUnderage;
        setErrorState();
        updateUI();
    }

    /**
     * Runs only when setErrorState has raised the flag. Clearing it at the end makes the error
     * display happen once per reported failure.
     */
    private void updateUIErrorState() {
        if (formErrorState) {
            getBinding().usernameInput.setEnabled(true);
            getBinding().passwordInput.setEnabled(true);
            getBinding().btnLogin.reset();

            getBinding().usernameInput.onValidationFailed();
            getBinding().passwordInput.onValidationFailed();

            showNotRecognisedLayout();

            formErrorState = false;
        }
    }

    /**
     * The two accessibility events move screen-reader focus to the newly shown panel. The default
     * failure texts are written only for simple login without an underage error; otherwise the
     * texts already set stay in place.
     */
    private void showNotRecognisedLayout() {
        getBinding().notRecognised.setVisibility(View.VISIBLE);
        getBinding().notRecognised.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
        getBinding().notRecognised.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED);
        if (!errorStateUnderage && Authentication.getDep().getStandardLoginProvider().shouldDisplaySimpleLoginDialog()) {
            getBinding().notRecognisedTitle.setText(AppDepComponent.getComponentDep().getStringsProvider().getString(
                    "Auth", "LoginUnsuccessful", AuthStringKeys.auth_login_unsuccessful));
            getBinding().notRecognisedDescription.setText(AppDepComponent.getComponentDep().getStringsProvider().getString(
                    "Auth", "LoginUnsuccessfulDescription", AuthStringKeys.auth_login_unsuccessful_description));
            getBinding().notRecognisedMessage.setText(AppDepComponent.getComponentDep().getStringsProvider().getString(
                    "Auth", "LoginUnsuccessfulMessage", AuthStringKeys.auth_login_unsuccessful_message));
        }
    }

    /**
     * Example: with processing true, the alpha is 0.5, all six views are disabled, the button
     * shows loading and the dialog cannot be cancelled. With false, the alpha is 1.0, the views
     * are enabled, the button is reset and the dialog can be cancelled again.
     */
    private void updateUIProcessingState() {
        final float alpha = formProcessingState ? FORM_ALPHA_PROCESSING : FORM_ALPHA;

        getBinding().txtViewLogin.setAlpha(alpha);
        getBinding().btnLogin.setAlpha(alpha);
        getBinding().usernameInput.setAlpha(alpha);
        getBinding().passwordInput.setAlpha(alpha);
        getBinding().chkBoxKeepMeLoggedIn.setAlpha(alpha);
        getBinding().btnLostLogin.setAlpha(alpha);

        getBinding().txtViewLogin.setEnabled(!formProcessingState);
        getBinding().btnLogin.setEnabled(!formProcessingState);
        getBinding().usernameInput.setEnabled(!formProcessingState);
        getBinding().passwordInput.setEnabled(!formProcessingState);
        getBinding().chkBoxKeepMeLoggedIn.setEnabled(!formProcessingState);
        getBinding().btnLostLogin.setEnabled(!formProcessingState);
        if (formProcessingState) {
            getBinding().btnLogin.setLoading(true);
        } else {
            getBinding().btnLogin.reset();
        }

        // A non-cancelable dialog also makes onBackKeyPressed skip cancelDialog.
        setCancelable(!formProcessingState);
    }

    /**
     * With the checkbox hidden, an 11 dp bottom margin goes under both the password input and the
     * not-recognised panel, and the panel's top margin is set to 0. With it shown, both bottom
     * margins are 0 and the top margin is left unchanged.
     */
    private void initKmlVisibility(boolean shouldShowKeepMeLogin) {
        if (shouldShowKeepMeLogin) {
            getBinding().chkBoxKeepMeLoggedIn.setVisibility(View.VISIBLE);
            getBinding().chkBoxKeepMeLoggedIn.setEnabled(true);

            setLnLayoutNotRecognisedBottomMargin(false);
            setPasswordEdBoxBottomMargin(false);
        } else {
            getBinding().chkBoxKeepMeLoggedIn.setVisibility(View.GONE);

            setLnLayoutNotRecognisedBottomMargin(true);
            setPasswordEdBoxBottomMargin(true);
        }
    }

    /**
     * The checkbox is touched only when shouldSetCheckbox is true; otherwise it keeps its current
     * checked state.
     */
    private void initKmlInitialState(boolean shouldSetCheckbox, boolean isKeepMeLoggedInEnabled) {
        if (shouldSetCheckbox) {
            getBinding().chkBoxKeepMeLoggedIn.setChecked(isKeepMeLoggedInEnabled);
        }
    }

    /**
     * Moving focus to the password field overrides the username focus requested earlier in
     * onViewCreated whenever a stored username is non-null.
     */
    private void insertStoredUsername() {
        if (Authentication.getDep().getStandardLoginProvider().shouldInsertStoredUsername()) {
            getBinding().usernameInput.getEditText().setText(Authentication.getDep().getStandardLoginProvider().getStoredUsername());

            if (Authentication.getDep().getStandardLoginProvider().getStoredUsername() != null)
                getBinding().passwordInput.requestFocus();
        }
    }

    /**
     * Missing keys fall back to "", GONE, caret 0 and false. The caret is applied to the same
     * field that had focus when it was saved, so it fits that field's restored text.
     */
    private void restoreStates(Bundle bundle) {
        getBinding().chkBoxKeepMeLoggedIn.setChecked(bundle.getBoolean("KML_CHECKED_KEY"));
        getBinding().usernameInput.getEditText().setText(bundle.getString("USERNAME_KEY", ""));
        getBinding().passwordInput.getEditText().setText(bundle.getString("PASSWORD_KEY", ""));
        getBinding().notRecognised.setVisibility(bundle.getInt("NOT_RECOGNISED_KEY", View.GONE));
        getBinding().passwordInput.setPasswordHidden(bundle.getBoolean("PASSWORD_HIDDEN_KEY"));

        EditText editText;
        int caretPos = bundle.getInt("CARET_POS_KEY", 0);
        if (bundle.getBoolean("USERNAME_SELECTED_KEY")) {
            getBinding().usernameInput.requestFocus();
            editText = getBinding().usernameInput.getEditText();
        } else {
            getBinding().passwordInput.requestFocus();
            editText = getBinding().passwordInput.getEditText();
        }

        editText.setSelection(caretPos);
        formErrorState = bundle.getBoolean("FORM_ERROR_STATE", false);
        formProcessingState = bundle.getBoolean("FORM_PROCESSING_STATE", false);
        errorStateUnderage = bundle.getBoolean("ERROR_UNDERAGE", false);
    }

    private void setLnLayoutNotRecognisedBottomMargin(boolean setMargin) {
        // The cast assumes the panel's layout params carry margins. setLayoutParams is called
        // again so the changed margins take effect.
        ViewGroup.MarginLayoutParams notRecognisedLayoutParams = (ViewGroup.MarginLayoutParams) getBinding().notRecognised.getLayoutParams();

        if (setMargin) {
            notRecognisedLayoutParams.bottomMargin = DensityUtils.get().convertDpToPx(MARGIN_DP);
            notRecognisedLayoutParams.topMargin = 0;
        } else {
            notRecognisedLayoutParams.bottomMargin = 0;
        }

        getBinding().notRecognised.setLayoutParams(notRecognisedLayoutParams);
    }

    private void setPasswordEdBoxBottomMargin(boolean setMargin) {
        ViewGroup.MarginLayoutParams passwordLayoutParams = (ViewGroup.MarginLayoutParams) getBinding().passwordInput.getLayoutParams();
        // The 11 dp margin is used only when the checkbox is hidden; otherwise the margin is 0.
        passwordLayoutParams.bottomMargin = setMargin ? DensityUtils.get().convertDpToPx(MARGIN_DP) : 0;
        getBinding().passwordInput.setLayoutParams(passwordLayoutParams);
    }

    /*
     * Entry points for the int-dispatched listeners (StandardLoginOnClickListener,
     * StandardLoginSecondaryClickListener, GameInfoTouchListener).
     */
    public static void onCloseButtonClick(StandardLoginDialog dialog, View view) {
        dialog.cancelDialog();
    }

    public static void onLostLoginButtonClick(StandardLoginDialog dialog, View view) {
        // Reports the same LOST_LOGIN_CLICKED status as the instance listeners on both lost-login
        // buttons.
        dialog.dismissAndNotify(StandardLoginStatus.LOST_LOGIN_CLICKED);
    }

    public static void onLoginButtonClick(StandardLoginDialog dialog, View view) {
        dialog.loginClicked();
    }

    public static void onLostLoginTextClick(StandardLoginDialog dialog, View view) {
        dialog.dismissAndNotify(StandardLoginStatus.LOST_LOGIN_CLICKED);
    }

    public static boolean handleOutsideTouch(StandardLoginDialog dialog, View view, MotionEvent motionEvent) {
        // Mirrors the outside-touch lambda in onViewCreated: it performs a click, cancels the
        // dialog and consumes the touch.
        view.performClick();
        dialog.cancelDialog();
        return true;
    }
}
