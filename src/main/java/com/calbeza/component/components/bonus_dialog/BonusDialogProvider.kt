package com.calbeza.component.components.bonus_dialog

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
        val model = BonusDialogModel.create(UUID.randomUUID().toString())
            .withBonusType(BonusDialogType.fromType(bonusType))
            .withAmount(amount)
            .withUrlOfferId(urlOfferId)
            .createDialogDataBundleFromModel()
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
