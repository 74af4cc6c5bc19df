package com.calbeza.component.components.login.passcode

import android.os.Bundle

/**
 * What the passcode login dialog asks of its provider.
 */
interface PasscodeLoginProviderInterface {
    fun attemptSetPin(pin: String)

    fun getAlertParameters(status: PasscodeStatus): Bundle

    fun getRemainingAttempts(): Int

    fun shouldOfferPasscodeLogin(): Boolean

    fun shouldShowInitialLogin(): Boolean
}
