/*
 * The dialog is shown through a GAME_SESSION_OVER_DIALOG_SHOW event, like the other session
 * dialogs. When its view is created it copies the totals from the active session provider into
 * three text views. OK posts GAME_SESSION_DIALOG_ACTION_OVER and then runs the positive click. No
 * negative button is wired up.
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
import app.ui.binding.SlotsSpainSessionOverDialogBinding

/**
 * The summary of a slots session that has ended: stakes, wins and the session balance.
 */
internal class GameSessionOverDialog : BaseDialogFragment<SlotsSpainSessionOverDialogBinding>() {

    companion object {
        private val TAG = GameSessionOverDialog::class.java.canonicalName ?: ""

        fun showGameSessionOverDialog() {
            ChildSupportDialogEvents.invoke(UIEventMessageType.GAME_SESSION_OVER_DIALOG_SHOW, DialogModelProvider.create(TAG))
        }

    }

    override fun injectLayout(inflater: LayoutInflater, container: ViewGroup?): SlotsSpainSessionOverDialogBinding =
        SlotsSpainSessionOverDialogBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The provider is read once, when the view is created, so the totals stay fixed while the
        // dialog is open. If the provider is null, all three texts are set to null and appear
        // empty.
        val sessionProvider = AppDepComponent.getComponentDep().slotsActiveSessionProvider
        // The values are assigned as the provider already formats them; this dialog does no number
        // formatting.
        binding.totalStakesValue.text = sessionProvider?.totalStakes
        binding.totalWinsValue.text = sessionProvider?.totalWins
        binding.sessionBalanceValue.text = sessionProvider?.sessionBalance
        // The action event is posted first, then the base dialog's positive handling runs.
        binding.okBtn.setOnClickListener {
            UIEventBus.invoke(UIEventMessageType.GAME_SESSION_DIALOG_ACTION_OVER)
            clickPositive()
        }
    }
}
