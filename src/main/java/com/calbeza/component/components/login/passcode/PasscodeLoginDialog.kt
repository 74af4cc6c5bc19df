package com.calbeza.component.components.login.passcode

import com.calbeza.component.providers.DialogModelProvider
import com.calbeza.component.uiEvents.ChildSupportDialogEvents
import com.calbeza.component.uiEvents.UIEventMessageType

/**
 * Asks the screen to show the passcode login dialog.
 */
object PasscodeLoginDialog {
    fun show() {
        ChildSupportDialogEvents(UIEventMessageType.PASSCODE_DIALOG_SHOW, DialogModelProvider.create(PasscodeHandler.TAG))
    }
}
