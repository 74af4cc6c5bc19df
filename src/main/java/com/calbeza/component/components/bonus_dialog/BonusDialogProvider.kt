package com.calbeza.component.components.bonus_dialog

import com.calbeza.component.AppDepComponent
import com.calbeza.component.StringResources
import com.calbeza.component.providers.BaseProvider
import java.util.UUID

/**
 * Builds the bonus dialog for a bonus message (its type number, amount and offer id) and asks the
 * main screen to show it.
 */
class BonusDialogProvider : BaseProvider() {

    init {
        register()
    }

    fun showBonusDialog(bonusType: Int, amount: String?, urlOfferId: String?) {
        val type = BonusDialogType.fromType(bonusType)
        val model = BonusDialogModel.create(UUID.randomUUID().toString())
            .withBonusType(type)
            .withAmount(amount)
            .withUrlOfferId(urlOfferId)
            .createDialogDataBundleFromModel()
        // Wagering completion and playing with bonus funds lay out texts of their own; the other
        // types show the model's title and, when the message has an amount, a message with it in
        // the player's currency format.
        val texts = when (type) {
            BonusDialogType.RedeemedByThreshold -> StringResources.bonus_dialog_title_redeemed to StringResources.bonus_dialog_description_threshold
            BonusDialogType.LostBonusFunds -> StringResources.bonus_dialog_title_lost to StringResources.bonus_dialog_description_lost
            BonusDialogType.MaxAllowedBetExceeded -> StringResources.bonus_dialog_title_max_bet to StringResources.bonus_dialog_description_max_bet
            BonusDialogType.SubsequentBonusAvailable -> StringResources.bonus_dialog_title_subsequent to StringResources.bonus_dialog_description_subsequent
            else -> null
        }
        texts?.let { (title, message) ->
            val componentDep = AppDepComponent.getComponentDep()
            model.withTitle(title)
            model.amount?.let { model.withMessage(componentDep.appContext.getString(message, componentDep.currencyFormatterProvider.getFormattedAmount(it))) }
        }
        BonusDialogModel.show(model)
    }

    /**
     * Bonus dialogs are asked for through showBonusDialog; nothing is queued for this provider.
     */
    override fun handleIncomingEvents() {}

    override fun isShutdownRequired(): Boolean {
        return false
    }
}
