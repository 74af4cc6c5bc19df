/*
 * Builds and posts the simple dialog telling the user they have been logged out after a timeout.
 * createModel puts a DialogModel together from string resources, and show sends it as a
 * SHOW_SIMPLE_DIALOG event through ChildSupportDialogEvents.
 */
package com.calbeza.component.components.reality_check_dialog

import android.content.Context
import com.calbeza.component.AppDepComponent
import com.calbeza.component.StringResources
import com.calbeza.component.interfaces.DialogModel
import com.calbeza.component.providers.DialogModelProvider
import com.calbeza.component.uiEvents.ChildSupportDialogEvents
import com.calbeza.component.uiEvents.UIEventMessageType

class RealityCheckDialogProvider : DialogModelProvider() {

    companion object {
        /**
         * The canonical class name is the id passed to create for every model built here.
         */
        private val UUID = RealityCheckDialogProvider::class.java.canonicalName

        private val context: Context
            get() = AppDepComponent.getComponentDep().getAppContext()

        fun createModel(timeoutMinutes: String): DialogModel {
            return create(UUID)
                .withTitle(StringResources.reality_check)
                .withMessage(getLoggedOutText(timeoutMinutes))
                .withButtonPositive(StringResources.rc_close)
                .withEventType(UIEventMessageType.SHOW_SIMPLE_DIALOG)
        }

        fun getLoggedOutText(timeoutMinutes: String): String {
            // The resource's format placeholders are filled with timeoutMinutes, which is passed
            // as text and not as a number.
            return context.getString(StringResources.rc_you_are_now_logged_out_of_your_account).format(timeoutMinutes)
        }

        fun show(timeoutMinutes: String) {
            ChildSupportDialogEvents.invoke(UIEventMessageType.SHOW_SIMPLE_DIALOG, createModel(timeoutMinutes))
        }
    }
}
