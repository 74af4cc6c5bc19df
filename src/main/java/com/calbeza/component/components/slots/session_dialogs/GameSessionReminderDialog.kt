/*
 * Shown through GAME_SESSION_REMINDER_DIALOG_SHOW. The responsible-gambling text comes from the
 * active session provider. The two buttons each post their own action event, start a new session
 * or cancel, and then run the matching positive or negative click. Whoever listens on the bus
 * decides what those actions lead to.
 */
package com.calbeza.component.components.slots.session_dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.dialog2.BaseDialogFragment
import com.calbeza.component.AppDepComponent
import com.calbeza.component.interfaces.DialogModel
import com.calbeza.component.providers.DialogModelProvider
import com.calbeza.component.uiEvents.ChildSupportDialogEvents
import com.calbeza.component.uiEvents.UIEventBus
import com.calbeza.component.uiEvents.UIEventMessageType
import app.ui.binding.SessionReminderDialogBinding

/**
 * Reminds the player of responsible gambling before a new slots session. Start opens the start form.
 */
internal class GameSessionReminderDialog : BaseDialogFragment<SessionReminderDialogBinding>() {

    companion object {
        private val TAG = GameSessionReminderDialog::class.java.canonicalName ?: ""

        fun showGameSessionReminder() {
            ChildSupportDialogEvents.invoke(UIEventMessageType.GAME_SESSION_REMINDER_DIALOG_SHOW, DialogModelProvider.create(TAG))
        }

    }

    override fun injectLayout(inflater: LayoutInflater, container: ViewGroup?): SessionReminderDialogBinding =
        SessionReminderDialogBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When there is no provider, the second content view keeps whatever text its layout
        // defines.
        AppDepComponent.getComponentDep().slotsActiveSessionProvider?.let {
            binding.gamblingContentTwo.text = it.displayResponsibleGamblingContent()
            // LinkMovementMethod is what makes link spans in the content respond to taps. Without
            // it, links render but do nothing.
            binding.gamblingContentTwo.movementMethod = android.text.method.LinkMovementMethod.getInstance()
        }
        binding.startNewSessionBtn.setOnClickListener {
            // Posted before clickPositive runs.
            UIEventBus.invoke(UIEventMessageType.GAME_SESSION_DIALOG_ACTION_REMINDER_NEWSESSION)
            clickPositive()
        }
        binding.setupCloseBtn.setOnClickListener {
            // Cancel posts its own action event, so listeners can tell it apart from a plain
            // dismissal.
            UIEventBus.invoke(UIEventMessageType.GAME_SESSION_DIALOG_ACTION_REMINDER_CANCEL)
            clickNegative()
        }
    }
}
