package com.calbeza.component.components.login.passcode

import com.calbeza.component.interfaces.BooleanCompletionListener

/**
 * Sets up passcode login: after a login it may be offered, from the members menu it is asked for.
 * The listener hears whether a passcode was set.
 */
interface PasscodeSetupProvider {
    fun offerPasscodeSetup(listener: BooleanCompletionListener)

    fun presentPasscodeSetupDialog(listener: BooleanCompletionListener)

    fun setPasscode(passcode: String)

    fun skipPasscodeSetup()
}
