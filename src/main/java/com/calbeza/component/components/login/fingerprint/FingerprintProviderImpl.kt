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
import com.calbeza.orchestrator.auth.uiEvents.AuthNotificationsEventBus
import com.calbeza.orchestrator.feeds.SetAltAuthFeed
import stubs.signin.FingerprintDevice

/**
 * Fingerprint login over the device's sensor (a stand-in under stubs/signin): switching it on
 * registers a generated secret with the auth service (setaltauth), and a recognised touch sends
 * that secret as a fingerprint login; success and failure come back as auth events.
 */
class FingerprintProviderImpl : AuthenticationBaseProvider(), FingerprintAuthManager {

    private var registering = false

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
     * Counts the offer and answers whether the device and the server's login methods allow the
     * setup; the setup itself is switched on from the members menu.
     */
    override fun offerFingerprintSetup(booleanCompletionListener: BooleanCompletionListener) {
        authentication.incrementTimesTouchOffered()
        booleanCompletionListener.onComplete(authentication.fingerprintAuthAllowed())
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
                // The "Logging in" alert of the request comes down with its answer.
                UIEventMessageType.FINGERPRINT_LOGIN_SUCCESS -> {
                    AuthNotificationsEventBus<Any>(UIEventMessageType.AUTH_LOADING_COMPLETED)
                    loginDidFinish(AuthenticationConstants.AuthMethods.Fingerprint.authType)
                }
                UIEventMessageType.FINGERPRINT_LOGIN_DID_FAIL -> {
                    AuthNotificationsEventBus<Any>(UIEventMessageType.AUTH_LOADING_COMPLETED)
                    loginDidFailRequiredReset(AuthError.getAuthErrorCode((uiEvent as AuthUIEvent<*>).errorCode))
                }
                UIEventMessageType.SET_ALT_AUTH_API -> if (registering) registered(true)
                UIEventMessageType.SET_ALT_AUTH_FAIL -> if (registering) registered(false)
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
     * Switching on registers the generated secret for this device, as the passcode setup
     * registers its passcode; switching off returns to the standard login.
     */
    private fun enableFingerprint(enable: Boolean) {
        if (enable) {
            val user = Authentication.getDep().user
            registering = true
            SetAltAuthFeed.sendRequestMessage(
                user.userAuthenticationData.deviceID,
                user.userAuthenticationData.generatedPin.toString(),
                user.anySessionToken ?: "",
                AuthenticationConstants.AuthMethods.Fingerprint.authType
            )
        } else {
            Authentication.getDep().userObjectProvider.setAuthType(AuthenticationConstants.AuthMethods.Standard)
            authentication.onEnableFasterAuthentication(false)
        }
    }

    /**
     * Once the service has the secret, the session's token is kept and fingerprint becomes the
     * login method.
     */
    private fun registered(isSet: Boolean) {
        registering = false
        if (isSet) {
            val authentication = Authentication.getDep()
            authentication.user.userAuthenticationData.authToken = authentication.user.anySessionToken
            authentication.userObjectProvider.setAuthType(AuthenticationConstants.AuthMethods.Fingerprint)
        }
        this.authentication.onEnableFasterAuthentication(isSet)
    }
}
