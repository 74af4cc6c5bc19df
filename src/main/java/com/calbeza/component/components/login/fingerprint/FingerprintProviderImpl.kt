package com.calbeza.component.components.login.fingerprint

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.eventbus.EventSubscriber
import authevents.AuthUIEvent
import com.calbeza.component.AppDepComponent
import com.calbeza.component.components.login.AuthenticationBaseProvider
import com.calbeza.component.components.login.error.AuthError
import com.calbeza.component.interfaces.BooleanCompletionListener
import com.calbeza.component.uiEvents.UIEventMessageType
import com.calbeza.orchestrator.auth.AuthenticationConstants
import com.calbeza.orchestrator.auth.Authentication
import stubs.signin.FingerprintDevice

/**
 * Fingerprint login over the device's sensor (a stand-in under stubs/signin): a recognised touch
 * sends the stored secret as a fingerprint login; success and failure come back as auth events.
 */
class FingerprintProviderImpl : AuthenticationBaseProvider(), FingerprintAuthManager {

    init {
        register()
    }

    private val authentication
        get() = AppDepComponent.getComponentDep().orchestratorInterface.authenticationProviderInterfaceLimited

    override fun canEnableFingerprintAuthentication(): Boolean = FingerprintDevice.isEnrolled()

    override fun getAlertParameters(fingerprintStatus: FingerprintStatus): Bundle =
        getAlertParameters(fingerprintStatus, false)

    override fun getAlertParameters(fingerprintStatus: FingerprintStatus, enabled: Boolean): Bundle =
        Bundle().apply {
            putInt("MESSAGE_TYPE_KEY", UIEventMessageType.AUTH_FINGERPRINT_CONFIRMATION_ALERT_RESULT.value)
            putInt("MESSAGE_STATUS_KEY", fingerprintStatus.ordinal)
        }

    override fun initBiometric(activity: FragmentActivity) {
    }

    /**
     * Counts the offer; the setup itself is switched on from the members menu.
     */
    override fun offerFingerprintSetup(booleanCompletionListener: BooleanCompletionListener) {
        authentication.incrementTimesTouchOffered()
        booleanCompletionListener.onComplete(false)
    }

    override fun onResume() {
    }

    override fun shouldOfferFingerprintLogin(): Boolean =
        canEnableFingerprintAuthentication() && authentication.shouldOfferFingerprintLogin()

    @EventSubscriber
    fun onEventMessage(eventMessage: AuthUIEvent<*>) {
        addToUIEventQueue(eventMessage)
    }

    override fun handleIncomingEvents() {
        while (hasUIEvents()) {
            val uiEvent = this.uiEvent
            when (uiEvent.uiEventType) {
                UIEventMessageType.FINGERPRINT_PERFORM -> performFingerprintLogin()
                UIEventMessageType.FINGERPRINT_ENABLE -> enableFingerprint((uiEvent as AuthUIEvent<*>).shouldEnableAlternativeLogin)
                UIEventMessageType.FINGERPRINT_LOGIN_SUCCESS ->
                    loginDidFinish(AuthenticationConstants.AuthMethods.Fingerprint.authType)
                UIEventMessageType.FINGERPRINT_LOGIN_DID_FAIL ->
                    loginDidFailRequiredReset(AuthError.getAuthErrorCode((uiEvent as AuthUIEvent<*>).errorCode))
                else -> { }
            }
            super.handleIncomingEvents(uiEvent)
        }
    }

    private fun performFingerprintLogin() {
        if (FingerprintDevice.authenticate()) {
            val secret = Authentication.getDep().user.userAuthenticationData.generatedPin.toString()
            authentication.executeFingerprintLoginRequest(secret)
        } else {
            authentication.loginFallback(false)
        }
    }

    /**
     * Switching on records fingerprint as the login method; switching off returns to the
     * standard login.
     */
    private fun enableFingerprint(enable: Boolean) {
        val method = if (enable) AuthenticationConstants.AuthMethods.Fingerprint else AuthenticationConstants.AuthMethods.Standard
        Authentication.getDep().userObjectProvider.setAuthType(method)
        authentication.onEnableFasterAuthentication(enable)
    }
}
