/*
 * Runs passcode (PIN) login by reacting to UI and dialog events. The two @EventSubscriber methods
 * only enqueue messages. handleIncomingEvents then drains that queue and routes each message by
 * its type to a handler. The handlers call the orchestrator's limited authentication interface to
 * log in, fall back or finish, and post dialog updates through AuthEventDispatcher. Failed
 * attempts are counted in the shared pinEntryAttempts value, which drives the remaining-attempts
 * figure and whether the initial login is shown; it is reset to 0 on success.
 */
package com.calbeza.component.components.login.passcode

import android.os.Bundle
import app.eventbus.EventSubscriber
import com.calbeza.component.AppDepComponent
import com.calbeza.component.StringResources
import com.calbeza.component.analytics.AnalyticsTags
import com.calbeza.component.components.login.AuthEventDispatcher
import com.calbeza.component.components.login.AuthenticationBaseProvider
import com.calbeza.component.components.login.UserAuthenticationState
import com.calbeza.component.components.login.error.AuthError
import com.calbeza.component.interfaces.AlternativeAuthenticationProviderInterface
import com.calbeza.component.interfaces.BooleanCompletionListener
import com.calbeza.component.uiEvents.ChildSupportDialogEvents
import com.calbeza.component.uiEvents.UIEventMessageType
import com.calbeza.component.utilities.KeyboardUtils
import authevents.AuthUIEvent
import uievents.ConfirmationCallback
import app.dialog.DialogResultHandler
import com.calbeza.orchestrator.auth.Log.MethodName
import app.dialog2.DecisionDialogFragment
import app.dialog2.MessageDialogFragment

class PasscodeAuthenticationProvider : AuthenticationBaseProvider(), PasscodeLoginProviderInterface {

    companion object {
        val TAG = PasscodeAuthenticationProvider::class.java.canonicalName ?: ""
        /**
         * Failure limit: when the counted failures reach 3, the dialog is dismissed and a reset is
         * required. getRemainingAttempts subtracts the count from this limit.
         */
        private const val MAX_NUMBER_OF_PIN_ENTRY_ATTEMPTS = 3
        /**
         * Passed to KeyboardUtils.vibrate only when the failure limit is reached.
         */
        private const val FAILED_PIN_VIBRATE_DURATION = 300
    }

    init {
        // Called during construction, so the subscriber methods below are set up before any other
        // call on this provider.
        this.register()
    }

    /**
     * Given to the passcode setup dialog; it forwards whether setup completed as enabled to
     * onEnableFasterAuthentication.
     */
    class PasscodeSetupCallback : BooleanCompletionListener {
        override fun onComplete(isEnable: Boolean) {
            AppDepComponent.componentDep.orchestratorInterface.authenticationProviderInterfaceLimited.onEnableFasterAuthentication(isEnable)
        }
    }

    /**
     * Posts a dismiss request tagged DISMISS and carries the callback along. When the dialog
     * reports it was dismissed with that status, handleDialogDismissed calls onConfirmed on the
     * callback.
     */
    private fun genericDismissRequest(callback: ConfirmationCallback?) {
        AuthEventDispatcher(UIEventMessageType.AUTH_PASSCODE_DIALOG_DISMISS_REQUEST, PasscodeStatus.DISMISS, callback)
    }

    /**
     * Acts on three dismissal reasons; all other statuses are ignored.
     */
    private fun handleDialogDismissed(status: PasscodeStatus, callback: ConfirmationCallback?) {
        when (status) {
            PasscodeStatus.DISMISS -> callback?.onConfirmed()
            // The decision dialog's bundle is tagged by createParamsBundle, so its answer returns
            // as AUTH_PASSCODE_CONFIRMATION_ALERT_RESULT and is handled by handleForgotPasscode.
            PasscodeStatus.FORGOT_PASSCODE -> ChildSupportDialogEvents(UIEventMessageType.CONFIRMATION_DIALOG_SHOW, createModel(getAlertParameters(PasscodeStatus.FORGOT_PASSCODE), DecisionDialogFragment.TAG))
            // A tapped cancel button asks for fallback with true, while a confirmed
            // forgot-passcode dialog uses false.
            PasscodeStatus.CANCEL_BUTTON_TAPPED -> loginDidRequestFallback()
            else -> { }
        }
    }

    /**
     * Both subscribers only queue the message; nothing is processed until handleIncomingEvents
     * runs.
     */
    @EventSubscriber
    fun onEventMessage(eventMessage: AuthUIEvent<*>) {
        addToUIEventQueue(eventMessage)
    }

    @EventSubscriber
    fun onEventMessage(eventMessage: DialogResultHandler) {
        addToUIEventQueue(eventMessage)
    }

    /**
     * Tags a dialog's result with the alert-result message type and the status ordinal, so it can
     * be routed back and mapped to a PasscodeStatus again.
     */
    private fun createParamsBundle(messageStatus: Int): Bundle {
        val params = Bundle()
        params.putInt("MESSAGE_TYPE_KEY", UIEventMessageType.AUTH_PASSCODE_CONFIRMATION_ALERT_RESULT.value)
        params.putInt("MESSAGE_STATUS_KEY", messageStatus)
        return params
    }

    /**
     * Enabling sets the PREFERS_PIN state before opening setup. Disabling returns to STANDARD,
     * re-enables faster authentication with true and removes the alternative login.
     */
    private fun enablePasscodeAuthentication(enable: Boolean) {
        if (enable) {
            AppDepComponent.componentDep.userConstantsInterface.currentState = UserAuthenticationState.PREFERS_PIN
            AppDepComponent.componentDep.passcodeSetupProvider.presentPasscodeSetupDialog(PasscodeSetupCallback())
        } else {
            AppDepComponent.componentDep.userConstantsInterface.currentState = UserAuthenticationState.STANDARD
            AppDepComponent.componentDep.orchestratorInterface.authenticationProviderInterfaceLimited.onEnableFasterAuthentication(true)
            AppDepComponent.componentDep.orchestratorInterface.alternativeAuthenticationProvider.removeAlternativeLogin()
        }
    }

    /**
     * Only FORGOT_PASSCODE and NOT_AVAILABLE results lead to an action.
     */
    private fun handleConfirmationAlertResult(status: PasscodeStatus, confirmed: Boolean) {
        when (status) {
            PasscodeStatus.FORGOT_PASSCODE -> handleForgotPasscode(confirmed)
            PasscodeStatus.NOT_AVAILABLE -> handleLoginFailed()
            else -> { }
        }
    }

    /**
     * Confirming leads to password login through loginFallback(false); declining just finishes the
     * authentication flow.
     */
    private fun handleForgotPasscode(confirmed: Boolean) {
        if (confirmed) {
            AppDepComponent.componentDep.orchestratorInterface.authenticationProviderInterfaceLimited.loginFallback(false)
        } else {
            AppDepComponent.componentDep.orchestratorInterface.authenticationProviderInterfaceLimited.authenticationDidFinishLogic()
        }
    }

    // If user cancels / dismisses the login dialog.
    private fun loginDidCancel() {
        AppDepComponent.componentDep.orchestratorInterface.authenticationProviderInterfaceLimited.authenticationDidFinishLogic()
    }

    private fun loginDidFail(e: AuthError) {
        logError(PasscodeAuthenticationProvider::class.java, MethodName.loginDidFail, e.errorCode, "")

        // Every failure first hides the spinner and clears the entered PIN, before the
        // error-specific handling below.
        sendUpdateStatus(UIEventMessageType.AUTH_PASSCODE_DIALOG_UPDATE, PasscodeStatus.HIDE_SPINNER_AND_CLEAR_PIN)

        when (e) {
            // These three errors require a reset at once and do not add to the attempt count. The
            // reset is called before the dismiss request, while the counted-failure branch
            // dismisses first.
            AuthError.ExceededLoginAttemptsError -> {
                loginDidFailRequiredReset(e)
                sendUpdateStatus(UIEventMessageType.AUTH_PASSCODE_DIALOG_DISMISS_REQUEST, PasscodeStatus.DISMISS)
            }
            AuthError.AuthMethodNotAllowedPin -> {
                loginDidFailRequiredReset(e)
                sendUpdateStatus(UIEventMessageType.AUTH_PASSCODE_DIALOG_DISMISS_REQUEST, PasscodeStatus.DISMISS)
            }
            AuthError.NoPinSetError -> {
                loginDidFailRequiredReset(e)
                sendUpdateStatus(UIEventMessageType.AUTH_PASSCODE_DIALOG_DISMISS_REQUEST, PasscodeStatus.DISMISS)
            }
            // Cancelled notifications end the flow as a cancel, with no counting and no reset.
            AuthError.NotificationsCancelledError -> loginDidCancel()
            else -> {
                // Other errors count as a wrong PIN. For example, at count 1 it becomes 2: the
                // dialog shakes and 1 attempt remains. At count 2 it becomes 3, so the device
                // vibrates, the dialog is dismissed and a reset is required. Only onLoginSuccess
                // sets the count back to 0.
                AppDepComponent.componentDep.userConstantsInterface.pinEntryAttempts = AppDepComponent.componentDep.userConstantsInterface.pinEntryAttempts + 1
                if (AppDepComponent.componentDep.userConstantsInterface.pinEntryAttempts >= MAX_NUMBER_OF_PIN_ENTRY_ATTEMPTS) {
                    KeyboardUtils.vibrate(FAILED_PIN_VIBRATE_DURATION)
                    sendUpdateStatus(UIEventMessageType.AUTH_PASSCODE_DIALOG_DISMISS_REQUEST, PasscodeStatus.DISMISS)
                    loginDidFailRequiredReset(e)
                } else {
                    sendUpdateStatus(UIEventMessageType.AUTH_PASSCODE_DIALOG_UPDATE, PasscodeStatus.FOCUS_AND_SHAKE)
                }
            }
        }
    }

    override fun attemptSetPin(pin: String) {
        // Nothing is returned here. This provider acts on the outcome only when
        // PASSCODE_LOGIN_SUCCESS or PASSCODE_LOGIN_DID_FAIL events arrive in handleIncomingEvents.
        AppDepComponent.componentDep.orchestratorInterface.authenticationProviderInterfaceLimited.executePasscodeLoginRequest(pin)
    }

    private fun loginDidRequestFallback() {
        AppDepComponent.componentDep.orchestratorInterface.authenticationProviderInterfaceLimited.loginFallback(true)
    }

    private fun onLoginSuccess() {
        // Dismisses the dialog with LOGIN_SUCCESS and clears the failure count, so
        // shouldShowInitialLogin becomes true again and the full number of attempts is restored.
        sendUpdateStatus(UIEventMessageType.AUTH_PASSCODE_DIALOG_DISMISS_REQUEST, PasscodeStatus.LOGIN_SUCCESS)
        AppDepComponent.componentDep.userConstantsInterface.pinEntryAttempts = 0
        loginDidFinish(AlternativeAuthenticationProviderInterface.AuthenticationMethod.Pin.toString())
    }

    private fun presentPasscodeLogin() {
        PasscodeLoginDialog.show()
        AppDepComponent.componentDep.analyticsHandler.tagScreen(AnalyticsTags.Screens.PASSCODE_LOGIN_DIALOG.tag, null)
    }

    /**
     * Each update is posted by constructing an AuthEventDispatcher; the object itself is not kept.
     */
    private fun sendUpdateStatus(type: UIEventMessageType, status: PasscodeStatus) {
        AuthEventDispatcher(type, status)
    }

    /**
     * Builds dialog arguments around the tagged params bundle: a one-button message for
     * NOT_AVAILABLE and a two-choice decision for FORGOT_PASSCODE. Any other status gets an empty
     * Bundle.
     */
    override fun getAlertParameters(status: PasscodeStatus): Bundle {
        return when (status) {
            PasscodeStatus.NOT_AVAILABLE -> MessageDialogFragment.getBundle(
                    createParamsBundle(status.ordinal),
                    StringResources.passcode_login_is_currently_unavailable,
                    StringResources.please_login_using_your_username_and_password,
                    StringResources.auth_continue)
            PasscodeStatus.FORGOT_PASSCODE -> DecisionDialogFragment.getBundle(
                    createParamsBundle(status.ordinal),
                    StringResources.forgot_passcode,
                    StringResources.you_need_to_log_in_to_set_a_new_passcode,
                    StringResources.log_in_using_password,
                    StringResources.auth_cancel, 0)
            else -> Bundle()
        }
    }

    /**
     * For example, after 1 counted failure this returns 3 - 1 = 2.
     */
    override fun getRemainingAttempts(): Int {
        return MAX_NUMBER_OF_PIN_ENTRY_ATTEMPTS - AppDepComponent.componentDep.userConstantsInterface.pinEntryAttempts
    }

    /**
     * Drains the queue one event at a time. Each event is passed to super.handleIncomingEvents
     * after its own case has run, including types that match no case. The casts rely on each
     * message type arriving as the matching event class.
     */
    override fun handleIncomingEvents() {
        while (hasUIEvents()) {
            val uiEvent = this.uiEvent
            when (uiEvent.uiEventType) {
                UIEventMessageType.AUTH_PASSCODE_DIALOG_DISMISSED -> {
                    val handler = uiEvent as DialogResultHandler
                    handleDialogDismissed(PasscodeStatus.getStatus(handler.statusOrdinal), handler.callback)
                }
                UIEventMessageType.AUTH_PASSCODE_CONFIRMATION_ALERT_RESULT -> {
                    val handler = uiEvent as DialogResultHandler
                    handleConfirmationAlertResult(PasscodeStatus.getStatus(handler.status), handler.confirmation)
                }
                UIEventMessageType.PASSCODE_ENABLE -> enablePasscodeAuthentication((uiEvent as AuthUIEvent<*>).shouldEnableAlternativeLogin)
                UIEventMessageType.PASSCODE_LOGIN_SUCCESS -> onLoginSuccess()
                UIEventMessageType.PASSCODE_LOGIN_DID_FAIL -> loginDidFail(AuthError.getAuthErrorCode((uiEvent as AuthUIEvent<*>).errorCode))
                UIEventMessageType.PASSCODE_PERFORM -> presentPasscodeLogin()
                UIEventMessageType.AUTH_NOTIFICATION_DISMISS_REQUEST -> genericDismissRequest((uiEvent as AuthUIEvent<*>).callback)
                else -> {
                }
            }
            super.handleIncomingEvents(uiEvent)
        }
    }

    override fun shouldOfferPasscodeLogin(): Boolean {
        return AppDepComponent.componentDep.orchestratorInterface.authenticationProviderInterfaceLimited.shouldOfferPasscodeLogin()
    }

    /**
     * True only when no failed PIN entries are counted.
     */
    override fun shouldShowInitialLogin(): Boolean {
        return AppDepComponent.componentDep.userConstantsInterface.pinEntryAttempts == 0
    }
}
