/*
 * Unlike the other session dialogs, this one carries data. The show function puts the next
 * playable date and the restriction into a Bundle, attaches it to the dialog model, and posts
 * GAME_SESSION_RESTRICT_DIALOG_SHOW. onViewCreated then reads both strings back from
 * `dialogControl.dialogModel` into the two text views. The only button posts
 * RESTRICTED_ACKNOWLEDGED and then runs the positive click.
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
import app.ui.binding.SlotsSpainSessionRestrictDialogBinding

/**
 * Tells the player when the next slots session may start, after the restriction they set.
 */
internal class GameSessionRestrictedDialog : BaseDialogFragment<SlotsSpainSessionRestrictDialogBinding>() {

    companion object {
        private val TAG = GameSessionRestrictedDialog::class.java.canonicalName ?: ""
        /**
         * These two keys are shared only by the show function and onViewCreated, so a value
         * written under one key must be read back under the same key.
         */
        private const val NEXT_PLAYABLE_DATE_KEY = "NEXT_PLAYABLE_DATE_KEY"
        private const val RESTRICTION_KEY = "RESTRICTION_KEY"

        /**
         * For example, calling it with ("d", "r") gives a bundle of {NEXT_PLAYABLE_DATE_KEY: "d",
         * RESTRICTION_KEY: "r"}. The dialog then shows "d" in timeStamp and "r" in
         * playSlotContent.
         */
        fun showGameSessionRestrictedDialog(nextPlayableDate: String, restriction: String) {
            val dialogData = Bundle().apply {
                putString(NEXT_PLAYABLE_DATE_KEY, nextPlayableDate)
                putString(RESTRICTION_KEY, restriction)
            }
            val model: DialogModel = DialogModelProvider.create(TAG).withDialogData(dialogData)
            ChildSupportDialogEvents.invoke(UIEventMessageType.GAME_SESSION_RESTRICT_DIALOG_SHOW, model)
        }

    }

    override fun injectLayout(inflater: LayoutInflater, container: ViewGroup?): SlotsSpainSessionRestrictDialogBinding =
        SlotsSpainSessionRestrictDialogBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the model or its data is missing, both texts are set to null and appear empty.
        val dialogData = dialogControl.dialogModel?.dialogData
        binding.timeStamp.text = dialogData?.getString(NEXT_PLAYABLE_DATE_KEY)
        binding.playSlotContent.text = dialogData?.getString(RESTRICTION_KEY)
        binding.playAgainOkBtn.setOnClickListener {
            // Acknowledging is the only exit this dialog wires up.
            UIEventBus.invoke(UIEventMessageType.GAME_SESSION_DIALOG_ACTION_RESTRICTED_ACKNOWLEDGED)
            clickPositive()
        }
    }
}
