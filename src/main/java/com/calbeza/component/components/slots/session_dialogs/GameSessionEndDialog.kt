/*
 * The dialog is never shown directly. showGameSessionEndDialog posts GAME_SESSION_END_DIALOG_SHOW
 * with a dialog model tagged with this class's name, and the receiver of that event creates it.
 * The buttons report back differently: End posts GAME_SESSION_DIALOG_ACTION_END before running the
 * positive click, while Continue only runs the negative click and sends no bus event.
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
import app.ui.binding.SlotsSpainSessionEndDialogBinding

/**
 * Asks the player to confirm the end of the slots session. End asks the provider to end it.
 */
internal class GameSessionEndDialog : BaseDialogFragment<SlotsSpainSessionEndDialogBinding>() {

    companion object {
        /**
         * This is the canonical class name, or "" when there is none. It tags the model, so it
         * must stay unique among the dialogs.
         */
        private val TAG = GameSessionEndDialog::class.java.canonicalName ?: ""

        fun showGameSessionEndDialog() {
            ChildSupportDialogEvents.invoke(UIEventMessageType.GAME_SESSION_END_DIALOG_SHOW, DialogModelProvider.create(TAG))
        }

    }

    override fun injectLayout(inflater: LayoutInflater, container: ViewGroup?): SlotsSpainSessionEndDialogBinding =
        SlotsSpainSessionEndDialogBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Continuing play sends no bus event; the base negative handling is the whole response.
        binding.continuePlayingButton.setOnClickListener { clickNegative() }
        binding.endSessionButton.setOnClickListener {
            // The end action is posted before clickPositive runs.
            UIEventBus.invoke(UIEventMessageType.GAME_SESSION_DIALOG_ACTION_END)
            clickPositive()
        }
    }
}
